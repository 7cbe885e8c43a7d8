package com.selravik.tortalio.ksa.Calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selravik.ksa.tortalio.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.SortedSet;

import calendarview.CalendarMonth;
import calendarview.DateSelectionListener;
import calendarview.MonthViewBuilder;

/**
 * Adapter for recycler view containing the months which provides access to the views
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * event listener
     */
    private final DateSelectionListener listener;
    /**
     * months array list
     */
    private final ArrayList<CalendarMonth> months;
    /**
     * available dates set
     */
    private final SortedSet<String> availableDates;
    /**
     * selected date
     */
    private final Calendar selectedDate;

    /**
     * Initialise CalendarAdapter
     *
     * @param months         days to show in different months
     * @param availableDates dates which are available to select
     */
    CalendarAdapter(ArrayList<CalendarMonth> months, SortedSet<String> availableDates, Calendar selectedDate, DateSelectionListener listener) {
        // The listener may be null; onClick then does nothing, so the date is not marked as
        // selected either.
        this.listener = listener;
        // The list is kept as given, not copied, so getItemCount and binding read the caller's
        // current contents.
        this.months = months;
        this.availableDates = availableDates;
        // This is the same Calendar object the fragment changes in onDateSelected, so the update
        // is made in place rather than by replacing the object.
        this.selectedDate = selectedDate;
    }

    /**
     * Build a view for a month
     *
     * @param month month
     */
    private View buildMonthView(CalendarMonth month, Context context) {
        // The adapter is the click listener for every date view it builds, which routes date taps
        // into onClick.
        MonthViewBuilder viewBuilder = new MonthViewBuilder(month, availableDates, this, selectedDate);
        return viewBuilder.initView(context);
    }

    /**
     * handle clicks on date items
     *
     * @param v clicked date view
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            // mark the clicked date as selected
            View dateTv = v.findViewById(R.id.text_date);
            // The clicked view must contain a text_date child; findViewById returns null otherwise
            // and this line throws.
            dateTv.setSelected(true);
            // The view's tag carries the date string. A date view without a tag throws here when
            // tapped.
            listener.onDateSelected(v.getTag().toString());
        }
    }

    /**
     * Prepares the view for displaying
     *
     * @param viewHolder view holder object to inflate the month views
     * @param position   current month position
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // add month
        DateFormatSymbols dfs = new DateFormatSymbols();
        // Month names follow the default locale. The index is the zero-based Calendar.MONTH value
        // the fragment gives CalendarMonth (0 = January).
        String[] months = dfs.getMonths();
        viewHolder.monthTextView.setText(months[this.months.get(position).getMonth()]);
        // add the view containing the days of the month
        View view = buildMonthView(this.months.get(position), viewHolder.container.getContext());
        viewHolder.container.removeAllViews();
        viewHolder.container.addView(view);
    }

    /**
     * Returns the view holder for the given view group
     *
     * @param parent the view group on which view holder has to be set
     * @param i      view type
     * @return the view holder with layout inflated
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot must be false because RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.month_item_layout, parent, false);
        return new ViewHolder(v);
    }

    /**
     * @return the number of views to inflate
     */
    @Override
    public int getItemCount() {
        // One item per month in the range from startDate to endDate.
        return months.size();
    }

    /**
     * Provides access to the views
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_date)
        LinearLayout container;
        @BindView(R.id.txt_mnth)
        TextView monthTextView;

        ViewHolder(View v) {
            super(v);
            // Fills container and monthTextView from the inflated item layout.
            ButterKnife.bind(this, v);
        }
    }
}
