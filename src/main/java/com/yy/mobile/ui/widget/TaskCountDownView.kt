/*
 * Shows a countdown in minutes and seconds in the child tv_count_down. start renders the given
 * seconds at once and cancels any running timer. For a positive value it then starts a
 * CountDownTimer that ticks every second. Each tick and the finish go through setTaskDownTime,
 * which picks the text and the size. Detaching from the window cancels the timer, and nothing
 * restarts it until start is called again.
 */
package com.yy.mobile.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.yy.mobile.api.HPLog
import com.yy.mobile.plugin.pluginunionhomepage.R

class TaskCountDownView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private var mTaskTimer: CountDownTimer? = null

    /**
     * 开始计时
     *
     * @param leftSec 倒计时剩余时间（秒）
     */
    fun start(leftSec: Long) {
        HPLog.debug(TAG, "left=$leftSec")
        setTaskDownTime(leftSec)
        // Cancelling first keeps two timers from writing the same text.
        mTaskTimer?.cancel()
        // Zero or negative leaves no timer running, and the placeholder text is already shown.
        if (leftSec > 0) {
            mTaskTimer = MyTaskCountDownTimer(leftSec * 1000, 1000)
            mTaskTimer?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTaskTimer?.cancel()
    }

    private inner class MyTaskCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            HPLog.info(TAG, "onFinish")
            setTaskDownTime(0)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59400 ms left shows 59 seconds.
            setTaskDownTime(millisUntilFinished / 1000)
        }

    }

    /**
     * 设置时钟剩余时间
     *
     * @param left 剩余时间
     */
    private fun setTaskDownTime(left: Long) {
        HPLog.debug(TAG, "setTaskDownTime " + left)
        if (left > 0) {
            // Minutes wrap at 60 and hours are dropped, so 3725 seconds shows 2:05.
            val mm = left / 60 % 60
            val ss = left % 60
            // Looked up on each call; if the child is missing, the null-safe calls simply skip the
            // update.
            val countDown = findViewById<TextView>(R.id.tv_count_down)
            countDown?.textSize = 10f
            countDown?.text = String.format("%d:%02d", mm, ss)
        } else {
            val countDown = findViewById<TextView>(R.id.tv_count_down)
            // At zero or below the text shrinks to 7 and shows a fixed label instead of a time.
            countDown?.textSize = 7f
            countDown?.text = "开启中"
        }
    }

    companion object {
        private const val TAG = "TaskCountDownView"
    }

}
