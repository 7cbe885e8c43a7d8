package cartevents;

import com.selravik.shared.guest.GuestUserBaseResponse;

/**
 * Posted when the guest cart sync has finished; the response is null when it failed.
 */
public class GuestCartSyncEvent {
    private final GuestUserBaseResponse guestUserBaseResponse;

    public GuestCartSyncEvent() {
        this(null);
    }

    public GuestCartSyncEvent(GuestUserBaseResponse guestUserBaseResponse) {
        this.guestUserBaseResponse = guestUserBaseResponse;
    }

    public GuestUserBaseResponse getGuestUserBaseResponse() {
        return guestUserBaseResponse;
    }
}
