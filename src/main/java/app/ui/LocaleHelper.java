/*
 * Applies the app's chosen locale and layout direction to an activity, and shows a custom network
 * toast. applyLocaleString builds a locale from the language code plus the region or country code
 * held by AppConfigManager. When no language is set, it falls back to the system locale. It then
 * asks isLanguageRTLSupported which direction helper to run before pushing the configuration into
 * the activity's resources. isLanguageRTLSupported prefers the RTL flag in the configured language
 * list and otherwise inspects the default locale's display name.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Language;

import resources.ids.FontFileRegistry;
import resources.ids.LayoutResIds;
import resources.ids.ViewResIds;

import app.store2.StoreCache;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class LocaleHelper {

    private static void applyLtrLayout(Activity activity, Configuration configuration) {

        activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Clears only the layout-direction bits of screenLayout with the mask and sets the LTR
        // value, so the size and other bits are kept.
        configuration.screenLayout = (configuration.screenLayout & ~Configuration.SCREENLAYOUT_LAYOUTDIR_MASK)
                | Configuration.SCREENLAYOUT_LAYOUTDIR_LTR;
    }

    public static void applyLocaleString(Activity activity, boolean applyResourceLC) {
        if (AppConfigManager.getInstance().getLanguageCode() != null) {
            String language = AppConfigManager.getInstance().getLanguageCode();
            String country = AppConfigManager.getInstance().getCountryCode();
            // A non-empty region code wins over the country code; for example, language en,
            // country GB and region US give the locale en_US.
            String localeString = country;
            if (!TextUtils.isEmpty(AppConfigManager.getInstance()
                    .getRegionCode())) {
                localeString = AppConfigManager.getInstance().getRegionCode();
            }
            Locale locale = new Locale(language, localeString);
            // Setting the default as well means later Locale.getDefault calls, including the
            // direction fallback in isLanguageRTLSupported, see this locale.
            Locale.setDefault(locale);
            Resources res = activity.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = new Configuration(res.getConfiguration());
            conf.setLocale(locale);
            if (isLanguageRTLSupported()) {
                applyRtlLayout(activity, conf);
            } else {
                applyLtrLayout(activity, conf);
            }

            res.updateConfiguration(conf, dm);
            activity.createConfigurationContext(conf);
            // When requested, the app's launch activity is started again with
            // FLAG_ACTIVITY_CLEAR_TOP after the resources are updated.
            if (applyResourceLC) {
                Intent i = activity.getPackageManager()
                        .getLaunchIntentForPackage(activity.getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
            }
        } else {
            Locale locale = Resources.getSystem().getConfiguration().locale;
            Locale.setDefault(locale);
            Resources res = activity.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            // Unlike the branch above, no new Configuration wraps this one before it is changed.
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            if (isLanguageRTLSupported()) {
                applyRtlLayout(activity, conf);
            } else {
                applyLtrLayout(activity, conf);
            }

            res.updateConfiguration(conf, dm);
        }
    }

    private static void applyRtlLayout(Activity activity, Configuration configuration) {
        activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Same masking as applyLtrLayout, but with the RTL value.
        configuration.screenLayout = (configuration.screenLayout & ~Configuration.SCREENLAYOUT_LAYOUTDIR_MASK)
                | Configuration.SCREENLAYOUT_LAYOUTDIR_RTL;
    }

    public static boolean isLanguageRTLSupported() {
        String language = AppConfigManager.getInstance().getLanguageCode();
        List<Language> languages = AppConfigManager.getInstance().getLanguages();
        if (language != null && languages != null && !languages.isEmpty()) {
            // Matches the configured code against each Language value, ignoring case. The first
            // match's isRTL is the answer, and no match means false.
            Optional<Language> currentLocale = languages.stream().filter(loc -> loc.getValue().equalsIgnoreCase(language)).findFirst();
            return currentLocale.map(Language::isRTL).orElse(false);
        } else {
            // Without a configured language or a non-empty list, the direction comes from the
            // first character of the default locale's display name, and both right-to-left classes
            // count as RTL.
            byte directionality = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));
            return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
        }
    }

    public static void showNetworkToast(Context context, boolean isRetrying) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(LayoutResIds.resIdFirst, null);
        TextView mTextView = view.findViewById(ViewResIds.resIdFourth);
        if (isRetrying) {
            // There are four messages: retrying or not, each split on whether StoreCache reports
            // in-store and wifi is enabled. For example, retrying while in store with wifi off
            // shows editProfileBuilderProvider.
            if (StoreCache.getInstance().isInStore() && AppConfigManager.getInstance().isWifiEnabled()) {
                mTextView.setText(context.getString(FontFileRegistry.aboutBuilderProvider));
            } else {
                mTextView.setText(context.getString(FontFileRegistry.editProfileBuilderProvider));
            }

        } else {
            if (StoreCache.getInstance().isInStore() && AppConfigManager.getInstance().isWifiEnabled()) {
                mTextView.setText(context.getString(FontFileRegistry.policiesBuilderProvider));
            } else {
                mTextView.setText(context.getString(FontFileRegistry.settingsBuilderProvider));
            }

        }
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
