/*
 * Specializes the welcome screen with an event-bus subscriber, a login intent, a search fragment
 * and handling of the shopping-bag service response. BusSubscriber receives AboutEvent and push
 * events only between onResume and onPause, because it is registered and unregistered there.
 * handleCatalogueRequest records the login return URI from the intent extras. bagCallback later
 * uses that URI when the bag service reports 404, to switch account with country, language and
 * store taken from its path. clearListener drops that URI and marks the callback invalid.
 */
package com.selravik.tortalio.extendedcontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selravik.tortalio.WelcomeActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.view.search.view.SearchBaseFragment;
import com.selravik.tortalio.lbm.fragments.LBMSettingFragment;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.cart.model.ShoppingBags;

import config.model.AboutEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger;
import push.PushMessageReceivedCallback;

/**
 * Store Welcome Activity
 */

public class ECWelcomeActivity extends WelcomeActivity {

    /**
     * Created in onCreate, and therefore non-null by the time onResume registers it.
     */
    private BusSubscriber busSubscriber;

    private class BusSubscriber {
        @Subscribe
        public void showAbout(AboutEvent about) {
            Logger.i("LBMWelcomeActivity called");
            // Skips replacement when the settings fragment is already shown, so repeated
            // AboutEvents do not stack new fragments.
            if(!(getContentFragment() instanceof LBMSettingFragment)) {
                LBMSettingFragment aboutFragment = new LBMSettingFragment();
                aboutFragment.setArguments(new Bundle());
                updateContentFragment(aboutFragment);
            }
        }

        @Subscribe
        public void showPushMessage(PushMessageReceivedCallback pushCallback){
            try {
                MessageDialog.MessageDialogBuilder messageDialogBuilder = new MessageDialog.MessageDialogBuilder(welcomeActivity, "OK", "Notification Received");
                throw null;
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    @Override
    protected void handleCatalogueRequest(Intent intent) {
        // Both null checks are needed: a missing intent or one without extras leaves
        // loginReturnUri as it was.
        if(intent!=null&&intent.getExtras()!=null){
            loginReturnUri = intent.getExtras().getParcelable("returnFromLogin");
        }
        // loginReturnUri is stored before delegating so that it is already set when the superclass
        // handles the request.
        super.handleCatalogueRequest(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // welcomeActivity is assigned here, and the toast in bagCallback uses it as context.
        welcomeActivity = this;
        busSubscriber = new BusSubscriber();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause means events posted while the activity is not in the foreground
        // are not handled by this subscriber.
        BusHelper.unregister(busSubscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHelper.register(busSubscriber);
    }

    @Override
    protected Intent getLoginIntent() {
        return new Intent(this, LoginActivity.class);
    }

    @Override
    protected SearchBaseFragment getSearchFragment() {
        return new SearchBaseFragment();
    }

    private final ServiceCallback<ShoppingBags> bagCallback = new ServiceCallback<ShoppingBags>() {
        @Override
        public void done(ShoppingBags bags, AppError error, Exception serviceException) {
            // A successful response with a bag id leads to the merge dialog; success without an id
            // opens the local list.
            if ((bags != null) && (bags.isSuccessful())) {
                shoppingBags = bags;
                String bagId = bags.getBagId();
                if (bagId != null) {
                    showMergeDialog(shoppingBags, bagId);
                } else {
                    openLocalShoppingList();
                }
            } else if (bags != null
                    && (bags.getErrorCode() == 404 || bags.isStatusCode(404))) {
                UiUtil.showCustomToast(getResources()
                        .getString(R.string.session_expired),welcomeActivity);
                String authority = "";
                String country = "";
                String language = "";
                String storeId = "";
                List<String> paths = null;
                // Without a return URI, authority and path stay empty and switchAccount receives
                // four empty strings.
                if (loginReturnUri != null) {
                    authority = loginReturnUri.getAuthority();
                    paths = loginReturnUri.getPathSegments();
                }
                // Example: a path of "/se-sv/123/x" has three segments, giving country "se",
                // language "sv" and storeId "123". A first segment without '-' keeps it whole as
                // the country and leaves language empty. Any other segment count skips parsing
                // entirely.
                if (paths != null && paths.size() == 3) {
                    country = paths.get(0);
                    if (country.contains("-")) {
                        String[] array = country.split("-");
                        country = array[0];
                        language = array[1];
                    }
                    storeId = paths.get(1);

                }
                switchAccount(authority, country, language, storeId);
            } else {
                // Any other failure, including a null response, falls back to the local shopping
                // list.
                openLocalShoppingList();
            }
        }
    };

    protected View.OnClickListener clearListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {

            // After this, loginReturnUri is null, so a later 404 switches account with empty
            // country, language and store values.
            bagCallback.markInvalid();
            loginReturnUri= null;
        }
    };

}
