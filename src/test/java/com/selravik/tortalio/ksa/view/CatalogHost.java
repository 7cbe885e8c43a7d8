package com.selravik.tortalio.ksa.view;

import com.selravik.tortalio.AppHost;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.google.android.material.tabs.TabLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.WelcomeActivity;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeFragment;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.config2.ConfigService;
import replacement.server.ReplacementServer;

/**
 * The catalog tests' side of the app (with AppHost's server and config): the welcome screen, which
 * injects the fragments it hosts, to show a screen in, and a product page opened over its browse tab;
 * the scan and quick-add screens opened from their entries as a user opens them.
 */
public final class CatalogHost {

    private CatalogHost() {
    }

    /** The welcome screen (the tab shell), set up. */
    public static FragmentActivity welcome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSAWelcomeActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(KSAWelcomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The welcome screen on its browse tab, once the explore screen is up. */
    public static FragmentActivity browse() {
        FragmentActivity activity = welcome();
        TabLayout tabs = activity.findViewById(R.id.bottom_navigation);
        tabs.getTabAt(1).select();
        AppHost.idleUntil(() -> AppHost.find(activity.getSupportFragmentManager(), ExploreProductsFragment.class) != null, 10000);
        return activity;
    }

    /** The product page of the item, opened over the browse tab as the tab opens a product. */
    public static ProductDetailHomeFragment openProduct(FragmentActivity activity, String itemNo, String itemType) {
        ((WelcomeActivity) activity).updateContentFragment(ProductDetailsFragment.Companion.newInstance(
                itemNo, itemType, false, null, null, null), true);
        ProductDetailHomeFragment page = await(activity, ProductDetailHomeFragment.class);
        AppHost.idleUntil(() -> page.getViewModel().getRetailItemCommunication().getValue() != null, 10000);
        return page;
    }

    /** Waits for the fragment of the class to come up in the activity; null when it did not. */
    public static <F extends Fragment> F await(FragmentActivity activity, Class<F> type) {
        AppHost.idleUntil(() -> AppHost.find(activity.getSupportFragmentManager(), type) != null
                && AppHost.find(activity.getSupportFragmentManager(), type).isResumed(), 10000);
        return AppHost.find(activity.getSupportFragmentManager(), type);
    }


    /**
     * The scan screen, opened from the home toolbar's scan icon on a device with a camera the user
     * has allowed. The test class runs with the camera stand-ins' shadows (ShadowCameraProvider,
     * its ShadowCompanion, ShadowCameraCapture).
     */
    public static void openScan(com.selravik.tortalio.start.AppUser user) {
        com.selravik.tortalio.start.AppUser.allowTheCamera();
        user.tapTab(R.id.bottom_navigation, 0);
        user.tap(R.id.iv_scan);
    }

    /**
     * Quick add, opened from the bag tab's add button; the preferred store that it asks for first
     * (local combinations on, none chosen yet) is the Riyadh store.
     */
    public static void openQuickAdd(com.selravik.tortalio.start.AppUser user) {
        user.tapTab(R.id.bottom_navigation, 4);
        user.tap(R.id.ivAdd);
        chooseTheStoreIfAsked(user);
        user.await(R.id.et_product_number);
    }

    /** Quick add, just opened, asks for the preferred store first (local combinations on, none chosen yet): the Riyadh store. */
    public static void chooseTheStoreIfAsked(com.selravik.tortalio.start.AppUser user) {
        if (AppConfigManager.getInstance().isLocalCombinationEnabled()
                && android.text.TextUtils.isEmpty(AppConfigManager.getInstance().getFavStoreId())) {
            user.tapText(com.selravik.tortalio.stores.CartStoresHost.storeName(user, "Riyadh"));
        }
    }
}
