package calendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.ksa.tortalio.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.SortedSet;

/**
 * Builds the day grid of one CalendarMonth: weeks from Saturday to Friday, one cell per day from
 * the month's start to its end. A cell is tagged with its date as yyyyMMdd and holds the day
 * number in R.id.text_date. Days in availableDates can be tapped (black); the others cannot
 * (grey); the selected day is marked selected (white on blue).
 */
public class MonthViewBuilder {

    private static final int SELECTED_COLOUR = Color.rgb(0, 88, 163);

    private final CalendarMonth month;
    private final SortedSet<String> availableDates;
    private final View.OnClickListener clickListener;
    private final Calendar selectedDate;

    public MonthViewBuilder(CalendarMonth month, SortedSet<String> availableDates,
            View.OnClickListener clickListener, Calendar selectedDate) {
        this.month = month;
        this.availableDates = availableDates;
        this.clickListener = clickListener;
        this.selectedDate = selectedDate;
    }

    public View initView(Context context) {
        SimpleDateFormat keyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String selectedKey = selectedDate != null ? keyFormat.format(selectedDate.getTime()) : null;
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);

        Calendar day = (Calendar) month.getStartDate().clone();
        LinearLayout week = newWeek(context, grid);
        // Saturday (7) opens the week, so it takes column 0 and Friday (6) column 6.
        int column = day.get(Calendar.DAY_OF_WEEK) % 7;
        for (int i = 0; i < column; i++) {
            week.addView(new View(context), spacerParams());
        }
        while (!day.after(month.getEndDate())) {
            if (column == 7) {
                week = newWeek(context, grid);
                column = 0;
            }
            String key = keyFormat.format(day.getTime());
            week.addView(dayCell(context, day.get(Calendar.DAY_OF_MONTH), key, key.equals(selectedKey)), cellParams());
            column++;
            day.add(Calendar.DATE, 1);
        }
        for (; column < 7; column++) {
            week.addView(new View(context), spacerParams());
        }
        return grid;
    }

    private static LinearLayout newWeek(Context context, LinearLayout grid) {
        LinearLayout week = new LinearLayout(context);
        week.setOrientation(LinearLayout.HORIZONTAL);
        grid.addView(week, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return week;
    }

    private static LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }

    /**
     * An empty cell before the first day or after the last: a day wide, and 0 high (a bare View
     * wrapping its content takes all the height offered, which left the later weeks none).
     */
    private static LinearLayout.LayoutParams spacerParams() {
        return new LinearLayout.LayoutParams(0, 0, 1);
    }

    private View dayCell(Context context, int dayOfMonth, String key, boolean selected) {
        FrameLayout cell = new FrameLayout(context);
        cell.setTag(key);
        TextView text = new TextView(context);
        text.setId(R.id.text_date);
        text.setGravity(Gravity.CENTER);
        text.setText(String.valueOf(dayOfMonth));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        boolean available = availableDates != null && availableDates.contains(key);
        if (available) {
            cell.setOnClickListener(clickListener);
            text.setTextColor(selected ? Color.WHITE : Color.BLACK);
            if (selected) {
                text.setBackgroundColor(SELECTED_COLOUR);
            }
        } else {
            cell.setEnabled(false);
            text.setEnabled(false);
            text.setTextColor(Color.LTGRAY);
        }
        text.setSelected(selected && available);
        cell.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return cell;
    }
}
