/*
 * Checks the calls the plug-in makes into the example host, read back as the host's logged
 * messages: entering a room from a card, a click while offline, H5 addresses, navigation items and
 * the values the host hands in.
 */
package com.yy.mobile

import android.net.ConnectivityManager
import android.support.v7.widget.RecyclerView
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.constant.UrlSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HostCallsTest : HostTestBase() {

    @Test
    fun cardClickEntersTheRoomByPlatType() {
        startHost()
        card(1001).performClick()
        // Card 1001 enters the room with its stream address as extInfo, queries the live's uid
        // 501001 and the logged-in uid 7, leaves the homepage with 2, then reports entering the
        // room.
        assertEquals(listOf("enterLiveRoom sid=1001 ssid=101001 extInfo={channel_stream_info={\"url\":\"rtmp://stream/1001\"}}",
                "queryUserInfo uid=501001 type=2", "queryUserInfo uid=7 type=3", "leaveHomepage 2",
                "enteringLiveRoom sid=1001 ssid=101001"), hostCalls())
        card(1002).performClick()
        // Card 1002 goes through the other plat type's entry; drop(5) skips the five calls of the
        // first click.
        assertEquals(listOf("enterMPLiveRoom 1002", "leaveHomepage 2"), hostCalls().drop(5))
    }

    @Test
    fun offlineClickToastsAndCallsNoHost() {
        startHost()
        // Clearing the active network makes the plug-in see no connection.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        card(1001).performClick()
        assertEquals("网络不可用，请确保网络连接畅通再试", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), hostCalls())
    }

    @Test
    fun enterH5TellsTheHostOfALiveRoomAddress() {
        startHost()
        HPBasicActionHandler.handleEnterH5("yymobile://Channel/Live/1001/101001?from=nav", activity)
        // A live-room address reports entering the room before the page opens; the plain link
        // below opens with no such report, so a single enterLiveRoom event is logged.
        assertEquals(listOf("enteringLiveRoom sid=1001 ssid=101001", "enterH5page yymobile://Channel/Live/1001/101001?from=nav",
                "leaveHomepage 1"), hostCalls())
        HPBasicActionHandler.handleEnterH5("https://h5.example.com/hot", activity)
        assertEquals(listOf("enterH5page https://h5.example.com/hot", "leaveHomepage 1"), hostCalls().drop(3))
        assertEquals(1, events().count { it == "enterLiveRoom" })
    }

    @Test
    fun navigationItemsShareTheWidthAndOpenTheirLink() {
        startHost()
        val navigation = list.getChildAt(0) as RecyclerView
        assertEquals(80, navigation.getChildAt(0).width)
        navigation.getChildAt(1).performClick()
        assertEquals(listOf("enterH5page https://h5.example.com/game", "leaveHomepage 1"), hostCalls())
    }

    @Test
    fun hostHandInsAnswerTheQueries() {
        startHost()
        assertEquals(7L, HPBasicActionHandler.getUid())
        assertTrue(HPBasicActionHandler.isLogined())
        assertEquals("open-7", HPBasicActionHandler.getOpenUid())
        assertNull(HPBasicActionHandler.gslbClient())
        assertEquals("1.0.73-SNAPSHOT", HPBasicActionHandler.hostVersion)
        HPBasicActionHandler.handleEnterFollow()
        HPBasicActionHandler.handleEnterSetting()
        assertEquals(listOf("enterPersonalCenter", "enterSettingPage"), hostCalls())
        UrlSettings.servers[UrlSettings.ENV_PRODUCT] = "http://127.0.0.1:1/"
        HPBasicActionHandler.envType = UrlSettings.ENV_PRODUCT
        assertEquals("http://127.0.0.1:1/", UrlSettings.homepageServer)
    }
}
