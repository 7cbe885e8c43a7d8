package store.payloads;

/**
 * Posted to open the store locator, with the screen it was opened from.
 */
public class ShoppingListRefreshEvent {

    public final boolean fromWelcome;
    public final boolean fromSettings;
    public final boolean fromSl;

    public ShoppingListRefreshEvent(boolean fromWelcome, boolean fromSettings, boolean fromSl) {
        this.fromWelcome = fromWelcome;
        this.fromSettings = fromSettings;
        this.fromSl = fromSl;
    }
}
