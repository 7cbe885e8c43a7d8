package com.selravik.tortalio.ksa.view.skapa

import android.content.Context
import com.selravik.checkout.TimeSlot

/**
 * Text for a delivery time slot.
 */
object DateTimeConverter {
    /** "date start - end" of [slot], or "" when no slot is picked. */
    @JvmStatic
    fun getFormattedDeliveryDateTime(slot: TimeSlot?, context: Context): String =
        slot?.let { "${it.date.orEmpty()} ${it.startTime.orEmpty()} - ${it.endTime.orEmpty()}".trim() } ?: ""
}
