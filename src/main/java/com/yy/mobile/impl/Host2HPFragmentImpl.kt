/*
 * Supplies the host with one home fragment built on first use, replays the refresh animation on
 * its content children, and keeps host callbacks. The screen state callback it hands out does not
 * store the state. It logs each value and passes it to every listener held in
 * ScreenStateListenerHolder.
 */
package com.yy.mobile.impl

import android.support.v4.app.Fragment
import com.yy.mobile.api.EnteringLiveRoom
import com.yy.mobile.api.HPLog
import com.yy.mobile.api.Host2HPFragmentAction
import com.yy.mobile.api.LeavingHomeage
import com.yy.mobile.api.NotifyScreenStateChanged
import com.yy.mobile.ui.homepage.HomeContentFragment
import com.yy.mobile.ui.homepage.HomeFragment

class Host2HPFragmentImpl : Host2HPFragmentAction {
    /**
     * Built on first access, so getYYHomeFragment and refreshYYHomepage always work on the same
     * instance.
     */
    private val homeFragment: HomeFragment by lazy {
        HomeFragment()
    }

    override fun getYYHomeFragment(): Fragment {
        return homeFragment
    }

    override fun refreshYYHomepage() {
        // Before the fragment is attached there is nothing to refresh, so it logs and returns
        // without touching its child manager.
        if (!homeFragment.isAdded) {
            HPLog.info("Host2HPFragmentAction", "homeFragment $homeFragment has not been added")
            return
        }
        val fm = homeFragment.childFragmentManager
        val fragments = fm.fragments
        // The safe cast skips every child that is not a HomeContentFragment.
        for (fragment in fragments) {
            (fragment as? HomeContentFragment)?.autoRefreshAnim()
        }
    }

    override fun setLeavingHomepageCB(cb: LeavingHomeage) {
        leavingHomeage = cb
    }

    override fun setEnteringLiveRoomCB(cb: EnteringLiveRoom) {
        enteringLiveRoom = cb
    }

    override fun getScreenStateCB(): NotifyScreenStateChanged {
        return notifyScreenStateChanged
    }

    /**
     * Each stays null until its setter runs.
     */
    var leavingHomeage: LeavingHomeage? = null
    var enteringLiveRoom: EnteringLiveRoom? = null

    var notifyScreenStateChanged: NotifyScreenStateChanged = object : NotifyScreenStateChanged {
        override fun updateSplashScreenState(state: Int) {
            HPLog.info("Host2HPFragmentAction", "screenState update = $state")
            // Listeners are notified in the order they were added to the shared list.
            for (listener in ScreenStateListenerHolder.listeners) {
                listener.notifyStateChange(state)
            }
        }
    }
}
