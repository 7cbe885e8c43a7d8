/*
 * Calendar decorator that matches every day, a null day included, and marks each one as disabled
 * in the day view.
 */
package app.binding.errors

import com.garvatro.calendar.CalendarDay
import com.garvatro.calendar.DayViewDecorator
import com.garvatro.calendar.DayViewFacade

class DisabledDaysDecorator : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        return true
    }

    override fun decorate(view: DayViewFacade) {
        view.setDaysDisabled(true)
    }
}
