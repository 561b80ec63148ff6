/*
 * Sends homepage user actions to the host through two listeners held in this object's static
 * state: sListener for YY live rooms, H5 pages, login data and the HTTP client, and sHostListener
 * for channel live rooms and screen state. The live-room and H5 handlers check the network first,
 * set hasClick, call the listener, and then tell HPApiBrige's Host2HPFragmentImpl that the
 * homepage is being left. Before a setter has run, calls do nothing or return defaults.
 */
package com.yy.mobile.api

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.pm.PackageInfo

import com.yy.mobile.constant.UrlSettings
import com.yy.mobile.impl.Host2HPFragmentImpl
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.utils.ContextHolder
import com.yy.mobile.utils.NetworkUtils
import com.yy.mobile.utils.ScreenUtil

import okhttp3.OkHttpClient

object HPBasicActionHandler {

    const val TAG = "HPBasicActionHandler"

    const val PERESONAL_CARD_INFO = 2
    const val CHAT_USER_INFO = 3

    /**
     * Set to true whenever a live-room or H5 navigation goes ahead, and never reset here.
     * Assigning value must happen on the main thread.
     */
    val hasClick = MutableLiveData<Boolean>()

    private var sListener: HP2YYBasicActionCallback? = null
    private var sHostListener: HP2HostActionCallback? = null

    fun setListener(listener: HP2YYBasicActionCallback) {
        sListener = listener
    }

    fun setMPListener(listener: HP2HostActionCallback) {
        sHostListener = listener
    }

    fun getCurrentScreenState():Int{
        // Returns SPLASH_SCREEN_STATE_NONE until a host listener is set.
        return sHostListener?.getCurrentScreenState()?:NotifyScreenStateChanged.SPLASH_SCREEN_STATE_NONE
    }

    /**
     * UrlSettings is reconfigured before the field is stored, and this happens even when the value
     * is unchanged.
     */
    var envType: Int = 0
        set(value) {
            UrlSettings.init(value)
            field = value
        }

    /**
     * The version is read lazily from the host package's versionName. While the field still holds
     * 0.0.0, each read tries the lookup again, so a later read can succeed.
     */
    var hostVersion: String = "0.0.0"
        get() {
            if (field == "0.0.0") {
                val applicationContext = ContextHolder.getInstance().getApplicationContext()
                var packageInfo: PackageInfo? = null
                val packageManager = applicationContext?.packageManager
                if (applicationContext != null && null != packageManager) {
                    packageInfo = packageManager.getPackageInfo(applicationContext.packageName, 0)
                }
                field = packageInfo?.versionName ?: "0.0.0"
            }

            return field
        }

    /**
     * Proceeds only when the network is up and sid and ssid are both at least 0 (sid -1 is dropped
     * silently). It queries uid's info as type 2 and the login uid's info as type 3, then reports
     * leaving with code 2.
     */
    fun handleEnterLiveRoom(uid: Long, sid: Long, ssid: Long, context: Context?, actId: String = "", thumb: String = "", extInfo: Map<String, String> = emptyMap()) {
        HPLog.info(TAG, "handleEnterLiveRoom: params: sid = $sid, ssid = $ssid")
        if (checkNetwork(context)) {
            return
        }
        if (sid >= 0 && ssid >= 0) {
            hasClick.value = true
            sListener?.enterLiveRoom(sid, ssid, context, thumb, extInfo)
            sListener?.queryUserInfo(uid, PERESONAL_CARD_INFO)
            sListener?.queryUserInfo(sListener?.loginUid() ?: 0, CHAT_USER_INFO)
            remindHostLeavingHomepage(2)
            val impl = HPApiBrige.getAction(Host2HPFragmentAction::class.java) as? Host2HPFragmentImpl
            impl?.enteringLiveRoom?.enteringLiveRoom(sid, ssid, actId)
        }
    }

    /**
     * An empty channelId is ignored. A context that is not an Activity reaches the host as null.
     */
    fun handleEnterMPLiveRoom(channelId: String, context: Context?) {
        HPLog.info(TAG, "handleEnterMPLiveRoom: params: channelId = $channelId")
        if (checkNetwork(context)) {
            return
        }
        if (channelId.isEmpty()) {
            return
        }
        hasClick.value = true
        if (context is Activity) {
            sHostListener?.enterLiveRoom(channelId, context)
        } else {
            sHostListener?.enterLiveRoom(channelId, null)
        }
        remindHostLeavingHomepage(2)
    }

    fun getOpenUid(): String {
        return sListener?.loginOpenUid() ?: ""
    }

    /**
     * Any URL opens as H5 once the network check passes. Live-channel URLs are also reported and,
     * if they parse, notify the entering callback first.
     */
    fun handleEnterH5(url: String, context: Context?) {
        HPLog.info(TAG, "handleEnterH5: url = $url")
        if (checkNetwork(context)) {
            return
        }
        if (url.startsWith("yymobile://Channel/Live")) {
            HiidoReportHelper.reportEnterLiveRoom()
            val jumpCommandRegex = Regex("yymobile://Channel/Live/(\\d+)/(\\d+)\\?.*")
            jumpCommandRegex.matchEntire(url)?.let { parseResult ->
                if (parseResult.groups.size == 3) {
                    // toLong throws when the digits exceed the Long range. The error is logged,
                    // and the H5 navigation still goes ahead.
                    try {
                        val sid = parseResult.groups[1]?.value?.toLong()
                        val ssid = parseResult.groups[2]?.value?.toLong()
                        if (sid != null && ssid != null) {
                            val impl = HPApiBrige.getAction(Host2HPFragmentAction::class.java) as? Host2HPFragmentImpl
                            impl?.enteringLiveRoom?.enteringLiveRoom(sid, ssid, "")
                        }
                    } catch (e: Exception) {
                        HPLog.error(TAG, e)
                    }
                }
            }
        }
        hasClick.value = true
        sListener?.enterH5page(url, context)
        remindHostLeavingHomepage(1)
    }

    /**
     * Does nothing if HPApiBrige holds no Host2HPFragmentImpl or if its leavingHomeage callback is
     * unset.
     */
    private fun remindHostLeavingHomepage(toWhere: Int) {
        HPLog.info(TAG, "remindHostLeavingHomepage")
        val impl = HPApiBrige.getAction(Host2HPFragmentAction::class.java) as? Host2HPFragmentImpl
        impl?.leavingHomeage?.leaveHomepage(toWhere)
    }

    fun handleEnterFollow() {
        HPLog.info(TAG, "handleEnterFollow")
        sListener?.enterPersonalCenter()
    }

    fun handleEnterSetting() {
        HPLog.info(TAG, "handleEnterSetting")
        sListener?.enterSettingPage()
    }

    fun getUid(): Long {
        return sListener?.loginUid() ?: 0
    }

    fun isLogined(): Boolean {
        return sListener?.isLogin() ?: false
    }

    fun gslbClient(): OkHttpClient? {
        return sListener?.gslbOkHttpClient
    }

    /**
     * Returns true when the caller must stop. The toast appears only if the context is non-null.
     */
    private fun checkNetwork(context: Context?): Boolean {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            context?.let {
                ScreenUtil.toast(it, "网络不可用，请确保网络连接畅通再试")
            }
            return true
        }
        return false
    }
}
