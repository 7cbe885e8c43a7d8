package calendarview;

import java.util.Calendar;

/**
 * One month of the legacy time-slot calendar: the month (0 = January, as Calendar.MONTH), its
 * year and the first and last day shown of it.
 */
public class CalendarMonth {

    private final int month;
    private final int year;
    private final Calendar startDate;
    private final Calendar endDate;

    public CalendarMonth(int month, int year, Calendar startDate, Calendar endDate) {
        this.month = month;
        this.year = year;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }
}
