package com.selravik.tortalio.ksa.view.ugc.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 12: the product page shows the customer photos tagged with the product, newest first, and a
 * tapped photo opens with its author and the products tagged in it.
 */
@RunWith(RobolectricTestRunner.class)
public class UGCJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aTappedCustomerPhotoOfTheProductOpensWithItsAuthorAndTaggedProducts() throws Exception {
        OrdersTestHost.loadConfig();
        AppUser user = AppUser.startApp(AppUser.link("ikeasa://pip?productId=10000001"));
        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa",
                RuntimeEnvironment.getApplication().getString(R.string.our_products_in_real_homes)));

        // The newest photo tagged with the sofa: khalid_home's, of the sofa alone.
        user.tapRow(R.id.rv_images, 0);

        assertEquals(UGCDetailActivity.class, user.screen().getClass());
        assertTrue(user.texts().toString(), user.waitFor("khalid_home", "Three-seat sofa"));
    }
}
