/*
 * Immutable holder of three opt-in choices, for email, SMS and post, fixed at construction.
 */
package app.form;

public class FormFlags {

    public final boolean optInEmail;

    public final boolean optInSms;

    public final boolean optInPost;

    public FormFlags(final boolean optInEmail, final boolean optInSms, final boolean optInPost) {
        this.optInEmail = optInEmail;
        this.optInSms = optInSms;
        this.optInPost = optInPost;
    }
}
