/*
 * Implements the preference store over one private SharedPreferences file named by the caller,
 * mapping each property to a fixed key. Writes go through apply, so the in-memory values change at
 * once and the disk write follows later.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class SharedPrefsStore(context: Context, prefFileName: String, private val gson: Gson) : PreferenceStore {

    companion object {
        private const val PREF_KEY_LAST_SAVED_ORDER_SUCCESS_DATE = "PREF_KEY_LAST_SAVED_ORDER_SUCCESS_DATE"
        private const val PREF_KEY_ORDER_SUCCESS_COUNT = "PREF_KEY_ORDER_SUCCESS_COUNT"
        private const val PREF_SERVER_KEY = "PREF_SERVER_KEY"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)


    /**
     * Resets lastDateRatingPopUpShown and savedOrderSuccessCount to 0, because the rating date is
     * stored under the order-success-date key.
     */
    override fun clearCheckoutData() {
        prefs.edit().remove(PREF_KEY_LAST_SAVED_ORDER_SUCCESS_DATE).apply()
        prefs.edit().remove(PREF_KEY_ORDER_SUCCESS_COUNT).apply()
    }

    /**
     * Returns a copy, so callers can change the set without altering the stored one; it is empty
     * when nothing is saved.
     */
    override var serverHeaders: HashSet<String>
        get() = prefs.getStringSet(PREF_SERVER_KEY, HashSet<String>())!!.toHashSet()
        set(value) = prefs.edit().putStringSet(PREF_SERVER_KEY, value).apply()

    override var lastDateRatingPopUpShown: Long
        get() = prefs.getLong(PREF_KEY_LAST_SAVED_ORDER_SUCCESS_DATE, 0)
        set(value) = prefs.edit().putLong(PREF_KEY_LAST_SAVED_ORDER_SUCCESS_DATE, value).apply()


    override var savedOrderSuccessCount: Int
        get() = prefs.getInt(PREF_KEY_ORDER_SUCCESS_COUNT, 0)
        set(value) = prefs.edit().putInt(PREF_KEY_ORDER_SUCCESS_COUNT, value).apply()

    /**
     * Removes every key in this file, including server headers.
     */
    override fun clearAll() = prefs.edit().clear().apply()


}
