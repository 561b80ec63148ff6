/*
 * Binds one live-room card from an MPLiveInfoData: it sizes the thumbnail, fills the texts and
 * badges, and loads images with Glide. It also rebuilds an extension area in flExtend; when that
 * area holds more than one child, a runnable on the main-thread handler rotates them every
 * AUTO_SCROLL_DELAY. onBindViewHolder must run before attach, because attach reads currentData.
 * Attach and detach keep two pieces of companion state that all instances share: the expList token
 * string, and reportedExposureSidList, which limits the exposure report to once per sid while that
 * sid stays in the list. A click opens a room chosen by platType and sends a click statistic.
 */
package com.yy.mobile.ui.viewholder

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.model.HomepageDataModule
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.ui.widget.TaskCountDownView
import com.yy.mobile.utils.DensityUtil
import com.yy.mobile.utils.ScreenUtil

@MultiLineType(type = [1, 2, 4, 8, 10002], xml = R.layout.hp_holder_live_module, contentClass = LineDataMultiType::class)
class LiveModuleViewHolder(val view: View, val callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {

    private val clContainer: View = view.findViewById<View>(R.id.cl_live_container)
    private val piLiveThumb: ImageView = view.findViewById<ImageView>(R.id.pi_live_thumb)
    private val ivOperatingTag: ImageView = view.findViewById<ImageView>(R.id.iv_operating_tag)
    private val tvLiveStatus: TextView = view.findViewById<TextView>(R.id.tv_live_status)
    private val tvLiveTitle: TextView = view.findViewById<TextView>(R.id.tv_live_title)
    private val tvLiveTag: TextView = view.findViewById<TextView>(R.id.tv_live_tag)
    private val tvOnlineNumber: TextView = view.findViewById<TextView>(R.id.tv_online_number)
    private val tvUnitWan: TextView = view.findViewById<TextView>(R.id.tv_unit_wan)
    private val ivNewTag: ImageView = view.findViewById<ImageView>(R.id.iv_live_new_tag)
    private val flExtend: FrameLayout = view.findViewById<FrameLayout>(R.id.fl_extend)
    /**
     * Set on every bind and read later by onViewAttachedToWindow; stays null until the first bind.
     */
    private var currentData: MPLiveInfoData? = null
    /**
     * This holder's token in the shared expList, kept so detach can remove exactly what attach
     * appended.
     */
    private var featureStr = ""
    private var currentItem = 0
    private val handler = Handler(Looper.getMainLooper())

    override fun onBindViewHolder(lineDataMultiType: LineDataMultiType) {
        HPLog.info("LiveModuleViewHolder", "onBindViewHolder: lineDataMultiType = $lineDataMultiType")
        val liveData = lineDataMultiType.data as MPLiveInfoData
        currentData = liveData
        view.context.run {
            // Thumbnail height is two thirds of the screen width minus 2dp, using integer math: a
            // 1080 px screen at 3x density gives (1080 - 6) * 2 / 3 = 716 px.
            piLiveThumb.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ((ScreenUtil.getScreenWidth(this) - DensityUtil.dp2px(2f)) * 2) / 3)
        }
        tvLiveTitle.text = liveData.desc
        // An empty text when users is 0 or less; the trailing space separates the number from the
        // unit label.
        tvOnlineNumber.text = if (liveData.users > 0) {
            "${LivingCoreConstant.formatCountNoUnit(liveData.users)} "
        } else {
            ""
        }
        // The unit label appears from 10000 users up, so 9999 hides it and 10000 shows it.
        tvUnitWan.visibility = if (liveData.users >= 10000) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvLiveTag.text = liveData.biz
        tvLiveTag.visibility = if (liveData.biz.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // A non-empty tag is passed to Glide as the image source; an empty one hides the view.
        if (liveData.tag.isEmpty()) {
            ivOperatingTag.visibility = View.GONE
        } else {
            ivOperatingTag.visibility = View.VISIBLE
            Glide.with(ivOperatingTag).load(liveData.tag).into(ivOperatingTag)
        }
        if (liveData.stickerTag.isNullOrEmpty()) {
            ivNewTag.visibility = View.GONE
        } else {
            ivNewTag.visibility = View.VISIBLE
            Glide.with(ivNewTag).load(liveData.stickerTag).into(ivNewTag)
        }
        // A grey ColorDrawable is shown until the cover picture loads.
        Glide.with(piLiveThumb).load(liveData.coverPic)
                .apply(RequestOptions().placeholder(ColorDrawable(Color.parseColor("#d7d7d7")))).into(piLiveThumb)
        // Every branch sets both text and background, because a recycled holder would otherwise
        // keep the previous card's PK drawable; only liveType 3 gets one.
        when (liveData.liveType) {
            1 -> {
                tvLiveStatus.text = tvLiveStatus.context.getText(R.string.hp_living)
                tvLiveStatus.background = null
            }
            2 -> {
                tvLiveStatus.text = tvLiveStatus.context.getText(R.string.hp_call)
                tvLiveStatus.background = null
            }
            3 -> {
                tvLiveStatus.text = tvLiveStatus.context.getText(R.string.hp_in_pk)
                tvLiveStatus.background = tvLiveStatus.context.resources.getDrawable(R.drawable.hp_shape_in_pk)
            }
            else -> {
                tvLiveStatus.text = ""
                tvLiveStatus.background = null
            }
        }
        // Clears the views and the pending rotation left by the previous bind before the area is
        // rebuilt.
        flExtend.removeAllViews()
        handler.removeCallbacks(autoScrollRunnable)
        if (liveData.party == 1) {
            flExtend.addView(View.inflate(flExtend.context, R.layout.hp_item_living_module_party_view, null))
        }
        // A pre-start box counts down from boxLeftTime converted from ms to whole seconds, so
        // 90500 gives 90. A started box passes 0.
        if (liveData.boxStatus == MPLiveInfoData.BOX_STATUS_PRE_START.toLong()) {
            val time = liveData.boxLeftTime / 1000L
            val taskCountDownView = View.inflate(flExtend.context, R.layout.hp_item_living_module_task_view, null) as TaskCountDownView
            flExtend.addView(taskCountDownView)
            taskCountDownView.start(time)
        } else if (liveData.boxStatus == MPLiveInfoData.BOX_STATUS_STARTED.toLong()) {
            val time = 0L
            val taskCountDownView = View.inflate(flExtend.context, R.layout.hp_item_living_module_task_view, null) as TaskCountDownView
            flExtend.addView(taskCountDownView)
            taskCountDownView.start(time)
        }
        // Rotation needs both the party view and a task view. Before the first tick, every child
        // keeps the visibility it was inflated with.
        if (flExtend.childCount > 1) {
            currentItem = 0
            handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY)
        }
        setContainerOnclick(liveData)
    }

    /**
     * Each tick moves currentItem forward modulo the child count, hides all children, shows one,
     * and then reposts itself. With 2 children the index goes 0 → 1 → 0. The loop stops once fewer
     * than two children remain.
     */
    private val autoScrollRunnable = object : Runnable {

        override fun run() {
            HPLog.debug("xs", "autoScrollRunnable=$currentItem")
            val itemCount = flExtend.childCount
            if (itemCount > 1) {
                currentItem = (currentItem + 1) % itemCount
                for (index in 0 until flExtend.childCount) {
                    flExtend.getChildAt(index).visibility = View.GONE
                }
                flExtend.getChildAt(currentItem).visibility = View.VISIBLE
                handler.postDelayed(this, AUTO_SCROLL_DELAY)
            }
        }
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        val isCover = isCover(clContainer)
        val data = currentData
        HPLog.info("exposure", "LiveModule onViewAttachedToWindow jd: text = ${tvLiveTitle.text}, number = ${tvOnlineNumber.text}, visible = $isCover, biz = ${data?.pageId}")
        // The token has the form "#uid_sid_position_biz", where position is getLivePosition(sid) +
        // 1. A null currentData yields "null" parts and position getLivePosition(0) + 1.
        featureStr = "#${data?.uid}_${data?.sid}_${LineDataMultiType.getLivePosition(data?.sid ?: 0L) + 1}_${data?.biz}"
        expList += featureStr
        if (isCover) {
            data?.let {
                if (!reportedExposureSidList.contains(it.sid)) {
                    HiidoReportHelper.sendMPListExposureStatistic(it)
                    reportedExposureSidList.add(it.sid)
                }
            }
        }
    }


    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        HPLog.info("exposure", "LiveModule onViewDetachedFromWindow jd: text = ${tvLiveTitle.text}, number = ${tvOnlineNumber.text}, visible = ${isCover(clContainer)}")
        // replace removes every occurrence of the token, so holders that share an identical token
        // all lose it at once.
        expList = expList.replace(featureStr, "")
        // Stops the rotation so the runnable does not keep reposting while the card is off screen.
        handler.removeCallbacks(autoScrollRunnable)
    }

    // Returns true when the view is not fully shown on screen.
    private fun isCover(view: View): Boolean {
        val rect = Rect()
        // getGlobalVisibleRect returns false when no part of the view is visible. A clipped rect
        // that is narrower or shorter than the measured size also counts as covered.
        val isVisible = view.getGlobalVisibleRect(rect)
        var isCover = false
        when {
            !isVisible -> {
                isCover = true
            }
            rect.width() < view.measuredWidth -> {
                isCover = true
            }
            rect.height() < view.measuredHeight -> {
                isCover = true
            }
        }
        return isCover
    }

    /**
     * Each bind replaces the listener, so a click always uses the data from the latest bind.
     * platType 1 opens the room by sid, and 2 passes the stream info serialized to JSON under
     * CHANNEL_STREAM_INFO. Any other value opens nothing but still reports.
     */
    private fun setContainerOnclick(data: MPLiveInfoData) {
        clContainer.setOnClickListener {
            HPLog.info("jdoe", "click 豆腐块")
            when (data.platType) {
                1 -> HPBasicActionHandler.handleEnterMPLiveRoom(data.sid.toString(), view.context)
                2 -> HPBasicActionHandler.handleEnterLiveRoom(data.uid, data.sid, data.ssid, view.context, data.actId, data.coverPic, mapOf(CHANNEL_STREAM_INFO to HomepageDataModule.mGson.toJson(data.streamInfo)))
            }

            multiLinePresenter.run {
                // This cast throws ClassCastException if the presenter is some other
                // IMultiLinePresenter implementation.
                this as MultiLinePresenter
                HiidoReportHelper.sendMPVHolderStatistic(data, LineDataMultiType.getLivePosition(data.sid) + 1)
                when (this.fromType) {
                    "SubNavContentFragment" -> {
                    }
                    "HomeContentFragment" -> {
                    }
                    else -> return@setOnClickListener
                }
            }
        }
    }

    /**
     * These members are shared by every instance in the process, so exposure deduplication and
     * expList span all cards.
     */
    companion object {
        val reportedExposureSidList: MutableList<Long> = ArrayList()
        var viewPagerId = 1

        var expList = ""
        private const val TYPE_TASK = 1
        private const val TYPE_PARTY = 0

        /**
         * The rotation interval, in milliseconds.
         */
        private const val AUTO_SCROLL_DELAY = 3000L

        const val CHANNEL_STREAM_INFO = "channel_stream_info"

    }
}
