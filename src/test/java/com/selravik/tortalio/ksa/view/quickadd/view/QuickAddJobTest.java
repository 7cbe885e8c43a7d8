package com.selravik.tortalio.ksa.view.quickadd.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.CatalogHost;
import com.selravik.tortalio.ksa.view.veldeNix.view.CodeSearchJobTest;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;
import java.util.List;

import standin.camera.ShadowCameraCapture;
import standin.camera.ShadowCameraProvider;

/**
 * Job 16: an article number typed on the quick-add screen (opened from the bag tab) opens the
 * product's sheet, whose add box puts it in the bag and closes the screen; with local combinations
 * off, a number the catalogue does not hold says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickAddJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aTypedArticleNumberOpensTheProductSheetWhichAddsItToTheBag() {
        AppUser user = AppUser.startApp();
        CatalogHost.openQuickAdd(user);
        user.type(R.id.et_product_number, "10000001");
        // The field shows the number dotted as on a price label.
        assertTrue(user.texts().toString(), user.texts().contains("100.000.01"));
        user.tap(R.id.btn_done);
        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa", "Fabric, Grey, 220 cm", "SAR 1,299.00",
                user.screen().getString(R.string.add_to_bag)));

        // The sheet's picture, texts and boxes apart (the dialog's outside area lies under it all).
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        assertEquals(List.of(), user.squeezed(com.google.android.material.R.id.design_bottom_sheet));
        user.tap(R.id.ll_add_to_cart);
        user.idle(2000);
        assertEquals(user.screen().getString(R.string.product_added_to_shopping_bag_msg),
                user.toast().get(0));
        assertTrue(String.valueOf(user.screen()), user.screen() instanceof KSAWelcomeActivity);
    }

    /** Quick add's Scan: the floor lamp's price-tag code opens its sheet, whose add box puts it in the bag and goes back to it. */
    @Test
    @Config(shadows = {ShadowCameraProvider.class, ShadowCameraProvider.ShadowCompanion.class, ShadowCameraCapture.class})
    public void aScannedPriceTagOpensTheProductSheetWhichAddsItToTheBag() throws Exception {
        OrdersTestHost.signIn();
        try {
            AppUser user = AppUser.startApp();
            CatalogHost.openQuickAdd(user);
            CodeSearchJobTest.scanOnQuickAdd(user, "100000060012");
            assertTrue(user.texts().toString(), user.waitFor("Floor lamp", "SAR 149.00", user.screen().getString(R.string.add_to_bag)));
            assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
            assertEquals(List.of(), user.squeezed(com.google.android.material.R.id.design_bottom_sheet));
            user.tap(R.id.ll_add_to_cart);
            assertTrue(AppHost.idleUntil(() -> Integer.valueOf(1).equals(
                    AppHost.server().store().cartOf(OrdersTestHost.USER_ID).items.get("10000006")), 10000));
            assertTrue(user.texts().toString(), user.waitFor("Floor lamp", "LED, White, 150 cm"));
            assertTrue(String.valueOf(user.screen()), user.screen() instanceof KSAWelcomeActivity);
        } finally {
            OrdersTestHost.signOut();
        }
    }

    @Test
    public void withLocalCombinationsOffANumberNotInTheCatalogueShowsNotFound() {
        Map<String, String> settings = AppHost.server().store().country("sa").settings;
        settings.put("isLocalCombinationEnabled", "false");
        try {
            AppUser user = AppUser.startApp();
            CatalogHost.openQuickAdd(user);
            user.type(R.id.et_product_number, "99999999");
            user.tap(R.id.btn_done);

            assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.we_coudnt_find_the_product)));
            assertFalse(user.texts().contains("SAR 1,299.00"));
        } finally {
            settings.put("isLocalCombinationEnabled", "true");
        }
    }
}
