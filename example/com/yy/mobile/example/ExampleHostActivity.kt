/*
 * Runs the homepage plug-in inside a plain activity as a host would, and writes each call the
 * plug-in makes back into the host to the log. onCreate starts the local HomepageServer and maps
 * its URL to the test environment. It then initialises the plug-in, sets the environment type, and
 * installs both listeners and the leave and enter callbacks. Only after that does it add the
 * homepage fragment, so the fragment finds all of them in place. screenState is what the plug-in
 * reads back through getCurrentScreenState, and updateSplashScreenState keeps it in step with what
 * it pushes. onDestroy stops the server.
 */
package com.yy.mobile.example

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.util.Log
import com.yy.mobile.HomepageEntryPoint
import com.yy.mobile.api.EnteringLiveRoom
import com.yy.mobile.api.HP2HostActionCallback
import com.yy.mobile.api.HP2YYBasicActionCallback
import com.yy.mobile.api.HPApiBrige
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.Host2HPFragmentAction
import com.yy.mobile.api.LeavingHomeage
import com.yy.mobile.constant.UrlSettings
import com.yy.mobile.homepageserver.HomepageServer
import okhttp3.OkHttpClient

/**
 * The example host: starts the homepage server stand-in, starts the plug-in as a host does, shows its
 * homepage and logs each call that the plug-in makes on the host.
 */
class ExampleHostActivity : FragmentActivity() {

    /** The host's splash screen state, as the plug-in asks for it. */
    var screenState = 0

    private val server = HomepageServer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        server.start()
        // UrlSettings.init copies the address out of servers at the moment it runs, so the test
        // entry goes into the map before the environment is chosen.
        UrlSettings.servers[UrlSettings.ENV_TEST] = server.url
        HomepageEntryPoint.INSTANCE.init(application)
        HPBasicActionHandler.envType = UrlSettings.ENV_TEST
        HPBasicActionHandler.setListener(object : HP2YYBasicActionCallback {
            override fun enterLiveRoom(sid: Long, ssid: Long, context: Context?, thumb: String, extInfo: Map<String, String>) =
                    log("enterLiveRoom sid=$sid ssid=$ssid extInfo=$extInfo")

            override fun queryUserInfo(uid: Long, type: Int) = log("queryUserInfo uid=$uid type=$type")

            // Fixed answers: the plug-in always sees user 7 as logged in.
            override fun loginUid() = 7L

            override fun loginOpenUid() = "open-7"

            override fun isLogin() = true

            override fun enterH5page(url: String, context: Context?) = log("enterH5page $url")

            override fun enterPersonalCenter() = log("enterPersonalCenter")

            override fun enterSettingPage() = log("enterSettingPage")

            override val gslbOkHttpClient: OkHttpClient? = null
        })
        HPBasicActionHandler.setMPListener(object : HP2HostActionCallback {
            override fun enterLiveRoom(channelId: String, activity: Activity?) = log("enterMPLiveRoom $channelId")

            override fun jumpMpSchema(action: String) = log("jumpMpSchema $action")

            override fun getCurrentScreenState() = screenState
        })
        val action = HPApiBrige.getAction(Host2HPFragmentAction::class.java)!!
        action.setLeavingHomepageCB(object : LeavingHomeage {
            override fun leaveHomepage(toWhere: Int) = log("leaveHomepage $toWhere")
        })
        action.setEnteringLiveRoomCB(object : EnteringLiveRoom {
            override fun enteringLiveRoom(sid: Long, ssid: Long, actId: String) = log("enteringLiveRoom sid=$sid ssid=$ssid")
        })
        if (savedInstanceState == null) {
            // Only on a fresh start. After a restore the fragment manager brings the fragment back
            // itself, and adding it again would stack a second homepage.
            supportFragmentManager.beginTransaction().add(android.R.id.content, action.getYYHomeFragment()).commit()
        }
    }

    /** The host's splash screen goes away (2) or comes up (1). */
    fun updateSplashScreenState(state: Int) {
        screenState = state
        // The bridge hands out the same implementation each time, so this reaches the same action
        // that the homepage fragment came from.
        HPApiBrige.getAction(Host2HPFragmentAction::class.java)!!.getScreenStateCB().updateSplashScreenState(state)
    }

    override fun onDestroy() {
        server.stop()
        super.onDestroy()
    }

    private fun log(call: String) {
        Log.i(TAG, call)
    }

    companion object {
        const val TAG = "ExampleHost"
    }
}
