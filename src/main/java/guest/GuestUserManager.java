package guest;

/**
 * Holds the guest user of the current checkout (guest id and cookies); null until one is set.
 */
public final class GuestUserManager {

    private static final GuestUserManager INSTANCE = new GuestUserManager();

    private GuestUser guestUser;

    private GuestUserManager() {
    }

    public static GuestUserManager getInstance() {
        return INSTANCE;
    }

    public synchronized GuestUser getGuestUser() {
        return guestUser;
    }

    public synchronized void setGuestUser(GuestUser guestUser) {
        this.guestUser = guestUser;
    }
}
