package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData

/**
 * One item of the navigation row; a click opens [url].
 */
data class MPNavigationData(val title: String = "", val image: String = "", val url: String = "") : HomepageData
