/*
 * Builds an analytics bundle for a home-screen click and sends it through AnalyticsHelper's
 * firebaseTrack. The component name, matched without regard to case, picks one of three branches:
 * cards, recently viewed, or links. Each branch sets its own component or link keys along with the
 * page name, screen type and event name. Any other name skips all three branches, so the event is
 * sent with an empty name and empty page and screen values. The interaction type is "click" on
 * every path.
 */
package home.tracking

import android.os.Bundle

import app.analytics.AnalyticsHelper
import com.selravik.homescreen.ChildComponent
import com.selravik.homescreen.HomeScreenComponent

object HomeComponentTracker {
    private val componentTitleKey = "component_title"
    private val componentLabelKey = "component_label"
    private val componentTypeKey = "component_type"
    private val interactionTypeKey = "interaction_type"
    private val pageNameKey = "page_name"
    private val screenTypeKey = "screen_type"
    private val linkTitleKey = "link_title"
    private val linkLabelKey = "link_label"
    private val linkTypeKey = "link_type"

    /**
     * Both component parameters default to null, and only some branches read each of them, so
     * callers pass just the parts their component kind needs.
     */
    fun trackHomeComponentActivity(
        component: ChildComponent? = null,
        homeComponent: HomeScreenComponent? = null,
        componentName: String,
        itemIdRv: String = "",
        linkText: String? = ""
    ) {
        // This is nullable because the link branch copies the child component's English title,
        // which may be null.
        var pageName: String? = ""
        var screenType = ""
        var firebaseEvent = ""
        var linkType = ""
        val bundle = Bundle()
        if (componentName.equals("Small Card", ignoreCase = true) || componentName.equals("Large Card", ignoreCase = true)
            || componentName.equals("Wide Card", ignoreCase = true)
            || componentName.equals("Product Card", ignoreCase = true)
        ) {
            bundle.putString(
                componentTitleKey,
                homeComponent?.titleEn
            )
            // For "Product Card" the label is the item id passed in, and for the other card names
            // it is the child component's English title.
            bundle.putString(
                componentLabelKey,
                if (componentName.equals(
                        "Product Card",
                        true
                    )
                ) itemIdRv else component?.titleEn
            )
            var cardPayload = ""
            // Sizes match exactly and case-sensitively, and "medium" is reported as "wide card",
            // so a size of "Small" falls through to the type check.
            when {
                homeComponent?.size.equals(
                    "small",
                    false
                ) -> cardPayload =
                    "small card"
                homeComponent?.size.equals(
                    "medium",
                    false
                ) -> cardPayload =
                    "wide card"
                homeComponent?.size.equals(
                    "large",
                    false
                ) -> cardPayload =
                    "large card"
                else -> if (homeComponent!!.type == "productCard") {
                    cardPayload =
                        "product card"
                }
            }
            bundle.putString(componentTypeKey, cardPayload)
            pageName = "home screen"
            screenType = "home"
            firebaseEvent = "component_interaction"
        } else if (componentName.equals("Recently Viewed", ignoreCase = true)) {
            bundle.putString(
                componentTitleKey,
                "recently viewed"
            )
            bundle.putString(componentLabelKey, itemIdRv)
            bundle.putString(
                componentTypeKey,
                "recently viewed card"
            )
            pageName = "home screen"
            screenType = "home"
            firebaseEvent = "component_interaction"
        } else if (componentName.equals("Visual Link", ignoreCase = true)
            || componentName.equals("Internal Link", ignoreCase = true)
            || componentName.equals("External Link", ignoreCase = true)
        ) {
            if (componentName.equals("Visual Link", ignoreCase = true)) {
                linkType = "visual"
            } else if (componentName.equals("Internal Link", ignoreCase = true)) {
                linkType = "Internal"
            } else if (componentName.equals("External Link", ignoreCase = true)) {
                linkType = "external"
            }
            // For links the page name is the child component's title rather than a fixed screen
            // name.
            pageName = component?.titleEn
            // The same link text fills both the title and the label.
            bundle.putString(linkTitleKey, linkText)
            bundle.putString(linkLabelKey, linkText)
            bundle.putString(linkTypeKey, linkType)
            screenType = "campaign screen"
            firebaseEvent = "link_interaction"
        }
        // These three keys are added on every path, including names that matched no branch.
        bundle.putString(interactionTypeKey, "click")
        bundle.putString(pageNameKey, pageName)
        bundle.putString(screenTypeKey, screenType)
        AnalyticsHelper.getInstance()
            .firebaseTrack(firebaseEvent, bundle)
    }

}
