package com.selravik.tortalio.setting;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selravik.base.AppConfigManager;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import replacement.server.DataStore;

/**
 * Job 3 in the settings: the profile tab's language row. Picking Arabic asks the server for the
 * kill switch of that language, lays the app out right to left and shows the app's own labels
 * (values-ar) and the server's content in Arabic; English brings all back. A language the server
 * has no kill switch for is not taken.
 * (The legacy country screens, LBMSettingFragment and its CountrySettingFragment, hang under the
 * account screen that no tap of the shell reaches: see PushNotificationSettingFragmentTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountrySettingFragmentTest {

    private static final String ARABIC = "العربية";
    /** The home's first two sections as the server names them in Arabic. */
    private static final String SHOP_BY_ROOM_AR = "تسوق حسب الغرفة";
    private static final String POPULAR_AR = "الأكثر رواجاً";
    /** The profile tab's "Sign up" and "Log in" in values-ar. */
    private static final String SIGN_UP_AR = "إنشاء حساب";
    private static final String LOG_IN_AR = "تسجيل الدخول";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /**
     * The profile tab's language row, the language picked and updated; returns the first request
     * the app sent the server after the update tap (the server's request log).
     */
    private static String chooseLanguage(AppUser user, String language) {
        user.tapTab(R.id.bottom_navigation, 2);
        user.tapText(user.screen().getString(R.string.language_profile));
        assertTrue(user.texts().toString(), user.waitFor(ARABIC, "English"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tapText(language);
        try (AppHost.ServerLog log = new AppHost.ServerLog()) {
            user.tapText(user.screen().getString(R.string.profile_update_language));
            user.idle(2000);
            return log.requests().stream().findFirst().orElse("");
        }
    }

    private static int direction(AppUser user) {
        return user.screen().getWindow().getDecorView().getLayoutDirection();
    }

    @Test
    public void arabicAndBackChangeTheLayoutDirectionAndTheContent() {
        AppUser user = AppUser.startApp();

        String asked = chooseLanguage(user, ARABIC);

        assertTrue(asked, asked.startsWith("GET /retail/v1/configuration/sa/ar/killswitch"));
        assertEquals("ar", AppConfigManager.getInstance().getLanguageCode());
        assertEquals(View.LAYOUT_DIRECTION_RTL, direction(user));
        user.tapTab(R.id.bottom_navigation, 2);
        assertTrue(user.texts().toString(), user.waitFor(SIGN_UP_AR, LOG_IN_AR));
        user.tapTab(R.id.bottom_navigation, 0);
        assertTrue(user.texts().toString(), user.waitFor(SHOP_BY_ROOM_AR, POPULAR_AR));

        asked = chooseLanguage(user, "English");

        assertTrue(asked, asked.startsWith("GET /retail/v1/configuration/sa/en/killswitch"));
        assertEquals(View.LAYOUT_DIRECTION_LTR, direction(user));
        user.tapTab(R.id.bottom_navigation, 2);
        assertTrue(user.texts().toString(), user.waitFor("Sign up", "Log in"));
        assertTrue(user.texts().toString(), !user.texts().contains(LOG_IN_AR));
        user.tapTab(R.id.bottom_navigation, 0);
        assertTrue(user.texts().toString(), user.waitFor("Shop by room", "Popular right now"));
        assertTrue(user.texts().toString(), !user.texts().contains(SHOP_BY_ROOM_AR));
    }

    @Test
    public void aLanguageWithoutAKillSwitchOnTheServerIsNotTaken() {
        AppUser user = AppUser.startApp();
        DataStore.Country country = AppHost.server().store().country("sa");
        DataStore.Language arabic = country.language("ar");
        country.languages.remove(arabic);
        try {
            chooseLanguage(user, ARABIC);
        } finally {
            country.languages.add(arabic);
        }

        assertEquals(List.of(user.screen().getString(R.string.network_error_local_changes)), user.toast());
        assertEquals("en", AppConfigManager.getInstance().getLanguageCode());
        assertEquals(View.LAYOUT_DIRECTION_LTR, direction(user));
    }
}
