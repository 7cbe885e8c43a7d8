@file:JvmName("BottomSheetViews")

package app.bottomsheet

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.text.style.TypefaceSpan

/*
 * Helper methods for the bottomsheet views.
 */

/**
 * @param preferredViewHeight
 * Sets the height of the bottomsheet when it is in collapsed state
 */
fun setBehaviorPeekHeight(view: ConstraintLayout, preferredViewHeight: Float) {
    // from() throws unless the view's layout params carry a BottomSheetBehavior.
    val bottomSheetBehavior = BottomSheetBehavior.from(view)
    // Truncates toward zero, so 120.7f becomes a 120 px peek height.
    bottomSheetBehavior.peekHeight = preferredViewHeight.toInt()
}

/**
 * @param isModule
 * Sets the draggable and hideable properties of the bottomsheet
 */
/*
 * If isModule is true, the bottomsheet can be dragged and hidden
 */
fun setBottomSheetBehavior(view: ConstraintLayout, isModule: Boolean) {
    val bottomSheetBehavior = BottomSheetBehavior.from(view)
    // Both flags follow isModule, so a sheet cannot be hidden without also being draggable.
    bottomSheetBehavior.isDraggable = isModule
    bottomSheetBehavior.isHideable = isModule
}

/**
 * @param errorIconRes
 * Sets the error icon drawable of the image view
 */
fun setErrorTitleText(view: ImageView, errorIconRes: Int) {
    view.setImageDrawable(ContextCompat.getDrawable(view.context, errorIconRes))
}

/**
 * @param firstText
 * @param secondText
 * Sets the title text of the text view
 */
/*
 *  Regular Noto is used for the first part of the text and bold Noto for the second part.
 */
fun setTitleText(view: TextView, firstText: String, secondText: String) {
    // Both typefaces are loaded from assets again on every call.
    val notoRegTypeface = Typeface.createFromAsset(view.context.assets, "fonts/noto.ttf")
    val notoBoldTypeface = Typeface.createFromAsset(view.context.assets, "fonts/noto_bold.ttf")
    // With "Hello" and "World" the text is "Hello World". Regular covers 0 to 5 and bold covers 6
    // to 11, leaving the space at 5 unstyled.
    val spannable = SpannableStringBuilder(firstText + " " + secondText)
    spannable.setSpan(TypefaceSpan(notoRegTypeface), 0, firstText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    spannable.setSpan(TypefaceSpan(notoBoldTypeface), firstText.length + 1, firstText.length + secondText.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    view.text = spannable
}
