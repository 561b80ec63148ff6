/*
 * Declares the three requests to the homepage server, each answering with one MPBaseNetData, and
 * holds the Gson that parses those answers. MPLineData is generic, so the class alone cannot tell
 * Gson what its data list holds. mGson therefore picks the element class from each line's type
 * field, then hands the line to a plain Gson with that parameterised type.
 */
package com.yy.mobile.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.follow.FollowTitle
import com.yy.mobile.data.meipai.MPBaseNetData
import com.yy.mobile.data.meipai.MPLineData
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.data.meipai.MPNavigationData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import io.reactivex.Observable

/**
 * The homepage server's answers.
 */
interface HomepageDataModule {
    fun requestMPHomepageData(loadType: String, navInfo: LiveNavInfo?, subNav: SubLiveNavItem?): Observable<MPBaseNetData>

    fun requestMPMoreHomepageData(line: MPLineData<HomepageData>): Observable<MPBaseNetData>

    fun requestRecommendAuthor(): Observable<MPBaseNetData>

    companion object {
        private val plainGson = Gson()

        /**
         * Reads each line's data by the line's type: navigation items (10001), the title (101),
         * lives (the others).
         */
        val mGson: Gson = GsonBuilder()
                .registerTypeHierarchyAdapter(MPLineData::class.java, JsonDeserializer<MPLineData<*>> { json, _, _ ->
                    val itemClass = when (json.asJsonObject["type"].asInt) {
                        10001 -> MPNavigationData::class.java
                        101 -> FollowTitle::class.java
                        else -> MPLiveInfoData::class.java
                    }
                    // The plain Gson has no adapter for MPLineData, so this deserializer is not
                    // entered again; a line of type 101, for example, reads its data as a list of
                    // FollowTitle.
                    plainGson.fromJson(json, TypeToken.getParameterized(MPLineData::class.java, itemClass).type)
                })
                .create()
    }
}
