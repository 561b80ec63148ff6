/*
 * The view side of the homepage content: loading and empty states, replacing or appending rows,
 * ending the refresh animation, and the recommend-author dialog.
 */
package com.yy.mobile.ui.homepage

import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPRecommendDialogData

/**
 * What HomeContentPresenter calls on its view.
 */
interface IHomeContentViewExtend {
    fun switchLoadingStatus(visible: Boolean)

    fun switchNoDataStatus(visible: Boolean, isError: Boolean = false)

    fun refreshOrAddRecyclerView(refresh: Boolean, list: List<LineDataMultiType>)

    fun finishRefreshAnimation(isLoadMore: Boolean, delayed: Int)

    fun showRecommendAuthorDialog(dialogData: MPRecommendDialogData)
}
