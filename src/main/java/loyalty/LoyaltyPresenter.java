/*
 * Declares the click and lifecycle actions of the loyalty screen, on top of the inherited family
 * invite actions; LoyaltyPresenterImpl carries them out against a LoyaltyView.
 */
package loyalty;

import family.FamilyInviteActions;

public interface LoyaltyPresenter extends FamilyInviteActions{

    void checkForUpdate();

    void onAboutIkeaFamilyClick();

    void onSpreadWordClick();

    void onDeactivateFriendsClick();

    void onFaqClick();

    void onTransactionHistoryClick();

    void onOffersAndCouponsClick();

    void onViewInitialised(boolean isEntranceDone);

    void onExpiryPointsClick();

    void onSeaAllClick();

    void handleFamilyClick();
}
