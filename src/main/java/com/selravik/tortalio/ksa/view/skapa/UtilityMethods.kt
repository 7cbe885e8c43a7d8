package com.selravik.tortalio.ksa.view.skapa

import com.selravik.checkout.TimeSlot

/**
 * App-wide state the compose screens read: the delivery time slot the user picked, null until one
 * is picked.
 */
object UtilityMethods {
    @JvmStatic
    var selectedSlot: TimeSlot? = null
}
