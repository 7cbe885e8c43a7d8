/*
 * Groups the home screen's click callbacks. The outer interface handles taps on container items.
 * Each nested interface covers one other kind of tap, such as campaigns, offer banners, see-more,
 * offers, history and search actions. Because the nested interfaces do not extend one another, a
 * class implements only those it needs.
 */
package app.homescreen.listener

import com.selravik.homescreen.ChildComponent
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.homescreen.NavLink

interface HomeScreenClickListener {
    fun containerItemClickListener(childComponent: ChildComponent, homeScreenComponent: HomeScreenComponent)

    interface CampaignClickListener {
        fun campaignItemClickListener(navLink: NavLink, childComponent: ChildComponent)
    }

    interface OfferBannerClickListener {
        fun clickOfferBanner(homeScreenComponent: HomeScreenComponent?)
    }

    interface SeeMoreClickListener {
        fun clickSeeMore(homeScreenComponent: HomeScreenComponent?)
    }

    interface OfferContainerClickListener {
        fun clickOfferContainer()
    }

    interface HistoryClickListener {
        fun clickClickHistory()
    }

    interface SearchClickListener {
        fun clickBackIcon()
        fun clickOnFilter()

        interface ScanSearchClickListener {
            fun clickSearchIcon()
            fun clickScanIcon()
        }
    }
}
