/*
 * Loads homepage live lists through a data module on an IO thread, maps them on the main thread
 * and hands the resulting rows to the attached view. The first mapper keeps the first list that
 * can load more as currentLine and puts every later list into cacheLine with its items cleared.
 * Load-more requests then page through currentLine and move on to the cached lists one at a time.
 * A recommend-author request starts a timer, and a per-day count in shared preferences limits how
 * often the dialog appears; if the splash screen is showing, the dialog waits for the screen-state
 * listener instead. Every subscription is collected so that destroy can dispose of it after
 * detaching the view and the listener.
 */
package com.yy.mobile.presenter.homepage

import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yy.mobile.api.NotifyScreenStateChanged
import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPBaseNetData
import com.yy.mobile.data.meipai.MPLineData
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.impl.ScreenStateListener
import com.yy.mobile.impl.ScreenStateListenerHolder
import com.yy.mobile.model.HomepageDataModule
import com.yy.mobile.model.HomepageDataModuleImpl
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.ui.homepage.IHomeContentViewExtend
import com.yy.mobile.utils.ContextHolder
import com.yy.mobile.utils.RxUtils
import com.yy.mobile.utils.SharedPreferencesUtils
import com.yy.mobile.utils.StringUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.text.Regex

/**
 * Description: 处理首页逻辑
 *
 */
class HomeContentPresenter(var view: IHomeContentViewExtend?) {

    companion object {
        const val TAG = "HomeContentPresenter"
    }

    //是否可以加载更多
    private var needLoadMore = false

    //当前直播列表
    private var currentLine: MPLineData<HomepageData>? = null

    //如果有多条直播列表提前返回
    private var cacheLine: MutableList<MPLineData<HomepageData>> = mutableListOf()

    /**
     * Kept apart from disposableList so that disposeDialog can cancel only the pending countdown.
     */
    private var dialogDisposable: Disposable? = null

    private val disposableList: MutableList<Disposable> = mutableListOf()

    //推荐作者
    private var recommendDialogData: MPRecommendDialogData? = null

    //记录是否是被logo页拦截了弹窗
    private var interceptBySplash = false

    /**
     * Acts only after a countdown was blocked by the splash screen. On the disappear or none state
     * it raises today's counter, shows the stored dialog and clears the flag, so the deferred
     * dialog shows at most once.
     */
    private val screenStateListener = object : ScreenStateListener {
        override fun notifyStateChange(state: Int) {
            if (interceptBySplash) {
                //是被拦截的，且屏幕状态为0或2
                if (state == NotifyScreenStateChanged.SPLASH_SCREEN_STATE_DISAPPEAR || state == NotifyScreenStateChanged.SPLASH_SCREEN_STATE_NONE) {
                    HPLog.info(TAG, "notifyStateChange: resume to display recommend dialog")
                    val sp = SharedPreferencesUtils.getDefaultPrf(ContextHolder.instance.context)
                    val rlt = sp.getString("sp_recommend_author_dialog_times_key", "")
                        ?: ""
                    // The stored value has the form <date>_<count>. A value from today with count
                    // 2 gives 2 and is written back as count 3. A value from another day, or no
                    // value, gives 0 and is written back as count 1.
                    val times =
                            if (rlt.isEmpty()) {
                                0

                            } else {
                                val data = rlt.split(Regex("_"))
                                if (data[0] == StringUtil.date) {
                                    data[1].toInt()
                                } else 0
                            }
                    //设置推荐作者当天展示次数
                    sp.edit()
                            .putString(
                                "sp_recommend_author_dialog_times_key",
                                StringUtil.date + "_" + (times + 1)
                            )
                            .apply()
                    recommendDialogData?.let { view?.showRecommendAuthorDialog(it) }
                    interceptBySplash = false
                }
            }
        }
    }

    /**
     * Internal and mutable, so code in the same module can replace the data source before any
     * request is made.
     */
    internal var module: HomepageDataModule = HomepageDataModuleImpl()

    /**
     * 请求首页数据
     */
    fun requestHomePageData(loadType: String, navInfo: LiveNavInfo?, subNav: SubLiveNavItem?) {
        //清除之前的数据
        needLoadMore = false
        // Must be reset because dataMapper records a load-more list only while needLoadMore is
        // false. Without the reset, stale cached lists would be served on load more.
        currentLine = null
        cacheLine.clear()
        HiidoReportHelper.sendMPRequestHomepageData()
        // The 10-second timeout emits a TimeoutException, which the error branch counts as a
        // network failure. map comes after observeOn, so dataMapper changes the paging fields on
        // the main thread.
        disposableList.add(
            module.requestMPHomepageData(loadType, navInfo, subNav)
                    .timeout(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(dataMapper)
                    .subscribe(Consumer {
                        // Empty means every list was filtered out or none came back, because
                        // dataMapper adds the end row only to a non-empty result.
                        if (it.isEmpty()) {
                            view?.switchLoadingStatus(false)
                            view?.switchNoDataStatus(true)
                        } else {
                            HPLog.info(TAG, "requestHomePageData: size = ${it.size} data = $it")
                            view?.switchLoadingStatus(false)
                            view?.switchNoDataStatus(false)
                            view?.refreshOrAddRecyclerView(true, it)
                        }
                    }, Consumer {
                        HPLog.error(TAG, "requestHomePageData: error = $it, view = $view")
                        view?.switchLoadingStatus(false)
                        // The second argument is true only for a socket timeout, an unknown host
                        // or the timeout above.
                        view?.switchNoDataStatus(
                            true,
                            it is SocketTimeoutException || it is UnknownHostException || it is TimeoutException)
                    })
        )
    }

    //请求推荐作者数据
    fun requestRecommendAuthor() {
        // map comes before subscribeOn, so this mapper runs on the IO thread; it only reads the
        // response.
        disposableList.add(
            module.requestRecommendAuthor()
                    .map(recommendAuthorMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        HPLog.info(TAG, "requestRecommendAuthor: $it")
                        // When shouldShow is false no timer starts and recommendDialogData keeps
                        // its old value.
                        if (it.shouldShow) {
                            startCountdown(it)
                        }
                    }, RxUtils.errorConsumer(TAG))
        )
    }

    /**
     * Stores the dialog data so the screen-state listener can show it later, then waits
     * noClickTime seconds before checking today's count.
     */
    private fun startCountdown(dialogData: MPRecommendDialogData) {
        recommendDialogData = dialogData
        dialogDisposable = Observable.timer(
            dialogData.noClickTime,
            TimeUnit.SECONDS
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    val sp = SharedPreferencesUtils.getDefaultPrf(ContextHolder.instance.context)
                    val rlt = sp.getString("sp_recommend_author_dialog_times_key", "")
                        ?: ""
                    //获取推荐作者当天展示次数
                    val times =
                            if (rlt.isEmpty()) {
                                0

                            } else {
                                val data = rlt.split(Regex("_"))
                                if (data[0] == StringUtil.date) {
                                    data[1].toInt()
                                } else 0
                            }
                    HPLog.info(
                        TAG,
                        "startCountdown: times is $times, popupTimes is ${dialogData.popupTimes}"
                    )
                    // Example: with popupTimes 3, a stored count of 2 still shows the dialog,
                    // while a count of 3 shows nothing.
                    if (times < dialogData.popupTimes) {
                        // The counter is not raised here. The listener raises it when it finally
                        // shows the dialog, so a deferred display is counted once.
                        if (HPBasicActionHandler.getCurrentScreenState() == NotifyScreenStateChanged.SPLASH_SCREEN_STATE_DISPLAY) {
                            //屏幕状态为1时不弹窗，而是拦截
                            HPLog.info(TAG, "startCountdown: intercept by splash")
                            interceptBySplash = true
                        } else {
                            sp.edit()
                                    .putString(
                                        "sp_recommend_author_dialog_times_key",
                                        StringUtil.date + "_" + (times + 1)
                                    )
                                    .apply()
                            view?.showRecommendAuthorDialog(dialogData)
                        }
                    }
                }, Consumer<Throwable> {
                    HPLog.error(TAG, "startCountdown: error = $it")
                })
        // Also added to the shared list so that destroy cancels a countdown that is still pending.
        dialogDisposable?.let { disposableList.add(it) }
    }

    /**
     * Does nothing when no countdown was ever started.
     */
    fun disposeDialog() = dialogDisposable?.dispose()

    fun reportHiidoLifeCycle(page: String, isVisibleToUser: Boolean) =
            HiidoReportHelper.reportPageVisibility(page, isVisibleToUser)

    /**
     * Drops items whose portrait is not "avatar" and have no portraitHave, and drops items of type
     * 1. Example: lists A (no more), B (more), C and D give currentLine B with its page raised by
     * one. C and D are cached and their items cleared, so only A and B reach the view.
     */
    private val dataMapper =
            Function<MPBaseNetData, List<LineDataMultiType>> {
                HPLog.info(TAG, "dataMapper: $it")
                val dataList = it.data
                dataList.removeAll {
                    //如果头像为null，则去掉这条数据,以及游戏直播
                    (it.portrait != "avatar" && !it.portraitHave) ||
                            it.type == 1
                }
                for (data in dataList) {
                    // Once a load-more list has been found, every later list goes to the cache,
                    // whether or not it can load more itself.
                    if (!needLoadMore && data.needLoadMore()) {
                        //第一次出现，先把加载更多的数据记录下来
                        ++data.page
                        currentLine = data
                        needLoadMore = true
                    } else {
                        //如果只有一条不会进到这一段
                        if (needLoadMore) {
                            //当需要加载更多时，最后一次的加载更多直接丢弃，其余的添加到缓存，这里没有判断最后一个，下面会去掉
                            cacheLine.add(data)
                        }
                    }
                }
                //把缓存的去掉
                dataList.removeAll(cacheLine)
                //把缓存的直播数据清空
                cacheLine.forEach { it.data.clear() }
                // A type 109 row is added only when nothing can load more and items remain, so an
                // empty response still reaches the no-data branch.
                if (!needLoadMore && it.data.isNotEmpty()) {
                    //没有更多数据
                    it.data.add(MPLineData<HomepageData>().apply { type = 109 })
                }
                LineDataMultiType.mpConvert(it.data)
            }

    /**
     * Each load-more response is expected to hold one list. Its first entry becomes the new
     * currentLine.
     */
    private val moreDataMapper =
            Function<MPBaseNetData, List<LineDataMultiType>> {
                HPLog.info(TAG, "moreDataMapper: $it")
                //加载更多时返回的都是同一个直播列表
                currentLine = it.data.getOrNull(0)?.apply {
                    // Inside apply, currentLine still points to the previous list, because the
                    // assignment happens after the block returns. Example: previous page 2 gives
                    // page 3.
                    page = currentLine!!.page + 1
                }
                // An empty response or a list with no further pages ends the current list. The
                // next cached list is then taken, or paging stops when the cache is empty.
                if (currentLine == null || !currentLine!!.needLoadMore()) {
                    //最后一次加载更多
                    if (cacheLine.isEmpty()) {
                        //列表请求完了，需要服务端再请求一条空数据，表示当前列表不需要继续加载更多
                        needLoadMore = false
                    } else {
                        //依次获取缓存的数据
                        currentLine = cacheLine[0]
                        // The cached list keeps the page value it had in dataMapper and is sent as
                        // is by the next requestMoreHomePageData.
                        cacheLine.removeAt(0)
                    }
                }
                // Adds the type 109 end row after the last page of the last list.
                if (!needLoadMore) {
                    //没有更多数据，添加到当前直播列表
                    it.data.add(MPLineData<HomepageData>().apply { type = 109 })
                }
                LineDataMultiType.mpConvert(it.data)
            }

    /**
     * Passes only the dialog part of the response to requestRecommendAuthor.
     */
    private val recommendAuthorMapper =
            Function<MPBaseNetData, MPRecommendDialogData> {
                HPLog.info(TAG, "recommendAuthorMapper: $it")
                it.recommendDialogData
            }

    /**
     * Properties are initialized in declaration order, so screenStateListener is already set when
     * this block registers it.
     */
    init {
        ScreenStateListenerHolder.addListener(screenStateListener)
    }

    //请求更多数据
    fun requestMoreHomePageData() {
        // With nothing left to page, only the refresh animation is stopped.
        if (!needLoadMore || currentLine == null) {
            view?.finishRefreshAnimation(true, 100)
            return
        }

        // map comes after observeOn, so moreDataMapper updates currentLine and cacheLine on the
        // main thread, the same thread dataMapper uses.
        disposableList.add(
            module.requestMPMoreHomepageData(currentLine!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(moreDataMapper)
                    .subscribe(Consumer {
                        HPLog.info(TAG, "requestMoreHomePageData: size = ${it.size} $it")
                        // An empty result adds no rows, but the refresh animation is still
                        // finished.
                        if (it.isNotEmpty()) {
                            view?.refreshOrAddRecyclerView(false, it)
                        }
                        view?.finishRefreshAnimation(true, 100)
                    }, Consumer {
                        HPLog.error(TAG, "requestMoreHomePageData: error = $it")
                        view?.finishRefreshAnimation(true, 100)
                    })
        )
    }

    /**
     * The view is cleared first, so any callback arriving before disposal finds a null view and
     * does nothing.
     */
    fun destroy() {
        view = null
        ScreenStateListenerHolder.removeListener(screenStateListener)
        disposableList.forEach { RxUtils.dispose(it) }
    }

}
