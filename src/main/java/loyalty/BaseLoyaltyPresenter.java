/*
 * Holds one enabled flag that is fixed when the presenter is constructed.
 */
package loyalty;

public class BaseLoyaltyPresenter {

    public final boolean enabled;

    public BaseLoyaltyPresenter(boolean enabled) {
        this.enabled = enabled;
    }
}
