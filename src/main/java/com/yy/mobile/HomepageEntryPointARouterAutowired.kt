/*
 * Injection code for HomepageEntryPoint, reached through the inject call in its init method. It
 * puts a new generated plugin initalizer into the entry point and fetches a SerializationService
 * from ARouter.
 */
package com.yy.mobile

import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.facade.template.ISyringe
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.android.arouter.routes.`ARouter$$PluginInitalizer$$pluginunionhomepage`

// ARouter finds this class by its generated name
class `HomepageEntryPoint$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // The cast throws ClassCastException for any target other than HomepageEntryPoint.
        val substitute = target as HomepageEntryPoint
        substitute.initalizer = `ARouter$$PluginInitalizer$$pluginunionhomepage`()
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
    }
}
