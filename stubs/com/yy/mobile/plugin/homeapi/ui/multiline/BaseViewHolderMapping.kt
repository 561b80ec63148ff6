// Stand-in for the host's home API: the factories of a list's view holders, by row type.
package com.yy.mobile.plugin.homeapi.ui.multiline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType

abstract class BaseViewHolderMapping(private val callback: IMultiLinePresenter) {

    private val factories = HashMap<Int, ViewHolderFactory>()

    init {
        init()
    }

    protected abstract fun init()

    protected fun register(type: Int, factory: ViewHolderFactory) {
        factories[type] = factory
    }

    fun createViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<*, *> =
            factories[type]?.create(parent, callback) ?: throw IllegalArgumentException("no view holder for type $type")
}

/** Builds one kind of holder around the layout named by its holder's [MultiLineType]. */
abstract class ViewHolderFactory {

    abstract fun create(parent: ViewGroup, callback: IMultiLinePresenter): BaseViewHolder<*, *>

    protected fun inflate(parent: ViewGroup, holderClass: Class<*>): View =
            LayoutInflater.from(parent.context)
                    .inflate(holderClass.getAnnotation(MultiLineType::class.java).xml, parent, false)
}
