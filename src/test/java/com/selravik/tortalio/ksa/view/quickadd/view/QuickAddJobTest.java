package com.selravik.tortalio.ksa.view.quickadd.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 16: an article number typed on the quick-add screen opens the product's sheet, which adds it to the bag. */
@RunWith(RobolectricTestRunner.class)
public class QuickAddJobTest {

    private static final String SHEET = "TRIGGER_TYPE";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static QuickAddActivity typeAndAdd(String number) throws Exception {
        AppHost.loadConfig();
        QuickAddActivity activity = Robolectric.buildActivity(QuickAddActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_product_number)).setText(number);
        activity.onAddProduct();
        return activity;
    }

    @Test
    public void typedArticleNumberOpensTheProductSheet() throws Exception {
        QuickAddActivity activity = typeAndAdd("100.000.01");
        AppHost.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(SHEET) != null, 20000);

        QuickAddProductBottomSheet sheet =
                (QuickAddProductBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(SHEET);
        RetailItemCommunication item = sheet.requireArguments().getParcelable("RETAILITEMCOM");
        assertEquals("10000001", item.getItemNo());

        // Add to bag on the sheet: the product goes into the shopping bag and the screen closes.
        sheet.addToCartListener();
        AppHost.idleUntil(() -> ShoppingCartManager.getInstance().isExits("10000001", 555), 20000);
        assertTrue(ShoppingCartManager.getInstance().isExits("10000001", 555));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void numberNotInTheCatalogueShowsNotFound() throws Exception {
        QuickAddActivity activity = typeAndAdd("999.999.99");
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 20000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("not-found dialog", dialog != null && dialog.isShowing());
        assertNull("no product sheet", activity.getSupportFragmentManager().findFragmentByTag(SHEET));
    }
}
