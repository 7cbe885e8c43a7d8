/*
 * Shopping-cart quick menu screen built on MainContentActivity, with no content fragment and a
 * blank title. It keeps a map of child item states fed by bus events and saves it across
 * recreation under one bundle key. A separate listener handles session expiry and is registered on
 * resume and unregistered on destroy. An expiry event that arrives while the screen is not resumed
 * is stored and replayed on the next resume.
 */
package app.products.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import timber.log.Timber;
import com.selravik.tortalio.MainContentActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.ksa.tortalio.R;
import shoppinglist.ItemStateUpdate;
import events.session.SessionExpireLogoutEvent;
import events.session.SessionExpiredEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class ShoppingCartQuickMenuActivity extends MainContentActivity {
    private SessionExpireListener busSubscriber;
    private boolean resumed;
    /**
     * Set together with pendingSessionExpireEvent; only the latest event is kept.
     */
    private boolean pendingSessionExpire;
    private SessionExpiredEvent pendingSessionExpireEvent;

    /**
     * Holds only items whose state is 2; other states are never stored.
     */
    private HashMap<String, Integer> childItemStates = new HashMap<>();

    @Subscribe
    public void handleChildItemStateChange(ItemStateUpdate update) {
        if (childItemStates != null) {
            // Example: an update with state 2 for item "A" stores it, and a later update with
            // state 0 removes it. Other state values leave the map unchanged.
            if (update.state == 0) {
                childItemStates.remove(update.itemNo);
            } else if (update.state == 2) {
                childItemStates.put(update.itemNo, update.state);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses a maximized shopping list. Only a second press clears the
        // offline-toast flag and leaves with the slide animation.
        if (isShoppingListMaximize()) {
            closeShoppingList();
        } else {
            RetailItemCache.i().setOfflineToastNeedToShow(false);
            finish();
            overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateTitleBar(false, false, "", null, true);
        busSubscriber = new SessionExpireListener();
        ImageView imageView = (ImageView) getActionBar().getCustomView().findViewById(R.id.back);
        // The action-bar back button finishes directly with the same animation, without the
        // collapse step or the toast flag reset.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right);
            }
        });
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_SHOPPING_CART_QUICK_MENU_STATE")) {
            // Restores the map written by onSaveInstanceState under the same key.
            childItemStates = (HashMap<String, Integer>) savedInstanceState.getSerializable("KEY_SHOPPING_CART_QUICK_MENU_STATE");
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so events arriving from that point on are deferred.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(busSubscriber);
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        BusHelper.register(busSubscriber);
        // A stored expiry is replayed after registering, once resumed is true, so it takes the
        // finish-and-logout path.
        if (pendingSessionExpire) {
            busSubscriber.handleSessionExpiresEvent(pendingSessionExpireEvent);
            pendingSessionExpire = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_SHOPPING_CART_QUICK_MENU_STATE", childItemStates);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Every title is replaced with an empty string.
        super.setTitle("");
    }

    @Override
    protected ContentFragment createContentFragment() {
        return null;
    }

    @Override
    protected Intent getLoginIntent() {
        return new Intent(this, LoginActivity.class);
    }

    /**
     * A separate subscriber object, so it can be registered on resume and unregistered on destroy.
     */
    private class SessionExpireListener {
        @Subscribe
        public void handleSessionExpiresEvent(final SessionExpiredEvent event) {
            // While not resumed the event is stored for onResume. Otherwise the screen finishes
            // and the logout event, carrying the same payload, is posted 200 ms later.
            if (!resumed) {
                pendingSessionExpire = true;
                pendingSessionExpireEvent = event;
                return;
            }
            Timber.d("handleSessionExpiresEvent");
            finish();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Timber.d("SessionExpireLogoutEvent");
                    BusHelper.post(new SessionExpireLogoutEvent(event.payload));
                }
            }, 200L);
        }
    }
}
