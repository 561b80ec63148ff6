/*
 * Shows one navigation tab's home-page live items as a two-column grid, fed by a
 * HomeContentPresenter that it creates lazily and passes itself to as the view. onCreate reads the
 * arguments that newInstance stored. onViewCreated then sets up the grid, adapter, divider and
 * pull-to-refresh, and sends the first request. The presenter answers through
 * refreshOrAddRecyclerView, finishRefreshAnimation and the switch methods, which fill the list and
 * toggle the loading and no-data views. Visibility, as set by setUserVisibleHint, drives list
 * statistics, the one-time recommended-author request and the dismissal of its dialog, which
 * onPause dismisses too.
 */
package com.yy.mobile.ui.homepage

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.presenter.homepage.HomeContentPresenter
import com.yy.mobile.smartrefresh.layout.api.RefreshLayout
import com.yy.mobile.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.ui.viewholder.HomeContentAdapter
import com.yy.mobile.ui.viewholder.LiveModuleItemDecoration
import com.yy.mobile.ui.viewholder.LiveModuleViewHolder
import com.yy.mobile.ui.widget.RecommendAuthorDialog
import com.yy.mobile.ui.widget.header.MaterialHeader
import kotlinx.android.synthetic.main.hp_fragment_home_content.*

open class HomeContentFragment : Fragment(), IHomeContentViewExtend, LifecycleOwner {

    // Lazy, so the presenter is built on first use, once the fragment exists to be passed in as
    // its view.
    internal val presenter by lazy { HomeContentPresenter(this) }
    private lateinit var rootView: View

    protected var navInfo: LiveNavInfo? = null
    protected var subLiveNavInfo: SubLiveNavItem? = null
    // Stays -1 until init reads the argument; it is only stored here.
    private var currentPosition: Int = -1

    // Cleared only when the recommended-author branch runs. If the list already has items on the
    // first visible call, the earlier statistic branch wins and the request waits for a later
    // call.
    private var isFirstVisible = true

    //推荐关注主播弹窗
    private var mDialog: RecommendAuthorDialog? = null
    private var mIsVisibleToUser = false //fragment是否可见，由setUserVisibleHint()设置

    /**
     * 列表统计的页面标识
     */
    private var pageId = ""


    companion object {
        const val TAG = "HomeContentFragment"
        const val KEY_NAV_INFO = "key_nav_info"
        const val KEY_SUB_NAV_INFO = "key_sub_nav_info"
        const val KEY_POSITION_IN_PARENT = "key_position_in_parent"

        fun newInstance(navInfo: LiveNavInfo, subLiveNavItem: SubLiveNavItem, position: Int): HomeContentFragment {
            val fragment = HomeContentFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_NAV_INFO, navInfo)
            bundle.putParcelable(KEY_SUB_NAV_INFO, subLiveNavItem)
            bundle.putInt(KEY_POSITION_IN_PARENT, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(arguments)
        // Any change to hasClick drops the presenter's pending dialog. Observing with this
        // fragment as owner ties the observer to its lifecycle.
        HPBasicActionHandler.hasClick.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean?) {
                HPLog.info(TAG, "HPBasicActionHandler.hasClick")
                presenter.disposeDialog()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        HPLog.info(TAG, "onCreateView")
        // rootView is later used to post the statistics runnable, so refreshOrAddRecyclerView
        // needs onCreateView to have run.
        rootView = inflater.inflate(R.layout.hp_fragment_home_content, null)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner shows and the refresh layout hides until the presenter's first answer
        // switches them back.
        switchLoadingStatus(true)
        assignView()
    }

    private fun assignView() {
        // layout manager
        initLayoutManager()
        // adapter
        initAdapter()
        // divider
        rv_home_content_recyclerview.addItemDecoration(LiveModuleItemDecoration(20))
        // refresh
        refreshHomepageData("2")
        srl_home_refresh.setEnableRefresh(true)
        context?.let {
            srl_home_refresh.setRefreshHeader(MaterialHeader(it))
        }
        srl_home_refresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // Ends the pull animation after 2000 ms, set before the request goes out;
                // finishRefreshAnimation may end it sooner.
                srl_home_refresh.finishRefresh(2000)
                refreshHomepageData("2")
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                loadMoreHomepageData()
            }
        })
        // retry
        tv_click_retry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Retry hides the error view, shows loading and requests with load type "3", the
                // same path setUserVisibleHint takes on returning to an error screen.
                switchNoDataStatus(false)
                switchLoadingStatus(true)
                refreshHomepageData("3")
            }
        })
    }

    private fun initStatistic() {

    }

    private fun initLayoutManager() {
        rv_home_content_recyclerview.layoutManager = GridLayoutManager(rv_home_content_recyclerview.context, 2).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Types 1, 2, 4, 8 and 10002 take one of the two columns, so two sit side by
                    // side. Any other type, or null when the adapter is not a HomeContentAdapter,
                    // spans the full row. For example, types [1, 1, 3] give two half cells and
                    // then one full row.
                    val itemType = (rv_home_content_recyclerview.adapter as? HomeContentAdapter)?.items?.get(position)?.type
                    return when (itemType) {
                        1,
                        2,
                        4,
                        8,
                        10002 -> 1
                        else -> 2
                    }
                }
            }
        }
    }

    fun refreshHomepageData(loadType: String) {
        // Clears the stored sids and the already-reported exposure list before each new request,
        // so exposures of the fresh list are reported again.
        LineDataMultiType.removeAllSids()
        LiveModuleViewHolder.reportedExposureSidList.clear()
        presenter.requestHomePageData(loadType, navInfo, subLiveNavInfo)
    }

    fun autoRefreshAnim() {
        rv_home_content_recyclerview.scrollToPosition(0)
        srl_home_refresh.autoRefresh()
    }

    private fun requestRecommendAuthor() {
        presenter.requestRecommendAuthor()
    }

    open fun initAdapter() {
        // An absent sub-navigation item gives an empty biz string.
        rv_home_content_recyclerview.adapter = HomeContentAdapter(MultiLinePresenter().navInfo(navInfo).subNavBiz(subLiveNavInfo?.biz
                ?: "").fromType(TAG), "")
    }

    /**
     * 是否请求"推荐关注主播"数据, 默认请求, 子类可重写
     */
    open fun needRequestRecommendAuthor() = true
    override fun refreshOrAddRecyclerView(refresh: Boolean, list: List<LineDataMultiType>) {
        // The presenter may answer after the view is gone; the answer is then dropped.
        val adapter = rv_home_content_recyclerview?.adapter as? HomeContentAdapter ?: return
        // The list must hold at least one item, since first() is read. A first item with biz "a"
        // and subbiz "b" gives pageId "a_b", which setUserVisibleHint reuses.
        pageId = "${list.first().biz}_${list.first().subbiz}"
        if (refresh) {
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
            // Posting runs the statistics after the queued layout work. The holder-list statistic
            // is always sent; the list statistic is sent only while the fragment is visible.
            rootView.post(
                    Runnable {
                        HiidoReportHelper.sendMPVHolderListStatistic("${list.first().biz}_${list.first().subbiz}")
                        if (mIsVisibleToUser) {
                            HiidoReportHelper.sendMPListStatistic("${list.first().biz}_${list.first().subbiz}")
                        }
                    }
            )

        } else {
            // posStart is read before adding. With 10 items and 5 new ones, the inserted range
            // starts at 10 with count 5.
            val posStart = adapter.items.size
            adapter.addItems(list)
            adapter.notifyItemRangeInserted(posStart, list.size)
        }
    }

    fun loadMoreHomepageData() {
        presenter.requestMoreHomePageData()
    }

    override fun finishRefreshAnimation(isLoadMore: Boolean, delayed: Int) {
        if (isLoadMore) {
            // Safe calls are used because the presenter may answer after the view is gone, when
            // the synthetic views are null.
            srl_home_refresh?.finishLoadmore(delayed)
        } else {
            srl_home_refresh?.finishRefresh(delayed)
        }
    }

    override fun switchLoadingStatus(visible: Boolean) {
        HPLog.info(TAG, "switchLoadingStatus -> visible = $visible")
        loading_progress?.visibility = if (visible) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the refresh layout's size while the spinner shows.
        srl_home_refresh?.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    override fun switchNoDataStatus(visible: Boolean, isError: Boolean) {
        HPLog.info(TAG, "switchNoDataStatus -> visible = $visible, isError = $isError")
        ll_no_data?.visibility = if (visible) View.VISIBLE else View.GONE
        srl_home_refresh?.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        // isError picks both the icon and the message text.
        iv_no_data?.setImageResource(if (isError) R.drawable.hp_ic_network_missing else R.drawable.hp_icon_network_unavailable)
        hp_tv_no_data?.text = getString(
                if (isError) R.string.hp_network_missing_error else R.string.hp_network_missing
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        HPLog.info(TAG, "setUserVisibleHint: isFirstVisible = $isFirstVisible, isVisibleToUser = $isVisibleToUser")
        when {
            // Only the first matching branch runs, and the item count is treated as 0 when there
            // is no view or adapter. With items present and visible, only the statistic is sent.
            // With no items, a first visible call requests authors, and a later one retries if the
            // error view is showing.
            isVisibleToUser && rv_home_content_recyclerview?.adapter?.itemCount
                    ?: 0 > 0 -> {
                //重新可见且列表已有数据时，再上报一次列表统计
                HPLog.info(TAG, "resume to find to upload 10001 0002")
                HiidoReportHelper.sendMPListStatistic(pageId)
            }
            isFirstVisible && isVisibleToUser && needRequestRecommendAuthor() -> {
                requestRecommendAuthor()
                isFirstVisible = false
            }
            !isVisibleToUser -> {
                // Hiding drops any pending dialog and dismisses one already shown; state loss is
                // allowed because this can happen after state is saved.
                presenter.disposeDialog()
                if (mDialog?.isAdded == true) {
                    HPLog.info(TAG, "recommand dialog is showed, need to dismiss")
                    mDialog?.dismissAllowingStateLoss()
                }
            }
            isVisibleToUser -> {
                HPLog.info(TAG, "resume to visible")
                if (ll_no_data?.visibility == View.VISIBLE) {
                    //处于"网络错误" 的界面时切到别的tab, 返回来时界面回到loading并重新请求
                    switchNoDataStatus(false)
                    switchLoadingStatus(true)
                    refreshHomepageData("3")
                }
            }
        }

        // Runs on every call, using the runtime class name, so subclasses report under their own
        // name.
        presenter.reportHiidoLifeCycle(javaClass.name, isVisibleToUser)
    }

    override fun onPause() {
        HPLog.info(TAG, "onPause")
        // Same dialog cleanup as hiding, done before super.onPause.
        presenter.disposeDialog()
        if (mDialog?.isAdded == true) {
            HPLog.info(TAG, "recommand dialog is showed, need to dismiss onPause")
            mDialog?.dismissAllowingStateLoss()
        }

        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter and clears the shared sid store that refreshHomepageData also
        // clears.
        presenter.destroy()
        LineDataMultiType.removeAllSids()
        HPLog.info(TAG, "onDestroy")
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }

    override fun showRecommendAuthorDialog(dialogData: MPRecommendDialogData) {
        // The dialog is shown only while resumed and visible; otherwise the data is dropped and
        // only logged.
        if (!isResumed) {
            HPLog.error(TAG, "showRecommendAuthorDialog: current is not in resumed period")
            return
        }
        if (!mIsVisibleToUser) {
            HPLog.error(TAG, "showRecommendAuthorDialog: current fragment is not visible")
            return
        }
        HPLog.info(TAG, "showRecommendAuthorDialog: $dialogData")
        mDialog = RecommendAuthorDialog()
        mDialog?.setDialogData(dialogData)
        // Uses the activity's framework fragment manager, not the support one.
        mDialog?.show(activity?.fragmentManager, "RecommendAuthorDialog")
    }

    private fun init(bundle: Bundle?) {
        // A null bundle leaves the defaults. A missing position key makes getInt return 0, not -1.
        bundle?.run {
            navInfo = this.getParcelable(KEY_NAV_INFO)
            subLiveNavInfo = this.getParcelable(KEY_SUB_NAV_INFO)
            currentPosition = this.getInt(KEY_POSITION_IN_PARENT)
        }
    }

}
