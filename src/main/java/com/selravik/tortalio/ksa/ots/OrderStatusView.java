/*
 * Draws an order's progress as a stack of step rows, optionally followed by a message row.
 * setStatusArray stores the steps, rebuilds the rows through addStatusViews and then appends the
 * message; each row comes from createStatusView, which sets its connector lines, name, date and an
 * icon and text colour picked by the step's completion state. The stored array is also read while
 * styling rows to spot the last step.
 */
package com.selravik.tortalio.ksa.ots;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.selravik.ksa.tortalio.R;

public class OrderStatusView extends LinearLayout {

    /**
     * Kept for getStatusArray and for the last-step check in createStatusView.
     */
    private OrderStatus[] statuses;

    public OrderStatusView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Appends the message after any rows already present; it never clears the view itself.
     */
    private void addStatusMessage(String statusMessage) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View messageView = inflater.inflate(R.layout.order_status_view_msg, this, false);
        TextView tvMessage = (TextView) messageView.findViewById(R.id.status_view_msg);
        tvMessage.setText(statusMessage);
        addView(messageView);
    }

    private void addStatusViews() {
        // Clears the old steps and any old message, which is why setStatusArray adds the message
        // only after this call.
        removeAllViews();

        if (statuses != null && statuses.length > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            // Both line colours come from the same resource, so connectors above and below a step
            // look alike.
            @ColorInt
            int completeColor = ContextCompat.getColor(getContext(), R.color.txt_color_not_available_onlione);
            @ColorInt
            int incompleteColor = ContextCompat.getColor(getContext(), R.color.txt_color_not_available_onlione);

            for (int index = 0; index < statuses.length; index++) {
                @ColorInt
                int upperLineColor = ((index == 0) ? Color.TRANSPARENT : completeColor);
                @ColorInt
                int lowerLineColor = ((statuses.length == index + 1) ? Color.TRANSPARENT : incompleteColor);
                View view = createStatusView(inflater, upperLineColor, lowerLineColor, statuses[index], index);
                addView(view);
            }

        }

    }

    private View createStatusView(LayoutInflater inflater, int upperLineColor, int lowerLineColor, OrderStatus status, int statusIndex) {
        View view = inflater.inflate(R.layout.order_status_child_view, this, false);
        view.findViewById(R.id.upper_line).setBackgroundColor(upperLineColor);
        view.findViewById(R.id.lower_line).setBackgroundColor(lowerLineColor);
        ImageView imageView = (ImageView) view.findViewById(R.id.status_img_view);
        TextView nameView = (TextView) view.findViewById(R.id.name_tv);
        nameView.setText(status.getName());
        TextView dateAndTimetv = (TextView) view.findViewById(R.id.date_and_time_tv);
        String timeAndDate = status.getDateAndTime();
        // A null or empty date hides its text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(timeAndDate)) {
            dateAndTimetv.setVisibility(View.GONE);
        } else {
            dateAndTimetv.setVisibility(View.VISIBLE);
            dateAndTimetv.setText(timeAndDate);
        }

        // A completion value matching none of the cases, such as the default 0, keeps the layout's
        // own colours and image.
        switch (status.getCompletionStatus()) {
            case OrderStatus.FUTURE:
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_color_not_available_onlione));
                dateAndTimetv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_color_not_available_onlione));
                imageView.setImageResource(R.drawable.oval_gray);
                break;
            case OrderStatus.CURRENT:
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                dateAndTimetv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                imageView.setImageResource(R.drawable.oval_black);
                break;
            case OrderStatus.PAST:
                // A past step is drawn blue unless it is the last step, which gets the same black
                // styling as the current one.
                if (statuses.length - 1 != statusIndex) {

                    nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.selected_store_name_and_address_text_color));
                    dateAndTimetv.setTextColor(ContextCompat.getColor(getContext(), R.color.selected_store_name_and_address_text_color));
                    imageView.setImageResource(R.drawable.oval_blue_empty);
                } else {
                    nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    dateAndTimetv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    imageView.setImageResource(R.drawable.oval_black);
                }
                break;
        }

        return view;
    }

    /**
     * With a null or empty array the existing rows are not removed, so a message is appended after
     * whatever was shown before.
     */
    public void setStatusArray(OrderStatus[] statuses, String statusMessage) {
        this.statuses = statuses;
        if (statuses != null && statuses.length > 0) {
            addStatusViews();
        }
        if (!TextUtils.isEmpty(statusMessage)) {
            addStatusMessage(statusMessage);
        }
    }

    public OrderStatus[] getStatusArray() {
        return statuses;
    }


    /**
     * Plain data holder for one step; completionStatus should be one of FUTURE, CURRENT or PAST
     * for createStatusView to style it.
     */
    public static class OrderStatus {

        private String name;
        private String dateAndTime;
        private int completionStatus;
        private int statusViewType;


        public static final int FUTURE = 1;
        public static final int CURRENT = 2;
        public static final int PAST = 3;

        public int getCompletionStatus() {
            return completionStatus;
        }

        public String getDateAndTime() {
            return dateAndTime;
        }

        public String getName() {
            return name;
        }

        public void setCompletionStatus(int completionStatus) {
            this.completionStatus = completionStatus;
        }

        public void setDateAndTime(String dateAndTime) {
            this.dateAndTime = dateAndTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatusViewType(int statusViewType) {
            this.statusViewType = statusViewType;
        }
    }


}
