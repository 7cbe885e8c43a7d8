package ui.listeners

import android.view.View
import com.selravik.tortalio.ksa.view.profile.ProfileBaseFragment

/**
 * Lets fragments drive the host toolbar's icons, colour and title.
 */
interface ToolbarController {

    /**
     * For showing and hiding all icons in Home Page Toolbar
     */
    fun setToolbarIconsVisibility(isVisible: Boolean)

    /**
     * For setting toolbar color In Profile Fragment
     */
    fun setToolbarColor(color: ProfileBaseFragment.ToolbarColor)

    /**
     * For setting toolbar title and it's color In Profile Fragment
     */
    fun setToolbarTitle(
        title: String?,
        color: ProfileBaseFragment.ToolbarColor = ProfileBaseFragment.ToolbarColor.COLOR_WHITE,
        subtitle:String? = null,
        listener: View.OnClickListener? = null
    )
}
