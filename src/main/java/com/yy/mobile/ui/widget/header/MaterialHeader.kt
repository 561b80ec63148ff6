package com.yy.mobile.ui.widget.header

import android.content.Context

/**
 * The homepage's pull-down header: the served refresh-header-material one.
 */
class MaterialHeader(context: Context) : com.scwang.smart.refresh.header.MaterialHeader(context)
