package calendarview;

/**
 * Told when the customer taps a date of the legacy time-slot calendar.
 */
public interface DateSelectionListener {

    /** @param date the tapped day as yyyyMMdd */
    void onDateSelected(String date);
}
