package com.yy.mobile.statistic

import com.yy.mobile.api.HPLog
import com.yy.mobile.data.meipai.MPLiveInfoData

/**
 * The homepage's statistics events. The analytics service that takes them belongs to the host and is
 * not part of this plug-in: each event, with its values, goes to the log under this tag.
 */
object HiidoReportHelper {
    const val TAG = "HiidoReportHelper"

    fun sendMPRequestHomepageData() = record("requestHomepageData")

    fun reportEnterLiveRoom() = record("enterLiveRoom")

    fun sendMPVHolderListStatistic(pageId: String) = record("holderList", "pageId" to pageId)

    fun sendMPListStatistic(pageId: String) = record("list", "pageId" to pageId)

    fun sendMPListExposureStatistic(data: MPLiveInfoData) =
            record("listExposure", "uid" to data.uid, "sid" to data.sid, "biz" to data.biz)

    fun sendMPVHolderStatistic(data: MPLiveInfoData, position: Int) =
            record("holderClick", "uid" to data.uid, "sid" to data.sid, "position" to position)

    fun reportOnRecomDialogExposure(mpUid: Long) = record("recomDialogExposure", "mpUid" to mpUid)

    fun reportOnCloseRecomDialog(mpUid: Long) = record("closeRecomDialog", "mpUid" to mpUid)

    fun reportPageVisibility(page: String, visible: Boolean) =
            record("pageVisibility", "page" to page, "visible" to visible)

    private fun record(event: String, vararg values: Pair<String, Any>) {
        // record("holderClick", "uid" to 5, "sid" to 9, "position" to 2) logs "holderClick uid=5
        // sid=9 position=2"; with no values, trim drops the trailing space after the event.
        HPLog.info(TAG, values.joinToString(" ", "$event ") { "${it.first}=${it.second}" }.trim())
    }
}
