package values;

/**
 * Posted when a login attempt ends; {@code value} is true for a failed attempt (an error).
 */
public class BoolValue {

    public final boolean value;

    public BoolValue(boolean value) {
        this.value = value;
    }
}
