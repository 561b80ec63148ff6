package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData

/**
 * The homepage server's answer: the lines, or the recommend-author dialog.
 */
class MPBaseNetData {
    var data: MutableList<MPLineData<HomepageData>> = mutableListOf()
    /**
     * The no-arg constructor keeps this default when the answer omits the field.
     */
    var recommendDialogData = MPRecommendDialogData()
}
