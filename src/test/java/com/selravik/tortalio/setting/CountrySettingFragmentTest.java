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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.model.AboutEvent;
import replacement.server.DataStore;
import replacement.server.ReplacementServer;

/**
 * Job 3: the country and language settings (LBMSettingFragment, a CountrySettingFragment) that
 * the shell opens on AboutEvent; a language change asks the server for the kill switch of the new
 * language and applies it.
 */
@RunWith(RobolectricTestRunner.class)
public class CountrySettingFragmentTest {

    private static ReplacementServer.Running server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void loadConfig() throws Exception {
        AppHost.loadConfig();
    }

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
        DataStore.Country country = server.store().country("sa");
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
}
