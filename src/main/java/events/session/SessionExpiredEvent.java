package events.session;

/**
 * Posted when the server reports the session as expired. The payload is the user or session id
 * the sender had, or null.
 */
public class SessionExpiredEvent {
    public final String payload;

    public SessionExpiredEvent() {
        this(null);
    }

    public SessionExpiredEvent(String payload) {
        this.payload = payload;
    }
}
