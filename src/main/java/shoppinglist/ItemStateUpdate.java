package shoppinglist;

/**
 * Posted when the state of one shopping-list item changes; state 0 clears it.
 */
public class ItemStateUpdate {
    public final String itemNo;
    public final int state;

    public ItemStateUpdate(String itemNo, int state) {
        this.itemNo = itemNo;
        this.state = state;
    }
}
