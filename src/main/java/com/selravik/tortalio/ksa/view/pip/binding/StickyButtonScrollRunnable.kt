/*
 * A Runnable that holds the scroll view, layout, text view, bounds rect, item communication,
 * button, resources, toolbar listener and a shared string holder, and hands them all to
 * attachStickyBottomButton when it runs. The Ref.ObjectRef is a mutable box, so a string that the
 * callee writes into it is visible to whoever created this runnable.
 */
package com.selravik.tortalio.ksa.view.pip.binding

import android.content.res.Resources
import android.graphics.Rect
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.category.ToolbarListener
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import kotlin.jvm.internal.Ref

internal class StickyButtonScrollRunnable constructor(
    private val scrollView: NestedScrollView,
    private val layout: ConstraintLayout,
    private val textView: TextView,
    private val rect: Rect,
    private val retailItemCommunication: RetailItemCommunication,
    private val button: AnimatedRoundedButtonView,
    private val resources: Resources,
    private val listener: ToolbarListener,
    private val ref: Ref.ObjectRef<String>
) : Runnable {

    /**
     * Every run passes the same captured objects, so posting this again works on the same views
     * and the same holder.
     */
    override fun run() {
        attachStickyBottomButton(
            scrollView, layout, textView, rect, retailItemCommunication, button,
            resources, listener, ref
        )
    }
}
