/*
 * Shared registry for screen state listeners. Adding the same listener twice notifies it twice,
 * and each remove drops only one entry.
 */
package com.yy.mobile.impl

object ScreenStateListenerHolder {
    val listeners: MutableList<ScreenStateListener> = mutableListOf()

    fun addListener(listener: ScreenStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ScreenStateListener) {
        listeners.remove(listener)
    }
}
