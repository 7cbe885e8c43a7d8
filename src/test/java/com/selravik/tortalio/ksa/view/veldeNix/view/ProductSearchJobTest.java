package com.selravik.tortalio.ksa.view.veldeNix.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.view.CatalogHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import standin.camera.ShadowCameraCapture;
import standin.camera.ShadowCameraProvider;

/**
 * Job 15, visual search: on the scan screen (it opens on its product tab) the camera (the
 * picture-file stand-in) takes a picture of a room; the server finds the objects in it, the screen
 * sends the largest (the grey sofa) to be identified and lists the catalogue products the server
 * matches to it; a picture with nothing in it shows the scanning tips.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi",
        shadows = {ShadowCameraProvider.class, ShadowCameraProvider.ShadowCompanion.class, ShadowCameraCapture.class})
public class ProductSearchJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aPictureListsTheProductsMatchingItsLargestObject() throws Exception {
        AppUser user = AppUser.startApp();
        shoot(user, "/scan/room-grey-sofa-black-lamp.png");

        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.matching_result),
                "Scanned result"));
        List<String> products = user.rows(R.id.rv_products);
        // The result sheet: its labels and the matching products' rows apart.
        assertEquals(List.of(), user.overlaps(R.id.bottom_sheet_search));
        assertEquals(List.of(), user.squeezed(R.id.bottom_sheet_search));
        assertEquals(products.toString(), 1, products.size());
        assertTrue(products.get(0), products.get(0).startsWith("Three-seat sofa | Fabric, Grey, 220 cm | SAR 1,299.00"));
        // Its add-to-bag button shows the bag icon (the row's code gives it no word).
        assertTrue(((android.widget.ImageView) user.await(R.id.bt_add_to_cart).findViewById(R.id.first_icon)).getDrawable() != null);
    }

    @Test
    public void aPictureWithNothingInItShowsTheScanningTips() throws Exception {
        AppUser user = AppUser.startApp();
        shoot(user, "/scan/bare-wall.png");

        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.scan_tip_light_title)));
        // The result sheet's tip: its picture, heading and text apart.
        assertEquals(List.of(), user.overlaps(R.id.bottom_sheet_search));
        assertEquals(List.of(), user.squeezed(R.id.bottom_sheet_search));
    }

    /** On the scan screen, points the camera at the picture and presses the shutter. */
    private static void shoot(AppUser user, String picture) throws Exception {
        CatalogHost.openScan(user);
        // The flash switch says what it is.
        assertTrue(user.texts().toString(), user.waitFor("Scan a product", "Flash off"));
        // The camera's picture fills the page under the tabs; the buttons and texts on it apart.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        ShadowCameraCapture.aimAt(new File(ProductSearchJobTest.class.getResource(picture).toURI()));
        user.tap(R.id.camera_icon);
    }
}
