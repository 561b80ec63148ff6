/*
 * Holds the homepage rows and leaves holder creation to ViewBinderMappingEx, keyed by each row's
 * type, so which types are supported is decided there. Binding hands the whole LineDataMultiType
 * to the holder, and attach and detach events are passed straight on to it.
 */
package com.yy.mobile.ui.viewholder

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.ui.viewholder.factory.ViewBinderMappingEx

/**
 * The homepage list: a row's view type is its type, and its holder comes from ViewBinderMappingEx.
 */
class HomeContentAdapter(presenter: IMultiLinePresenter, from: String) : RecyclerView.Adapter<BaseViewHolder<*, *>>() {

    private val mapping = ViewBinderMappingEx(presenter)

    val items: MutableList<LineDataMultiType> = mutableListOf()

    /**
     * Replaces all rows. Neither this nor addItems notifies the RecyclerView, so the caller has to
     * call a notify method afterwards for the list to redraw.
     */
    fun setItems(list: List<LineDataMultiType>) {
        items.clear()
        items.addAll(list)
    }

    fun addItems(list: List<LineDataMultiType>) {
        items.addAll(list)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = mapping.createViewHolder(parent, viewType)

    /**
     * The cast is unchecked, so every holder that the mapping makes is taken to accept a
     * LineDataMultiType.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int) {
        (holder as BaseViewHolder<LineDataMultiType, *>).onBindViewHolder(items[position])
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<*, *>) {
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*, *>) {
        holder.onViewDetachedFromWindow()
    }
}
