package com.selravik.tortalio.stores;

import com.selravik.tortalio.AppHost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.base.config.model.KillSwitchConfig;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config2.ConfigService;
import replacement.server.ReplacementServer;

/**
 * The cart and store tests' side of the app (with AppHost's server and config): a screen opened and
 * run until its condition holds, and the seeded user logged in.
 */
public final class CartStoresHost {

    private CartStoresHost() {
    }

    private static Activity current;

    /** Opens an activity and runs the looper until the condition holds (or maxMillis pass). */
    public static <T extends Activity> ActivityController<T> open(Class<T> activity, Intent intent, long maxMillis,
                                                                  BooleanSupplier until) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        current = controller.get();
        controller.setup();
        AppHost.idleUntil(until, maxMillis);
        return controller;
    }

    /** The activity last opened, if it is of the class; else null. */
    public static <T extends Activity> T current(Class<T> type) {
        return type.isInstance(current) ? type.cast(current) : null;
    }

    /** The seeded user has logged in: a live session on the server, its key in the app's user. */
    public static replacement.server.Sessions.Session logIn(ReplacementServer.Running server) throws Exception {
        replacement.server.Sessions.Session session = server.sessions().create("1001", false);
        com.selravik.shared.user.model.User user = new com.selravik.shared.user.model.User();
        user.setUserId("1001");
        user.setEmailID("test@example.com");
        user.setSessionKey(session.token());
        com.selravik.shared.user.service.UserService.getInstance().saveUser(user);
        return session;
    }

    /**
     * Opens a product as a user does from the launcher: the Browse tab, all categories, the
     * furniture range, the category (a room), the product row; waits until its page names it.
     */
    public static void openProduct(com.selravik.tortalio.start.AppUser user, String category, String product) {
        openProduct(user, "Furniture", category, product);
    }

    /** As openProduct, from the product range given (Furniture, Lights, ...). */
    public static void openProduct(com.selravik.tortalio.start.AppUser user, String range, String category, String product) {
        user.tapTab(com.selravik.ksa.tortalio.R.id.bottom_navigation, 1);
        user.tapText("All categories");
        user.tapTextIn(com.selravik.ksa.tortalio.R.id.right_nav_container, range);
        user.tapTextIn(com.selravik.ksa.tortalio.R.id.right_nav_container, category);
        user.tapText(product);
        if (!user.waitFor(product)) {
            throw new AssertionError("no page of " + product + " in " + user.texts());
        }
    }

    /** A store's name as the store screens show it: the app's store word before the name. */
    public static String storeName(com.selravik.tortalio.start.AppUser user, String name) {
        return user.screen().getString(com.selravik.ksa.tortalio.R.string.ikea) + " " + name;
    }

    /**
     * On a product page without a chosen store: taps its stock row, which opens the store picker,
     * and picks the store there; the picker closes back to the page.
     */
    public static void chooseStoreOnProductPage(com.selravik.tortalio.start.AppUser user, String name) {
        user.tap(com.selravik.ksa.tortalio.R.id.cl_stock_status);
        user.tapText(storeName(user, name));
        user.idle(2000);
    }

    /**
     * Opens the wish-list tab as a user does the first time: the tab, then through its
     * introduction (continue on each page, proceed on the last); waits until the lists show.
     */
    public static void openWishLists(com.selravik.tortalio.start.AppUser user) {
        user.tapTab(com.selravik.ksa.tortalio.R.id.bottom_navigation, 3);
        String proceed = user.screen().getString(com.selravik.ksa.tortalio.R.string.proceed);
        for (int page = 0; page < 5 && user.screen() instanceof com.selravik.tortalio.ksa.view.wishlist.view.OnBoardingScreenActivity; page++) {
            user.tapText(user.texts().contains(proceed) ? proceed
                    : user.screen().getString(com.selravik.ksa.tortalio.R.string.wl_continue));
            user.idle(1000);
        }
        String title = user.screen().getString(com.selravik.ksa.tortalio.R.string.my_wish_lists);
        if (!user.waitFor(title)) {
            throw new AssertionError("no wish lists in " + user.texts());
        }
    }
}
