package com.selravik.tortalio.ksa.view.pip.binding

import android.content.res.Resources
import android.graphics.Rect
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.category.ToolbarListener
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import kotlin.jvm.internal.Ref

/**
 * Defers one refreshStickyBottomButton call (the sticky add-to-bag bar's state before any scroll)
 * until run executes; every argument is fixed at construction.
 */
internal class StickyButtonUpdateRunnable constructor(
    private val layout: ConstraintLayout,
    private val textView: TextView,
    private val rect: Rect,
    private val retailItemCommunication: RetailItemCommunication,
    private val button: AnimatedRoundedButtonView,
    private val resources: Resources,
    private val listener: ToolbarListener,
    private val ref: Ref.ObjectRef<String>
) : Runnable {

    override fun run() {
        refreshStickyBottomButton(layout, textView, rect, retailItemCommunication, button, resources, listener, ref)
    }
}
