package events.session;

/**
 * Posted after an activity closed on an expired session, so the activity below shows the logout
 * prompt for the user whose session ended.
 */
public class SessionExpireLogoutEvent {
    /** The id of the user whose session expired (the expired event's payload), or null. */
    public final String userId;

    public SessionExpireLogoutEvent(String userId) {
        this.userId = userId;
    }
}
