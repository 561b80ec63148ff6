/*
 * Checks the task countdown views. One test covers cards whose extend slot swaps its two children
 * every three seconds and later shows the end text. One covers a restart at zero replacing a
 * running countdown. One covers LiveTaskFragment showing minutes and seconds without hours.
 */
package com.yy.mobile

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.fragment.LiveTaskFragment
import com.yy.mobile.ui.widget.TaskCountDownView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class CountdownTest : HostTestBase() {

    @Test
    fun cardsShowTheBoxCountdownTurnAndTurnAboutWithTheParty() {
        startHost()
        val extend = card(1002).findViewById<FrameLayout>(R.id.fl_extend)
        val countDown = extend.findViewById<TextView>(R.id.tv_count_down)
        // Either 1:05 or 1:04 is accepted, so a second passing during setup does not fail the
        // test.
        assertTrue(countDown.text.toString(), countDown.text.matches(Regex("1:0[45]")))
        idleFor(3000)
        // After 3 s the first child is hidden and the second shown; 3 s later they swap back.
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map { extend.getChildAt(it).visibility })
        idleFor(3000)
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { extend.getChildAt(it).visibility })
        idleFor(60000)
        assertEquals("开启中", countDown.text.toString())
        assertEquals("开启中", card(1003).findViewById<TextView>(R.id.tv_count_down).text.toString())
    }

    @Test
    fun aZeroStartStopsTheRunningCountdown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val task = View.inflate(activity, R.layout.hp_item_living_module_task_view, null) as TaskCountDownView
        task.start(65)
        // Starting again with 0 must replace the 65 s countdown, so after 2 s the view shows the
        // end text rather than 1:03.
        task.start(0)
        idleFor(2000)
        assertEquals("开启中", task.findViewById<TextView>(R.id.tv_count_down).text.toString())
    }

    @Test
    fun liveTaskFragmentCountsDownWithoutHoursThenOpens() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, LiveTaskFragment.newInstance(3725)).commitNow()
        val countDown = activity.findViewById<TextView>(R.id.tv_count_down)
        // 3725 s is 1 h 2 min 5 s; the hours are dropped, leaving 2:05.
        assertEquals("2:05", countDown.text.toString())
        idleFor(2000)
        assertEquals("2:03", countDown.text.toString())
        // Running on past the whole 3725 s ends the countdown.
        idleFor(3725 * 1000L)
        assertEquals("开启中", countDown.text.toString())
    }
}
