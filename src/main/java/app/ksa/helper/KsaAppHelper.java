/*
 * Static helpers for screens: pick between a default and an Arabic value by the current language
 * code, return to the welcome activity, and swap a fragment into a container through the support
 * fragment manager. LaunchFragmentData bundles the fragment and tag that launchSkapaFragment
 * reads, so a caller passes both in one object.
 */
package app.ksa.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.util.IOUtils;

import app.orders.cache.BaseOrderHelper;

public final class KsaAppHelper extends BaseOrderHelper {

    /**
     * Fifteen drawables; the list of icon kinds runs in the same order as greyIcons. Entries 6 and
     * 10 use the grey in-progress icon even here.
     */
    private static final int[] blueIcons = {
            R.drawable.ic_order_confirmed_m_blue,
            R.drawable.ic_order_dispatched_m_blue,
            R.drawable.ic_order_delivered_m_blue,
            R.drawable.ic_order_confirmed_m_blue,
            R.drawable.ic_order_cancelled_m_blue,
            R.drawable.ic_actionrequired_m_blue,
            R.drawable.ic_inprogress_m_grey,
            R.drawable.ic_order_delivered_m_blue,
            R.drawable.ic_order_delivered_m_blue,
            R.drawable.ic_order_confirmed_m_blue,
            R.drawable.ic_inprogress_m_grey,
            R.drawable.ic_order_readytopickup_m_blue,
            R.drawable.ic_order_delivered_m_blue,
            R.drawable.ic_order_readytopickup_m_blue,
            R.drawable.ic_order_delivered_m_blue
    };

    /**
     * Same length and order of icon kinds as blueIcons; only entry 5 (action required) uses a red
     * icon instead of grey.
     */
    private static final int[] greyIcons = {
            R.drawable.ic_order_confirmed_m_grey,
            R.drawable.ic_order_dispatched_m_grey,
            R.drawable.ic_order_delivered_m_grey,
            R.drawable.ic_order_confirmed_m_grey,
            R.drawable.ic_order_cancelled_m_grey,
            R.drawable.ic_actionrequired_m_red,
            R.drawable.ic_inprogress_m_grey,
            R.drawable.ic_order_delivered_m_grey,
            R.drawable.ic_order_delivered_m_grey,
            R.drawable.ic_order_confirmed_m_grey,
            R.drawable.ic_inprogress_m_grey,
            R.drawable.ic_order_readytopickup_m_grey,
            R.drawable.ic_order_delivered_m_grey,
            R.drawable.ic_order_readytopickup_m_grey,
            R.drawable.ic_order_delivered_m_grey
    };

    /**
     * Returns arabicVal only when the language code equals "ar" in any case, so "AR" also selects
     * it; "en", an empty code or a null code all give defaultVal.
     */
    public static String getCurrentLocalValue(String defaultVal, String arabicVal) {
        // Read on every call, so a language change takes effect the next time a value is
        // requested.
        String languageCode = IOUtils.getLanguageCode();
        String localValue;
        // isEmpty is checked first so a null code never reaches equalsIgnoreCase.
        if (!TextUtils.isEmpty(languageCode) && languageCode.equalsIgnoreCase("ar")) {
            localValue = arabicVal;
        } else {
            localValue = defaultVal;
        }
        return localValue;
    }

    /**
     * A null activity is a no-op; otherwise the welcome activity is started from the given
     * activity's context.
     */
    public static void launchWelcomeActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, KSAWelcomeActivity.class);
            // If a welcome activity is already in the task, the activities above it are finished
            // rather than a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Shows the fragment the data names in the container, under its tag, and puts the change on
     * the back stack. Null data, or an activity without a fragment manager, is a no-op.
     */
    public static void launchSkapaFragment(LaunchFragmentData data, Activity activity, int containerId) {
        // instanceof is false for null, so a null activity is also skipped. The tag serves both as
        // the fragment tag and as the back-stack entry name, so one string finds the fragment and
        // pops back to it. commit() runs asynchronously and throws IllegalStateException if called
        // after the activity has saved its state.
        if (data != null && activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(containerId, data.getFragment(), data.getTag())
                    .addToBackStack(data.getTag())
                    .commit();
        }
    }

    /**
     * A fragment a screen asks its host to show, with the tag it is shown under.
     */
    public static final class LaunchFragmentData {
        /**
         * Neither field is checked for null; replace() is given whatever is stored here.
         */
        private final Fragment fragment;
        /**
         * Used by launchSkapaFragment both as the fragment tag and as the back-stack name.
         */
        private final String tag;

        public LaunchFragmentData(Fragment fragment, String tag) {
            this.fragment = fragment;
            this.tag = tag;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTag() {
            return tag;
        }
    }
}
