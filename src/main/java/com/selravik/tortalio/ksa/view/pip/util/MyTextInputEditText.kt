/*
 * Extends the Material text field so that focus, visibility and scroll requests cover the
 * enclosing TextInputLayout rather than just the text box. A getter walks up the parent chain to
 * find that layout and falls back to the field itself. The focused and global visible rectangles
 * then take their bottom edge from the layout. Scroll requests also ask the layout to bring its
 * bottom strip on screen.
 */
package com.selravik.tortalio.ksa.view.pip.util

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class MyTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) :
    TextInputEditText(context, attrs, defStyleAttr) {

    /**
     * Scratch rectangle shared by the overrides; each call overwrites it before reading it.
     */
    private val parentRect: Rect = Rect()

    private val myParent: View
        get() {
            var parent: ViewParent? = parent
            while (parent !is TextInputLayout && parent != null) {
                parent = parent.parent
            }
            // Returns this when no TextInputLayout ancestor exists, and the overrides test for
            // that with !== to skip the adjustment.
            return if (parent == null) this else parent as View
        }

    override fun getFocusedRect(rect: Rect?) {
        super.getFocusedRect(rect)
        if (rect != null && myParent !== this) {
            myParent.getFocusedRect(parentRect)
            rect.bottom = parentRect.bottom
        }
    }

    override fun getGlobalVisibleRect(rect: Rect?, globalOffset: Point?): Boolean {
        val gVisible = super.getGlobalVisibleRect(rect, globalOffset)
        if (rect != null && myParent !== this) {
            myParent.getGlobalVisibleRect(parentRect, globalOffset)
            rect.bottom = parentRect.bottom
        }
        return gVisible
    }

    override fun requestRectangleOnScreen(rect: Rect?): Boolean {
        val result = super.requestRectangleOnScreen(rect)
        val parent = myParent
        // Indexed set means Rect.set(left, top, right, bottom): a strip from x=0 to the layout's
        // right, 10 px tall at its bottom, so a height of 120 gives top 110 and bottom 120.
        parentRect[0, parent.height - 10, parent.right] = parent.height
        parent.requestRectangleOnScreen(parentRect, true)
        return result
    }
}
