package com.selravik.tortalio.ksa.view.ots.orderdetail

/**
 * An activity that hosts the order-tracking screens one after another; it knows which screen was
 * shown before the current one.
 */
interface OtsSubFlowContainer {
    /** The name of the screen shown before the current one, null on the first screen. */
    fun getPreviousScreenName(): String?
}

/** Navigation helpers of the order-tracking flow. */
object NavUtils {
    /** The screen that led to the current one, for analytics; "null" on the first screen. */
    fun getPrevScreenForAnalytics(container: OtsSubFlowContainer): String =
        container.getPreviousScreenName() ?: "null"
}
