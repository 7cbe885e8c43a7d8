package com.selravik.tortalio.ksa.view.ugc.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12: the product page shows the customer photos tagged with the product; a photo tapped opens
 * the photo screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UGCJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theProductPageShowsItsCustomerPhotosWhichOpen() {
        AppUser user = AppUser.startApp();
        user.tapText("Grey fabric, 220 cm");
        assertTrue(user.waitFor("SAR 1,299.00", user.screen().getString(R.string.our_products_in_real_homes)));
        // The three photos tagged with the sofa (the home screen's album holds six).
        assertEquals(3, ((RecyclerView) user.await(R.id.rv_images)).getAdapter().getItemCount());

        user.tapRow(R.id.rv_images, 0);
        assertTrue(String.valueOf(user.screen()), user.screen() instanceof UGCDetailActivity);
    }
}
