package com.yy.mobile.api

/**
 * Tells the host that the user leaves the homepage: 1 for an H5 page, 2 for a live room.
 */
interface LeavingHomeage {
    /**
     * The example host only logs toWhere.
     */
    fun leaveHomepage(toWhere: Int)
}
