package com.selravik.tortalio.ksa.view.ugc.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;

import com.selravik.shared.cart.model.ugc.Media;
import com.selravik.tortalio.ksa.view.CatalogHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 12: the product page shows the customer photos tagged with the product, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class UGCJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void productPageShowsTheCustomerPhotosTaggedWithTheProduct() throws Exception {
        AppHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        androidx.fragment.app.FragmentManager page = CatalogHost.openProduct(activity, "10000001", "ART").getChildFragmentManager();
        // The page adds its photos under this tag in its own manager (the home tab has an album of its own).
        AppHost.idleUntil(() -> page.findFragmentByTag("UGCComponentFragment") != null, 10000);
        UGCComponentFragment photos = (UGCComponentFragment) page.findFragmentByTag("UGCComponentFragment");
        assertNotNull("customer photos", photos);
        UGCComponentVM vm = photos.getViewModel();
        AppHost.idleUntil(() -> vm.getImageList().size() >= 3, 10000);
        List<String> ids = new ArrayList<>();
        for (Media media : vm.getImageList()) {
            ids.add(media.getMediaId());
        }
        assertEquals(List.of("m-6", "m-5", "m-1"), ids);
    }
}
