/*
 * Lazily creates one shared wrapper around a private SharedPreferences file, and reads and writes
 * boolean flags in it.
 */
package com.selravik.tortalio.coachmark;

import android.content.Context;
import android.content.SharedPreferences;

public class CoachMarkSharedPrefs {
    /**
     * Resolves to "shared_pref_coachmarksharedprefs".
     */
    private static final String PREF_NAME = "shared_pref_" + CoachMarkSharedPrefs.class.getSimpleName().toLowerCase().trim();
    private final SharedPreferences mSharedPreferences;
    private static CoachMarkSharedPrefs sInstance = null;

    //Private constructor so class cant be directly instantiated
    private CoachMarkSharedPrefs(final Context context) {
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    //created a singleton instance of the class
    public static CoachMarkSharedPrefs getInstance(final Context context) {
        // The context of the first call opens the file; contexts passed later are ignored.
        if (sInstance == null) {
            sInstance = new CoachMarkSharedPrefs(context);
        }
        return sInstance;
    }

    public void setBool(final String key, final boolean value) {
        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
        editor.apply();
    }

    /**
     * Returns default_value when the key was never written.
     */
    public boolean getBool(final String key, final boolean default_value) {
        return mSharedPreferences.getBoolean(key, default_value);
    }
}
