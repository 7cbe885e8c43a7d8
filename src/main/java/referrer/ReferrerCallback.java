/*
 * Single-method callback that is handed a ReferrerResult from a Samsung referrer lookup.
 */
package referrer;

public interface ReferrerCallback {
    void onSamsungReferrerRetrieved(ReferrerResult referrerResult);
}
