/*
 * Two helpers turn times into Date values by formatting to a "yyyy-MM-dd HH:mm:ss" string and
 * parsing it back; each returns null when parsing fails, and the second also for null input.
 */
package app.checkout.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Riyadh-time date helpers; callers name them DateUtils.x. */
object DateUtils {
fun getCurrentDate(): Date? {
    val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val tz = TimeZone.getTimeZone("Asia/Riyadh")
    val calendar = Calendar.getInstance(tz)
    // Current Riyadh time, moved back by 60 seconds.
    calendar.add(Calendar.SECOND, -60)
    val time = calendar.time
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    sdf.timeZone = tz
    var currentDate: Date? = null
    try {
        val currentDateString = sdf.format(time)
        // The Riyadh wall-clock string is parsed by sdf2, which uses the device default time zone,
        // so the result carries Riyadh field values read in that zone.
        currentDate = sdf2.parse(currentDateString)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return currentDate
}

fun getFormattedDateAndTime(date: String?): Date? {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)
    val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    var currentDate: Date? = null
    try {
        val currentTime: Date? = sdf.parse(date ?: return null)
        val time = sdf2.format(currentTime!!)
        currentDate = sdf2.parse(time)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return currentDate
}
}
