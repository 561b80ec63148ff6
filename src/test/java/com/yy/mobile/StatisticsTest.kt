/*
 * Checks the statistic events the homepage logs at start, on a live card's exposure and on its
 * click.
 */
package com.yy.mobile

import com.yy.mobile.ui.viewholder.LiveModuleViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StatisticsTest : HostTestBase() {

    @Test
    fun eventsAreRecordedWithTheirValues() {
        startHost()
        assertTrue(events().toString(), events().containsAll(listOf("requestHomepageData", "holderList pageId=_", "list pageId=_",
                "pageVisibility page=com.yy.mobile.ui.homepage.HomeContentFragment visible=true")))
        val holder = list.findContainingViewHolder(card(1002)) as LiveModuleViewHolder
        holder.onViewAttachedToWindow()
        holder.onViewAttachedToWindow()
        // Two attaches of the same holder log a single exposure.
        assertEquals(1, events().count { it == "listExposure uid=501002 sid=1002 biz=" })
        card(1002).performClick()
        assertTrue(events().contains("holderClick uid=501002 sid=1002 position=2"))
    }
}
