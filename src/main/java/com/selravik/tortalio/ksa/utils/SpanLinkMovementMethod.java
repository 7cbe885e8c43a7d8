/*
 * LinkMovementMethod that tracks which PressableColorSpan is under the finger, marks it pressed
 * and selected while touched, and lets the parent class handle the click only when the finger is
 * lifted still on that span. The pressedSpan field carries the span from the down event through
 * move events to the final up or cancel.
 */
package com.selravik.tortalio.ksa.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod {
    private PressableColorSpan pressedSpan;

    /**
     * Turns view coordinates into layout coordinates by removing padding and adding scroll, then
     * maps them to a line and a character offset. Example: a touch at x 120 with 20px left padding
     * and no scroll becomes x 100. When spans overlap, the first one returned wins.
     */
    private PressableColorSpan findClickableSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        final Layout layout = widget.getLayout();
        final int line = layout.getLineForVertical(y);
        final int off = layout.getOffsetForHorizontal(line, x);
        final PressableColorSpan[] spans = buffer.getSpans(off, off, PressableColorSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Track the pressed state of PressableColorSpan links
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Find the PressableColorSpan that was touched
            pressedSpan = findClickableSpan(widget, buffer, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);

                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                // Indicate that the touched portion able to be clicked
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            final PressableColorSpan touchedSpan = findClickableSpan(widget, buffer, event);
            // A span counts as left as soon as the finger is over a different span or over no
            // span.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                // User's finger has left the pressed span
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Up or cancel: super runs only if the finger is still on the pressed span, so a press
            // that slid off never clicks.
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Every event is consumed, including touches on plain text outside any span.
        return true;
    }
}
