/*
 * Handles see-more clicks. A null component opens the clear-history detail screen in the
 * WelcomeActivity, a productCard component passes its seeMoreAction to the view model, and any
 * other type is ignored.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import app.homescreen.listener.HomeScreenClickListener
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.WelcomeActivity

class SeeMoreClickListener(private val homeScreenFragment: HomeScreenFragment): HomeScreenClickListener.SeeMoreClickListener {
    override fun clickSeeMore(component: HomeScreenComponent?) {
        if (component == null) {
            ((homeScreenFragment.activity)!! as WelcomeActivity).updateContentFragment(
                ClearHistoryDetailFragment.newInstance(),
                true
            )
        } else if(component.type == "productCard") {
            // seeMoreAction must be non-null here, or !! throws.
            homeScreenFragment.viewModel.handleContainerClick(component.seeMoreAction!!)
        }
    }
}
