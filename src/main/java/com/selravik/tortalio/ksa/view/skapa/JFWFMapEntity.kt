package com.selravik.tortalio.ksa.view.skapa

/**
 * Fulfilment types by the number the server sends, and the texts shown for a type.
 *
 * The project holds no table of availability or delivery-window texts, so both look-ups find
 * nothing (null) for every type.
 */
object JFWFMapEntity {
    /**
     * The fulfilment types the availability text checks for. A type's name (toString) is its
     * number; click and collect has no number in the project, so it matches none.
     */
    enum class JFWFEnum(private val code: Int?) {
        THIRTEEN(13),
        FIFTEEN(15),
        SIXTEEN(16),
        SEVENTEEN(17),
        CLick_AND_COLLECT(null);

        override fun toString(): String = code?.toString() ?: name
    }

    /** The availability text for [fulfillmentType]; null when none is known. */
    fun getSelectedAvailability(fulfillmentType: String): String? = null

    /** The delivery-window text for [fulfillmentType]; null when none is known. */
    fun getDeliveryWindow(fulfillmentType: Int): String? = null
}
