package com.selravik.tortalio.ksa.view.veldeNix.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import standin.camera.FrameFileCamera;

/**
 * Job 15: the camera (the frame-file stand-in) shows the code tab a barcode; a 12-digit price-tag
 * code (the item number first) is looked up and its product goes back to the screen that opened
 * the scan; a code that is no item number shows the no-result sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeSearchJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The scan screen on its code tab, as the user picks it. */
    private static CodeSearchFragment codeTab(KSACaptureActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.idleUntil(() -> codeSearch(activity) != null && codeSearch(activity).isResumed(), 20000);
        CodeSearchFragment scan = codeSearch(activity);
        assertNotNull("code search tab", scan);
        return scan;
    }

    private static KSACaptureActivity open() throws Exception {
        AppHost.loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSACaptureActivity.class);
        return Robolectric.buildActivity(KSACaptureActivity.class, intent).setup().get();
    }

    @Test
    public void detectedBarcodeReturnsItsProduct() throws Exception {
        KSACaptureActivity activity = open();
        FrameFileCamera.feed(frame("100000010012"), codeTab(activity).getCodeDetectListener());
        AppHost.idleUntil(activity::isFinishing, 20000);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("10000001", shadowOf(activity).getResultIntent().getStringExtra("PRODUCT_ID"));
        assertEquals("ART", shadowOf(activity).getResultIntent().getStringExtra("PRODUCT_NAME"));
    }

    @Test
    public void codeThatIsNoItemNumberShowsNoResult() throws Exception {
        KSACaptureActivity activity = open();
        CodeSearchFragment scan = codeTab(activity);
        FrameFileCamera.feed(frame("12345678"), scan.getCodeDetectListener());
        AppHost.idleUntil(() -> scan.getViewModel().getBottomSheetFragType().get().getBottomSheetStatus()
                == BottomSheetStatus.FAILED, 20000);

        assertEquals(BottomSheetStatus.FAILED, scan.getViewModel().getBottomSheetFragType().get().getBottomSheetStatus());
        assertFalse(activity.isFinishing());
    }

    /**
     * A camera frame (binary PGM luminance, 600 x 800) showing the CODE_128 barcode of the value in
     * the middle of the picture, where the scanner looks.
     */
    private static File frame(String value) throws Exception {
        BitMatrix code = new MultiFormatWriter().encode(value, BarcodeFormat.CODE_128, 400, 120);
        int width = 600;
        int height = 800;
        byte[] luminance = new byte[width * height];
        java.util.Arrays.fill(luminance, (byte) 0xFF);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    luminance[(top + y) * width + left + x] = 0;
                }
            }
        }
        File file = File.createTempFile("frame", ".pgm");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("P5\n" + width + " " + height + "\n255\n").getBytes(StandardCharsets.US_ASCII));
            out.write(luminance);
        }
        return file;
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
