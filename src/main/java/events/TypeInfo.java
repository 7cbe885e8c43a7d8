package events;

/**
 * Posted on the bus when the shopping-list sync after login failed. The type names the list that
 * failed (555 for the cart); 0 when not told.
 */
public class TypeInfo {

    private int type;

    public int getType() {
        return type;
    }
}
