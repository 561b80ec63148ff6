/*
 * Shows a recommended live room in a DialogFragment and leads the user into it. setDialogData
 * fills the views from MPRecommendDialogData and starts a one-second countdown whose completion
 * enters the room. Data may arrive before or after the view exists: if earlier, it is stored and
 * applied again in onCreateView. The cover, the go-watching button and the end of the countdown
 * all call jumpToChannel and then dismiss. The close icon reports and dismisses. onStart sizes the
 * window and makes it non-cancelable, onResume reports exposure, and onDestroy disposes the
 * countdown.
 */
package com.yy.mobile.ui.widget

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.utils.DensityUtil
import com.yy.mobile.utils.ScreenUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class RecommendAuthorDialog : DialogFragment() {

    /**
     * Null until onCreateView, so setDialogData changes no views and starts no timer before then.
     */
    private var rootView : View? = null
    internal var disposable: Disposable? = null
    private var dialogData: MPRecommendDialogData? = null
    /**
     * Stays 0 until a randomLive is applied, so close or exposure reports sent before that carry
     * 0.
     */
    internal var mpUid: Long = 0L

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is added, so this runs before
        // inflating.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater?.inflate(R.layout.hp_dialog_recommend_author, container, false)
        // 关闭
        rootView?.apply {
            val closeView = findViewById<ImageView?>(R.id.iv_close)
            closeView?.apply {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        HiidoReportHelper.reportOnCloseRecomDialog(mpUid)
                        // Allows closing even after the host's state has been saved.
                        dismissAllowingStateLoss()
                    }
                })
            }
        }

        // Re-applies data that was set before the view existed; rootView is now non-null, so the
        // view branch and the timer run.
        dialogData?.apply {
            setDialogData(this)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps do nothing, leaving only the close icon, the cover, the
        // button and the countdown end as ways out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // On a 1080 px wide screen the dialog is 810 px wide.
            setLayout((ScreenUtil.getScreenWidth(dialog.context) * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so one dialog can report exposure more than once.
        HiidoReportHelper.reportOnRecomDialogExposure(mpUid)
    }

    fun setDialogData(dialogData: MPRecommendDialogData) {
        this.dialogData = dialogData


        // 直播信息
        this.rootView?.apply {
            // The return leaves setDialogData itself, since apply is inline; the data stays stored
            // but no views change and no timer starts.
            val liveInfo = dialogData.randomLive ?: return
            mpUid = liveInfo.mpUid
            // 标题
            val tvRecommendTitle: TextView = findViewById(R.id.tv_recommend_title)
            tvRecommendTitle.text = dialogData.title

            // 封面
            val cover = findViewById<ImageView>(R.id.iv_author_cover)
            Glide.with(cover)
                .load(liveInfo.coverPic)
                .apply(
                    RequestOptions()
                        .placeholder(ColorDrawable(Color.parseColor("#d7d7d7")))
                        .centerCrop()
                )
                .apply(
                    RequestOptions()
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(DensityUtil.dp2px(8F))
                        )
                )
                .into(cover)

            cover.setOnClickListener {
                jumpToChannel(liveInfo)
                dismissAllowingStateLoss()
            }

            // 标签
            val liveTag = findViewById<TextView>(R.id.tv_live_tag)
            // The tag shows only when both its style is nonzero and its text is non-empty.
            if (liveInfo.tagStyle != 0 && liveInfo.tag.isNotEmpty()) {
                liveTag.text = liveInfo.tag
                liveTag.visibility = View.VISIBLE
            } else {
                liveTag.visibility = View.GONE
            }

            // 直播描述
            val tvLiveTitle: TextView = findViewById(R.id.tv_live_title)
            tvLiveTitle.text = liveInfo.desc

            // 在线人数
            val tvOnlineNumber: TextView = findViewById(R.id.tv_online_number)
            // Zero users gives empty text; a positive count gets a trailing space before the unit
            // label.
            tvOnlineNumber.text =
                if (liveInfo.users > 0) LivingCoreConstant.formatCountNoUnit(liveInfo.users) + " " else ""
            val tvUnitWan: TextView = findViewById(R.id.tv_unit_wan)
            // The unit label is visible from 10000 users up.
            tvUnitWan.visibility = if (liveInfo.users >= 10000) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // 去观看
            val tvGoWatching = findViewById<TextView>(R.id.tv_go_watching)
            // Shows the full countdown at once, because the first interval tick arrives only after
            // one second.
            tvGoWatching.text = getGoWatchingText(dialogData.countdown)
            // take(countdown) emits 0..countdown - 1; each tick shows countdown - it - 1, so with
            // countdown 5 the text goes 5,4,3,2,1,0 before completion jumps to the room and
            // dismisses. Calling this again overwrites disposable without disposing the earlier
            // timer.
            disposable = Observable
                .interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(dialogData.countdown)
                .subscribe(
                    Consumer<Long> { tvGoWatching.text = getGoWatchingText(dialogData.countdown - it - 1) },
                    Consumer<Throwable> { dismissAllowingStateLoss() },
                    Action {
                        jumpToChannel(liveInfo)
                        dismissAllowingStateLoss()
                    }
                )
            // Tapping enters the room early; dismissing then destroys the fragment, whose
            // onDestroy disposes the pending countdown.
            tvGoWatching.setOnClickListener {
                jumpToChannel(liveInfo)
                dismissAllowingStateLoss()
            }
        }
    }

    internal fun jumpToChannel(liveInfo: MPLiveInfoData) {
        // Type 1 enters by sid alone as a string, type 2 by uid, sid and ssid; any other type
        // enters nothing, but callers still dismiss.
        when(liveInfo.platType) {
            1 -> {
                // 美拍直播间
                HPBasicActionHandler.handleEnterMPLiveRoom(liveInfo.sid.toString(), activity)
            }
            2 -> {
                HPBasicActionHandler.handleEnterLiveRoom(liveInfo.uid, liveInfo.sid, liveInfo.ssid, activity, "", "", mapOf())
            }
        }

    }

    internal fun getGoWatchingText(time: Long): String {
        // Fills the hp_go_watching_format string resource with the given seconds.
        return String.format(getString(R.string.hp_go_watching_format), time)
    }

    companion object {
        const val TAG = "RecommendAuthorDialog"


    }

    override fun onDestroy() {
        // Disposing stops a countdown that is still running, so its completion cannot jump to a
        // room after the dialog is gone.
        disposable?.dispose()
        super.onDestroy()
    }
}
