/*
 * Drives the example host's homepage and checks the list: the first page's rows and spans,
 * load-more paging until the list ends, a refresh from the host, the error view when requests hang
 * and its retry, and an answer that comes after the view is gone. Tests read adapter item types,
 * sids and logged events.
 */
package com.yy.mobile

import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.TextView
import com.yy.mobile.api.HPApiBrige
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.Host2HPFragmentAction
import com.yy.mobile.constant.UrlSettings
import com.yy.mobile.example.ExampleHostActivity
import com.yy.mobile.example.idleUntil
import com.yy.mobile.example.rowsOf
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.homepage.HomeContentFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Collections
import java.util.concurrent.TimeUnit

class HomepageTest : HostTestBase() {

    @Test
    fun showsNavigationTitleAndLivesTwoToARow() {
        startHost()
        // The first page is one navigation row (10001), one title row (101) and four lives of type
        // 2.
        assertEquals(listOf(10001, 101, 2, 2, 2, 2), types())
        val rows = rowsOf(list)
        assertEquals("type 10001: 热门 | 游戏 | 星秀 | 舞蹈 | 直播间", rows[0])
        assertTrue(rows[1], rows[1].contains("正在直播(13)"))
        assertTrue(rows[2], rows[2].contains("热门一号 | 热门 | 1.2  | 万"))
        assertTrue(rows[3], rows[3].endsWith("热门二号 | 9999 "))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_progress).visibility)
        // The two header rows take two spans each and each of the four lives one span, which puts
        // the lives two to a row.
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(listOf(2, 2, 1, 1, 1, 1), types().indices.map { spans.getSpanSize(it) })
    }

    @Test
    fun pullUpPagesTheCurrentLineThenTheCachedLinesThenEnds() {
        startHost()
        pullUp()
        assertEquals((1001L..1006L).toList(), sids())
        pullUp()
        assertEquals((1001L..1006L) + (3001L..3003L), sids())
        pullUp()
        assertEquals((1001L..1006L) + (3001L..3003L) + listOf(4001L, 4002L), sids())
        // Once no line has more, a row of type 109 closes the list and takes the full two spans.
        assertEquals(109, types().last())
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(types().size - 1))
        val shown = types().size
        refreshLayout.autoLoadMore()
        idleFor(2000)
        assertEquals(shown, types().size)
    }

    @Test
    fun hostRefreshReloadsTheFirstPage() {
        startHost()
        pullUp()
        HPApiBrige.getAction(Host2HPFragmentAction::class.java)!!.refreshYYHomepage()
        idleUntil(Duration.ofMillis(100)) { sids().size == 4 }
        // The refresh replaces the paged list with the first page again, so a second
        // requestHomepageData follows the one logged at start-up.
        assertEquals((1001L..1004L).toList(), sids())
        assertEquals(2, events().count { it == "requestHomepageData" })
    }

    @Test
    fun networkFaultShowsTheErrorViewAndRetryAsksAgain() {
        // Drops the trampoline so requests go to RxJava's own io threads; on the trampoline a
        // request to the silent socket would block the test thread, which also runs the main
        // looper.
        RxJavaPlugins.setIoSchedulerHandler(null)
        val undelivered = Collections.synchronizedList(mutableListOf<Throwable>())
        RxJavaPlugins.setErrorHandler { undelivered.add(it) }
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { silent ->
            host = Robolectric.buildActivity(ExampleHostActivity::class.java).create()
            val server = UrlSettings.homepageServer
            UrlSettings.servers[UrlSettings.ENV_TEST] = "http://127.0.0.1:${silent.localPort}/"
            HPBasicActionHandler.envType = UrlSettings.ENV_TEST
            host.start().resume().visible()
            silent.soTimeout = 3000
            val requests = List(2) { silent.accept().apply { soTimeout = 3000 } }
            val loading = activity.findViewById<View>(R.id.loading_progress)
            val noData = activity.findViewById<View>(R.id.ll_no_data)
            assertEquals(View.VISIBLE, loading.visibility)
            // The socket never answers, so the wait can only end through an Rx timer; moving the
            // test clock ten seconds lets a timer scheduled on it fire and bring up the error
            // view.
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            idleUntil { noData.visibility == View.VISIBLE }
            assertEquals(View.GONE, loading.visibility)
            assertEquals(activity.getString(R.string.hp_network_missing_error),
                    activity.findViewById<TextView>(R.id.hp_tv_no_data).text.toString())

            UrlSettings.servers[UrlSettings.ENV_TEST] = server
            HPBasicActionHandler.envType = UrlSettings.ENV_TEST
            activity.findViewById<View>(R.id.tv_click_retry).performClick()
            assertEquals(View.VISIBLE, loading.visibility)
            idleUntil { list.childCount > 0 }
            assertEquals(View.GONE, noData.visibility)
            assertEquals(6, types().size)

            // The timed-out and the dropped request were cancelled, and their failures went nowhere.
            host.pause().stop().destroy()
            // readBytes returns only once the plug-in has closed its end; a connection still open
            // makes the read throw after its three-second timeout and fail the test.
            requests.forEach { it.use { it.getInputStream().readBytes() } }
            assertEquals(emptyList<Throwable>(), undelivered.toList())
        }
    }

    @Test
    fun anAnswerAfterTheViewIsGoneIsDropped() {
        val undelivered = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { undelivered.add(it) }
        startHost()
        val home = activity.supportFragmentManager.fragments[0]
        (home.childFragmentManager.fragments[0] as HomeContentFragment).loadMoreHomepageData()
        // The detach runs before the looper turns, so the answer to the load-more above is still
        // queued when the view goes.
        activity.supportFragmentManager.beginTransaction().detach(home).commitNow()
        idleFor(0)
        assertEquals(emptyList<Throwable>(), undelivered)
        activity.supportFragmentManager.beginTransaction().attach(home).commitNow()
        idleUntil { list.childCount > 0 }
        assertEquals(6, types().size)
    }

    /**
     * Triggers one load-more and waits until the list has grown, then gives a further second of
     * looper time so work posted with a delay has run before the caller goes on.
     */
    private fun pullUp() {
        val before = types().size
        refreshLayout.autoLoadMore()
        idleUntil(Duration.ofMillis(100)) { types().size > before }
        idleFor(1000)
    }
}
