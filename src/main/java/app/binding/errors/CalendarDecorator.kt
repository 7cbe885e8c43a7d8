package app.binding.errors

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.garvatro.calendar.CalendarDay
import com.garvatro.calendar.DayViewDecorator
import com.garvatro.calendar.DayViewFacade
import com.selravik.ksa.tortalio.R
import java.util.HashSet

class CalendarDecorator(dates: Collection<CalendarDay?>?, context: Context) : DayViewDecorator {
    /**
     * Copied into a set for constant-time lookup per day. dates must not be null.
     */
    private val disabledDates = HashSet(dates)
    private val highlightDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.calendarDaySelector)

    /**
     * shouldDecorate method
     *
     * @return whether the day is one of the given dates
     */
    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return disabledDates.contains(day)
    }

    /**
     * decorate method
     *
     * @param view the day view to decorate
     */
    override fun decorate(view: DayViewFacade) {
        // The drawable must resolve, or the !! throws. Matching days stay enabled and are drawn
        // with the highlight.
        view.setSelectionDrawable(highlightDrawable!!)
        view.setDaysDisabled(false)
    }

}
