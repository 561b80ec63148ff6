/*
 * Click handler of one navigation item. It opens the item's url as an H5 page through
 * HPBasicActionHandler, using the context of the item view it was built for rather than the
 * clicked view.
 */
package com.yy.mobile.ui.viewholder

import android.view.View
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.data.meipai.MPNavigationData

/**
 * A navigation item's click: opens the item's link.
 */
class ItemClickListener(private val view: View,
                        adapter: NavigationViewAdapter,
                        holder: NavigationViewAdapter.ViewHolder,
                        private val navData: MPNavigationData,
                        position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        HPBasicActionHandler.handleEnterH5(navData.url, view.context)
    }
}
