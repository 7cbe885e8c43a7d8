/*
 * Builds the notification settings list in a fixed order, where each id also serves as the
 * AppPreferences key that getBool reads to get the current state. Options 2 and 7 are always
 * included. Options 3 and 4 require a logged-in full member. Options 5 and 6 require a login plus
 * the matching AppConfigManager feature. For example, a logged-in user who is not a full member,
 * with OTS supported and SQC not, gets ids 2, 5 and 7; a guest gets 2 and 7.
 */
package app.settings;

import com.selravik.base.AppConfigManager;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;
import java.util.List;

import preferences.AppPreferences;

public final class NotificationOptions {
    public static List<NotificationOption> getOptionList(boolean isUserLoggedIn, boolean isUserFullMember) {
        List<NotificationOption> res = new ArrayList<>();
        AppPreferences pref = AppPreferences.getInstance();
        res.add(new NotificationOption(2, R.string.push_offers_coupons, R.string.push_offers_coupons_desc, pref.getBool(2)));

        if (isUserLoggedIn) {
            // A full-member flag has no effect unless the user is also logged in.
            if (isUserFullMember) {
                res.add(new NotificationOption(3, R.string.push_points_information,
                        R.string.push_points_information_desc, pref.getBool(3)));
                res.add(new NotificationOption(4, R.string.push_ikea_friends, R.string.push_ikea_friends_desc,
                        pref.getBool(4)));
            }

            if (AppConfigManager.getInstance().isOtsSupported()) {
                res.add(new NotificationOption(5, R.string.push_order_status,
                        R.string.push_order_status_desc, pref.getBool(5)));
            }

            if (AppConfigManager.getInstance().isSqcSupported()) {
                res.add(new NotificationOption(6, R.string.push_customer_service,
                        R.string.push_customer_service_desc, pref.getBool(6)));
            }
        }

        // Added last, so this option always appears at the end of the list.
        res.add(new NotificationOption(7, R.string.push_promotion_events,
                R.string.push_promotion_events_desc, pref.getBool(7)));

        return res;
    }
}
