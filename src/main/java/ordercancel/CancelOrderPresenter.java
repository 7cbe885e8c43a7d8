/*
 * Contract for the cancel screen's presenter: it takes the order once, decides whether Next is
 * enabled, submits the change and toggles assembly choices.
 */
package ordercancel;

import com.selravik.checkout.Order;

import java.util.Map;

import app.network.NetworkBindable;

public interface CancelOrderPresenter extends NetworkBindable {

    void onViewInitialzed(Order orderInput);

    boolean enableNextButton();

    void onNextButtonClick();

    void onAssemblyItemChanged(Map<String, Boolean> assemblyProducts, String itemNumber);
}
