package com.selravik.tortalio.ksa.view.veldeNix.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.veldenix.ProductAdapter;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.veldeNix.model.Identify;
import com.selravik.tortalio.ksa.KSACaptureActivity;
import com.selravik.tortalio.ksa.utils.BottomSheetStatus;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import standin.camera.ShadowCameraCapture;

/**
 * Job 15, visual search: the camera (the picture-file stand-in) takes a picture of a room; the
 * server finds the objects in it, the screen sends the largest (the grey sofa) to be identified and
 * lists the catalogue products the server matches to it; a picture with nothing in it shows the
 * no-result sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ShadowCameraCapture.class)
public class ProductSearchJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void pictureListsTheProductsMatchingItsLargestObject() throws Exception {
        ProductSearchFragment scan = productTab(open());
        shoot(scan, "/scan/room-grey-sofa-black-lamp.png");
        AppHost.idleUntil(() -> status(scan) == BottomSheetStatus.SUCCESS || status(scan) == BottomSheetStatus.FAILED, 20000);

        assertEquals(BottomSheetStatus.SUCCESS, status(scan));
        RecyclerView list = scan.getViewDataBinding().toolbar.rvProducts;
        List<Identify> products = ((ProductAdapter) list.getAdapter()).getCurrentList();
        assertEquals(1, products.size());
        assertEquals("10000001", products.get(0).getRetailItemComm().getItemNo());
        assertEquals("Three-seat sofa", ((TextView) list.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
    }

    @Test
    public void pictureWithNothingInItShowsNoResult() throws Exception {
        ProductSearchFragment scan = productTab(open());
        shoot(scan, "/scan/bare-wall.png");
        AppHost.idleUntil(() -> status(scan) == BottomSheetStatus.SUCCESS || status(scan) == BottomSheetStatus.FAILED, 20000);

        assertEquals(BottomSheetStatus.FAILED, status(scan));
    }

    private static KSACaptureActivity open() throws Exception {
        AppHost.loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSACaptureActivity.class);
        return Robolectric.buildActivity(KSACaptureActivity.class, intent).setup().get();
    }

    /** The scan screen on its product tab, the one it opens on. */
    private static ProductSearchFragment productTab(KSACaptureActivity activity) {
        AppHost.idleUntil(() -> productSearch(activity) != null && productSearch(activity).isResumed(), 20000);
        ProductSearchFragment scan = productSearch(activity);
        assertNotNull("product search tab", scan);
        return scan;
    }

    /** Points the camera at the picture and presses the shutter. */
    private static void shoot(ProductSearchFragment scan, String picture) throws Exception {
        ShadowCameraCapture.aimAt(new File(ProductSearchJobTest.class.getResource(picture).toURI()));
        scan.getViewDataBinding().cancelButton.performClick();
    }

    private static BottomSheetStatus status(ProductSearchFragment scan) {
        return scan.getViewModel().getBottomSheetFragType().get() == null ? null
                : scan.getViewModel().getBottomSheetFragType().get().getBottomSheetStatus();
    }

    private static ProductSearchFragment productSearch(KSACaptureActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductSearchFragment) {
                return (ProductSearchFragment) f;
            }
        }
        return null;
    }
}
