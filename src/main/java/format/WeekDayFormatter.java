package format;

import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

/**
 * Gives the label a calendar shows above each column of days.
 */
public interface WeekDayFormatter {

    /** The short name of the day in the device language ("Mon", "الاثنين" …). */
    WeekDayFormatter DEFAULT = dayOfWeek -> dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());

    CharSequence format(DayOfWeek dayOfWeek);
}
