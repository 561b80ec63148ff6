// Stand-in for the host's home API: a list row's holder, bound with the row's data.
package com.yy.mobile.plugin.homeapi.ui.multiline

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseViewHolder<T, P : IMultiLinePresenter>(itemView: View, val multiLinePresenter: P) :
        RecyclerView.ViewHolder(itemView) {

    abstract fun onBindViewHolder(data: T)

    open fun onViewAttachedToWindow() {}

    open fun onViewDetachedFromWindow() {}
}
