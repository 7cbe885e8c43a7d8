/*
 * Persisted settings: server headers, rating-popup time and order-success count, with clear
 * operations.
 */
package app.prefs

import java.util.HashSet

interface PreferenceStore {

    fun clearCheckoutData()

    var serverHeaders: HashSet<String>


    var lastDateRatingPopUpShown: Long
    var savedOrderSuccessCount: Int

    fun clearAll()

}
