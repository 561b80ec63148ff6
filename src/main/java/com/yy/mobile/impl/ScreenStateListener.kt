/*
 * Receives the integer splash screen state forwarded by Host2HPFragmentImpl.
 */
package com.yy.mobile.impl

interface ScreenStateListener {
    fun notifyStateChange(state: Int)
}
