package events;

/**
 * Posted when the e-mail verification screen has an answer: whether the address is now verified.
 */
public class EmailVerifiedEvent {
    private final boolean emailVerified;

    public EmailVerifiedEvent(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }
}
