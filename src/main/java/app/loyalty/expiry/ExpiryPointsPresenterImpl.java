/*
 * Presenter that loads the current user's expiring loyalty points and pushes them to the bound
 * view. bind stores the view and unbind clears it; loadExpiryPoints reads the profile from
 * MCommerceService and, if a view is bound, hands it the full list in one call.
 */
package app.loyalty.expiry;

import com.selravik.checkout.loyalty.ExpiryPoints;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.mivenix.mcommerce.service.MCommerceService;

import java.util.ArrayList;
import java.util.List;

import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;

public class ExpiryPointsPresenterImpl extends BasePresenter implements ExpiryPointsPresenter {

    /**
     * Null before bind and after unbind; loadExpiryPoints checks it before use.
     */
    private ExpiryPointsView view;


    @Override
    public void onExpiryPointsItemClick(int itemIndex) {

    }

    @Override
    public void loadExpiryPoints() {
        // Starts empty so the view still gets a list, with no entries, when the user has no
        // loyalty profile.
        List<ExpiryPoints> expiryPoints = new ArrayList<>();
        LoyaltyCustomerProfile profile =  MCommerceService.getInstance().getLoyaltyProfileForUser();
        if(profile != null){
            expiryPoints.addAll(profile.getAllExpiryPoints());
        }
        // With no bound view the loaded list is dropped; calling again after bind reloads it.
        if (this.view != null) {
            view.addAllExpiryPoints(expiryPoints);
        }
    }

    /**
     * Presenter lifecycle methods
     */
    @Override
    public void bind(PresenterView view) {
        // The cast throws ClassCastException if the view does not implement ExpiryPointsView.
        this.view = (ExpiryPointsView) view;
    }

    @Override
    public void unbind() {
        this.view = null;
    }
}
