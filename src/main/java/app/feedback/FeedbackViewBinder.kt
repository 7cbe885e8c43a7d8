@file:JvmName("FeedbackViewBinder")

package app.feedback

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.user.model.Image

/*
 * Helper methods for the feedback views.
 */

/**
 * Clears the more details edittext when the flag is set
 */
fun clearFeedBackMoreDetailsEt(view: EditText, flagClearDetailsEditText: Boolean) {
    if (flagClearDetailsEditText) {
        view.text.clear()
    }
}


/**
 * Blinks the capture logs button while the flag is set, hides it otherwise
 */
fun setAnimationOnCaptureLogsButton(textView: TextView, flagStartAnimation: Boolean) {
    if (flagStartAnimation) {
        // Fades from 0 to 1 over 300 ms, then back in reverse, so one full blink takes 600 ms and
        // repeats until cleared. Playback starts after a 50 ms offset.
        val anim = AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300);
        anim.setStartOffset(50);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        textView.startAnimation(anim);
        textView.visibility = View.VISIBLE
    } else {
        // Stops the endless animation before hiding, so it does not keep running on a gone view.
        textView.clearAnimation()
        textView.visibility = View.GONE
    }
}

/**
 * Loads the icon for the issue type and tints it depending on the flag
 */
fun setFeedbackIconAndVisibility(view: ImageView, img: Image,
                                  issueCategoriesListActive: Boolean) {
    ImageLoader.loadImageAsync(view, img.sLink)
    if (issueCategoriesListActive)
        // Alpha 150 of 255 gives a translucent light grey for the inactive look; otherwise the
        // icon is drawn opaque black.
        view.setColorFilter(Color.argb(150, 200, 200, 200))
    else
        view.setColorFilter(Color.argb(255, 0, 0, 0))
}

/**
 * Sets the version text, with the version label in bold
 */
fun setProdVersionName(textView: TextView, prodVersionName: String) {
    val Version_number = SpannableString(
            textView.context.getString(R.string.version_number) +" " + prodVersionName)
    Version_number.setSpan(StyleSpan(Typeface.BOLD), 0,
            textView.context.getString(R.string.version_number).length, Spannable
            .SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = Version_number
}

fun setStoreName (tvStoreName: TextView, mStoreName: String) {
    // An empty store name shows the pick-a-store prompt instead.
    if (mStoreName.isNotEmpty())
        tvStoreName.text = UiUtil.getStoreNameWithIkeaAppended(tvStoreName.context,mStoreName)
    else
        tvStoreName.text = String.format(tvStoreName.context.getString(R.string.select_your_preferred_store))
}
