/*
 * Holds one live-room entry for the homepage list as a HomepageData. Constructor values describe
 * the room and its stream, while the mutable fields carry page and module placement and box state.
 */
package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.stream.StreamInfo

data class MPLiveInfoData(val actId: String,
        val avatar: String,
        val biz: String,
        val coverPic: String,
        val desc: String,
        val liveType: Int,
        val mpUid: Long,
        val name: String,
        val platType: Int,
        val sex: Int,
        val sid: Long,
        val sort: Int,
        val ssid: Long,
        val startTime: Int,
        val tag: String,
        val tagStyle: Int,
        val uid: Long,
        val users: Long,
        val terminal: String = "",
        var pageId: String = "",
        var moduleId: String = "",
        var stickerTag: String = "",
        var streamInfo: StreamInfo,
        var party: Int = 0,
        var boxStatus: Long = BOX_STATUS_INIT.toLong(),
        var mpUserTaskBoxLeftTime: Long = 0) : HomepageData {

    /**
     * Set when the object is built. Being a body property, it is left out of the generated equals,
     * hashCode and copy.
     */
    private val createTime: Long = System.currentTimeMillis()

    /**
     * Read-only view that always reflects the current mpUserTaskBoxLeftTime.
     */
    val boxLeftTime: Long
        get() = mpUserTaskBoxLeftTime

    companion object {
        /**
         * Status codes for boxStatus, which stores them as Long, so its default converts
         * BOX_STATUS_INIT.
         */
        const val BOX_STATUS_INIT = 0
        const val BOX_STATUS_PRE_START = 1
        const val BOX_STATUS_STARTED = 2
        const val BOX_STATUS_ALL_STARTED = 3
    }
}
