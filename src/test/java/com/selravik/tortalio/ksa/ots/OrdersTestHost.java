package com.selravik.tortalio.ksa.ots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.util.UiUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config2.ConfigService;

import replacement.server.ReplacementServer;

/**
 * What the order and inquiry tests share: the replacement server that the app's config points at,
 * the config as the splash screen takes it (first country, English), a signed-in user (the seeded
 * u-1001 with a session of the server), and waiting for the app's background calls.
 */
public final class OrdersTestHost {

    public static final String USER_ID = "u-1001";

    public static ReplacementServer.Running server;

    private OrdersTestHost() {
    }

    /** Starts the server; the next Application reads its config URL. */
    public static void startServer() throws Exception {
        server = ReplacementServer.start(0);
        System.setProperty("tortalio.configBaseUri", server.configUrl());
    }

    public static void stopServer() {
        server.stop();
        System.clearProperty("tortalio.configBaseUri");
    }

    /** Loads the served config through ConfigService and keeps its first country, in English, as the splash does. */
    public static void loadConfig() throws Exception {
        AtomicReference<Config> answer = new AtomicReference<>();
        // The service keeps a config for half an hour, in this JVM maybe one of another test's server.
        ConfigService.getInstance().clearConfig();
        ConfigService.getInstance().loadConfigureAsync(new ServiceCallback<Config>() {
            @Override
            public void done(Config result, AppError error, Exception e) {
                answer.set(result);
            }
        });
        if (!waitFor(() -> answer.get() != null, 20000)) {
            throw new AssertionError("no config");
        }
        Config config = answer.get();
        Country country = config.getCountry().get(0);
        AppConfigManager.getInstance().updateBasicData(country, country.getCountryName(), country.getCountrycode(),
                "English", "en", "dd/MM/yyyy");
        // The splash marks the language prompt as seen.
        UiUtil.setArabicPopUpSeenStatus(RuntimeEnvironment.getApplication());
    }

    /**
     * Signs the seeded user in: a session of the server on the app's user, as a login leaves it (in
     * memory: the app's saving of the user fails under Robolectric, its cipher unavailable).
     */
    public static String signIn() throws Exception {
        String token = server.sessions().create(USER_ID, false).token();
        User user = UserService.getInstance().getUser();
        user.setSessionKey(token);
        user.setUserId(USER_ID);
        user.setEmailID("test@example.com");
        user.setMobileNumber("0501234567");
        user.setFirstName("Sara");
        user.setLastName("Ali");
        return token;
    }

    public static void signOut() throws Exception {
        User user = UserService.getInstance().getUser();
        user.resetAuthData();
    }

    /** Steps the main looper until the condition holds or maxMillis pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The visible texts of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts that the Compose views of the activity show (their semantics), in tree order. */
    public static List<String> composeTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectCompose(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectCompose(View view, List<String> texts) {
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCompose(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null
                && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
