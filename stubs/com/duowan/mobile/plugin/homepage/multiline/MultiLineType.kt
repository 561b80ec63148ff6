// Stand-in for the host's home API: the row types a view holder shows, its layout and its row class.
package com.duowan.mobile.plugin.homepage.multiline

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class MultiLineType(vararg val type: Int, val xml: Int, val contentClass: KClass<*>)
