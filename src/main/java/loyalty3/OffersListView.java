/*
 * Declares the callback through which a view receives loaded loyalty offers and a list of coupons.
 */
package loyalty3;

import app.mvp.base.PresenterView;

import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.checkout.loyalty.LoyaltyOffers;

import java.util.ArrayList;

public interface OffersListView extends PresenterView {

    void onOffersDataReceived(LoyaltyOffers loyaltyOffers, ArrayList<LoyaltyCoupons> offersAndCoupons);
}
