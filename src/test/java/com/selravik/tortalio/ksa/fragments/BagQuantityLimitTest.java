/*
 * Checks that the bag refuses a quick-add of a product whose line already holds 99. First, local
 * combinations are turned off in the served settings and the config is reloaded. Next, the test
 * fetches the sofa's item info, sets its quantity to 99 and adds it under 555, the same value the
 * counts read. It then builds QuickAddActivity directly, enters the sofa's item number, waits for
 * the product sheet tagged TRIGGER_TYPE, and calls its add-to-cart handler. Last, it reads the
 * toast's text and checks that the count stayed at 99.
 */
package com.selravik.tortalio.ksa.fragments;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.tortalio.ksa.utils.CartProductManager;
import com.selravik.tortalio.ksa.utils.ProductCartState;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddProductBottomSheet;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Job 23's quantity rule: a bag line holds at most 99; adding one more is refused with the bag's message. */
@RunWith(RobolectricTestRunner.class)
public class BagQuantityLimitTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aLineOf99RefusesOneMore() throws Exception {
        // Quick add straight to the product sheet: with local combinations on it asks for a store first.
        AppHost.server().store().country("sa").settings.put("isLocalCombinationEnabled", "false");
        // The reload comes after the settings change, so the app's config sees local combinations
        // off.
        AppHost.loadConfig();
        // The reference carries the callback's result to the polling lambda, which can only
        // capture an effectively final variable.
        AtomicReference<RetailItemCommunication> sofa = new AtomicReference<>();
        CartProductManager.getInstance().getProductInfo(RuntimeEnvironment.getApplication(), "ART", "10000001", null,
                new ServiceCallback<ProductCartState>() {
                    @Override
                    public void done(ProductCartState state, AppError error, Exception e) {
                        // A null state leaves the reference empty, so the wait below fails after
                        // 20 seconds instead of throwing here.
                        sofa.set(state == null ? null : state.getRetailItemCommunication());
                    }
                });
        assertTrue(AppHost.idleUntil(() -> sofa.get() != null, 20000));
        sofa.get().setQuantity(new Quantity(sofa.get().getItemUnitCode(), "99"));
        ShoppingCartManager.getInstance().addProduct(sofa.get(), null, 555);
        // Waiting for the count to reach 99 ensures the first add has finished before the quick
        // add starts.
        assertTrue(AppHost.idleUntil(() -> ShoppingCartManager.getInstance().getShoppingItemCount(555) == 99, 10000));

        // Quick add of the same sofa to the bag.
        QuickAddActivity activity = Robolectric.buildActivity(QuickAddActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_product_number)).setText("100.000.01");
        activity.onAddProduct();
        assertTrue(AppHost.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TRIGGER_TYPE") != null, 20000));
        ((QuickAddProductBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("TRIGGER_TYPE")).addToCartListener();
        // The condition never holds, so this just runs the app's work for 2 seconds; the false it
        // returns is ignored.
        AppHost.idleUntil(() -> false, 2000);

        // The message is read from the toast_text view inside the toast's own layout.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(activity.getString(R.string.quantity_max_msg_cart),
                ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        // A count still at 99 shows the extra unit was refused, not merely that a message
        // appeared.
        assertEquals(99, ShoppingCartManager.getInstance().getShoppingItemCount(555));
    }
}
