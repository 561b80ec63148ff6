// Stand-in for the host's refresh library: the layout handed to its listeners (the served kernel's).
package com.yy.mobile.smartrefresh.layout.api

interface RefreshLayout : com.scwang.smart.refresh.layout.api.RefreshLayout
