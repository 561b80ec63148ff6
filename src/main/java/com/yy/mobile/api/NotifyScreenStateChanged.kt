/*
 * Receives splash screen state updates as one of the three companion constants, 0 to 2.
 */
package com.yy.mobile.api

interface NotifyScreenStateChanged {
    companion object{
        const val SPLASH_SCREEN_STATE_NONE = 0
        const val SPLASH_SCREEN_STATE_DISPLAY = 1
        const val SPLASH_SCREEN_STATE_DISAPPEAR = 2
    }
    fun updateSplashScreenState(state:Int)
}
