package com.yy.mobile.example

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Runs the example host under Robolectric and prints what the homepage shows, row by row, then the
 * rows after one pull-up: mvn -q test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ExampleHost {

    @Test
    fun run() {
        // setup runs create, start and resume, so onCreate has started the server and added the
        // homepage before the list is looked up.
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup()
        val list = host.get().findViewById<RecyclerView>(R.id.rv_home_content_recyclerview)
        // A zero step runs only tasks already due; real time passes in the sleeps while the server
        // answers on its own thread.
        idleUntil { list.childCount > 0 }
        println("The homepage:")
        rowsOf(list).forEach { println("  $it") }
        // Taken before the pull-up, so the wait below sees only rows that the load-more adds.
        val shown = list.adapter.itemCount
        host.get().findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).autoLoadMore()
        idleUntil(Duration.ofMillis(100)) { list.adapter.itemCount > shown }
        // Never done, so it always runs the full 3 s, letting delayed posts settle before the rows
        // are read.
        idleUntil(Duration.ofMillis(100)) { false }
        println("After one pull-up:")
        rowsOf(list).forEach { println("  $it") }
        // Destroying the activity stops its server.
        host.pause().stop().destroy()
    }
}

/**
 * Runs the main looper, moving its clock on by [step] each time, until [done] or 3 s of real time.
 */
fun idleUntil(step: Duration = Duration.ZERO, done: () -> Boolean) {
    // Real time, not looper time: a done that stays false returns quietly after about 3 s, with no
    // failure.
    val end = System.currentTimeMillis() + 3000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        // Checked only after an idle, so at least one idle always runs.
        if (done()) return
        Thread.sleep(10)
    }
}

/** The rows that the list shows: each row's type and the texts that it shows. */
fun rowsOf(list: RecyclerView): List<String> = (0 until list.childCount).map { list.getChildAt(it) }.map {
    "type ${list.adapter.getItemViewType(list.getChildAdapterPosition(it))}: ${textsOf(it).joinToString(" | ")}"
}

/**
 * Depth-first in child order; an INVISIBLE or GONE view hides its whole subtree, and blank texts
 * are dropped.
 */
private fun textsOf(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}
