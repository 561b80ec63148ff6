/*
 * Wraps the homepage content fragment and keeps the child's visibility hint in step with its own.
 */
package com.yy.mobile.ui.homepage

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.mobile.plugin.pluginunionhomepage.R

/**
 * The fragment that the host shows: it holds the homepage's HomeContentFragment and passes its
 * user-visible hint on to it.
 */
class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.hp_fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child manager already holds the content fragment, so one is only
        // added to an empty slot.
        if (childFragmentManager.findFragmentById(R.id.fl_home_content) == null) {
            val content = HomeContentFragment()
            childFragmentManager.beginTransaction().add(R.id.fl_home_content, content).commitNow()
            // commitNow attaches the child at once, so a hint set before the view existed can be
            // copied to it here.
            content.userVisibleHint = userVisibleHint
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The child manager is only touched once added; earlier hints reach the child through
        // onViewCreated.
        if (isAdded) {
            childFragmentManager.fragments.forEach { it.userVisibleHint = isVisibleToUser }
        }
    }
}
