/*
 * Cart screen: shows the shopping list in an expandable pull-to-refresh list inside a
 * SwipeRefreshLayout, loads it through ShoppingCartManager.loadShoppingBag with syncCallback, and
 * redraws on bus events handled mostly by the inner EventHandlers object. Stock state arrives as
 * RefreshStockEvent and passes through updateStockOnCardModification into inflateDeliveryView,
 * which writes StockTypeCache and the adapter's stock flags. Checkout runs onCheckoutClick,
 * checkProductStock, an optional stock or free-delivery dialog, then proceedCheckout, which posts
 * RefreshCartEvent itself or sets pendingStockRefresh and starts a stock sync whose next stock
 * event posts it. The adapter is created on the first cart response and reused after that.
 */
package com.selravik.tortalio.shopping;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.DisplayPriceInfo;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.TypefaceUtil;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.BaseFragment;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationDialogFragment;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragment;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityActivity;
import com.selravik.tortalio.util.ItemUtilKt;
import com.selravik.tortalio.util.KillSwitchUtils;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.StockTypeCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.KSASLAlertLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.analytics.Actions;
import com.selravik.shared.analytics.AnalyticsTracker;
import com.selravik.shared.cart.CartMarker;
import com.selravik.shared.cart.CartProductStore;
import com.selravik.shared.cart.DeliveryChargeInfoManager;
import com.selravik.shared.cart.InAppNotificationService;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.cart.OrderTypeDataManager;
import com.selravik.shared.cart.ProductAvailabilityData;
import com.selravik.shared.cart.ProductAvailabilityManager;
import com.selravik.shared.cart.SelectedType;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.ItemStatus;
import com.selravik.shared.cart.model.ShoppingBagItem;
import com.selravik.shared.products.service.ProductService;
import com.selravik.shared.shopping.event.OpenWishlistActionTypes;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.selravik.shared.util.WishlistMoveEvent;
import com.tortalio.api.base.BaseDialogFragment;
import com.tortalio.api.managers.DeliveryStockManager;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.UserAddressManager;

import account.AccountUpdatedEvent;
import values.LogoutEvent;
import app.analytics.AnalyticsHelper;
import browse.ProductDetailsCloseEvent;
import cart.CartClearedEvent;
import cart.CartUpdatedEvent;
import cart.CheckoutRequestEvent;
import cart.CheckoutScreenEvent;
import cart.ItemsUpdatedEvent;
import cart.RefreshCartEvent;
import cart.SavedForLaterToggleEvent;
import cart.StoreModeChangeEvent;
import analytics.CheckoutAnalytics;
import config.LocaleChangedEvent;
import app.databinding.ActionButtonBinding;
import app.databinding.PullToRefreshListBinding;
import app.click.RecommendationListener;
import logging.Logger;
import events.NameHolder;
import app.values.CartChangedEvent;
import cartevents.CartOperationFailedEvent;
import killswitch.KillSwitchEvent;
import events.RefreshStockEvent;
import notification.StockRefreshProgressEvent;
import cartevents.SyncCompletedEvent;
import events.session.BadgeCountEvent;
import session.OpenWishlistEvent;
import events.session.SyncDoneEvent;
import events.session.SyncStartEvent;
import events.session.WishlistAddedEvent;
import shoppinglist.ItemSelectedEvent;
import shoppinglist.ItemStateUpdate;
import shoppinglist.SyncProgressEvent;
import app.geofence.StatusResult;
import analytics.tracking.ProductAnalytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingListFragment extends BaseFragment implements KSASLAlertLayout.NotificationCallback,
        CompoundButton.OnCheckedChangeListener {
    /*Views*/
    private PullToRefreshExpandableListView pullToRefreshList;
    private LinearLayout checkoutContainer;
    private LinearLayout emptyContainer;
    private View wishlistOverlay;
    /**
     * Null-checked at each use; clearNotificationFlags resets all its cart notification flags with
     * false, and onNotificationDismissed removes a single notification type from it.
     */
    private InAppNotificationService cartNotificationManager;
    /**
     * Keyed by notification type; onNotificationDismissed drops the entry for the dismissed type
     * and tolerates a null map.
     */
    private HashMap<Integer, List<ItemStatus>> notificationStates;
    /*Objects*/
    private ShoppingListAdapter adapter;
    /**
     * Holds the most recently shown similar-products dialog; updateStockOnCardModification skips
     * its automatic stock refresh while this dialog is showing, and the dialog's visibility
     * LiveData requests that refresh itself once products were added to the bag from it.
     */
    private RecommendationDialogFragment recommendationDialog;
    /**
     * Created in onCreate, registered on both EventBus.getDefault() and BusHelper in onCreateView,
     * re-registered in onResume only when missing, and unregistered in onDestroyView; the
     * isRegistered checks matter because registering the same subscriber twice on a greenrobot
     * EventBus throws.
     */
    private EventHandlers eventHandlers;
    /*Variables*/
    private boolean showCollectedPopup = false;
    /**
     * Scroll state trio written by saveScrollState and consumed by applyCartResponse: listState is
     * the ListView's own parcel, restored once and then set back to null, while the index and
     * pixel offset feed setSelectionFromTop on every cart response.
     */
    private Parcelable listState;
    private int firstVisibleIndex = 0;
    private int itemScrollPosition = 0;
    /**
     * Favourite store id seen at the previous onResume; a change, ignored while this is still
     * empty, marks products as modified so the bag is reloaded.
     */
    private String lastStoreId;
    /**
     * Cart update timestamp at the last load or cart event; onResume reloads the bag when
     * ShoppingCartManager reports a different value, and handlers that start a load themselves
     * copy the current value here so the next resume doesn't load again.
     */
    private long lastCartUpdateTime;
    /**
     * Set in onAttach and cleared in onDetach; the address-limit AlertDialog and the screen-name
     * analytics both read it, so both need the fragment attached.
     */
    private Context context;
    //Refresh page holder
    private Boolean refreshPage = false;
    /**
     * Drives the visible spinner: started in onCreateView, onRefreshShoppingList and showSyncing,
     * stopped by syncCallback, handleRefresh and updateStockOnCardModification, each time paired
     * with a SyncProgressEvent carrying the same state.
     */
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set by inflateDeliveryView when stock info is expired or no delivery option is chosen; a new
     * adapter starts with this value, and onResume requests a stock refresh when it is true and
     * the cached type is EXPIRE_STOCK_TIME.
     */
    private Boolean stockCheckExpired = false;
    /**
     * Set by proceedCheckout just before starting a stock sync; while true,
     * updateStockOnCardModification leaves CART_UPDATE events unchanged, and inflateDeliveryView,
     * on the first non-CART_UPDATE event in most branches, resets it and posts RefreshCartEvent to
     * resume checkout once fresh stock has arrived.
     */
    private Boolean pendingStockRefresh = false;
    /**
     * True between onResume and onStop; checkProductAvailiability opens the availability screen
     * only while this holds, so a stock event handled while stopped doesn't start an activity.
     */
    private Boolean resumed = false;

    /**
     * Callback for every loadShoppingBag call in this class; each call is preceded by markValid
     * and onPause calls markInvalid. A null store is ignored, which leaves the spinner running
     * until another event stops it.
     */
    private final ServiceCallback<CartProductStore> syncCallback = new ServiceCallback<CartProductStore>() {

        @Override
        public void done(final CartProductStore store, final AppError serviceError, final Exception ex) {
            if (store != null) {
                // Pruning comes first because applyCartResponse hands quickMenuState to the
                // adapter, so item numbers no longer in the cart must be gone by then.
                removeStaleSelections(store.getProductList());
                applyCartResponse(store);
                swipeRefresh.setRefreshing(false);
                BusHelper.post(new SyncProgressEvent(false));
            }
        }
    };

    public ShoppingListFragment() {
    }

    public Boolean getRefreshPage() {
        return refreshPage;
    }

    public void setRefreshPage(Boolean refreshPage) {
        this.refreshPage = refreshPage;
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }

    /**
     * Binds the layout's views, registers eventHandlers, applies the cached stock type, and leaves
     * the swipe spinner running until the first cart response or sync-done event turns it off.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PullToRefreshListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping_list, container,
                false);
        setRefreshPage(true);
        pullToRefreshList = binding.imgDetailRecyclerview;
        checkoutContainer = binding.linearLayout;
        wishlistOverlay = binding.relativeLayout;
        emptyContainer = binding.linearLayout1;
        swipeRefresh = binding.swipeRefreshLayout;
        // Registered here so handlers that touch views only run once views exist; onResume repeats
        // the registration guarded by isRegistered.
        EventBus.getDefault().register(eventHandlers);
        BusHelper.register(eventHandlers);
        // Both branches pass the cached stock type; on the first view creation adapter is still
        // null, so inflateDeliveryView only derives stockCheckExpired and may switch a
        // not-available type to REFRESH_STOCK.
        if (StockTypeCache.getInstance().getStockType() == RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE) {
            inflateDeliveryView(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE));
        } else {
            inflateDeliveryView(new RefreshStockEvent(StockTypeCache.getInstance().getStockType()));
        }
        /*Font*/
        pullToRefreshList.getLoadingLayoutProxy().setTextTypeface(
                TypefaceUtil.getTypeFace(binding.getRoot().getContext(), "noto_bold"));
        Logger.e("onCreateView is called");
        /*Track the cart view for Bloomreach*/
        ItemUtilKt.trackViewCardForBloomreach();
        /*Swipe refresh is only enabled while the list is scrolled to the top*/
        pullToRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // canScrollUp false means the list is at its top, the only place a swipe-down
                // should start a refresh; further down the swipe gesture is disabled so it doesn't
                // take over list scrolling.
                if (!canScrollUp(view)) {
                    swipeRefresh.setEnabled(true);
                } else {
                    if (swipeRefresh.isRefreshing()) { // transition
                        // phase
                        swipeRefresh.setEnabled(true);
                    } else {
                        swipeRefresh.setEnabled(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is AbsListView.SCROLL_STATE_IDLE, so the position is saved only when scrolling
                // stops, while the keyboard is hidden on any scroll-state change.
                if (scrollState == 0) {
                    saveScrollState();
                }

                UiUtil.hideKeyBoard(getContext(), pullToRefreshList);
            }
        });
        // Starts disabled; the scroll listener enables it once the list reports it can't scroll
        // up.
        swipeRefresh.setEnabled(false);
        // Shows and announces the spinner for the initial load; syncCallback, handleRefresh or
        // updateStockOnCardModification turn both off again.
        swipeRefresh.setRefreshing(true);
        BusHelper.post(new SyncProgressEvent(true));
        swipeRefresh.setOnRefreshListener(this::onRefreshShoppingList);

        return binding.getRoot();
    }

    /**
     * Inflates the checkout button without a parent and then adds it to checkoutContainer; its
     * visibility is set from the cart's emptiness before it is added, and nothing is added while
     * the fragment has no activity.
     */
    private void addCheckoutButton(LinearLayout checkoutContainer) {
        if (getActivity() != null) {
            final ActionButtonBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                    R.layout.sl_checkout_button, null, false);
            binding.actionButton.setOnClickListener(v -> ShoppingListFragment.this.onCheckoutClick(v));
            updateCheckoutVisibility();
            checkoutContainer.addView(binding.getRoot());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setOnClickListener(null) still makes the overlay clickable, so while it is visible it
        // absorbs touches meant for the list beneath it.
        wishlistOverlay.setOnClickListener(null);
        wishlistOverlay.setFocusable(true);
        addCheckoutButton(checkoutContainer);
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Re-registers handlers, then decides whether the bag must be reloaded: on the first resume
     * (no adapter) always, later only if products were flagged modified, an item was deleted, or
     * the cart timestamp moved since lastCartUpdateTime. Afterwards it may request an
     * expired-stock refresh and, when the cart cache is stale, a delayed full sync.
     */
    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
        final ProductAvailabilityManager shared = ProductAvailabilityManager.Companion.getInstance();
        // Asks the availability manager to re-sort on every resume; handleLoginSyncResult sets the
        // same flag.
        shared.setNeedSorting(true);
        //---- UI related stuff
        setRefreshMode(PullToRefreshBase.Mode.DISABLED);
        Logger.e("sss " + EventBus.getDefault().isRegistered(eventHandlers) + " "
                + BusHelper.getEventBus().isRegistered(eventHandlers));
        if (!EventBus.getDefault().isRegistered(eventHandlers)) {
            EventBus.getDefault().register(eventHandlers);
        }
        if (!BusHelper.getEventBus().isRegistered(eventHandlers)) {
            BusHelper.register(eventHandlers);
        }
        hostActivity.changeToolBarBGColor(R.color.white);
        long updateTime = ShoppingCartManager.getInstance().getCartLastUdpatedTime();
        String storeId = AppConfigManager.getInstance().getFavStoreId();
        // A different favourite store sets the product-modified flag, which forces the reload
        // branch below. Example: lastStoreId "A" and storeId "B" reload the bag; on the first
        // resume lastStoreId is null and nothing is flagged.
        if (!TextUtils.isEmpty(lastStoreId) && !lastStoreId.equals(storeId)) {
            IkeaLibTempStateCache.getInstance().setProductModified(true);
            updateSyncLabels();
        }
        lastStoreId = storeId;
        // No adapter means no cart response has been applied yet, so the bag is always loaded;
        // applyCartResponse creates the adapter when it arrives.
        if (adapter == null) {
            syncCallback.markValid();
            ShoppingCartManager.getInstance().loadShoppingBag(syncCallback);
        } else {
            adapter.updateEmptyView();
            // Reloads when any of three signals says the list is stale. Example:
            // lastCartUpdateTime 1000 and updateTime 1500 reload even with both flags false. The
            // flags are cleared right after starting the load so the next resume doesn't repeat
            // it.
            if (IkeaLibTempStateCache.getInstance().isProductModified() || RetailItemCache
                    .getInstance().isUpdateSlAfterItemDeleted() || updateTime != lastCartUpdateTime) {
                syncCallback.markValid();
                ShoppingCartManager.getInstance().loadShoppingBag(syncCallback);
                IkeaLibTempStateCache.getInstance().setProductModified(false);
                RetailItemCache.getInstance().setUpdateSlAfterItemDeleted(false);
                RetailItemCache.getInstance().setFamilyNumberChanged(false);
                // Finishes the library's refresh indicator and resets its labels using the last
                // stock sync time.
                if (pullToRefreshList != null && pullToRefreshList.isRefreshing()) {
                    pullToRefreshList.onRefreshComplete();
                    pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
                            getString(R.string.looking_for_updates));
                    pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(
                            UiUtil.getLastUpdatedLabel(hostActivity, pullToRefreshList,
                                    ShoppingCartManager.getInstance().getLastStockSyncedTime()));
                }
            } else {
                // No reload needed: the library indicator is finished only when no sync is
                // running, so a sync in flight keeps showing progress.
                if (pullToRefreshList != null && pullToRefreshList.isRefreshing() && !ShoppingCartService
                        .getInstance().isSyncInProcess()) {
                    pullToRefreshList.onRefreshComplete();
                    pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
                            getString(R.string.looking_for_updates));
                    pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(
                            UiUtil.getLastUpdatedLabel(hostActivity, pullToRefreshList,
                                    ShoppingCartManager.getInstance().getLastStockSyncedTime()));
                }
                // During a login sync the syncing spinner is shown after a 500 ms delay through
                // scheduleRefresh.
                if (ShoppingCartService.getInstance().isLoginSyncInProcess()) {
                    scheduleRefresh();
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Saved after the comparison above, so the next resume compares against the time seen now.
        lastCartUpdateTime = updateTime;
        // Tracking
        AnalyticsHelper.getInstance().setScreenName(context, "cart",
                ShoppingListFragment.class.getSimpleName());
        // Expired stock found on resume requests a fresh stock check; the cached type and
        // stockCheckExpired must both agree.
        if (StockTypeCache.getInstance().getStockType() ==
                RetailItemCommunication.SL_ITEM_TYPE.EXPIRE_STOCK_TIME && stockCheckExpired) {
            refreshStockWithProgress(true);
        }
        // Tealium Card Viewed/Updated
        ProductAnalytics.INSTANCE.trackCardUpdatedOrViewed(true);
        // A stale cart cache triggers a full list sync 500 ms later through the fragment's
        // handler.
        if (!isCartCacheValid()) {
            Runnable r = () -> onRefreshShoppingList();
            handler.postDelayed(r, 500);
        }
    }

    /**
     * True while the last sync is younger than the configured cache time. Example: cache time
     * 60000 ms and a sync 45000 ms ago give 45000 < 60000, valid; a sync 90000 ms ago is invalid
     * and onResume schedules a refresh. A last-synced time of 0 makes the difference the whole
     * epoch time, so the cache counts as stale.
     */
    private boolean isCartCacheValid() {
        long lastSyncedTime = ShoppingCartManager.getInstance().getLastSyncedTime(555);
        long curTime = System.currentTimeMillis();
        return (curTime - lastSyncedTime) < AppConfigManager.getInstance().getCartResponseCacheTime();
    }

    /**
     * Called when the cart is empty. Requires the host to be a KSAWelcomeActivity and the fragment
     * attached, since the cast and requireNonNull throw otherwise; cancels both scheduled tasks,
     * then clears stored availability data and collection-point responses.
     */
    public void resetProductStockStatus() {
        ((KSAWelcomeActivity) Objects.requireNonNull(getActivity())).cancelSchedule();
        ((KSAWelcomeActivity) Objects.requireNonNull(getActivity())).cancelFulfilmentSchedule();
        if (ProductAvailabilityManager.Companion.getInstance() != null) {
            ProductAvailabilityManager.Companion.getInstance().resetProductAvailabilityData();
        }
        MCommManager.getInstance().resetCollectionPointsResponse();
    }

    private void setRefreshMode(PullToRefreshBase.Mode mode) {
        pullToRefreshList.setMode(mode);
    }

    /**
     * Direction -1 asks whether content exists above, that is whether the list is scrolled away
     * from its top.
     */
    private boolean canScrollUp(View view) {
        return view.canScrollVertically(-1);
    }

    /**
     * Captures the scroll position before leaving and marks syncCallback invalid; it is marked
     * valid again before the next loadShoppingBag.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pullToRefreshList != null) {
            if (pullToRefreshList.getRefreshableView() != null) {
                saveScrollState();
            }
        }
        syncCallback.markInvalid();
    }

    /**
     * putParcelable stores the key even when listState is null, so the containsKey check for it in
     * onActivityCreated passes whenever this method ran; the quick-menu map is stored only once an
     * adapter exists.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save list state
        if (pullToRefreshList != null) {
            if (pullToRefreshList.getRefreshableView() != null) {
                saveScrollState();
            }
        }
        outState.putParcelable("KEY_SHOPPING_CART_LIST_STATE", listState);
        outState.putInt("KEY_FIRST_VISIBLE_ITEM_INDEX", firstVisibleIndex);
        outState.putInt("KEY_ITEM_SCROLL_POSITION", itemScrollPosition);
        if (adapter != null) {
            outState.putSerializable("KEY_SHOPPING_CART_QUICK_MENU_STATE", adapter.getSLItemsStateList());
        }
        if (showCollectedPopup) {
            outState.putBoolean("collected_item_popup", showCollectedPopup);
        }
    }

    /**
     * Restores what onSaveInstanceState wrote and shows the remove-collected dialog again if it
     * was open. quickMenuState is read inside the list-state check; if no adapter existed at save
     * time its key is absent and getSerializable yields null, which applyCartResponse and
     * removeStaleSelections both tolerate.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("collected_item_popup")) {
                showCollectedPopup = savedInstanceState.getBoolean("collected_item_popup", false);
                if (showCollectedPopup) {
                    showRemoveCollectedDialog();
                }
            }
                if (savedInstanceState.containsKey("KEY_SHOPPING_CART_LIST_STATE")) {
                    listState = savedInstanceState.getParcelable("KEY_SHOPPING_CART_LIST_STATE");
                    this.quickMenuState = (HashMap<String, Integer>) savedInstanceState.getSerializable(
                            "KEY_SHOPPING_CART_QUICK_MENU_STATE");
                }
                if (savedInstanceState.containsKey("KEY_FIRST_VISIBLE_ITEM_INDEX")) {
                    firstVisibleIndex = savedInstanceState.getInt("KEY_FIRST_VISIBLE_ITEM_INDEX");
                }
                if (savedInstanceState.containsKey("KEY_ITEM_SCROLL_POSITION")) {
                    itemScrollPosition = savedInstanceState.getInt("KEY_ITEM_SCROLL_POSITION");
                }
        }
    }

    /**
     * Per-item quick-menu state keyed by item number; removeStaleSelections prunes it against each
     * cart response and applyCartResponse pushes it into the adapter.
     */
    private HashMap<String, Integer> quickMenuState = new HashMap<String, Integer>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.e("OnDestroyView is called");
        // Clears sticky events so the next onCreateView registration doesn't replay an old
        // RefreshStockEvent or SyncDoneEvent into the new view; removeAllStickyEvents clears every
        // sticky event on the default bus, not only this screen's.
        EventBus.getDefault().removeStickyEvent(RefreshStockEvent.class);
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(SyncCompletedEvent.class);
        EventBus.getDefault().unregister(eventHandlers);
        BusHelper.unregister(eventHandlers);
    }

    /**
     * Hides the checkout bar for an empty cart and in that case also resets stock state, which
     * needs a KSAWelcomeActivity host.
     */
    private void updateCheckoutVisibility() {
        if (ShoppingCartManager.getInstance().isEmpty(555)) {
            checkoutContainer.setVisibility(View.GONE);
            resetProductStockStatus();
        } else {
            checkoutContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With cart stock enabled, checkout is blocked only when home delivery is selected, a delivery
     * address with city and district is set, and the user already has exactly 10 saved addresses;
     * an alert is shown instead. Example: with 9 saved addresses the stock check runs. A null
     * availability manager leaves isPlace false.
     */
    private void onCheckoutClick(View v) {
        if (AppConfigManager.getInstance().enableStockForCart()) {
            ProductAvailabilityManager shared = ProductAvailabilityManager.Companion.getInstance();
            boolean isPlace = false;
            if (shared != null) {
                ProductAvailabilityData available = shared.getProductAvailabilityData();
                isPlace = available.getSelectedType() == SelectedType.HOME_DELIVERY_BUTTON &&
                        available.getHdAddressWithCityDistrict() != null && UserAddressManager.getInstance()
                        .getAllAddress().size() == 10;
            }
            if (isPlace) {
                new AlertDialog.Builder(context).setMessage(getString(R.string.msg_address_limit_full))
                        .setPositiveButton(getString(R.string.ok), new AddressLimitClickListener(ShoppingListFragment.this))
                        .create().show();
            } else {
                checkProductStock();
            }
        } else {
            checkProductStock();
        }
    }

    /**
     * isAdded guards getString, which needs an attached fragment, because the delayed post from
     * scheduleRefresh may fire after detachment.
     */
    private void showSyncing() {
        if (isAdded()) {
            pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
                    getString(R.string.syncing_shopping_list));
            swipeRefresh.setRefreshing(true);
            BusHelper.post(new SyncProgressEvent(true));
        }
    }

    private void clearNotificationFlags() {
        if (cartNotificationManager != null) {
            cartNotificationManager.resetAllCartNotificationFlags(false);
        }
    }

    /**
     * Entering store mode only redraws; leaving it with collected items posts
     * StoreModeChangeEvent, which EventHandlers.showStoreModeChangePopup turns into the
     * remove-collected dialog.
     */
    private void onStoreModeToggled(boolean isStoreMode) {
        if (isStoreMode) {
            adapter.notifyDataSetChanged();
        } else {
            boolean isShowPopup = ShoppingCartManager.getInstance().hasCollectedItem(666);
            if (isShowPopup) {
                BusHelper.post(new StoreModeChangeEvent());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies a loaded cart: creates and attaches the adapter on the first call and otherwise
     * posts a redraw, then restores quick-menu state and scroll position, expands every group, and
     * rebuilds or clears in-app notifications. The list part is skipped without an activity, but
     * the notification part runs regardless.
     */
    private void applyCartResponse(final CartProductStore store) {
        if (store != null && getActivity() != null) {
            if (adapter != null) {
                // The redraw is posted to the handler, so it runs after the current message rather
                // than inside this call.
                handler.post(() -> notifyAdapter());
            } else {
                adapter = new ShoppingListAdapter(hostActivity, ShoppingListFragment.this, handler,
                        StockTypeCache.getInstance().getStockType(), requireActivity());
                adapter.updateStockCheckExpired(stockCheckExpired);
                pullToRefreshList.getRefreshableView().setAdapter(adapter);
            }
            if (quickMenuState != null) {
                adapter.setSLItemsStateList(quickMenuState);
            }
            pullToRefreshList.getRefreshableView().setGroupIndicator(null);
            // listState is used once: with nothing saved the current state is captured, and a
            // saved state is restored and cleared so later responses don't jump back to it.
            if (listState == null) {
                listState = pullToRefreshList.getRefreshableView().onSaveInstanceState();
            } else {
                pullToRefreshList.requestFocus();
                pullToRefreshList.getRefreshableView().onRestoreInstanceState(listState);
                listState = null;
            }
            // Groups are expanded on every response, so groups added by a sync appear open.
            // Example: 3 groups give expandGroup(0), expandGroup(1) and expandGroup(2).
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                pullToRefreshList.getRefreshableView().expandGroup(i);
            }
            // Places the saved first visible row at its saved pixel offset; index 4 with offset
            // -35 leaves row 4 scrolled 35 px past the top.
            pullToRefreshList.getRefreshableView().setSelectionFromTop(firstVisibleIndex, itemScrollPosition);
        }
        // An empty cart clears all in-app notifications; otherwise they are rebuilt from current
        // stock statuses.
        if (ShoppingCartManager.getInstance().isEmpty(666)) {
            InAppNotificationService.getInstance().resetAppNotifications();
        } else {
            updateNotifications();
        }
    }

    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The count returned by removeCollectedItems goes into the toast, so 3 removed items produce
     * the message formatted with 3.
     */
    private void removeCollectedItemsFromCart() {
        int itemsRemoved = ShoppingCartManager.getInstance().removeCollectedItems(666);
        adapter.notifyDataSetChanged();
        UiUtil.showCustomToast(getString(R.string.msg_remove_collected_items, itemsRemoved), getActivity());
    }

    /**
     * Records the list parcel plus the first visible position and the top of its row; the top is
     * negative when that row is partly scrolled off, and 0 when the list has no children.
     */
    private void saveScrollState() {
        listState = pullToRefreshList.getRefreshableView().onSaveInstanceState();
        firstVisibleIndex = pullToRefreshList.getRefreshableView().getFirstVisiblePosition();
        View v = pullToRefreshList.getRefreshableView().getChildAt(0);
        itemScrollPosition = (v == null) ? 0 : v.getTop();
    }

    /**
     * Resets the pull, refreshing, release and last-updated labels; any failure, such as getString
     * on a detached fragment, is logged rather than thrown.
     */
    private void updateSyncLabels() {
        if (pullToRefreshList != null) {
            try {
                pullToRefreshList.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_update));
                pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
                        getString(R.string.looking_for_updates));
                pullToRefreshList.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.release_to_update));
                pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(
                        UiUtil.getLastUpdatedLabel(hostActivity, pullToRefreshList,
                                ShoppingCartManager.getInstance().getLastStockSyncedTime()));
            } catch (Exception e) {
                Logger.e(e, "Shopping list setSyncValue failed");
            }
        }
    }

    /**
     * Shown on a first in-store visit; only the primary button changes state, turning store mode
     * on and clearing the first-visit flag so later visits switch on directly in updateStoreMode.
     */
    private void showActivateStoreDialog() {
        final MessageDialog.DialogActionAdapter listener = new MessageDialog.DialogActionAdapter() {

            @Override
            public void onPrimaryBtnClick() {
                SharedFlags.setSlInStoreMode(true);
                SharedFlags.setUserFirstTimeVisitingStore(false);
                adapter.notifyDataSetChanged();
            }
        };
        String subject = String.format(getString(R.string.welcome_to_store), AppConfigManager.getInstance()
                .getFavStoreName());
        showMessageDialog(listener, getString(R.string.activate_store_shopping_list), subject, getString(R.string
                .activate), getString(R.string.cancel));
    }

    /**
     * Both buttons end store mode and clear showCollectedPopup; primary removes collected items,
     * secondary keeps them and resets their collected state. The flag is set before showing so a
     * state save while the dialog is up brings it back.
     */
    private void showRemoveCollectedDialog() {
        final MessageDialog.DialogActionAdapter listener = new MessageDialog.DialogActionAdapter() {

            @Override
            public void onPrimaryBtnClick() {
                super.onPrimaryBtnClick();
                showCollectedPopup = false;
                SharedFlags.setSlInStoreMode(false);
                removeCollectedItemsFromCart();
            }

            @Override
            public void onSecondaryBtnClick() {
                super.onSecondaryBtnClick();
                showCollectedPopup = false;
                SharedFlags.setSlInStoreMode(false);
                ShoppingCartManager.getInstance().resetCollectedItems(666);
                ShoppingListFragment.this.adapter.notifyDataSetChanged();
            }
        };
        showCollectedPopup = true;
        showMessageDialog(listener, getString(R.string.txt_remove_collected_products), getString(R.string
                .msg_remove_collected_description), getString(R.string.txt_remove), getString(R.string
                .txt_keep_products));
    }

    /**
     * Non-cancelable, so the dialog ends only through a button, which keeps showCollectedPopup
     * accurate; nothing is shown when the fragment has no activity.
     */
    private void showMessageDialog(MessageDialog.DialogActionAdapter listener, String title, String subTitle,
                                   String primaryBtnText, String secondaryBtnText) {
        if (getActivity() != null) {
            new MessageDialog.MessageDialogBuilder(getActivity(), primaryBtnText, title)
                    .setSubTitle(subTitle)
                    .setCancelable(false)
                    .setSecondaryButtonText(secondaryBtnText)
                    .setListener(listener)
                    .build()
                    .show();
        }
    }

    /**
     * Shows the syncing spinner after 500 ms; the check here runs at scheduling time and
     * showSyncing checks isAdded again when it fires.
     */
    private void scheduleRefresh() {
        if ((pullToRefreshList != null) && (isAdded())) {
            handler.postDelayed(() -> showSyncing(), 500);
        }
    }

    /**
     * Scrolls to the row for the selected item key; a getItemIndex result below 0 means the key
     * wasn't found and nothing moves.
     */
    @Subscribe
    public void motherSPRSelected(ItemSelectedEvent event) {
        if (adapter != null) {
            int scrollTo = adapter.getItemIndex(event.key);
            if (scrollTo >= 0) {
                pullToRefreshList.getRefreshableView().smoothScrollToPosition(scrollTo);
                pullToRefreshList.getRefreshableView().setSelection(scrollTo);
            }
        }
    }

    private static void onCancelClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Closes the dialog first, then continues checkout.
     */
    private void onProceedClick(DialogInterface dialog, int id) {
        dialog.cancel();
        proceedCheckout();
    }

    /**
     * Opens the availability screen only while resumed; request code 1000 routes its result back
     * to onActivityResult, and the transition animation follows RTL support.
     */
    public void checkProductAvailiability() {
        if (resumed) {
            startActivityForResult(new Intent(getActivity(), ProductAvailabilityActivity.class), 1000);
            if (getActivity() != null) {
                if (UiUtil.isLanguageRTLSupported()) {
                /*Right to left animation*/
                    getActivity().overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
                } else {
                    getActivity().overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                }
            }
        }
    }

    /**
     * Any return from the availability screen, whatever its resultCode, reapplies the cached stock
     * type so the list matches the current selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == 1000) {
            inflateDeliveryView(new RefreshStockEvent(StockTypeCache.getInstance().getStockType()));
        }
    }

    /**
     * Applies a stock event when cart stock is enabled. The event type is cached first; with an
     * adapter the branches run in this order: no delivery option selected overrides everything to
     * not-available and expired; STOCK_INFO_AVAILABLE reschedules refresh and tracks stock
     * analytics; STOCK_CHECK_FAILED becomes REFRESH_STOCK with delivery charges reset;
     * CP_NOT_SUPPORTED opens the availability screen; anything else is expired or fresh depending
     * on EXPIRE_STOCK_TIME. Without an adapter only stockCheckExpired and the cached type are
     * adjusted.
     */
    public void inflateDeliveryView(RefreshStockEvent event) {
        if (AppConfigManager.getInstance().enableStockForCart()) {
            StockTypeCache.getInstance().setStockType(event.getSlItemType());
            DeliveryChargeInfoManager.Companion deliveryCharges = DeliveryChargeInfoManager.Companion;
            Logger.e("Priceess" + deliveryCharges.getInstance().getDeliveryChargeInfo() + " ");
            if (adapter != null) {
                ProductAvailabilityManager.Companion availability = ProductAvailabilityManager.Companion;
                if (availability.getInstance() != null) {
                    // Cleared on every event; only the CP_NOT_SUPPORTED branch sets it back to
                    // true before opening the availability screen.
                    availability.getInstance().setCPorHDNotSupported(false);
                }
                // Checked before the type, so even a STOCK_INFO_AVAILABLE event is shown as not
                // available while no delivery option is chosen.
                if (availability.getInstance() != null && availability.getInstance().getProductAvailabilityData() != null
                        && availability.getInstance().getProductAvailabilityData().getSelectedType()
                        == SelectedType.NOTHING_SELECTED) {
                    Objects.requireNonNull(availability.getInstance()).getProductAvailabilityData();
                    StockTypeCache.getInstance().setStockType(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE);
                    stockCheckExpired = true;
                    adapter.updateStockStatus(StockTypeCache.getInstance().getStockType());
                    adapter.updateStockCheckFailed(false);
                    adapter.updateStockCheckExpired(true);
                    // Continues a checkout started by proceedCheckout: a non-CART_UPDATE event
                    // means fresh stock arrived, so the flag is consumed and RefreshCartEvent is
                    // posted once. The CP_NOT_SUPPORTED branch leaves the flag set.
                    if (pendingStockRefresh && event.getSlItemType() != RetailItemCommunication.SL_ITEM_TYPE.CART_UPDATE) {
                        pendingStockRefresh = false;
                        BusHelper.post(new RefreshCartEvent());
                    }
                } else if (StockTypeCache.getInstance().getStockType()
                        == RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_AVAILABLE) {
                    ((KSAWelcomeActivity) Objects.requireNonNull(getActivity())).cancelSchedule();
                    ((KSAWelcomeActivity) Objects.requireNonNull(getActivity()))
                            .scheduleTask(AppConfigManager.getInstance().getStockRefreshScheduleTime());
                    AnalyticsHelper.getInstance().firebaseTrack("cart_stock_refresh", new Bundle());
                    Collection<RetailItemCommunication> productList = ShoppingCartManager.getInstance()
                            .getProductList(555);
                    // Throws if the manager is null; a null warehouse code is reported as an empty
                    // string.
                    String wareHouseCode = Objects.requireNonNull(ProductAvailabilityManager.getInstance())
                            .getWareHouseCode() != null ? ProductAvailabilityManager.getInstance().getWareHouseCode() : "";
                    // Reports the cart's out-of-stock and low-stock items together with the
                    // receipt total computed over the same product list.
                    CheckoutAnalytics.trackOutOrLowStockItemsInfo(productList,
                            ShoppingCartManager.getInstance().calculateReceipt(productList, false).getTotal(),
                            "cart", wareHouseCode);
                    adapter.updateStockStatus(StockTypeCache.getInstance().getStockType());
                    adapter.updateStockCheckFailed(false);
                    adapter.updateStockCheckExpired(false);
                    if (pendingStockRefresh && event.getSlItemType() != RetailItemCommunication.SL_ITEM_TYPE.CART_UPDATE) {
                        pendingStockRefresh = false;
                        BusHelper.post(new RefreshCartEvent());
                    }
                } else if (StockTypeCache.getInstance().getStockType()
                        == RetailItemCommunication.SL_ITEM_TYPE.STOCK_CHECK_FAILED) {
                    // A failed check is stored as REFRESH_STOCK and delivery charges are dropped,
                    // while the adapter is flagged as failed.
                    StockTypeCache.getInstance().setStockType(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK);
                    if (deliveryCharges.getInstance() != null) {
                        deliveryCharges.getInstance().resetDeliveryChargeInfo();
                    }
                    adapter.updateStockStatus(StockTypeCache.getInstance().getStockType());
                    adapter.updateStockCheckFailed(true);
                    adapter.updateStockCheckExpired(false);
                    if (pendingStockRefresh && event.getSlItemType() != RetailItemCommunication.SL_ITEM_TYPE.CART_UPDATE) {
                        pendingStockRefresh = false;
                        BusHelper.post(new RefreshCartEvent());
                    }
                } else if (StockTypeCache.getInstance().getStockType()
                        == RetailItemCommunication.SL_ITEM_TYPE.CP_NOT_SUPPORTED) {
                    if (availability.getInstance() != null) {
                        availability.getInstance().setCPorHDNotSupported(true);
                    }
                    checkProductAvailiability();
                } else {
                    // Exceptions in this branch, including from a null availability manager, are
                    // logged and leave the adapter flags unchanged; the redraw below still runs.
                    try {
                        ProductAvailabilityData productAvailabilityData = availability.getInstance()
                                .getProductAvailabilityData();
                        if (productAvailabilityData != null
                                && productAvailabilityData.getSelectedType() != SelectedType.NOTHING_SELECTED) {
                            // Example: with a selection and type EXPIRE_STOCK_TIME the list is
                            // marked expired; any other type, such as REFRESH_STOCK, marks it
                            // fresh.
                            if (StockTypeCache.getInstance().getStockType()
                                    == RetailItemCommunication.SL_ITEM_TYPE.EXPIRE_STOCK_TIME) {
                                adapter.updateStockStatus(StockTypeCache.getInstance().getStockType());
                                stockCheckExpired = true;
                                adapter.updateStockCheckFailed(false);
                                adapter.updateStockCheckExpired(true);
                            } else {
                                adapter.updateStockStatus(StockTypeCache.getInstance().getStockType());
                                stockCheckExpired = false;
                                adapter.updateStockCheckFailed(false);
                                adapter.updateStockCheckExpired(false);
                            }
                        } else {
                            // No selection or no availability data forces the type to
                            // not-available and marks the list expired.
                            StockTypeCache.getInstance()
                                    .setStockType(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE);
                            adapter.updateStockCheckFailed(false);
                            adapter.updateStockStatus(StockTypeCache.getInstance().getStockType());
                            stockCheckExpired = true;
                            adapter.updateStockCheckExpired(true);
                        }
                        if (pendingStockRefresh
                                && event.getSlItemType() != RetailItemCommunication.SL_ITEM_TYPE.CART_UPDATE) {
                            pendingStockRefresh = false;
                            BusHelper.post(new RefreshCartEvent());
                        }
                    } catch (Exception e) {
                        Logger.e(e, "List initialization failed");
                    }
                }
                // Redraws after every branch, including after a caught exception.
                adapter.notifyDataSetChanged();
            } else {
                // No adapter yet, as on the first view creation: only the expired flag and cached
                // type are settled for the adapter created later. A selection with not-available
                // stock switches to REFRESH_STOCK and requests a refresh; no selection forces
                // not-available and expired. A null manager throws inside requireNonNull and is
                // logged.
                try {
                    ProductAvailabilityData productAvailabilityData = Objects.requireNonNull(
                            ProductAvailabilityManager.Companion.getInstance()).getProductAvailabilityData();
                    if (productAvailabilityData != null && productAvailabilityData.getSelectedType() != null
                            && productAvailabilityData.getSelectedType() != SelectedType.NOTHING_SELECTED) {
                        if (StockTypeCache.getInstance().getStockType()
                                == RetailItemCommunication.SL_ITEM_TYPE.EXPIRE_STOCK_TIME) {
                            stockCheckExpired = true;
                        } else {
                            stockCheckExpired = false;
                        }
                        if (StockTypeCache.getInstance().getStockType()
                                == RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE) {
                            StockTypeCache.getInstance().setStockType(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK);
                            refreshStockWithProgress(true);
                        }
                    } else {
                        stockCheckExpired = true;
                        StockTypeCache.getInstance()
                                .setStockType(RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE);
                    }
                } catch (Exception e) {
                    Logger.e(e, "List initialization failed");
                }
            }
        }
    }

    /**
     * Cart page stock check
     */
    public void checkProductStock() {
        // Classifies cart items by stock status: AVAILABLE items go to the available list,
        // LOW_IN_STOCK items are counted in countOutOfStock, and OUT_OF_STOCK or
        // CNC_BUYABLE_ONLINE items are counted in outOfStock. The first matching case below picks
        // the dialog; with cart stock disabled checkout proceeds directly.
        if (AppConfigManager.getInstance().enableStockForCart()) {
            int outOfStock = 0;
            int countOutOfStock = 0;
            List<RetailItemCommunication> availableStockList = new ArrayList<>();
            List<RetailItemCommunication> lowInStockList = new ArrayList<>();
            List<RetailItemCommunication> outOfStockList = new ArrayList<>();
            for (RetailItemCommunication retailItemCommunication : ShoppingCartManager.getInstance()
                    .getProductList(555)) {
                if (retailItemCommunication.getStockStatusType() == RetailItemCommunication.StockStatusType
                        .AVAILABLE) {
                    availableStockList.add(retailItemCommunication);
                }
                if (retailItemCommunication.getStockStatusType() == RetailItemCommunication.StockStatusType
                        .LOW_IN_STOCK) {
                    lowInStockList.add(retailItemCommunication);
                    countOutOfStock += 1;
                } else if (retailItemCommunication.getStockStatusType() == RetailItemCommunication.StockStatusType
                        .OUT_OF_STOCK ||
                        retailItemCommunication.getStockStatusType() == RetailItemCommunication
                                .StockStatusType.CNC_BUYABLE_ONLINE ) {
                    outOfStockList.add(retailItemCommunication);
                    outOfStock += 1;
                }
            }
            //****When cart has both out of stock and low in stock items****/
            if (outOfStock > 0 && countOutOfStock > 0) {
                // In the three mixed cases, available items inside the free-delivery gap get the
                // free-delivery alert instead, whose proceed button also reaches proceedCheckout.
                // Example: 5 items with 2 OUT_OF_STOCK and none low take the second case.
                if (hasFreeDeliveryEligibleItems(availableStockList)) showFreeDeliveryAlert();
                else showOutOfStockDialog(getString(R.string.out_and_low_in_stock),
                            getString(R.string.proceed), (dialog, id) -> {
                                dialog.cancel();
                                proceedCheckout();
                            }, (dialog, id) -> dialog.cancel());
            }
            //***When some, but not all, cart items are out of stock***//
            else if (outOfStock > 0 && outOfStock < ShoppingCartManager.getInstance().getProductList
                    (555).size() && countOutOfStock == 0) {
                if (hasFreeDeliveryEligibleItems(availableStockList)) showFreeDeliveryAlert();
                else showOutOfStockDialog(getString(R.string.out_and_avaliable_product),
                                getString(R.string.proceed), (dialog, id) -> {
                                    dialog.cancel();
                                    proceedCheckout();
                                }, (dialog, id) -> dialog.cancel());
            }
            //*****When some, but not all, cart items are low in stock ***//
            else if (countOutOfStock > 0 && countOutOfStock < ShoppingCartManager.getInstance()
                    .getProductList(555).size() && outOfStock == 0) {
                if (hasFreeDeliveryEligibleItems(availableStockList)) showFreeDeliveryAlert();
                else showOutOfStockDialog(getString(R.string.low_and_avaliable_product),
                                getString(R.string.proceed), (dialog, id) -> {
                                    dialog.cancel();
                                    proceedCheckout();
                                }, (dialog, id) -> dialog.cancel());
            }
            //***When all cart items out of stock*****//
            else if (outOfStock == ShoppingCartManager.getInstance().getProductList(
                    555).size()) {
                // Reached when outOfStock equals the cart size, including an empty cart where 0
                // equals 0; the only button closes the dialog, so checkout doesn't continue.
                // Example: 3 items all out of stock land here.
                showOutOfStockDialog(getString(R.string.all_out_of_stock), getString(R.string.ok),
                        (dialog, id) -> dialog.cancel(), null);
            } else {
                // Also reached when every item is LOW_IN_STOCK, for example 3 of 3, since the
                // partial-low case needs fewer than all and outOfStock 0 differs from 3.
                proceedCheckout();
            }
        } else {
            proceedCheckout();
        }
    }

    /**
     * Sums regular price times getQuantityInStock for items whose display info shows a regular
     * price, then returns true only when free delivery is enabled, the sum is at least the minimum
     * and below the eligibility amount, the shipping agent is absent or not PARCEL in any case,
     * and the selection isn't click-and-collect. Example: minimum 100, eligibility 300 and items 2
     * × 80 + 1 × 50 = 210 pass the amount check; 310 fails it.
     */
    private boolean hasFreeDeliveryEligibleItems(List<RetailItemCommunication> itemList) {
        float amount = 0f;
        for (RetailItemCommunication retailItemCommunication : itemList) {
            DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
            if (displayPriceInfo != null && displayPriceInfo.isDisplayRegPrice()) {
                amount = amount + displayPriceInfo.getRegPrice().getPriceValue() * retailItemCommunication
                        .getQuantityInStock();
            }
        }
        if (AppConfigManager.getInstance().enableFreeDelivery()) {
            if (amount < AppConfigManager.getInstance().getFreeDeliveryEligibilityAmount() && amount >=
                    AppConfigManager.getInstance().getFreeDeliveryMinAmount()) {
                // A null order-type manager or null availability data makes the result false.
                if (OrderTypeDataManager.Companion.getInstance() != null &&
                        (OrderTypeDataManager.Companion.getInstance().getOrderTypeData().getShipping_agent()
                                == null || OrderTypeDataManager.Companion.getInstance().getOrderTypeData()
                                .getShipping_agent() != null && !OrderTypeDataManager.Companion.getInstance()
                                .getOrderTypeData().getShipping_agent().equalsIgnoreCase("PARCEL"))) {
                    if ((ProductAvailabilityManager.Companion.getInstance()) != null && ProductAvailabilityManager
                            .Companion.getInstance().getProductAvailabilityData() != null
                            && ProductAvailabilityManager.Companion
                            .getInstance().getProductAvailabilityData().getSelectedType() != SelectedType
                            .CLICK_AND_COLLECT_BUTTON) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * The message includes the formatted eligibility amount; cancel closes and stays on the cart,
     * proceed closes and continues through proceedCheckout.
     */
    public void showFreeDeliveryAlert() {
        new BaseDialogFragment.Builder(getActivity(),
                getString(R.string.item_availability_alert),
                getString(R.string.oops_an_item_in_your_cart,
                        UiUtil.getFractionDigitsFormattedPrice(AppConfigManager.getInstance()
                                .getFreeDeliveryEligibilityAmount())),
                getString(R.string.return_to_cart_title),
                getString(R.string.proceed_to_checkout),
                (dialog, id) -> ShoppingListFragment.onCancelClick(dialog, id),
                (dialog, id) -> ShoppingListFragment.this.onProceedClick(dialog, id),
                false,
                false,
                "defaultDialog").build().show();
    }

    /**
     * Buttons appear only for non-null listeners, and the all-out-of-stock case passes null for
     * the negative one. Styling runs after show(), when the AlertDialog's button and message views
     * exist, and only when a window and an activity are present.
     */
    public Dialog showOutOfStockDialog(String message, String positiveBtntext,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener nagativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setTitle(null);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveBtntext, positiveListener);
        }
        if (nagativeListener != null) {
            builder.setNegativeButton(getString(R.string.cancel), nagativeListener);
        }
        Dialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            if (getActivity() != null) {
                Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.noto);
                Typeface boldTypeFace = ResourcesCompat.getFont(getActivity(), R.font.noto_bold);
                Button positiveButton, negativeButton;
                //continuebutton
                positiveButton = (Button) dialog.findViewById(android.R.id.button1);
                positiveButton.setAllCaps(false);
                //cancelbutton
                negativeButton = (Button) dialog.findViewById(android.R.id.button2);
                //Apply bold font
                positiveButton.setTypeface(boldTypeFace);
                negativeButton.setAllCaps(false);
                negativeButton.setTypeface(boldTypeFace);
                TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                // 14 is in sp, the unit TextView.setTextSize(float) uses.
                messageText.setTextSize(14);
                messageText.setTypeface(typeface);
            }
        }
        return dialog;
    }

    /**
     * proceedCheckOut
     */
    private void proceedCheckout() {
        // Clears the delivery stock list before any checkout path. With cart stock on and
        // availability data present, a first group of type 14 or no delivery selection posts
        // RefreshCartEvent at once; otherwise pendingStockRefresh is set and a stock sync starts,
        // and inflateDeliveryView posts RefreshCartEvent once fresh stock arrives. Without an
        // adapter that path does nothing.
        DeliveryStockManager.Companion.getInstance().resetList();
        if (AppConfigManager.getInstance().enableStockForCart()) {
            if (ProductAvailabilityManager.Companion.getInstance() != null && ProductAvailabilityManager
                    .Companion.getInstance().getProductAvailabilityData() != null) {
                if (adapter != null) {
                    if (adapter.getGroupType(0) == 14 || ProductAvailabilityManager.Companion.getInstance()
                            .getProductAvailabilityData().getSelectedType() == SelectedType.NOTHING_SELECTED) {
                        BusHelper.post(new RefreshCartEvent());
                    } else {
                        pendingStockRefresh = true;
                        onRefreshShoppingList(true);
                    }
                }
            } else {
                BusHelper.post(new RefreshCartEvent());
            }
        } else {
            BusHelper.post(new RefreshCartEvent());
        }
    }

    /**
     * Full list sync used by swipe-to-refresh, a stale cache in onResume and a wishlist add; the
     * spinner it starts is stopped by handleRefresh or updateStockOnCardModification.
     */
    public void onRefreshShoppingList() {
        setRefreshPage(true);
        KsaCartService.getInstance().startSLSyncService();
        swipeRefresh.setRefreshing(true);
        BusHelper.post(new SyncProgressEvent(true));
    }

    @SuppressWarnings("WeakerAccess")
    public void onRefreshShoppingList(boolean showSpinner) {
        if (showSpinner) {
            wishlistOverlay.setVisibility(View.VISIBLE);
        }
        ProductAvailabilityManager shared = ProductAvailabilityManager.Companion.getInstance();
        if (shared != null) {
            shared.saveWareHouseCode(null);
        }
        KsaCartService.getInstance().startStockSyncService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView registers it and onCreate always runs first; the same
        // instance serves every view the fragment creates.
        eventHandlers = new EventHandlers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Type 800 requests checkout and type 700 starts cart processing when required; other types
     * and the item states are ignored.
     */
    @Override
    public void onNotificationClicked(int type, List<ItemStatus> itemStates) {
        if (type == 800) {
            BusHelper.post(new CheckoutRequestEvent());
        } else if (type == 700) {
            KsaCartService.getInstance().startProcessingIfRequired();
        }
    }

    /**
     * Removes the notification from the service and drops its state entry; either may be absent.
     */
    @Override
    public void onNotificationDismissed(int type) {
        if (cartNotificationManager != null) {
            cartNotificationManager.removeNotification(type);
        }
        if ((notificationStates != null) && notificationStates.containsKey(type)) {
            notificationStates.remove(type);
        }
    }

    /**
     * Flips the stored store-mode flag rather than using isChecked, then redraws or asks about
     * collected items; only the swShoppingMode switch is handled.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int _id = buttonView.getId();
        if (_id == R.id.swShoppingMode) {
            boolean isStoreMode = SharedFlags.isSlInStoreMode();
            SharedFlags.setSlInStoreMode(!isStoreMode);
            onStoreModeToggled(!isStoreMode);
        }
    }

    private static ProductService.STOCK_STATUS getStockStatus3(RetailItemCommunication
                                                                       retailItemCommunication) {
        return ProductService.getInstance().getStockStatus(retailItemCommunication);
    }

    /**
     * Rebuilds in-app stock notifications from scratch: store mode adds the full product list and
     * the cart list is always added. An out-of-stock item is registered with status 300, a
     * low-stock one with 100, with position 555 for cart items and 444 otherwise; other statuses
     * add nothing. Flags are reset at the end.
     */
    private void updateNotifications() {
        InAppNotificationService.getInstance().resetAppNotifications();
        ProductService.STOCK_STATUS retailItemState;
        List<RetailItemCommunication> itemsList = new ArrayList<>();
        if (SharedFlags.isSlInStoreMode()) {
            itemsList.addAll(ShoppingCartManager.getInstance().getProductList());
        }
        itemsList.addAll(ShoppingCartManager.getInstance().getProductList(555));
        ItemStatus itemStatus;
        int posIndex;
        for (RetailItemCommunication retailItemCommunication : itemsList) {
            retailItemState = getStockStatus3(retailItemCommunication);
            posIndex = retailItemCommunication.isCartItem() ? 555 : 444;
            if (retailItemState.equals(ProductService.STOCK_STATUS.NOT_STOCK)) {
                itemStatus = new ItemStatus(retailItemCommunication.getProductName(), retailItemCommunication
                        .getItemNo(), 300, posIndex);
                InAppNotificationService.getInstance().setItemStatus(itemStatus);
            } else if (retailItemState.equals(ProductService.STOCK_STATUS.LOW_STOCK)) {
                itemStatus = new ItemStatus(retailItemCommunication.getProductName(), retailItemCommunication
                        .getItemNo(), 100, posIndex);
                InAppNotificationService.getInstance().setItemStatus(itemStatus);
            }
        }
        clearNotificationFlags();
    }

    @Subscribe
    public void onItemStateUpdated(ItemStateUpdate event) {
        if (adapter != null) {
            adapter.updateItemState(event);
        }
    }

    /**
     * When a cart update arrives, finishes the library refresh unless a list sync is still
     * running, clears both staleness flags and records the cart time so onResume won't reload
     * again, then applies the event's store.
     */
    @Subscribe
    public void addItemToShoppingList(BadgeCountEvent event) {
        if (getActivity() != null) {
            if (pullToRefreshList != null && pullToRefreshList.isRefreshing() && !ShoppingCartService
                    .getInstance().isSLSyncInProcess()) {
                pullToRefreshList.onRefreshComplete();
                pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(
                        UiUtil.getLastUpdatedLabel(hostActivity, pullToRefreshList,
                                ShoppingCartManager.getInstance().getLastStockSyncedTime()));
                pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
                        getString(R.string.looking_for_updates));
            }
        }
        RetailItemCache.getInstance().setUpdateSlAfterItemDeleted(false);
        IkeaLibTempStateCache.getInstance().setProductModified(false);
        lastCartUpdateTime = ShoppingCartManager.getInstance().getCartLastUdpatedTime();
        applyCartResponse(event.store);
    }

    /**
     * Reapplies translated refresh labels and empty-view text after a language change.
     */
    @Subscribe
    public void handleLocaleChange(LocaleChangedEvent evt) {
        Logger.i("SL handleLocaleChange");
        updateSyncLabels();
        if (adapter != null) {
            adapter.updateEmptyView();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the bag for the updated account and clears the staleness flags and timestamp itself,
     * so the following onResume doesn't start a second load.
     */
    @Subscribe
    public void handleAccountUpdated(AccountUpdatedEvent evt) {
        syncCallback.markValid();
        ShoppingCartManager.getInstance().loadShoppingBag(syncCallback);
        IkeaLibTempStateCache.getInstance().setProductModified(false);
        lastCartUpdateTime = ShoppingCartManager.getInstance().getCartLastUdpatedTime();
        RetailItemCache.getInstance().setUpdateSlAfterItemDeleted(false);
    }

    /**
     * Redraws only when the primary service actually changed.
     */
    @Subscribe
    public void handleKillSwitchEvent(KillSwitchEvent event) {
        if (!KillSwitchUtils.isPrimaryServiceSameAsPrevious(event.primaryService, event.previousService)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads only once a list has been shown, meaning an adapter exists; the library indicator is
     * finished either way.
     */
    @Subscribe
    public void handleLogout(LogoutEvent evt) {
        if (adapter != null) {
            syncCallback.markValid();
            ShoppingCartManager.getInstance().loadShoppingBag(syncCallback);
            IkeaLibTempStateCache.getInstance().setProductModified(false);
            lastCartUpdateTime = ShoppingCartManager.getInstance().getCartLastUdpatedTime();
        }
        if (pullToRefreshList != null && pullToRefreshList.isRefreshing()) {
            pullToRefreshList.onRefreshComplete();
            pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(
                    UiUtil.getLastUpdatedLabel(hostActivity, pullToRefreshList,
                            ShoppingCartManager.getInstance().getLastStockSyncedTime()));
            pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
                    getString(R.string.looking_for_updates));
        }
    }

    /**
     * The overlay blocks the list while an item moves to the wishlist; on completion it is hidden
     * and a toast names the product. getContext() is used directly, so this needs an attached
     * fragment.
     */
    @Subscribe
    public void handleMoveWishList(WishlistMoveEvent event) {
        if (event.inProgress) {
            wishlistOverlay.setOnClickListener(null);
            wishlistOverlay.setVisibility(View.VISIBLE);
        } else {
            wishlistOverlay.setVisibility(View.GONE);
            UiUtil.showCustomToast(event.productName + " " + getContext().getString(R.string.moved_to_wishlist),
                    getContext());
        }
    }

    @Subscribe
    public void handleProductDetailsCloseFromSL(ProductDetailsCloseEvent event) {
        if (adapter != null && adapter.getGroupCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sticky, so on registration the last posted SyncDoneEvent is delivered at once and a sync
     * that finished while the view was away still stops the spinners.
     */
    @Subscribe(sticky = true)
    public void handleRefresh(SyncDoneEvent e) {
        if (pullToRefreshList != null && pullToRefreshList.isRefreshing()) {
            pullToRefreshList.onRefreshComplete();
            pullToRefreshList.getLoadingLayoutProxy().setLastUpdatedLabel(
                    UiUtil.getLastUpdatedLabel(hostActivity, pullToRefreshList,
                            ShoppingCartManager.getInstance().getLastStockSyncedTime()));
            pullToRefreshList.getLoadingLayoutProxy().setRefreshingLabel(
                    getString(R.string.looking_for_updates));
        }
        swipeRefresh.setRefreshing(false);
        BusHelper.post(new SyncProgressEvent(false));
    }

    @Subscribe
    public void handleStartSyncSLEvent(SyncStartEvent event) {
        scheduleRefresh();
    }

    /**
     * Subscriber object registered on both buses in place of the fragment; handlers that do UI
     * work hop to the UI thread with runOnUiThread and skip it when detached.
     */
    private class EventHandlers {
        @Subscribe
        public void dismissProgress(SyncCompletedEvent event) {
            // The runOnUiThread hop lets this event be posted from any thread; the sticky progress
            // event lets later subscribers see that the stock refresh finished.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BusHelper.postSticky(new StockRefreshProgressEvent(false));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        @Subscribe
        public void handleLoginSyncResult(NameHolder notification) {
            // Marks the list for re-sorting after a login sync and redraws.
            ProductAvailabilityManager shared = ProductAvailabilityManager.Companion.getInstance();
            shared.setNeedSorting(true);
            notifyAdapter();
        }

        @Subscribe
        public void showStoreModeChangePopup(StoreModeChangeEvent evt) {
            showRemoveCollectedDialog();
        }

        /*Refresh checkout button and notification flags when the cart is updated*/
        @Subscribe
        public void updatePrice(CartUpdatedEvent event) {

            updateCheckoutVisibility();
            clearNotificationFlags();
        }

        //Show similar products
        @Subscribe
        public void showSimilarProducts(RetailItemCommunication retailItemCommunication) {
            // Subscribed to RetailItemCommunication itself, so posting such an item opens the
            // dialog. The item's cached recommendations are used while younger than the cache
            // time, Math.abs also accepting a timestamp ahead of now. Example: cache 300000 ms and
            // a fetch 120000 ms ago show the cached list, or an empty list when it has none;
            // 400000 ms ago passes null.
            if (Math.abs(System.currentTimeMillis() - retailItemCommunication.getLastSynTimeForSimilarProduct()) <
                    AppConfigManager.getInstance().getSimilarProductsApiCacheTime()) {
                if (retailItemCommunication.getRecommendationsResponse() != null) {
                    if (retailItemCommunication.getRecommendationsResponse().getSimilarProducts() != null
                            && !retailItemCommunication.getRecommendationsResponse().getSimilarProducts().isEmpty()) {
                        recommendationDialog = RecommendationDialogFragment.newInstance(retailItemCommunication
                                .getRecommendationsResponse().getSimilarProducts(),
                                retailItemCommunication.getItemNo(), String.format(getResources().getString(R.string
                                                .similar_products_to),
                                        retailItemCommunication.getProductName()),
                                String.format(getResources().getString(R.string.sorry_we_cant_find_similar_products),
                                        retailItemCommunication.getProductName()),
                                "similar", true, false, retailItemCommunication);
                        recommendationDialog.show(getChildFragmentManager(), "ShoppingBag");
                    } else {
                        recommendationDialog = RecommendationDialogFragment.newInstance(
                                new ArrayList<>(),
                                retailItemCommunication.getItemNo(),
                                String.format(getResources().getString(R.string.similar_products_to),
                                        retailItemCommunication.getProductName()),
                                String.format(getResources().getString(R.string.sorry_we_cant_find_similar_products),
                                        retailItemCommunication.getProductName()),
                                "similar", true, false, retailItemCommunication);
                        recommendationDialog.show(getChildFragmentManager(), "ShoppingBag");
                    }
                } else {
                    recommendationDialog = RecommendationDialogFragment.newInstance(null,
                            retailItemCommunication.getItemNo(), String.format(getResources().getString(R.string
                                            .similar_products_to),
                                    retailItemCommunication.getProductName()),
                            String.format(getResources().getString(R.string.sorry_we_cant_find_similar_products),
                                    retailItemCommunication.getProductName()),
                            "similar", true, false, retailItemCommunication);
                    recommendationDialog.show(getChildFragmentManager(), "ShoppingBag");
                }
            } else {
                recommendationDialog = RecommendationDialogFragment.newInstance(null,
                        retailItemCommunication.getItemNo(), String.format(getResources().getString(R.string
                                        .similar_products_to),
                                retailItemCommunication.getProductName()),
                        String.format(getResources().getString(R.string.sorry_we_cant_find_similar_products),
                                retailItemCommunication.getProductName()),
                        "similar", true, false, retailItemCommunication);
                recommendationDialog.show(getChildFragmentManager(), "ShoppingBag");
            }
            //Track when see similar products clicked through analytics
            AnalyticsHelper.getInstance().firebaseTrack("cart_view_similar_products",
                    new Bundle());
            // Observed with the view's lifecycle so the observer ends with the view; when the
            // sheet reports hidden and at least one product was added to the bag from it, stock is
            // refreshed.
            recommendationDialog.isBottomSheetVisible().observe(getViewLifecycleOwner(), content -> {
                if (content != null && !content.peekContent()) {
                    if (recommendationDialog != null && recommendationDialog.getViewDataBinding() != null &&
                            recommendationDialog.getViewDataBinding()
                                    .itemList.getAdapter() != null && recommendationDialog
                            .addToBagProductCount() > 0) {
                        refreshStockWithProgress(true);
                    }
                }
            });
        }

        @Subscribe
        public void handleWishlistActions(WishlistAddedEvent event) {
            // Request type 103 notifies wishListListener, shows the overlay and starts a full list
            // sync. An ADD action moves the item from list to wishlist, flags the deletion so the
            // next onResume reloads, tracks the removal against the remaining cart, and posts a
            // REFRESH_STOCK event.
            if (event.getTypeRequest() == 103) {
                wishListListener.addedToWishlist();
                wishlistOverlay.setVisibility(View.VISIBLE);
                onRefreshShoppingList();
            } else if (event.getTypes() == OpenWishlistActionTypes.ADD) {
                final RetailItemCommunication retailItemCommunications = event.getShoppingBagItem
                        ().getRetailItemCommunications();
                //Removing from shoppingitem to wishlist
                ShoppingCartManager.getInstance().moveItemFromSLtoWL(retailItemCommunications);
                RetailItemCache.getInstance().setUpdateSlAfterItemDeleted(true);
                AnalyticsTracker.INSTANCE.trackUpdateCart("", Actions.REMOVE.getValue(),
                        retailItemCommunications,
                        ShoppingCartManager.getInstance()
                                .getProductListWithSelfServeSPRAndStockDetail(555, StockTypeCache
                                        .getInstance().getStockType()),
                        ShoppingCartManager.getInstance().getShoppingItemCount(555),
                        ShoppingCartManager.getInstance().getReceipt(555).getTotal(), 0);
                // Posted without sticky on the default bus, where updateStockOnCardModification
                // receives it and starts a stock refresh.
                EventBus.getDefault().post(new RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE
                        .REFRESH_STOCK));

            }
        }

        @Subscribe
        public void openWishlist(final OpenWishlistEvent event) {
            if (getActivity() != null) {
                // Builds a ShoppingBagItem from the item's number, quantity, type, unit code,
                // price text and store, attaches the item itself, and opens the wishlist bottom
                // sheet on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RetailItemCommunication retailItemCommunication = event.getRetailItemCommunication();
                        ShoppingBagItem item = new ShoppingBagItem(retailItemCommunication.getItemNo(),
                                retailItemCommunication.getQuantity().getQuantity(),
                                retailItemCommunication.getItemType(), retailItemCommunication.getItemUnitCode(),
                                String.valueOf(retailItemCommunication.getPrice()),
                                retailItemCommunication.getStoreNo());
                        item.setRetailItemCommunications(retailItemCommunication);
                        ShoppingListFragment.this.openWishListBottomSheet(item);
                    }
                });
            }
        }

        /**
         * On a quantity change, flags the adapter's event call and refreshes checkout visibility
         * and notification flags, then notifies the host's easypick RecommendationFragment unless
         * a MULTIWISHLIST sheet exists without a showing dialog, in which case it returns early.
         * Requires the context to be a KSAWelcomeActivity.
         */
        @Subscribe
        public void updatePriceOnQunatityUpdateFromSL(BadgeCountEvent event) {
            if (adapter != null) {
                adapter.setCallTealiumEvent(true);
            }
            updateCheckoutVisibility();
            clearNotificationFlags();
            Fragment fragment = getChildFragmentManager().findFragmentByTag("MULTIWISHLIST");
            if (fragment != null) {
                DialogFragment dialogFragment = (BottomSheetDialogFragment) fragment;
                if (dialogFragment.getDialog() == null || !dialogFragment.getDialog().isShowing()) {
                    return;
                }
            }
            Fragment fragmentReco = ((KSAWelcomeActivity) getContext()).getSupportFragmentManager()
                    .findFragmentByTag("easypick");
            if (fragmentReco instanceof RecommendationFragment) {
                ((RecommendationFragment) fragmentReco).notifyAdapter();
            }
        }

        /**
         * Sticky, so a RefreshStockEvent posted before registration is applied on the next
         * onCreateView. On the UI thread it resets delivery charges unless stock is available,
         * hides the overlay for non-CART_UPDATE events, turns a CART_UPDATE into REFRESH_STOCK
         * when no checkout is pending, refreshes stock unless a recommendation dialog is showing,
         * then stops the spinner and hands the event to inflateDeliveryView.
         */
        @Subscribe(sticky = true)
        public void updateStockOnCardModification(final RefreshStockEvent event) {
            if (AppConfigManager.getInstance().enableStockForCart()) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (event.getSlItemType() != RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_AVAILABLE) {
                                DeliveryChargeInfoManager.Companion.getInstance().resetDeliveryChargeInfo();
                            }
                            if (wishlistOverlay.getVisibility() == View.VISIBLE && event
                                    .getSlItemType() != RetailItemCommunication.SL_ITEM_TYPE
                                    .CART_UPDATE) {
                                wishlistOverlay.setVisibility(View.GONE);
                            } else if (event.getSlItemType() ==
                                    RetailItemCommunication.SL_ITEM_TYPE.CART_UPDATE
                                    && !pendingStockRefresh) {
                                // The event object itself is changed, so inflateDeliveryView and
                                // any later sticky delivery see REFRESH_STOCK. Example: a
                                // CART_UPDATE with pendingStockRefresh true stays unchanged, so
                                // the pending checkout waits for the following stock event.
                                event.setSlItemType(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK);
                            }
                            if (event.getSlItemType() ==
                                    RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK
                                    && (recommendationDialog == null || recommendationDialog
                                    .getDialog() == null || !recommendationDialog.getDialog()
                                    .isShowing())) {
                                refreshStockWithProgress(true);
                            }
                            swipeRefresh.setRefreshing(false);
                            inflateDeliveryView(event);
                            BusHelper.post(new SyncProgressEvent(false));
                        }
                    });
                }
            }
        }

        /**
         * Store mode on but the status failed: it is turned off and, with collected items, the
         * user is asked whether to remove them. Off and succeeded: a first visit gets the
         * activation dialog, otherwise store mode switches on directly and the list redraws.
         */
        @Subscribe
        public void updateStoreMode(StatusResult result) {
            boolean isStoreModeOn = SharedFlags.isSlInStoreMode();
            if (isStoreModeOn && !result.success) {
                SharedFlags.setSlInStoreMode(false);
                if (ShoppingCartManager.getInstance().hasCollectedItem(666)) {
                    showRemoveCollectedDialog();
                }
            } else if (!isStoreModeOn && result.success) {
                if (SharedFlags.isUserVisitingStoreFirstTime()) {
                    showActivateStoreDialog();
                } else {
                    SharedFlags.setSlInStoreMode(true);
                    SharedFlags.setUserFirstTimeVisitingStore(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * Two overloads: a cart change rebuilds notifications, while a failed cart operation only
         * resets their flags.
         */
        @Subscribe
        public void refreshInAppNotification(CartChangedEvent evt) {
            updateNotifications();
        }

        @Subscribe
        public void refreshInAppNotification(CartOperationFailedEvent evt) {
            clearNotificationFlags();
        }

        @Subscribe
        public void hideSavedForLaterItems(SavedForLaterToggleEvent evt) {
            notifyAdapter();
        }

        @Subscribe
        public void notifySLAdapter(CartMarker evt) {
            notifyAdapter();
        }

        @Subscribe
        public void showCheckoutScreen(CheckoutScreenEvent evt) {
        }

        /**
         * CartClearedEvent removes collected items and shows the removed count.
         */
        @Subscribe
        public void removeCollectedItems(CartClearedEvent evt) {
            removeCollectedItemsFromCart();
        }

        @Subscribe
        public void updateSL(ItemsUpdatedEvent event) {
            notifyAdapter();
        }
    }

    /**
     * Keeps only quick-menu entries whose key is still a cart item number or the item number of an
     * uncollected child; a null or empty item collection clears the map. Example: map {A, B} with
     * a cart holding A and a parent P whose child B is collected keeps A and removes B.
     */
    private void removeStaleSelections(Collection<RetailItemCommunication> updatedItems) {
        if ((updatedItems == null) || updatedItems.isEmpty()) {
            if (quickMenuState != null) {
                quickMenuState.clear();
                return;
            }
        }
        if ((quickMenuState != null) && (quickMenuState.entrySet() != null)) {
            Iterator<Map.Entry<String, Integer>> itr = quickMenuState.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, Integer> entry = itr.next();
                boolean found = false;
                for (RetailItemCommunication updatedItem : updatedItems) {
                    if (updatedItem.getItemNo().equals(entry.getKey())) {
                        found = true;
                        break;
                    } else {
                        if (updatedItem.getRetailItemCommChildList() != null) {
                            if (updatedItem.getRetailItemCommChildList().getRetailItemCommChild() != null &&
                                    !updatedItem.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                                for (RetailItemCommChild child : updatedItem.getRetailItemCommChildList()
                                        .getRetailItemCommChild()) {
                                    if (!child.isCollected()) {
                                        if (child.getItemNo().equals(entry.getKey())) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Removing through the iterator avoids ConcurrentModificationException while
                // walking the entry set.
                if (!found) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * Drops the context reference and hides any overlay left visible by a wishlist move or stock
     * sync.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        if (wishlistOverlay != null) {
            wishlistOverlay.setVisibility(View.GONE);
        }
    }

    public void refreshStockWithProgress(boolean show) {
    }

    //Callback for wishlist related flows
    RecommendationListener.WishlistCallback wishListListener = null;
}
