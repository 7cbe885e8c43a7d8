/*
 * Callback for a tap on a social icon, passing the tapped view.
 */
package app.homescreen.listener

import android.widget.ImageView

interface SocialIconClickListener {
    fun clickOnSocialIcon(imageView: ImageView)
}
