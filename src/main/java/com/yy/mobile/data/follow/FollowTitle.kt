/*
 * Data of the title row, holding its count of lives, which defaults to zero.
 */
package com.yy.mobile.data.follow

import com.yy.mobile.data.base.HomepageData

data class FollowTitle(val liveCount: Int = 0) : HomepageData
