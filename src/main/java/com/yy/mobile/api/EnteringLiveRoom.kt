package com.yy.mobile.api

/**
 * Tells the host which live room the user is about to enter.
 */
interface EnteringLiveRoom {
    /**
     * The example host logs sid and ssid only.
     */
    fun enteringLiveRoom(sid: Long, ssid: Long, actId: String)
}
