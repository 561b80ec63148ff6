/*
 * Sets up each test: RxJava's schedulers are swapped before the test body and reset after it,
 * startHost builds the host and waits for its first rows, and the helpers read the list's adapter
 * items and the host calls and events that ShadowLog captured. advance moves Rx timers; idleFor
 * moves the main looper.
 */
package com.yy.mobile

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.example.ExampleHostActivity
import com.yy.mobile.example.idleUntil
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.ui.viewholder.HomeContentAdapter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The example host started under Robolectric against the homepage server stand-in. Rx timers run on
 * [clock]; requests run where they are subscribed, so each answer is on the main looper in order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
abstract class HostTestBase {
    val clock = TestScheduler()
    lateinit var host: ActivityController<ExampleHostActivity>
    val activity: ExampleHostActivity get() = host.get()
    val list: RecyclerView get() = activity.findViewById(R.id.rv_home_content_recyclerview)
    val refreshLayout: SmartRefreshLayout get() = activity.findViewById(R.id.srl_home_refresh)

    @Before
    fun useTestSchedulers() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // A test that needs requests off the main thread, such as HomepageTest's network fault
        // test, sets this handler back to null.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stopHost() {
        // Skips a host no test started and one a test already destroyed itself; reset also drops
        // any Rx error handler a test installed.
        if (::host.isInitialized && !activity.isDestroyed) host.pause().stop().destroy()
        RxJavaPlugins.reset()
    }

    fun startHost() {
        // setup takes the activity through create, start, resume and visible.
        host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup()
        idleUntil { list.childCount > 0 }
    }

    fun hostCalls(): List<String> = ShadowLog.getLogsForTag(ExampleHostActivity.TAG).map { it.msg }

    fun events(): List<String> = ShadowLog.getLogsForTag(HiidoReportHelper.TAG).map { it.msg }

    /**
     * Takes another list, such as SubNavTest's page, in place of the homepage list.
     */
    fun types(rows: RecyclerView = list) = (rows.adapter as HomeContentAdapter).items.map { it.type }

    /**
     * Items whose data is not an MPLiveInfoData give no sid and are left out.
     */
    fun sids() = (list.adapter as HomeContentAdapter).items.mapNotNull { (it.data as? MPLiveInfoData)?.sid }

    /**
     * Searches only the children laid out now, and first throws if none of them shows that sid.
     */
    fun card(sid: Long): View = (0 until list.childCount).map { list.getChildAt(it) }.first {
        ((list.adapter as HomeContentAdapter).items[list.getChildAdapterPosition(it)].data as? MPLiveInfoData)?.sid == sid
    }

    /** Moves the Rx clock on, then runs what it handed to the main looper. */
    fun advance(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        idleFor(0)
    }

    fun idleFor(millis: Long) {
        // Robolectric moves its clock by the given time and runs the main-looper tasks due by
        // then; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
