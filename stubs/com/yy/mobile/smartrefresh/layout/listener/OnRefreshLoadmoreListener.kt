// Stand-in for the host's refresh library: told of a pull-down and of a pull-up.
package com.yy.mobile.smartrefresh.layout.listener

import com.yy.mobile.smartrefresh.layout.api.RefreshLayout

interface OnRefreshLoadmoreListener {
    fun onRefresh(refreshlayout: RefreshLayout?)

    fun onLoadmore(refreshlayout: RefreshLayout?)
}
