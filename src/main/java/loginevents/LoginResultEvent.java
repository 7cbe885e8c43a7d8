package loginevents;

/**
 * The result of a login; {@code value} is true for a failed attempt.
 */
public class LoginResultEvent {

    public final boolean value;

    public LoginResultEvent(boolean value) {
        this.value = value;
    }
}
