package com.yy.mobile.api

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Calls from the homepage back into the host app, handed in through HPBasicActionHandler.setListener.
 */
interface HP2YYBasicActionCallback {
    fun enterLiveRoom(sid: Long, ssid: Long, context: Context?, thumb: String, extInfo: Map<String, String>)

    fun queryUserInfo(uid: Long, type: Int)

    /**
     * Read as the logged-in user; the example host always answers 7.
     */
    fun loginUid(): Long

    fun loginOpenUid(): String

    fun isLogin(): Boolean

    fun enterH5page(url: String, context: Context?)

    fun enterPersonalCenter()

    fun enterSettingPage()

    /**
     * Null when the host hands in no client of its own.
     */
    val gslbOkHttpClient: OkHttpClient?
}
