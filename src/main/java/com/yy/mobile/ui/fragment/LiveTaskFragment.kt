/*
 * Shows a task countdown in a fragment. The factory stores the remaining seconds in the arguments.
 * onViewCreated draws that value once and, if it is positive, starts a one-second timer whose
 * ticks redraw the label as minutes:seconds. At zero the label switches to smaller fixed text. The
 * timer lives in a field so it can be cancelled on restart and on view teardown.
 */
package com.yy.mobile.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.yy.mobile.api.HPLog
import com.yy.mobile.plugin.pluginunionhomepage.R

class LiveTaskFragment : Fragment() {
    private var mTaskTimer: CountDownTimer? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hp_item_living_module_task_view, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key give 0, which skips the timer and shows the fixed
        // text straight away.
        val left = arguments?.getLong("leftSec", 0)?:0L
        HPLog.debug(TAG, "left=$left")
        setTaskDownTime(left)
        if (left > 0) {
            mTaskTimer?.cancel()
            mTaskTimer = MyTaskCountDownTimer(left * 1000, 1000)
            mTaskTimer?.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops ticks that would otherwise look up views after the view is gone.
        mTaskTimer?.cancel()
    }


    private fun setTaskDownTime(time: Long) {
        HPLog.debug(TAG, "setTaskDownTime $time")
        if (time > 0) {
            // The % 60 drops whole hours, so 3725 seconds shows as 2:05.
            val minutes = time / 60 % 60
            val sec = time % 60
            view.findViewById<TextView>(R.id.tv_count_down)?.textSize = 10f
            view.findViewById<TextView>(R.id.tv_count_down)?.text = String.format("%d:%02d", minutes, sec)
        } else {
            view.findViewById<TextView>(R.id.tv_count_down)?.textSize = 7f
            view.findViewById<TextView>(R.id.tv_count_down)?.text = "开启中"
        }
    }

    private inner class MyTaskCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            HPLog.info(TAG, "onFinish")
            setTaskDownTime(0)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 4999 ms left displays as 0:04.
            setTaskDownTime(millisUntilFinished / 1000)
        }
    }

    companion object {
        private const val TAG = "LiveTaskFragment"
        fun newInstance(leftSec: Long): Fragment {
            val args = Bundle()
            val fragment = LiveTaskFragment()
            args.putLong("leftSec", leftSec)
            fragment.arguments = args
            return fragment
        }
    }

}
