/*
 * Sets up the homepage plugin. It stores the context in ContextHolder and starts ARouter only when
 * given an Application. It then has ARouter inject the initalizer field and registers that
 * initalizer's route map.
 */
package com.yy.mobile

import android.app.Application
import android.content.Context

import com.yy.mobile.android.arouter.facade.annotation.PluginInitalizer
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.utils.ContextHolder

enum class HomepageEntryPoint {

    INSTANCE;

    val TAG = "HomepageEntryPoint"

    @PluginInitalizer
    @JvmField
    var initalizer:IPluginInitalizer? = null

    fun init(context: Context) {
        ContextHolder.instance.context = context
        if (context is Application) {
            ARouter.init(context)
        }
        // inject must come first: initalizer stays null until the generated syringe fills it.
        ARouter.getInstance().inject(this)
        ARouter.getInstance().addPluginRouteMap(initalizer)
    }
}
