package loginevents;

/**
 * The result of a login on the tablet account screen; false makes it refresh for the logged-in
 * user.
 */
public class LoginResultEvent {

    public final boolean value;

    public LoginResultEvent(boolean value) {
        this.value = value;
    }
}
