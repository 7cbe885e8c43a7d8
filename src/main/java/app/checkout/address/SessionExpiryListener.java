/*
 * Receives two separate session-expiry callbacks, one of them for MComm sessions.
 */
package app.checkout.address;

public interface SessionExpiryListener {
    void handleMCommSessionExpiresEvent();

    void handleSessionExpiresEvent();
}
