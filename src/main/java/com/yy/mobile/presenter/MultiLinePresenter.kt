package com.yy.mobile.presenter

import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter

/**
 * What the homepage list hands to its view holders: its navigation, sub-navigation and page.
 */
class MultiLinePresenter : IMultiLinePresenter {
    private var navInfo: LiveNavInfo? = null
    private var subNavBiz = ""
    /**
     * Read from outside, set only through fromType().
     */
    var fromType = ""
        private set

    /**
     * Each setter returns this, so calls chain:
     * MultiLinePresenter().navInfo(n).subNavBiz(s).fromType(f).
     */
    fun navInfo(navInfo: LiveNavInfo?) = apply { this.navInfo = navInfo }

    fun subNavBiz(subNavBiz: String) = apply { this.subNavBiz = subNavBiz }

    fun fromType(fromType: String) = apply { this.fromType = fromType }
}
