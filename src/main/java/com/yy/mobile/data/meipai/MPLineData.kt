package com.yy.mobile.data.meipai

/**
 * One line of the homepage: [page] is the page of the line to ask for next, [id] names the line
 * when it is asked for.
 */
class MPLineData<T> {
    var id = ""
    var type = 0
    var biz = ""
    var subbiz = ""
    /**
     * Sent with id as the query of requestMPMoreHomepageData.
     */
    var page = 0
    var portrait = ""
    var portraitHave = false
    var hasMore = false
    var data: MutableList<T> = mutableListOf()

    /**
     * Just hasMore: a line that omits it reads as having no more.
     */
    fun needLoadMore() = hasMore
}
