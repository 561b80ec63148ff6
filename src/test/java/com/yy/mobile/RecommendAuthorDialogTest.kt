/*
 * Checks the recommend dialog's timing: it appears three seconds after start without a click, its
 * showings per day are counted in shared preferences, it waits out the splash, closes, and counts
 * down into a room.
 */
package com.yy.mobile

import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.widget.RecommendAuthorDialog
import com.yy.mobile.utils.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class RecommendAuthorDialogTest : HostTestBase() {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /**
     * The dialog is a framework fragment, so it is looked up in the activity's fragmentManager,
     * not the support one.
     */
    private fun dialog() = activity.fragmentManager.findFragmentByTag("RecommendAuthorDialog") as RecommendAuthorDialog?

    private fun shownToday() = prefs.getString("sp_recommend_author_dialog_times_key", "")

    @Test
    fun shownAfterNoClickTimeThenCountsDownIntoTheRoom() {
        startHost()
        advance(2)
        assertNull(dialog())
        advance(1)
        assertTrue(dialog()!!.dialog.isShowing)
        // The stored value is today's date and the count of showings, joined by an underscore.
        assertEquals("${StringUtil.date}_1", shownToday())
        assertTrue(events().any { it.startsWith("recomDialogExposure mpUid=") })
        val goWatching = dialog()!!.view.findViewById<TextView>(R.id.tv_go_watching)
        assertEquals("去观看(5)", goWatching.text.toString())
        idleFor(1000)
        assertEquals("去观看(4)", goWatching.text.toString())
        // Rx spaces the later ticks by the wall clock, which stands still here: give them looper time.
        idleFor(25000)
        // After the countdown the dialog is gone and the host was told to leave the homepage with
        // 2, as a card click does.
        assertNull(dialog())
        assertTrue(hostCalls().toString(), hostCalls().contains("leaveHomepage 2"))
    }

    @Test
    fun notShownOnceTodaysCountReachesPopupTimes() {
        // Two showings already stored for today keep the dialog back.
        prefs.edit().putString("sp_recommend_author_dialog_times_key", "${StringUtil.date}_2").commit()
        startHost()
        advance(3)
        assertNull(dialog())
    }

    @Test
    fun heldBackWhileTheSplashIsUpThenShownAndClosed() {
        startHost()
        // With the splash state at 1 the due dialog is held back and no showing is counted.
        activity.screenState = 1
        advance(3)
        assertNull(dialog())
        assertEquals("", shownToday())
        activity.updateSplashScreenState(2)
        idleFor(0)
        assertTrue(dialog()!!.dialog.isShowing)
        assertEquals("${StringUtil.date}_1", shownToday())
        dialog()!!.view.findViewById<View>(R.id.iv_close).performClick()
        idleFor(0)
        assertNull(dialog())
        assertTrue(events().any { it.startsWith("closeRecomDialog mpUid=") })
    }

    @Test
    fun aClickElsewhereCancelsThePendingDialog() {
        startHost()
        HPBasicActionHandler.handleEnterH5("https://h5.example.com/hot", activity)
        advance(3)
        assertNull(dialog())
    }
}
