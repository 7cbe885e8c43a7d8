/*
 * Contract the living-situation screen calls into: starting the location and attribute load,
 * reporting dropdown selections, and submitting the join or save request built from the form.
 */
package loyalty.profile;

import app.mvp.base.Presenter;

import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;

public interface LivingSituationPresenter extends Presenter {

    void initAddressDropDowns(boolean isLivingSituation);

    void onItemSelection(int selectedAreaIndex, int selectedCityIndex, int selectedDistrictIndex, int selectedHomeTypeIndex, int selectedOwnershipIndex);

    void onJoinButtonClicked(LoyaltyAccountRequest loyaltyAccountRequest);

    void onSaveButtonClick(LoyaltyAccountRequest loyaltyAccountRequest);
}
