package com.selravik.tortalio.ksa.sqc;

import android.content.Context;

import com.selravik.checkout.Status;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.util.StoreHoursUtil;
import com.mivenix.sqc.model.SubCategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the customer-service inquiry screens: the inquiry statuses that count as active or
 * as history, their icons, the timeframe filter and the texts of categories and dates.
 * Status codes as the screens set and test them: a new inquiry is saved with 4; reopening,
 * resolving and withdrawing set 7, 8 and 9; 1 and 3 may be reopened; 2 is shown selected.
 * Open (active) are 2, 4 and 7; closed (history) are 1, 3, 8 and 9.
 */
public final class InquiryUtils {

    private InquiryUtils() {
    }

    /**
     * The statuses of inquiries still open: they are listed under "active" and may be withdrawn or
     * marked resolved.
     */
    public static List<Integer> getActiveIncidentIdList() {
        return new ArrayList<>(Arrays.asList(2, 4, 7));
    }

    /**
     * The statuses of closed inquiries, listed under "history".
     */
    public static List<Integer> getHistoryIncidentIdList() {
        return new ArrayList<>(Arrays.asList(1, 3, 8, 9));
    }

    /**
     * The icon drawn before an inquiry's status: attention while an answer is awaited, pending while
     * open, completed once closed.
     */
    public static int getStatusIcon(int status) {
        if (status == 2) {
            return R.drawable.ic_ots_status_attention;
        }
        return getActiveIncidentIdList().contains(status) ? R.drawable.ic_ots_status_pending
                : R.drawable.ic_ots_status_completed;
    }

    /**
     * The timeframe filter choices; each key is the age filter that
     * UserIncidentManager.getFilterIncident applies (0 is no filter).
     */
    public static List<Status> getTimeFrameList(Context context) {
        int[] names = {R.string.timeframe_all, R.string.timeframe_last_30_days,
                R.string.timeframe_last_90_days, R.string.timeframe_last_6_months,
                R.string.timeframe_last_year, R.string.timeframe_last_2_years};
        List<Status> timeframes = new ArrayList<>();
        for (int key = 0; key < names.length; key++) {
            Status timeframe = new Status();
            timeframe.setKey(key);
            timeframe.setValue(context.getString(names[key]));
            timeframe.setValueAr(context.getString(names[key]));
            timeframes.add(timeframe);
        }
        return timeframes;
    }

    /**
     * The chosen category path as one text, the display names of the levels given joined by ", "
     * (as IncidentData shows a saved inquiry's category); null levels are left out.
     */
    public static String getDisplayCategory(SubCategory category, SubCategory subCategory1,
            SubCategory subCategory2, SubCategory subCategory3, SubCategory subCategory4) {
        StringBuilder builder = new StringBuilder();
        for (SubCategory level : new SubCategory[]{category, subCategory1, subCategory2, subCategory3, subCategory4}) {
            if (level != null) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(level.getDisplayName());
            }
        }
        return builder.toString();
    }

    /**
     * The date as dd/MM/yyyy; empty for no date.
     */
    public static String getFormattedDate(long timestamp) {
        return StoreHoursUtil.getFormattedDate(timestamp);
    }

    /**
     * The date with its weekday, for example "Tuesday, 15/12/2026"; empty for no date.
     */
    public static String getFormattedDateWithDay(long timestamp) {
        if (timestamp < 1) {
            return "";
        }
        return new SimpleDateFormat("EEEE, ", Locale.getDefault()).format(new Date(timestamp))
                + getFormattedDate(timestamp);
    }
}
