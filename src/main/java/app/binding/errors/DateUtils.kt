/*
 * Converts date and time strings from several server formats into display text, calendar days and
 * day counts. Each function builds fresh SimpleDateFormat instances on every call. Parse failures
 * are caught inside each function and turned into null, an empty string or zero, so callers cannot
 * tell a bad input from a real result of that value. The yyyyMMdd and ISO-style parsers are
 * independent of each other and need no call order.
 */
package app.binding.errors

import com.garvatro.calendar.CalendarDay
import com.selravik.checkout.TimeSlot
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtils {
    companion object {
        fun convertTimeInAmPm(time: String): String? {
            // Reads a 24-hour "HH:mm:ss" string and rebuilds it as a 12-hour time plus marker, so
            // "15:10:00" becomes "03:10 PM". The marker formatter uses the default locale, so the
            // suffix text follows the device language.
            val parseFromate: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
            try {
                val date = parseFromate.parse(time)
                val hoursFormat = SimpleDateFormat("hh:mm", Locale.US)
                val hours = hoursFormat.format(date)
                val dateFormat = SimpleDateFormat("aa")
                val dateString = dateFormat.format(date)
                return java.lang.String.format("%s %s", hours, dateString)
            } catch (e: java.text.ParseException) {
                e.printStackTrace()
            }
            // Reached only when the input does not parse.
            return null
        }

        fun getDateDiffference(timeLeft: Long?): Int {
            var leadTime = 0
            try {
                var longMillis = ""
                // Formats both instants to dd-MM-yyyy in the default time zone and parses them
                // back to midnight, so the time of day is dropped. Yesterday 23:00 against today
                // 01:00 gives 1, not 0. timeLeft must be non-null, because the
                // NullPointerException from !! is not caught.
                longMillis = android.text.format.DateFormat.format("dd-MM-yyyy", timeLeft!!) as String
                val longMillis2 = android.text.format.DateFormat.format(
                    "dd-MM-yyyy",
                    System.currentTimeMillis()
                ) as String

                val dateFormat = SimpleDateFormat("dd-MM-yyyy")
                val date1 = dateFormat.parse(longMillis)
                val date2 = dateFormat.parse(longMillis2)
                // The absolute value makes a date in the past and one in the future the same
                // number of days away.
                val difference = Math.abs(date1.time - date2.time)
                val differenceDates = (difference / (24 * 60 * 60 * 1000)).toInt()

                leadTime = differenceDates
            } catch (exception: android.net.ParseException) {
                exception.printStackTrace()
            } catch (exception: java.text.ParseException) {
                exception.printStackTrace()
            }
            return leadTime
        }

        /**
         * Turns a yyyyMMdd string into a CalendarDay. A null or malformed string is caught by the
         * broad catch and yields null.
         */
        fun getDateForCalendar(strDate: String?): CalendarDay? {
            val userPerceivedFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            try {
                val date = userPerceivedFormat.parse(strDate)
                val cal = Calendar.getInstance()
                cal.time = date
                // Calendar months are zero-based, while CalendarDay.from takes months counted from
                // 1.
                val month = cal[Calendar.MONTH] + 1
                val day = cal[Calendar.DAY_OF_MONTH]
                return CalendarDay.from(cal[Calendar.YEAR], month, day)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun getDeliveryDate(date: String): String {
            val deliveryFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            try {
                val parseDate = deliveryFormat.parse(date)
                // The weekday name and the month abbreviation follow the default locale, so the
                // output has the shape "weekday dd Mon, yyyy" in the device language.
                val dayName = SimpleDateFormat("EEEE")
                val dateFormat = SimpleDateFormat("dd", Locale.US)
                val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
                val yearFormat = SimpleDateFormat("yyyy", Locale.US)
                return java.lang.String.format(
                    "%s %s %s, %s",
                    dayName.format(parseDate),
                    dateFormat.format(parseDate),
                    monthFormat.format(parseDate),
                    yearFormat.format(parseDate)
                )
            } catch (e: java.text.ParseException) {
                e.printStackTrace()
            }
            return ""
        }

        fun getDeliveryTime(time: String): String {
            val displayFormat = SimpleDateFormat("HH:mm") // "15:10" 24 hours format

            val parseFromate = SimpleDateFormat("hh:mm", Locale.US)
            val derivedAM = SimpleDateFormat("a", Locale.getDefault())
            try {
                // Despite its name, displayFormat parses the 24-hour input. "15:10" is then
                // printed as "03:10 PM".
                val date = displayFormat.parse(time)
                return java.lang.String.format(
                    "%s %s",
                    parseFromate.format(date),
                    derivedAM.format(date)
                )
            } catch (e: java.text.ParseException) {
                e.printStackTrace()
            }
            return ""
        }

        fun getEnabledDates(alTimeSlot: List<TimeSlot?>): ArrayList<CalendarDay> {
            val alDatesEnabled =
                ArrayList<CalendarDay>()
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            // Each slot whose date parses adds one CalendarDay. Null or malformed dates are
            // skipped, so the result can be shorter than the input, and repeated dates stay
            // repeated.
            for (k in alTimeSlot.indices) {
                try {
                    val d = dateFormat.parse(alTimeSlot[k]?.date)
                    val cal = Calendar.getInstance()
                    cal.time = d
                    val month = cal[Calendar.MONTH] + 1
                    val day = cal[Calendar.DAY_OF_MONTH]
                    alDatesEnabled.add(CalendarDay.from(cal[Calendar.YEAR], month, day))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return alDatesEnabled
        }

        fun getFormattedDateAndTimeDate(date: String): String? {
            try {
                // The input must carry milliseconds and a literal Z. It is parsed as UTC but
                // formatted in the device time zone, so the printed day can differ from the UTC
                // day.
                val deliveryFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                deliveryFormat.timeZone = TimeZone.getTimeZone("UTC")
                val parseDate = deliveryFormat.parse(date)
                val dayName = SimpleDateFormat("d", Locale.US)
                val dateFormat = SimpleDateFormat("MMM,", Locale.getDefault())
                val yearFormat = SimpleDateFormat("yyyy", Locale.US)
                // Produces an unpadded day, the month abbreviation followed by a comma, and the
                // year, in the form "d MMM, yyyy".
                return parseDate?.let { java.lang.String.format("%s %s %s", dayName.format(it),dateFormat.format(it),yearFormat.format(it)) }
            } catch (e: Exception) {
            }
            return ""
        }

        fun getFormattedDateForRating(date: String, language: String): String? {
            var language = language
            // A tag such as "en_US" is cut to "en" before it is used as the Locale for the month
            // name.
            if (language.contains("_")) {
                val languageElements =
                    language.split("_").toTypedArray()
                language = languageElements[0]
            }
            try {
                // This pattern has no milliseconds, unlike the other two ISO-style parsers, so a
                // string carrying ".SSS" fails here and "" is returned.
                val deliveryFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                deliveryFormat.timeZone = TimeZone.getTimeZone("UTC")
                val parseDate = deliveryFormat.parse(date)
                val dateFormat =
                    SimpleDateFormat("MMM", if (!language.isBlank()) Locale(language) else Locale.US)
                val yearFormat = SimpleDateFormat("yyyy", Locale.US)
                return parseDate?.let { java.lang.String.format("%s %s", dateFormat.format(it), yearFormat.format(it)) }
            } catch (e: Exception) {
            }
            return ""
        }

        fun getFormattedTime(date: String): String? {
            try {
                val deliveryFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                deliveryFormat.timeZone = TimeZone.getTimeZone("UTC")
                val parseDate = deliveryFormat.parse(date)
                val timeFormat = SimpleDateFormat("h:mm", Locale.US)
                val derivedAM = SimpleDateFormat("aa", Locale.getDefault())
                return parseDate?.let {
                    // The result starts with a space and has an unpadded hour, for example " 3:10
                    // PM".
                    java.lang.String.format(
                    " %s %s",
                    timeFormat.format(it),
                    derivedAM.format(it)
                )
                }
            } catch (e: Exception) {
            }
            return ""
        }

        /**
         * function to get the user perceived interval
         *
         * @param pickUpDate - the pickup date
         * @param deliveryDate - the delivery date
         * @return - the total interval
         */
        fun getUserPerceivedInterval(pickUpDate: String, deliveryDate: String): Int {
            var interval = 0
            val userPerceivedFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            try {
                val startDate = userPerceivedFormat.parse(pickUpDate)
                val endDate = userPerceivedFormat.parse(deliveryDate)
                // Both dates are midnights, so the millisecond gap is a whole number of days, give
                // or take a daylight-saving hour. Rounding absorbs that hour, and 23 or 25 hours
                // still count as 1. The result is negative when delivery comes before pickup.
                interval = Math.round(
                    ((endDate.time - startDate.time).toFloat() / (1000 * 60 * 60 * 24)).toDouble()
                ).toFloat().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Zero also covers parse failures, which look the same as a same-day interval.
            return interval
        }

        fun getUserPerceivedLeadTime(pickUpDate: String): Int {
            var leadTime = 0
            val userPerceivedFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            try {
                val startDate = userPerceivedFormat.parse(pickUpDate)
                val currentDate = Date()
                // Compares midnight of the pickup day with the current instant and rounds up. At
                // 10:00, a pickup tomorrow gives 14h/24, which rounds up to 1. A pickup today
                // gives -10h/24, which rounds up to 0. A pickup yesterday gives -34h/24, which
                // rounds up to -1.
                leadTime = Math.ceil(
                    ((startDate.time - currentDate.time).toFloat() / (1000 * 60 * 60 * 24)).toDouble()
                ).toFloat().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return leadTime
        }
    }
}
