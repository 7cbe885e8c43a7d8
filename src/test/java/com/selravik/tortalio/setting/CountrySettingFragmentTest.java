package com.selravik.tortalio.setting;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.selravik.base.AppConfigManager;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.ShellHost;
import com.selravik.tortalio.lbm.fragments.LBMSettingFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.model.AboutEvent;
import replacement.server.DataStore;

/**
 * Job 3: the country and language settings (LBMSettingFragment, a CountrySettingFragment) that
 * the shell opens on AboutEvent; a language change asks the server for the kill switch of the new
 * language and applies it.
 */
@RunWith(RobolectricTestRunner.class)
public class CountrySettingFragmentTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Rule
    public final TestRule config = AppHost.CONFIG;

    private static LBMSettingFragment openSettings(KSAWelcomeActivity activity) {
        BusHelper.post(new AboutEvent());
        AppHost.idle(800);
        return (LBMSettingFragment) ShellHost.content(activity);
    }

    /** Picks the language at index in the picker that the language row opened. */
    private static void pickLanguage(LBMSettingFragment settings, int index) {
        settings.getView().findViewById(R.id.language_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((NumberPicker) picker.findViewById(R.id.number_picker)).setValue(index);
        picker.findViewById(R.id.apply_btn).performClick();
        AppHost.idle(2500);
    }

    @Test
    public void choosingArabicAppliesTheNewLanguage() {
        KSAWelcomeActivity activity = ShellHost.openShell().get();
        LBMSettingFragment settings = openSettings(activity);
        assertEquals(View.VISIBLE, settings.getView().findViewById(R.id.language_layout).getVisibility());

        pickLanguage(settings, 1);

        assertEquals("ar", AppConfigManager.getInstance().getLanguageCode());
    }

    @Test
    public void languageStaysWhenTheServerHasNoKillSwitchForIt() {
        KSAWelcomeActivity activity = ShellHost.openShell().get();
        LBMSettingFragment settings = openSettings(activity);
        DataStore.Country country = AppHost.server().store().country("sa");
        DataStore.Language arabic = country.language("ar");
        country.languages.remove(arabic);
        try {
            pickLanguage(settings, 1);
        } finally {
            country.languages.add(arabic);
        }

        assertEquals("en", AppConfigManager.getInstance().getLanguageCode());
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.network_error_local_changes), toast.getText().toString());
    }

    /**
     * Arabic and back, the second change from the settings of the shell the first relaunched: each
     * change lays the shell out right to left (Arabic), then left to right, and the app's next
     * request to the server (the server's request log) asks for the kill switch of that language.
     */
    @Test
    public void arabicAndBackChangesLayoutDirectionAndTheLanguageSent() {
        KSAWelcomeActivity activity = ShellHost.openShell().get();
        KSAWelcomeActivity relaunched = switchLanguage(activity, 1);
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, relaunched.getWindow().getDecorView().getLayoutDirection());

        KSAWelcomeActivity back = switchLanguage(relaunched, 0);
        assertEquals(View.LAYOUT_DIRECTION_LTR, relaunched.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_LTR, back.getWindow().getDecorView().getLayoutDirection());
    }

    /**
     * Picks the language in the shell's settings, checks the language of the app's next request and
     * opens the shell that the change relaunches.
     */
    private static KSAWelcomeActivity switchLanguage(KSAWelcomeActivity activity, int index) {
        LBMSettingFragment settings = openSettings(activity);
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        try {
            pickLanguage(settings, index);
        } finally {
            System.setOut(out);
        }
        String code = index == 1 ? "ar" : "en";
        assertEquals(code, AppConfigManager.getInstance().getLanguageCode());
        String next = log.toString().lines().filter(line -> line.matches("[A-Z]+ /.* -> \\d+")).findFirst().orElse("");
        assertTrue(next, next.startsWith("GET /retail/v1/configuration/sa/" + code + "/killswitch"));

        android.content.Intent relaunch = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        return ShellHost.open(KSAWelcomeActivity.class, relaunch, 1500).get();
    }
}
