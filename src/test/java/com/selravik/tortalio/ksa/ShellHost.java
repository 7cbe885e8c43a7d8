package com.selravik.tortalio.ksa;

import com.selravik.tortalio.AppHost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.config2.ConfigService;
import replacement.server.ReplacementServer;

/**
 * The shell tests' side of the app (with AppHost's server and config): the welcome screen with its
 * tabs, or another screen, opened and run for a while, and the screen in the shell's content area.
 */
public final class ShellHost {

    private ShellHost() {
    }

    /** Opens the tab shell (KSAWelcomeActivity) as the splash screen starts it. */
    public static ActivityController<KSAWelcomeActivity> openShell() {
        return open(KSAWelcomeActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class), 2000);
    }

    /** The screen in the shell's content area. */
    public static androidx.fragment.app.Fragment content(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.exponea.sdk.R.id.content);
    }

    /** Opens an activity and lets the main looper and the app's background calls run for millis. */
    public static <T extends Activity> ActivityController<T> open(Class<T> activity, Intent intent, long millis) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        AppHost.idle(millis);
        return controller;
    }

    /**
     * The account screen (AccountPhoneActivity: settings, information, notifications) as the title
     * bar's settings handle opens it (AccountHelper.handleAccountClick). The shell keeps that handle
     * hidden (no tab's screen asks for it: ContentFragment.needSetting() is false), so no tap of a
     * user reaches it; it opens over the shell as the handle would, and the rest goes by taps.
     */
    public static void openAccountScreen(com.selravik.tortalio.start.AppUser user) {
        com.selravik.tortalio.util.AccountHelper.handleAccountClick(user.screen());
        user.idle(1000);
    }
}
