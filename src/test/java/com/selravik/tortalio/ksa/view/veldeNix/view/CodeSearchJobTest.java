package com.selravik.tortalio.ksa.view.veldeNix.view;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.KSACaptureActivity;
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
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import standin.camera.FrameFileCamera;
import standin.camera.ShadowCameraCapture;
import standin.camera.ShadowCameraProvider;
import static org.junit.Assert.assertEquals;
import java.util.List;

/**
 * Job 15, code: on the scan screen (the home toolbar's scan icon) the code tab's camera (the
 * frame-file stand-in) sees a barcode; a 12-digit price-tag code (the item number first) opens the
 * item's product page; a code that is no item number shows the scanning tips.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowCameraProvider.class, ShadowCameraProvider.ShadowCompanion.class, ShadowCameraCapture.class})
public class CodeSearchJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void aScannedBarcodeOpensItsProductPage() throws Exception {
        AppUser user = AppUser.startApp();
        showTheCodeTab(user, "100000010012");

        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa", "Fabric, Grey, 220 cm", "SAR 1,299.00"));
    }

    @Test
    public void aCodeThatIsNoItemNumberShowsTheScanningTips() throws Exception {
        AppUser user = AppUser.startApp();
        showTheCodeTab(user, "12345678");

        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.scan_tip_light_title)));
        assertTrue(String.valueOf(user.screen()), user.screen() instanceof KSACaptureActivity);
    }

    @Test
    public void aFourteenCharacterCodeEndingInALetterShowsTheScanningTips() throws Exception {
        AppUser user = AppUser.startApp();
        showTheCodeTab(user, "AB12345678901X");

        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.scan_tip_light_title)));
        assertTrue(String.valueOf(user.screen()), user.screen() instanceof KSACaptureActivity);
    }

    /** Opens the scan screen on its code tab and lets its camera see the barcode of the value. */
    private static void showTheCodeTab(AppUser user, String value) throws Exception {
        CatalogHost.openScan(user);
        seeTheCode(user, value);
    }

    /** Quick add's Scan (the camera allowed), its code tab, whose camera sees the barcode of the value. */
    public static void scanOnQuickAdd(AppUser user, String value) throws Exception {
        AppUser.allowTheCamera();
        user.tap(R.id.ll_scan);
        seeTheCode(user, value);
    }

    /** On the scan screen, its code tab, whose camera sees the barcode of the value. */
    private static void seeTheCode(AppUser user, String value) throws Exception {
        user.tapTab(R.id.tabs, 1);
        CodeSearchFragment tab = null;
        for (Fragment fragment : ((FragmentActivity) user.screen()).getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof CodeSearchFragment ? (CodeSearchFragment) fragment : tab;
        }
        // The camera's picture fills the page under the tabs; the buttons and texts on it apart.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        FrameFileCamera.feed(frame(value), tab.getCodeDetectListener());
        user.idle(1000);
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
}
