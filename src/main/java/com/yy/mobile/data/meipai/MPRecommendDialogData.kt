package com.yy.mobile.data.meipai

/**
 * The recommend-author dialog: shown after [noClickTime] s at most [popupTimes] a day, counting down
 * [countdown] s before it enters [randomLive]'s room.
 */
data class MPRecommendDialogData(val shouldShow: Boolean = false,
        val noClickTime: Long = 0,
        val popupTimes: Int = 0,
        val countdown: Long = 0,
        val title: String = "",
        val randomLive: MPLiveInfoData? = null)
