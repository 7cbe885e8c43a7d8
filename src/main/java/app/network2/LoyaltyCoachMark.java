/*
 * A CoachMarkUtils subclass whose only change is the layout it returns, loyalty_coachmark_view;
 * the activity goes straight to the superclass.
 */
package app.network2;

import android.app.Activity;

import com.selravik.tortalio.coachmark.CoachMarkUtils;
import com.selravik.ksa.tortalio.R;

public class LoyaltyCoachMark extends CoachMarkUtils {

    public LoyaltyCoachMark(Activity activity) {
        super(activity);
    }

    @Override
    protected int getCoachMarkView() {
        return R.layout.loyalty_coachmark_view;
    }
}
