/*
 * View contract that receives the full list of expiring loyalty points.
 */
package app.loyalty.expiry;

import com.selravik.checkout.loyalty.ExpiryPoints;

import java.util.List;

import app.mvp.base.PresenterView;

public interface ExpiryPointsView extends PresenterView {
    void addAllExpiryPoints(List<ExpiryPoints> expiryPointsList);
}
