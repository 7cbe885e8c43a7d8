/*
 * Callbacks the presenter drives on the living-situation screen: dropdown contents, each headed by
 * a prompt at index 0, the indexes preselected from the stored loyalty profile, button-state
 * updates and the close request.
 */
package loyalty.profile;

import android.content.Context;

import app.mvp.base.PresenterView;

import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.LocationDataResponse;

import java.util.List;

public interface LivingSituationPresenterView extends PresenterView {
    void initLivingSituationFields(int selectedAreaIndex, int selectedCityIndex, int selectedDistrictIndex, int selectedHomeTypeIndex, int selectedOwnershipIndex);

    void notifyOwnershipAdapter(List<BaseLocation> pre);

    void notifyHomeTypeAdapter(List<BaseLocation> pre);

    void notifyAreaAdapter(List<BaseLocation> locationList);

    void notifyCityAdapter(List<BaseLocation> locationList);

    void notifyDistrictAdapter(List<BaseLocation> locationList);

    void handleButtonState(int selectedAreaIndex, int selectedCityIndex, int selectedDistrictIndex, int selectedHomeTypeIndex, int selectedOwnershipIndex);

    void closeEditLivingSituationScreen();

    Context getViewContext();

    /**
     * Called instead of the full field setup when the presenter is not in living-situation mode.
     */
    void initAreaList(LocationDataResponse result);
}
