package com.selravik.tortalio.ksa.fragments;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.tortalio.ksa.utils.CartProductManager;
import com.selravik.tortalio.ksa.utils.ProductCartState;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginFragment;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginVM;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import replacement.server.DataStore;

/**
 * Job 23: a guest's bag joins the user's saved bag at login. The guest adds a product through
 * the app's bag code, signs in on the login screen, and the app's login sync leaves the bag
 * holding the saved item and the guest's item, on the device and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestBagLoginJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theGuestBagJoinsTheSavedBagAtLogin() throws Exception {
        DataStore.Bag saved = AppHost.server().store().cartOf("1001");
        saved.items.put("10000001", 2);
        AppHost.loadConfig();

        // The guest puts the cookware set in the bag.
        AtomicReference<RetailItemCommunication> cookware = new AtomicReference<>();
        CartProductManager.getInstance().getProductInfo(RuntimeEnvironment.getApplication(), "ART", "10000005", null,
                new ServiceCallback<ProductCartState>() {
                    @Override
                    public void done(ProductCartState state, AppError error, Exception e) {
                        cookware.set(state == null ? null : state.getRetailItemCommunication());
                    }
                });
        assertTrue("product fetched", AppHost.idleUntil(() -> cookware.get() != null, 20000));
        ShoppingCartManager.getInstance().addProduct(cookware.get(), null, 555);
        assertTrue(AppHost.idleUntil(() -> ShoppingCartManager.getInstance().isExits("10000005", 555), 10000));

        // The guest signs in on the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("FROM_CHECKOUT", false))
                .setup().get();
        LoginVM vm = ((LoginFragment) login.getSupportFragmentManager()
                .findFragmentById(com.selravik.ksa.tortalio.R.id.login_container)).getViewModel();
        vm.getLoginEmail().setValue("test@example.com");
        vm.getLoginPassword().setValue("Passw0rd!");
        vm.sendLoginRequestToServer();
        assertTrue("signed in", AppHost.idleUntil(login::isFinishing, 20000));

        assertTrue("the bag holds both", AppHost.idleUntil(() -> ShoppingCartManager.getInstance().isExits("10000001", 555)
                        && ShoppingCartManager.getInstance().isExits("10000005", 555), 20000));
        assertEquals(3, ShoppingCartManager.getInstance().getShoppingItemCount(555));
        assertEquals(Integer.valueOf(2), saved.items.get("10000001"));
        assertEquals(Integer.valueOf(1), saved.items.get("10000005"));
        assertEquals(saved.bagId, ShoppingCartManager.getInstance().getShoppingBagId(555));
    }
}
