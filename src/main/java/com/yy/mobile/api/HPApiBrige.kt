package com.yy.mobile.api

import com.yy.mobile.impl.Host2HPFragmentImpl

/**
 * The host's way in: one implementation of each action, the same instance every time.
 */
object HPApiBrige {
    /**
     * Built once with the object, so each getAction gives the same implementation; an unlisted
     * class gives null.
     */
    private val actions = mapOf<Class<*>, Any>(Host2HPFragmentAction::class.java to Host2HPFragmentImpl())

    @Suppress("UNCHECKED_CAST")
    fun <T> getAction(action: Class<T>): T? = actions[action] as T?
}
