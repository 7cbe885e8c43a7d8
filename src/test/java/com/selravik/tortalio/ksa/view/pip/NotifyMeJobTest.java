package com.selravik.tortalio.ksa.view.pip;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.NotifyMeBinding;
import replacement.server.DataStore;

/**
 * Job 21: the back-in-stock sheet of an out-of-stock product sends the e-mail address typed in;
 * the server keeps one request per item and contact, and refuses an address it cannot use (the
 * sheet stays open).
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyMeJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** Opens the sheet for the wardrobe (out of stock everywhere), types the address and sends it. */
    private NotifyMeBottomSheetFragment send(String email) throws Exception {
        AppHost.loadConfig();
        KSAWelcomeActivity activity = CartStoresHost.open(KSAWelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class), 2000, () -> false).get();
        RetailItemCommunication wardrobe = new Gson().fromJson("{\"ItemNo\":\"10000004\",\"ItemType\":\"ART\"}",
                RetailItemCommunication.class);
        NotifyMeBottomSheetFragment sheet = NotifyMeBottomSheetFragment.Companion.newInstance(wardrobe);
        sheet.show(activity.getSupportFragmentManager(), "NOTIFY_ME");
        AppHost.idleUntil(() -> sheet.getViewDataBinding() != null, 3000);
        NotifyMeBinding binding = sheet.getViewDataBinding();
        binding.emailRadio.setChecked(true);
        binding.emailInput.setText(email);
        java.lang.reflect.Field listener = NotifyMeBottomSheetFragment.class.getDeclaredField("notifyListener");
        listener.setAccessible(true);
        ((app.category.BottomSheetListener) listener.get(sheet)).onNotifyMeClick();
        return sheet;
    }

    @Test
    public void theRequestIsKeptAndTheSheetCloses() throws Exception {
        AppHost.server().store().notifyRequests.clear();
        NotifyMeBottomSheetFragment sheet = send("sara@example.com");

        assertTrue("the sheet closes", AppHost.idleUntil(() -> !sheet.isAdded(), 10000));
        assertEquals(1, AppHost.server().store().notifyRequests.size());
        DataStore.NotifyRequest request = AppHost.server().store().notifyRequests.get(0);
        assertEquals("10000004", request.itemNo);
        assertEquals("EMAIL", request.contactType);
        assertEquals("sara@example.com", request.contact);
    }

    @Test
    public void anAddressTheServerCannotUseKeepsTheSheetOpen() throws Exception {
        int before = AppHost.server().store().notifyRequests.size();
        NotifyMeBottomSheetFragment sheet = send("sara@");

        AppHost.idleUntil(() -> false, 3000);
        assertTrue(sheet.isAdded());
        assertEquals(before, AppHost.server().store().notifyRequests.size());
    }
}
