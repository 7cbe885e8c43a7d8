/*
 * Screen side of order cancellation: it shows the list the presenter builds, keeps the assembly
 * checkbox map the presenter reads and toggles, refreshes rows by position and opens the follow-up
 * screens.
 */
package ordercancel;

import com.selravik.checkout.TimeSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.network.ApiView;

public interface CancelOrderView extends ApiView {

    void setAdapter(List<Object> adapterItems);

    void addProductAssemblyStatus(String articleNum, boolean isAssemblySelected);

    Map<String, Boolean> getAssemblyProducts();

    void notifyAdapterItemRemoved(int position);

    void notifyAdapterItemChanged(int changedIndex);

    void showToastMessage(int messageId);

    void launchCancelOrderScreen();

    void launchChangerOrderConfirmationScreen();

    void launchTimeSlotScreen(ArrayList<TimeSlot> timeSlots, int deliveryType);

}
