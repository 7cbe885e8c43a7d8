/*
 * Works out a banner's pixel width and height from the screen width, the padding_top_16dp
 * dimension and the component's size label. Each known label takes a fraction of the padded width,
 * with height set to 58% of it.
 */
package app.home.banner

import android.content.Context
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R

/***
 * Calculates banner size (width and height) depending upon device size and banner size.
 */
fun getDimensionsForBanners(
    mContext: Context,
    homeScreenComponent: HomeScreenComponent
): Pair<Int, Int> {
    when (homeScreenComponent.size) {
        "small" -> {
            // For example, a 1080 px screen and a 48 px padding give (1080 - 48) * 0.45 = 464 wide
            // and 464 * 0.58 = 269 high.
            val size =
                ((UiUtil.screenWidth(mContext).toInt() - mContext.resources.getDimension(
                    com.selravik.ksa.tortalio.R.dimen.padding_top_16dp
                ).toInt()) * 0.45).toInt()
            return size to (size * 0.58).toInt()
        }
        "medium" -> {
            val size =
                ((UiUtil.screenWidth(mContext).toInt() - mContext.resources.getDimension(
                    com.selravik.ksa.tortalio.R.dimen.padding_top_16dp
                ).toInt()) * 0.7).toInt()
            return size to (size * 0.58).toInt()
        }
        "large" -> {
            val size =
                ((UiUtil.screenWidth(mContext).toInt() - mContext.resources.getDimension(
                    com.selravik.ksa.tortalio.R.dimen.padding_top_16dp
                ).toInt()) * 0.94).toInt()
            var wb =
                UiUtil.screenWidth(mContext).toInt() - mContext.resources.getDimension(com.selravik.ksa.tortalio.R.dimen.padding_top_16dp).toInt() * 2
            // With exactly one child, the width is the screen minus padding on both sides, but the
            // height still follows the 94% width.
            wb = if (homeScreenComponent.childComponents.size == 1) wb else size

            return wb to (size * 0.58).toInt()
        }
    }
    // Any other label, including a different letter case, yields 0 to 0.
    return 0 to 0
}
