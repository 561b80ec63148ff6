/*
 * Shows a row whose root view is a RecyclerView as a horizontal strip filled by
 * NavigationViewAdapter from the bound LineDataMultiType. Each bind installs a new
 * LinearLayoutManager and a new adapter, so nothing from an earlier bind is reused. On detach it
 * logs and records the first and last visible item positions into first and end; on attach it only
 * logs. The casts to RecyclerView require the hp_holder_navigation layout's root to be a
 * RecyclerView.
 */
package com.yy.mobile.ui.viewholder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.api.HPLog
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

@MultiLineType(type = [10001], xml = R.layout.hp_holder_navigation,
        contentClass = LineDataMultiType::class)
class NavigationViewHolder(val view: View,
                           callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {

    /**
     * Both stay -1 until the first detach, then hold the visible range seen at that moment; the
     * layout manager also reports -1 when no item is visible.
     */
    private var first = -1
    private var end = -1
    override fun onBindViewHolder(data: LineDataMultiType) {
        (view as RecyclerView).layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        view.adapter = NavigationViewAdapter(view.context, data)
        view.adapter.notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        HPLog.info("exposure", "Navigation onViewDetachedFromWindow")
        // Needs onBindViewHolder to have run first, because the LinearLayoutManager these casts
        // expect is only installed there.
        first = ((view as RecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        end = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        HPLog.info("exposure", "Navigation onViewAttachedToWindow")
    }

}
