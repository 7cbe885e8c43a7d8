/*
 * Presenter contract for the expiring-points list: loading the points and handling item clicks.
 */
package app.loyalty.expiry;

import app.mvp.base.Presenter;

public interface ExpiryPointsPresenter extends Presenter {

    void onExpiryPointsItemClick(int itemIndex);

    void loadExpiryPoints();
}
