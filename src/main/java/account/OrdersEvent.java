package account;

/**
 * Posted to open the orders; the flag is carried as the sender gives it.
 */
public class OrdersEvent {
    public final boolean flag;

    public OrdersEvent(boolean flag) {
        this.flag = flag;
    }
}
