package com.selravik.tortalio.ksa.view.veldeNix.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.KSACaptureActivity;
import com.selravik.tortalio.ksa.view.CatalogHost;
import com.selravik.tortalio.start.AppUser;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.camera.ShadowCameraCapture;
import standin.camera.ShadowCameraProvider;
import static org.junit.Assert.assertEquals;
import java.util.List;

/**
 * Job 15, article number: on the scan screen's number tab the camera (the picture-file stand-in)
 * takes a picture of a price label; the server reads the article number in the strip the screen
 * sends and, once the preferred store is picked, the product's page opens; a picture without an
 * article number shows the scanning tips. On a phone-sized screen, where the strip the screen
 * sends is wide enough to hold the number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi",
        shadows = {ShadowCameraProvider.class, ShadowCameraProvider.ShadowCompanion.class, ShadowCameraCapture.class})
public class NumberSearchJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theArticleNumberOnALabelOpensItsProductPage() throws Exception {
        AppUser user = AppUser.startApp();
        shoot(user, "/scan/price-label-100.000.01.png");
        user.tapText(CartStoresHost.storeName(user, "Riyadh"));

        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa", "Fabric, Grey, 220 cm", "SAR 1,299.00"));
    }

    @Test
    public void aPictureWithoutArticleNumberShowsTheScanningTips() throws Exception {
        AppUser user = AppUser.startApp();
        shoot(user, "/scan/room-grey-sofa-black-lamp.png");

        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.scan_tip_light_title)));
        assertTrue(String.valueOf(user.screen()), user.screen() instanceof KSACaptureActivity);
    }

    /** On the scan screen's number tab, points the camera at the picture and presses the shutter. */
    private static void shoot(AppUser user, String picture) throws Exception {
        CatalogHost.openScan(user);
        user.tapTab(R.id.tabs, 2);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.scan)
                + " " + user.screen().getString(R.string.number_title)));
        // The camera's picture fills the page under the tabs; the buttons and texts on it apart.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        ShadowCameraCapture.aimAt(new File(NumberSearchJobTest.class.getResource(picture).toURI()));
        user.tap(R.id.camera_icon);
    }
}
