/*
 * Host-side callbacks that HPBasicActionHandler.setMPListener registers for channel live rooms and
 * screen state.
 */
package com.yy.mobile.api

import android.app.Activity

interface HP2HostActionCallback {
    fun enterLiveRoom(channelId: String, activity: Activity?)

    fun jumpMpSchema(action:String)
    fun getCurrentScreenState():Int
}
