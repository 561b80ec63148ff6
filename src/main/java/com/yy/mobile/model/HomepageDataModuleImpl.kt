/*
 * Turns each request into a cold Observable that makes one blocking HTTP GET on subscription, so
 * the subscriber's scheduler picks the thread. The URL is UrlSettings.homepageServer plus one path
 * segment (homepage, more or recommend) and the given query parameters. The body is parsed with
 * HomepageDataModule.mGson. For example, a load-more for a line with id abc on page 2 asks for
 * more?id=abc&page=2.
 */
package com.yy.mobile.model

import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.constant.UrlSettings
import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.meipai.MPBaseNetData
import com.yy.mobile.data.meipai.MPLineData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import io.reactivex.Observable
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Asks the homepage server at UrlSettings' address, through the host's client when it hands one in.
 */
class HomepageDataModuleImpl : HomepageDataModule {

    override fun requestMPHomepageData(loadType: String, navInfo: LiveNavInfo?, subNav: SubLiveNavItem?) =
            request("homepage", "loadType" to loadType, "biz" to (navInfo?.biz ?: ""), "subbiz" to (subNav?.biz ?: ""))

    override fun requestMPMoreHomepageData(line: MPLineData<HomepageData>) =
            request("more", "id" to line.id, "page" to line.page.toString())

    override fun requestRecommendAuthor() = request("recommend")

    private fun request(path: String, vararg params: Pair<String, String>): Observable<MPBaseNetData> =
            Observable.create { emitter ->
                try {
                    // HttpUrl.get throws on an address that is not an http or https URL; the catch
                    // below turns that into the stream's error.
                    val url = HttpUrl.get(UrlSettings.homepageServer).newBuilder().addPathSegment(path)
                    params.forEach { url.addQueryParameter(it.first, it.second) }
                    val client = HPBasicActionHandler.gslbClient() ?: defaultClient
                    val call = client.newCall(Request.Builder().url(url.build()).build())
                    // A subscriber that lets go (timeout, destroy) ends the call, and its failure
                    // then goes nowhere.
                    emitter.setCancellable { call.cancel() }
                    call.execute().use {
                        if (!it.isSuccessful) throw IOException("$path: HTTP ${it.code()}")
                        emitter.onNext(HomepageDataModule.mGson.fromJson(it.body()!!.charStream(), MPBaseNetData::class.java))
                    }
                    emitter.onComplete()
                } catch (e: Exception) {
                    // tryOnError drops the error when the subscriber has already gone, instead of
                    // passing it to the global RxJava error handler.
                    emitter.tryOnError(e)
                }
            }

    companion object {
        private val defaultClient by lazy { OkHttpClient() }
    }
}
