// Stand-in for the host's refresh library: the served refresh-layout-kernel's layout under the names
// that the plug-in calls.
package com.yy.mobile.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) :
        com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs), RefreshLayout {

    fun setOnRefreshLoadmoreListener(listener: OnRefreshLoadmoreListener) {
        setOnRefreshListener { listener.onRefresh(this) }
        setOnLoadMoreListener { listener.onLoadmore(this) }
    }

    fun finishLoadmore(delayed: Int) {
        finishLoadMore(delayed)
    }
}
