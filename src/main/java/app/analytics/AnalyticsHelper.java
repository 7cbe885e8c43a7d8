/*
 * Wraps one FirebaseAnalytics instance in a process-wide singleton that init must create before
 * getInstance is called; until then getInstance, and so every static helper below, throws
 * IllegalStateException. Events go to Firebase through firebaseTrack, and the login and sign-up
 * helpers build a Bundle carrying the method. UserPropertiesBuilder collects key/value pairs, and
 * setUserProperties pushes them to Firebase one by one. setScreenName reports the screen to
 * Firebase and also to Analytics.Companion.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsHelper {

    /**
     * Stays null until the first init call; getInstance reads it without a lock.
     */
    private static AnalyticsHelper sharedInstance = null;
    private final FirebaseAnalytics analytics;

    /**
     * Each setter adds a pair only when TextUtils.isEmpty is false, so null and "" values are
     * dropped. Calling a setter twice keeps both pairs, and they are passed on in that order.
     */
    public static final class UserPropertiesBuilder {
        private final ArrayList<Pair<String, String>> properties = new ArrayList<>();

        public UserPropertiesBuilder setCountry(String country) {
            if (!TextUtils.isEmpty(country)) {
                properties.add(new Pair<>("country", country));
            }

            return this;
        }

        public UserPropertiesBuilder setLanguage(String language) {
            if (!TextUtils.isEmpty(language)) {
                properties.add(new Pair<>("language", language));
            }

            return this;
        }

        public UserPropertiesBuilder setStore(String store) {
            if (!TextUtils.isEmpty(store)) {
                properties.add(new Pair<>("store", store));
            }

            return this;
        }

        public UserPropertiesBuilder setUserId(String userID) {
            if (!TextUtils.isEmpty(userID)) {
                properties.add(new Pair<>("userId", userID));
            }

            return this;
        }

        /**
         * Returns the builder's own list rather than a copy, so later setter calls on the same
         * builder change a list that was already handed out.
         */
        public List<Pair<String, String>> build() {
            return properties;
        }
    }

    private AnalyticsHelper(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        // Firebase takes this duration in milliseconds, so a session ends after 20 seconds of
        // inactivity.
        analytics.setSessionTimeoutDuration(20000);
    }

    public static AnalyticsHelper getInstance() {
        if (sharedInstance != null) {
            return sharedInstance;
        } else {
            throw new IllegalStateException("Analytics is not initialised, this should be done in your Application class");
        }
    }

    /**
     * The lock plus the null check make every call after the first a no-op, so only the Context
     * from the first call is used.
     */
    public static synchronized void init(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new AnalyticsHelper(context);
        }
    }

    /**
     * Synchronized on the singleton, so concurrent callers log their events one at a time.
     */
    public synchronized void firebaseTrack(String eventName, Bundle bundle) {
        analytics.logEvent(eventName, bundle);
    }

    /**
     * Sets the current screen name, which specifies the current visual context in your app, and
     * passes it on to {@link Analytics}.
     *
     * @param context     Current activity
     * @param screenName  Descriptive screen name
     * @param screenClass Override the class name of the current Activity (optional)
     */
    @SuppressWarnings("ConstantConditions")
    public void setScreenName(Context context, String screenName, String screenClass) {
        // The cast throws ClassCastException unless the caller passes an Activity.
        analytics.setCurrentScreen((Activity) context, screenName, screenClass);
        Analytics.Companion.getInstance().setScreenName(screenName);
    }

    /**
     * Pairs are applied in list order. An empty list does nothing, and a null list throws
     * NullPointerException.
     */
    public void setUserProperties(final List<Pair<String, String>> properties) {
        for (Pair<String, String> property : properties) {
            final String key = property.first;
            final String value = property.second;
            analytics.setUserProperty(key, value);
        }
    }

    /**
     * Ties the following events to this user id ("UnKnown" after a logout).
     */
    public static void setUserIdProperty(String userId) {
        getInstance().analytics.setUserId(userId);
    }

    /**
     * A successful login, with the method used (for example "email").
     */
    public static void loginType(String method) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        getInstance().firebaseTrack(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * A successful sign-up, with the method used (for example "email").
     */
    public static void signupType(String method) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, method);
        getInstance().firebaseTrack(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }
}
