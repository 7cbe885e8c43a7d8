package events;

/**
 * Posted on the bus with the message of a shopping-list merge after login (may be empty).
 */
public class NameHolder {

    public final String value;

    public NameHolder(final String value) {
        this.value = value;
    }
}
