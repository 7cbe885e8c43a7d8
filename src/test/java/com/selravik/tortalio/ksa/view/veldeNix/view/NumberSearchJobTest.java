package com.selravik.tortalio.ksa.view.veldeNix.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;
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

import standin.camera.ShadowCameraCapture;

/**
 * Job 15, article number: the camera (the picture-file stand-in) takes a picture of a price label;
 * the server reads the article number in the strip the screen sends and the screen returns that
 * product; a picture without an article number shows the no-result sheet. On a phone-sized
 * screen, where the strip the screen sends is wide enough to hold the number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ShadowCameraCapture.class)
public class NumberSearchJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void articleNumberOnLabelReturnsItsProduct() throws Exception {
        KSACaptureActivity activity = open();
        shoot(numberTab(activity), "/scan/price-label-100.000.01.png");
        AppHost.idleUntil(activity::isFinishing, 20000);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("10000001", shadowOf(activity).getResultIntent().getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void pictureWithoutArticleNumberShowsNoResult() throws Exception {
        KSACaptureActivity activity = open();
        NumberSearchFragment scan = numberTab(activity);
        shoot(scan, "/scan/room-grey-sofa-black-lamp.png");
        AppHost.idleUntil(() -> status(scan) == BottomSheetStatus.FAILED, 20000);

        assertEquals(BottomSheetStatus.FAILED, status(scan));
        assertFalse(activity.isFinishing());
    }

    private static KSACaptureActivity open() throws Exception {
        AppHost.loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSACaptureActivity.class);
        return Robolectric.buildActivity(KSACaptureActivity.class, intent).setup().get();
    }

    /** The scan screen on its number tab, as the user picks it. */
    private static NumberSearchFragment numberTab(KSACaptureActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        AppHost.idleUntil(() -> numberSearch(activity) != null && numberSearch(activity).isResumed(), 20000);
        NumberSearchFragment scan = numberSearch(activity);
        assertNotNull("number search tab", scan);
        return scan;
    }

    /** Points the camera at the picture and presses the shutter. */
    private static void shoot(NumberSearchFragment scan, String picture) throws Exception {
        ShadowCameraCapture.aimAt(new File(NumberSearchJobTest.class.getResource(picture).toURI()));
        scan.getViewDataBinding().imageBtnBackAndClose.performClick();
    }

    private static BottomSheetStatus status(NumberSearchFragment scan) {
        return scan.getViewModel().getBottomSheetFragType().get() == null ? null
                : scan.getViewModel().getBottomSheetFragType().get().getBottomSheetStatus();
    }

    private static NumberSearchFragment numberSearch(KSACaptureActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NumberSearchFragment) {
                return (NumberSearchFragment) f;
            }
        }
        return null;
    }
}
