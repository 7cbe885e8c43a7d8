package values;

/**
 * Posted to open the sign-up screen, with where the sign-up was started from.
 */
public class BoolFlags {

    public final boolean fromAccount;
    public final boolean launchSignUp;
    public final boolean fromFamily;
    public final boolean isCompactView;

    public BoolFlags(boolean fromAccount, boolean launchSignUp, boolean fromFamily, boolean isCompactView) {
        this.fromAccount = fromAccount;
        this.launchSignUp = launchSignUp;
        this.fromFamily = fromFamily;
        this.isCompactView = isCompactView;
    }
}
