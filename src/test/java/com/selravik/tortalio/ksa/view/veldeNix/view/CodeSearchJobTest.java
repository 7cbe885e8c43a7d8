package com.selravik.tortalio.ksa.view.veldeNix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.HomeScanHost;
import com.selravik.tortalio.ksa.KSACaptureActivity;
import com.selravik.tortalio.ksa.utils.BottomSheetStatus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 15: a code the scan tab detects (a 12-digit price-tag barcode, the item number first) is
 * looked up and its product goes back to the screen that opened the scan; a code that is no item
 * number shows the no-result sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeSearchJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeScanHost.server();
    }

    /** The scan screen on its code tab, as the user picks it. */
    private static CodeSearchFragment codeTab(KSACaptureActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        HomeScanHost.idleUntil(() -> codeSearch(activity) != null && codeSearch(activity).isResumed(), 5000);
        CodeSearchFragment scan = codeSearch(activity);
        assertNotNull("code search tab", scan);
        return scan;
    }

    private static KSACaptureActivity open() throws Exception {
        HomeScanHost.loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSACaptureActivity.class);
        return Robolectric.buildActivity(KSACaptureActivity.class, intent).setup().get();
    }

    @Test
    public void detectedBarcodeReturnsItsProduct() throws Exception {
        KSACaptureActivity activity = open();
        codeTab(activity).getCodeDetectListener().codeDetected("100000010012", 1);
        HomeScanHost.idleUntil(activity::isFinishing, 20000);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("10000001", shadowOf(activity).getResultIntent().getStringExtra("PRODUCT_ID"));
        assertEquals("ART", shadowOf(activity).getResultIntent().getStringExtra("PRODUCT_NAME"));
    }

    @Test
    public void codeThatIsNoItemNumberShowsNoResult() throws Exception {
        KSACaptureActivity activity = open();
        CodeSearchFragment scan = codeTab(activity);
        scan.getCodeDetectListener().codeDetected("12345678", 1);
        HomeScanHost.idleUntil(() -> scan.getViewModel().getBottomSheetFragType().get().getBottomSheetStatus()
                == BottomSheetStatus.FAILED, 20000);

        assertEquals(BottomSheetStatus.FAILED, scan.getViewModel().getBottomSheetFragType().get().getBottomSheetStatus());
        assertFalse(activity.isFinishing());
    }

    private static CodeSearchFragment codeSearch(KSACaptureActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CodeSearchFragment) {
                return (CodeSearchFragment) f;
            }
        }
        return null;
    }
}
