/*
 * Registers the list row for multi-line type 109 that inflates hp_holder_no_more. Binding ignores
 * the data, so the row always shows only the layout's static content.
 */
package com.yy.mobile.ui.viewholder

import android.view.View

import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

/**
 *
 * <p>没有更多数据的ViewHolder
 *
 */
@MultiLineType(type = [109], xml = R.layout.hp_holder_no_more,
        contentClass = LineDataMultiType::class)
class NoMoreViewHolder(view: View, callback: IMultiLinePresenter) : BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {

    override fun onBindViewHolder(data: LineDataMultiType) {
    }
}
