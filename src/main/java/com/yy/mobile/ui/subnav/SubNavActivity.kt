/*
 * Opens one sub-navigation's list. The title and both biz strings come from the intent extras, and
 * a HomeContentFragment is made for that navigation pair.
 */
package com.yy.mobile.ui.subnav

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.ui.homepage.HomeContentFragment

/**
 * The route /homepage/subnav/activity: titled subTitle, it lists the lives of the sub-navigation
 * subNav of the navigation firstNav.
 */
class SubNavActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("subTitle")
        // On a restore the fragment manager brings the fragment back, so it is only added on a
        // fresh start; missing extras become empty biz strings.
        if (savedInstanceState == null) {
            val navInfo = LiveNavInfo(intent.getStringExtra("firstNav") ?: "")
            val subNav = SubLiveNavItem(intent.getStringExtra("subNav") ?: "")
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, HomeContentFragment.newInstance(navInfo, subNav, 0))
                    .commit()
        }
    }
}
