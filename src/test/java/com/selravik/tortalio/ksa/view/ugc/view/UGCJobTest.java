package com.selravik.tortalio.ksa.view.ugc.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import java.util.List;

/**
 * Job 12: the product page shows the customer photos tagged with the product, newest first, loaded
 * from the server's https side (the photo links carry no scheme; the app takes https), and a
 * tapped photo opens with its author and the products tagged in it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UGCJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aTappedCustomerPhotoOfTheProductOpensWithItsAuthorAndTaggedProducts() throws Exception {
        OrdersTestHost.loadConfig();
        AppUser user;
        try (AppHost.ServerLog log = new AppHost.ServerLog()) {
            user = AppUser.startApp(AppUser.link("ikeasa://pip?productId=10000001"));
            assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa",
                    RuntimeEnvironment.getApplication().getString(R.string.our_products_in_real_homes)));
            // The newest photo's picture shows, fetched over https.
            ImageView photo = ((ViewGroup) user.await(R.id.rv_images)).getChildAt(0).findViewById(R.id.image);
            assertTrue("no picture on the newest photo", AppHost.idleUntil(() -> photo.getDrawable() != null, 10000));
            String fetched = "GET " + AppHost.server().secureBaseUrl() + "/img/ugc/m-6.png -> 200";
            assertTrue(log.requests().toString(), log.requests().contains(fetched));
        }

        assertEquals(List.of(), user.overlaps());

        assertEquals(List.of(), user.squeezed());

        // The newest photo tagged with the sofa: khalid_home's, of the sofa alone.
        user.tapRow(R.id.rv_images, 0);

        assertEquals(UGCDetailActivity.class, user.screen().getClass());
        assertTrue(user.texts().toString(), user.waitFor("khalid_home", "Three-seat sofa"));
        // The tagged product's picture, name, description, price, heart and button apart.
        user.idle(1000);
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
    }
}
