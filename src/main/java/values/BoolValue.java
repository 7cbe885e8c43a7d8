package values;

/**
 * Posted when a login has finished, with the login screen's fromFamily flag as {@code value};
 * the account screens refresh only for false.
 */
public class BoolValue {

    public final boolean value;

    public BoolValue(boolean value) {
        this.value = value;
    }
}
