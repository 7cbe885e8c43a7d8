/*
 * Set as a TextView's touch listener, it handles only down, up and cancel. On down and up it maps
 * the touch point to a character offset and looks for ClickableSpans there. A down on a span
 * schedules the long-press runnable, and an up cancels it and clicks the first span. A cancel only
 * removes the pending runnable. The runnable is created on the first touch and keeps the view it
 * was made with.
 */
package net.selravik.skapa.ui.util

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.TextView
import kotlin.math.roundToInt

// Handles taps on ClickableSpans and forwards long presses up the view hierarchy.
public class LinkTouchListener : View.OnTouchListener {

    private var longPressRunnable: LongClickRunnable? = null
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    private fun handleLinkTouch(
        event: MotionEvent,
        textView: TextView,
        spannable: Spannable,
    ): Boolean {
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll.
        val x = event.x - textView.totalPaddingLeft + textView.scrollX
        // Rounded because getLineForVertical takes an Int.
        val y = event.y.roundToInt() - textView.totalPaddingTop + textView.scrollY
        val line = textView.layout.getLineForVertical(y)
        val offset = textView.layout.getOffsetForHorizontal(line, x.toFloat())
        // A zero-length range finds every ClickableSpan covering that one offset.
        val spans = spannable.getSpans(offset, offset, ClickableSpan::class.java)
        if (spans.isNotEmpty()) {
            when (event.action) {
                ACTION_DOWN -> textView.postDelayed(longPressRunnable, longPressTimeout)
                else -> {
                    textView.removeCallbacks(longPressRunnable)
                    spans.first().onClick(textView)
                }
            }
            // True consumes the event; false leaves it to the TextView's own handling.
            return true
        } else {
            return false
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (longPressRunnable == null) {
            longPressRunnable = LongClickRunnable(view)
        }

        // Clears the movement method on every touch, so link handling rests on this listener.
        val textView = (view as TextView).apply { movementMethod = null }
        val spannable = Spannable.Factory.getInstance().newSpannable(textView.text)
        return when (event.action) {
            ACTION_DOWN, ACTION_UP -> handleLinkTouch(event, textView, spannable)
            ACTION_CANCEL -> {
                view.removeCallbacks(longPressRunnable)
                false
            }
            else -> false
        }
    }

    /**
     * Tries performLongClick on the view, then on each View parent in turn. It stops at the first
     * one that returns true, or when no View parent is left, since a null parent counts as
     * handled.
     */
    private class LongClickRunnable(private val view: View): Runnable {
        override fun run() {
            var parent: View? = view
            var performLongClick = parent?.performLongClick() ?: true
            while (!performLongClick && parent != null) {
                val vParent: ViewParent? = parent.parent
                parent = if (vParent != null && vParent is View) vParent else null
                performLongClick = parent?.performLongClick() ?: true
            }
        }
    }

}
