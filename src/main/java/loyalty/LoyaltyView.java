/*
 * Defines what the loyalty presenter drives on screen: navigation for each menu action, web links,
 * the card and total points, and several expiry displays. The presenter calls at most one expiry
 * display per refresh, choosing between weekly or monthly, dated, never-expiring, or none.
 */
package loyalty;

import com.selravik.checkout.loyalty.ExpiryPoints;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.shared.user.model.User;

import membership.views.ScreenView;

public interface LoyaltyView extends ScreenView {

    void openWebUrl(String aboutIkeaFamilyUrl);

    void navigateToSpreadWordScreen();

    void navigateToDeactivateIkeaFriendsDialog();

    /**
     * Receives the total already formatted with comma separators.
     */
    void setTotalPoints(String totalLoyaltyPoint);

    void setDataOnCard(LoyaltyCustomerProfile loyaltyProfile, User user);

    void navigateToTransactionHistory();

    void navigateToOffersAndCoupons();

    /**
     * Receives true for a current-week total and false for a current-month total.
     */
    void setExpiryPoints(int points, boolean isCurrentWeekPoints);

    void setSpecificDateExpiryPoints(ExpiryPoints specificDatePoints);

    void noExpiryPoints();

    void setNeverExpiryPoints(int points);

    void navigateToIkeaFamilyFriends();

    void navigateToExpiryPointsList();
}
