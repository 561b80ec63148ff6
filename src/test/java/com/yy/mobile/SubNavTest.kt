/*
 * Checks the sub-navigation page: the plug-in's route opens it with its extras, it lists the lives
 * of its sub-navigation, and an empty answer shows the no-data view.
 */
package com.yy.mobile

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.example.idleUntil
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.subnav.SubNavActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SubNavTest : HostTestBase() {

    /**
     * Builds the intent the route gives, with the page title and the two navigation keys.
     */
    private fun subNav(firstNav: String, subNav: String) = Intent(RuntimeEnvironment.getApplication(), SubNavActivity::class.java)
            .putExtra("subTitle", "英雄联盟").putExtra("firstNav", firstNav).putExtra("subNav", subNav)

    @Test
    fun initAddsTheRouteToSubNavActivity() {
        startHost()
        ARouter.getInstance().build("/homepage/subnav/activity").withString("subTitle", "英雄联盟")
                .withString("firstNav", "game").withString("subNav", "lol").navigation(activity)
        // Robolectric records the started intent instead of launching it, so the page itself is
        // not built here.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SubNavActivity::class.java.name, started.component!!.className)
        assertEquals(listOf("英雄联盟", "game", "lol"), listOf("subTitle", "firstNav", "subNav").map { started.getStringExtra(it) })
    }

    @Test
    fun subNavPageListsItsSubNavigation() {
        startHost()
        val page = Robolectric.buildActivity(SubNavActivity::class.java, subNav("game", "lol")).setup().get()
        val lives = page.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview)
        idleUntil { lives.childCount > 0 }
        assertEquals("英雄联盟", page.title)
        // A title row, three lives of type 8 and the 109 row that also ends the homepage list.
        assertEquals(listOf(101, 8, 8, 8, 109), types(lives))
    }

    @Test
    fun emptyAnswerShowsTheNoDataView() {
        startHost()
        val page = Robolectric.buildActivity(SubNavActivity::class.java, subNav("none", "none")).setup().get()
        val noData = page.findViewById<View>(R.id.ll_no_data)
        idleUntil { noData.visibility == View.VISIBLE }
        // An empty answer gives hp_network_missing, not the error text of a failed request.
        assertEquals(page.getString(R.string.hp_network_missing), page.findViewById<TextView>(R.id.hp_tv_no_data).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.loading_progress).visibility)
    }
}
