/*
 * Runs the home screen: a store info card, a pager of campaign offers, welcome notifications and
 * social follower links. Lifecycle callbacks drive it: onResume registers EventSubscriber,
 * compares the cached favourite store with the one held, and either shows campaigns, reloads them,
 * shows the offline view or shows the disabled view. Bus events (store changes, kill switch,
 * network, badge and sync) run the same paths again while the fragment is resumed. A repeating
 * Timer reloads campaigns every interval. Scroll position and selected pager page are saved on
 * pause or in the instance state and restored the next time campaigns are shown.
 */
package com.selravik.tortalio.campaign;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selravik.base.AppConfigManager;
import com.selravik.base.browse.model.CampaignOffer;
import com.selravik.base.config.model.Social;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.TopLevelContentFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.SocialFollowerView;
import com.selravik.tortalio.util.CustomTabHelper;
import com.selravik.tortalio.util.KillSwitchUtils;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.LeaveVerticalScrollForParentViewPager;
import com.selravik.tortalio.view.WelcomeAlertLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.AppCacheManager;
import com.selravik.shared.notification.WelcomeNotification;
import com.selravik.shared.notification.WelcomeNotificationManager;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.navigeraStore.Store;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.StorePriceUtils;
import com.mivenix.mcommerce.service.MCommerceService;
import com.viewpagerindicator.CirclePageIndicator;

import app.browse.model.BooleanPair;
import app.common.model.ToggleState;
import app.analytics.AnalyticsHelper;
import app.flag.FlagHolder;
import app.location.FlaggedText;
import app.store2.StoreCache;
import offers.CampaignListener;
import offers.CampaignOffers;
import values.StringValue;
import events.StoreSelection;
import events.session.BadgeCountEvent;
import events.session.SyncDoneEvent;
import killswitch.KillSwitchEvent;
import logging.Logger;
import store.payloads.ShoppingListRefreshEvent;
import store.payloads.StoreRefPayload;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class WelcomeFragment extends TopLevelContentFragment {
    private CirclePageIndicator campaignIndicator;
    private TextView storeNameView;
    private TextView openingHourView;

    private static final String SCROLL_X_INDEX = "SCROLL_X_INDEX";
    private static final String SCROLL_Y_INDEX = "SCROLL_Y_INDEX";
    private static final String KEY_SELECTED_CAMPAIGN = "KEY_SELECTED_CAMPAIGN";
    /**
     * Shared by the store card, the select-store button and the browse-all row; each case only
     * posts an event on BusHelper and leaves handling to subscribers elsewhere.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Both store entries post the same ShoppingListRefreshEvent with flags (true,
                // false, false), so tapping the card and tapping the button behave the same.
                case R.id.cv_store_info:
                case R.id.select_store_button:
                    ShoppingListRefreshEvent event = new ShoppingListRefreshEvent(true, false, false);
                    BusHelper.post(event);
                    break;
                case R.id.browse_item:
                    BooleanPair _pair = new BooleanPair(true);
                    BusHelper.post(_pair);
                    break;
                case R.id.ll_browse_all_product:
                    // The browse tab event is posted 500 ms after the tap instead of at once.
                    new Handler().postDelayed(() -> postBrowseTab(), 500);
                    break;
                case R.id.scan_item:
                    ToggleState toggleState = new ToggleState(true, false);
                    BusHelper.post(toggleState);
            }
        }

        private static void postBrowseTab() {
            StringValue _pair = new StringValue("browse_tab");
            BusHelper.post(_pair);
        }
    };
    private EventSubscriber subscriber;
    private User user;
    private LinearLayout notificationHolder;
    private LinearLayout followersHolder;
    private boolean inStore = false;
    /**
     * scrollY starts at -1, not 0; both values are overwritten in onPause and onSaveInstanceState
     * whenever scrollView exists.
     */
    private int scrollX = 0, scrollY = -1;
    private ScrollView scrollView;
    private View campaignNoEventLayout;
    private View campaignNoNetworkLayout;
    private LeaveVerticalScrollForParentViewPager campaignViewPager;
    /**
     * Page given to the pager in showCampaigns; it is taken from the indicator in onPause, or set
     * to the last page for right-to-left layouts in loadCampaigns.
     */
    private int currentPage;
    private Store favouriteStore;
    private StoreRef favouriteStoreRef;
    private Timer refreshTimer;
    private ImageView popupIcon;
    private TextView popupTitle;
    private TextView popupDesc;
    private TextView campaignEmptyTitle;
    private LayoutInflater inflater;
    private Context context;
    private NotificationClickListener notificationClickListener;
    private List<Social> socialList;
    private View followerView;
    /**
     * Page used only on tablets in showCampaigns, after adjustTabletLayout; it is restored from
     * KEY_SELECTED_CAMPAIGN and set to the last page for right-to-left layouts.
     */
    private int selectedCampaign;
    /**
     * Set to true before an immediate load in onResume and cleared only when a non-empty campaign
     * list arrives; while it is true, each refresh timer tick skips loadCampaigns.
     */
    private boolean campaignPending = false;
    /**
     * 1000 * 60 * 30 = 1,800,000 ms. This is both the first delay set in onResume and the repeat
     * period of every scheduled refresh.
     */
    private static final long REFRESH_INTERVAL = 1000 * 60 * 30;    // 30 mins
    private CampaignPagerAdapter campaignAdapter;
    private CardView storeInfoCard;
    private ImageView nextArrow;

    public interface NotificationClickListener {
        public void onNotificationClick(int position);
    }

    /*====================  Life Cycle    ====================*/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both keys are written together in onSaveInstanceState, so the presence of SCROLL_Y_INDEX
        // is taken to mean that SCROLL_X_INDEX is there too; a missing key leaves the field
        // defaults.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SCROLL_Y_INDEX)) {
                scrollX = savedInstanceState.getInt(SCROLL_X_INDEX);
                scrollY = savedInstanceState.getInt(SCROLL_Y_INDEX);
            }
            if (savedInstanceState.containsKey(KEY_SELECTED_CAMPAIGN)) {
                selectedCampaign = savedInstanceState.getInt(KEY_SELECTED_CAMPAIGN);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Only a host Activity that implements NotificationClickListener receives clicks on
        // notification positions 3 and 4; for any other host the clicks are dropped.
        if (context instanceof NotificationClickListener) {
            notificationClickListener = (NotificationClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KSAUtils.initMWFeature();
        subscriber = new EventSubscriber();
        user = UserService.getInstance().getUser();
        Logger.i("User :: %s", user.toString());
        // The favourite store is cached here so onResume can compare store numbers later and
        // decide whether the campaign list must be rebuilt.
        favouriteStore = StoreCache.getInstance().getNavigeraFavStore();
        socialList = getSocialList2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_welcome, container, false);
        scrollView = view.findViewById(R.id.welcome_scroll);
        campaignNoEventLayout = view.findViewById(R.id.campaign_no_event_layout);
        campaignNoNetworkLayout = view.findViewById(R.id.campaign_no_network_layout);
        popupTitle = view.findViewById(R.id.popup_title);
        popupDesc = view.findViewById(R.id.popup_desc);
        popupIcon = view.findViewById(R.id.popup_icon);
        storeNameView = view.findViewById(R.id.store_name);

        campaignEmptyTitle = view.findViewById(R.id.campaign_empty_title);
        openingHourView = view.findViewById(R.id.opening_hour);
        storeInfoCard = view.findViewById(R.id.cv_store_info);
        nextArrow = view.findViewById(R.id.iv_next_arrow);
        storeInfoCard.setOnClickListener(onClickListener);
        notificationHolder = view.findViewById(R.id.welcome_notification_holder);
        followersHolder = view.findViewById(R.id.ll_followers_holder);
        campaignViewPager = view.findViewById(R.id.compaign_view_pager);
        campaignIndicator = view.findViewById(R.id.compaign_indicator);
        campaignIndicator.setOnClickListener(null);

        this.inflater = inflater;
        updateSocialFollowers();

        // Phones only. Example: a screen width of 1080 gives 1080 / 16 * 9 = 607.5, which the
        // inner cast cuts to 607; 607 * 1.37 = 831.59, so the pager height becomes 831 px. Tablets
        // get their size from adjustTabletLayout instead.
        if (getActivity() != null && !UiUtil.isTablet(getActivity())) {
            // 16:9 banner height, enlarged for the campaign card
            ViewGroup.LayoutParams layoutParams = campaignViewPager.getLayoutParams();
            int totalWidth = (int) UiUtil.screenWidth(getActivity());
            layoutParams.height = (int) ((int) (totalWidth / 16f * 9f) * 1.37);

            campaignViewPager.requestLayout();
        }

        view.findViewById(R.id.select_store_button).setOnClickListener(onClickListener);
        view.findViewById(R.id.ll_browse_all_product).setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRefreshTimerAsync();
        if (scrollView != null) {
            scrollX = scrollView.getScrollX();
            scrollY = scrollView.getScrollY();
        }
        // The indicator's page is saved here so that showCampaigns(true) in the next onResume can
        // put the pager back on the same offer.
        currentPage = campaignIndicator.getCurrentPage();
        // notificationCallback is marked invalid while paused and valid again near the end of
        // onResume, around the subscriber's lifetime.
        notificationCallback.markInvalid();
        BusHelper.unregister(subscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusHelper.register(subscriber);
        inStore = StoreCache.getInstance().isInStore();
        user = UserService.getInstance().getUser();
        Store store = StoreCache.getInstance().getNavigeraFavStore();
        boolean isCampaignVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowCampaigns();
        boolean isStoreInfoVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
        boolean newStore = false;
        // Three cases. Same store number: nothing changes. No held store but a cached one: adopt
        // the cached store. Different store numbers: adopt the new one. The last two set newStore.
        // If the cache now returns null but a store is held, the held store is kept and newStore
        // stays false.
        if (store != null && favouriteStore != null && favouriteStore.getStoreNo().equals(store.getStoreNo())) {
            // no change in store
        } else if (favouriteStore == null && store != null) {
            favouriteStore = store;
            newStore = true;
        } else if (store != null && favouriteStore != null && !favouriteStore.getStoreNo().equals(store.getStoreNo())) {
            favouriteStore = store;
            newStore = true;
        }

        // Both kill switches must allow it. The cached adapter is reused, with scroll restored,
        // only when the store did not change and RetailItemCache does not ask for new campaigns;
        // otherwise the list is fetched again and marked pending.
        if (favouriteStore != null && isCampaignVisible && isStoreInfoVisible) {
            scheduleCampaignRefresh(REFRESH_INTERVAL);
            updateStoreInfo();
            if (NetworkUtil.isConnectionAvailable(getActivity())) {
                if (campaignAdapter != null && !newStore && !RetailItemCache.getInstance().isNewCampaignNeeded()) {
                    showCampaigns(true);
                } else {
                    campaignPending = true;
                    loadCampaigns();
                }
            } else {
                showOffline();
            }
        } else {
            cancelRefreshTimerAsync();
            showOffersDisabled();
        }

        notificationCallback.markValid();
        // The FlaggedText argument is ignored by updateInOutStoreView, so this call simply
        // refreshes the notifications each time the fragment resumes.
        subscriber.updateInOutStoreView(new FlaggedText(inStore, ""));
        AnalyticsHelper.getInstance().firebaseTrack("home_screen_view", new Bundle());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (scrollView != null) {
            scrollX = scrollView.getScrollX();
            scrollY = scrollView.getScrollY();
        }
        outState.putInt(SCROLL_X_INDEX, scrollX);
        outState.putInt(SCROLL_Y_INDEX, scrollY);
        if (campaignViewPager != null) {
            outState.putInt(KEY_SELECTED_CAMPAIGN, campaignViewPager.getCurrentItem());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppCacheManager.getInstance().getAppChaceInfo().setIsOnWelcomeScreen(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppCacheManager.getInstance().getAppChaceInfo().setIsOnWelcomeScreen(false);
    }

    /**
     * The cancellation is posted to handler rather than run inline, so the Timer is cancelled only
     * when handler runs the timer Runnable.
     */
    private void cancelRefreshTimerAsync() {
        handler.post(timer);
    }

    private Runnable timer = new Runnable() {
        @Override
        public void run() {
            cancelRefreshTimer();
        }
    };

    @Override
    protected boolean needTransparentActionBar() {
        return true;
    }

    /*====================  Subscribers    ====================*/

    private class EventSubscriber {

        @Subscribe
        public void handleStoreChangeEvent(StoreSelection event) {
            // Both the store reference and the store come from the event. Unlike
            // handleFavouriteStoreEvent, this handler does not call updateStoreInfo before loading
            // campaigns.
            favouriteStoreRef = event.storeRef;
            favouriteStore = event.store;
            boolean isCampaignVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowCampaigns();
            boolean isStoreInfoVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
            if (favouriteStore != null && isStoreInfoVisible && isCampaignVisible) {
                Logger.i(" fav store called on handleStoreChangeEvent with store id : %s",
                        favouriteStore.getStoreNo());
                loadCampaigns();
            } else {
                cancelRefreshTimerAsync();
                showOffersDisabled();
            }
        }

        @Subscribe
        public void handleFavouriteStoreEvent(StoreRefPayload event) {
            // Only the reference is updated here; updateStoreInfo then rereads the favourite store
            // from StoreCache rather than from this event.
            favouriteStoreRef = event.store;
            boolean isCampaignVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowCampaigns();
            boolean isStoreInfoVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
            if (favouriteStoreRef != null && isStoreInfoVisible && isCampaignVisible) {
                // A failure to save the store is logged and swallowed, so the store card and
                // campaigns still refresh with whatever StoreCache holds.
                try {
                    StorePriceUtils.saveFavStore(favouriteStoreRef);
                } catch (Exception e) {
                    Logger.e(e, "Save favourite store failed");
                }
                updateStoreInfo();
                loadCampaigns();
            } else {
                cancelRefreshTimerAsync();
                showOffersDisabled();
            }
        }

        @Subscribe
        public void updateInOutStoreView(FlaggedText aText) {
            fetchNotifications();
        }

        @Subscribe
        public void handleKillSwitchEvent(KillSwitchEvent event) {
            // Reacts only when the primary service changed, and only to hide things. If store info
            // is now hidden, the card is hidden, the refresh timer is cancelled and the disabled
            // view is shown; the handler never turns anything back on.
            if (!KillSwitchUtils.isPrimaryServiceSameAsPrevious(event.primaryService, event.previousService)) {
                Logger.i("KillSwithConfig :event %s", event);
                boolean isStoreInfoVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
                if (!isStoreInfoVisible) {
                    updateStoreInfo();
                    cancelRefreshTimerAsync();
                    showOffersDisabled();
                }
            }
        }

        @Subscribe
        public void handleNetworkStatusChange(FlagHolder state) {
            boolean isStoreInfoVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
            boolean isCampaignVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowCampaigns();
            // Going online with store info visible restarts the Timer with a delay of 0, so
            // campaigns load at once unless a load is pending, then every 30 minutes. Going
            // offline shows the offline view only when a store exists and both switches are on.
            // Notifications are fetched in every case.
            if (state.enabled && isStoreInfoVisible) {
                scheduleCampaignRefresh(0);
            } else if (favouriteStore != null && isCampaignVisible && isStoreInfoVisible) {
                showOffline();
            }
            fetchNotifications();
        }

        @Subscribe
        public void handleSLItemAdd(BadgeCountEvent event) {
            fetchNotifications();
        }

        @Subscribe
        public void handleShoppingBagRefresh(SyncDoneEvent event) {
            fetchNotifications();
        }
    }

    /*====================  Campaigns    ====================*/
    private void loadCampaigns() {
        // getCampaignList returns what it holds now, and the listener runs loadCampaigns again on
        // offerLoaded, so a list that arrives later replaces the empty view or the pages shown by
        // this call.
        List<CampaignOffer> localStoreOffers = CampaignOffers
                .getCampaignList(getActivity(),
                        new CampaignListener() {
                            @Override
                            public void offerLoaded() {
                                loadCampaigns();
                            }
                        });

        // A null or empty list drops the adapter, so the next onResume takes the fetch path
        // instead of reusing stale pages; campaignPending is left as it was.
        if (localStoreOffers == null || localStoreOffers.isEmpty()) {
            campaignAdapter = null;
            showNoEvents();
        } else {
            campaignPending = false;
            RetailItemCache.getInstance().setNewCampaignNeeded(false);
            if (getActivity() != null) {
                campaignAdapter = new CampaignPagerAdapter(getActivity(), localStoreOffers);
                // Example: with 5 offers under a right-to-left language, both currentPage and
                // selectedCampaign become 4, so the pager opens on the last adapter page.
                if (UiUtil.isLanguageRTLSupported()) {
                    // Right-to-left layouts start from the last page
                    currentPage = campaignAdapter.getCount() - 1;
                    selectedCampaign = campaignAdapter.getCount() - 1;
                }
                showCampaigns(false);
            }
        }
    }

    /**
     * Tablets only. Each banner counts as 0.7 of the screen width. Example: 1 offer gives offset
     * 0.7, below 1, so a 1600 px wide display gets a 1120 px wide pager, centred. With 2 offers
     * the offset is 1.4, and the pager is WRAP_CONTENT wide instead. Height is height_450 in both
     * cases.
     */
    private void adjustTabletLayout() {
        if (getActivity() != null && UiUtil.isTablet(getActivity())) {
            float offset;
            float bannerWidth = 0.7f;
            offset = campaignAdapter.getCount() * bannerWidth;
            if (offset < 1) {
                Display display = ((WindowManager) hostActivity.getSystemService
                        (Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = (int) (offset * size.x);
                int height = (int) getResources().getDimension(R.dimen.height_450);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                campaignViewPager.setLayoutParams(lp);
            } else {
                int height = (int) getResources().getDimension(R.dimen.height_450);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        height);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                campaignViewPager.setLayoutParams(lp);
            }
        }
    }

    /*====================  Private helper    ====================*/

    private enum eDayTimeStamp {
        MORNING, AFTERNOON, EVENING, NIGHT;
    }

    /**
     * Logged-in users get "hi" followed by their first name; everyone else gets a greeting picked
     * from the current hour through getDayTimeStamp and getGreeting.
     */
    private void updateGreeting() {
        String greetingTitleStr;
        if (user.isLoggedIn()) {
            greetingTitleStr = String.format("%s %s!",
                    getResources().getString(R.string.hi), user.getFirstName());
        } else {
            greetingTitleStr = getGreeting(getDayTimeStamp());
        }

        SpannableString spannable = new SpannableString(greetingTitleStr);
        int textSize = (int) getResources().getDimension(R.dimen.new_text_size_05);
        spannable.setSpan(new AbsoluteSizeSpan(textSize), 0, greetingTitleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Reuses the no-network layout with its own icon and message, and hides its description and
     * every campaign view. Kill-switch and missing-store paths use it.
     */
    private void showOffersDisabled() {
        campaignNoNetworkLayout.setVisibility(View.VISIBLE);
        popupIcon.setImageResource(R.drawable.img_omega);
        popupTitle.setText(getString(R.string.offers_events_disabled_message));
        popupDesc.setVisibility(View.GONE);
        campaignNoEventLayout.setVisibility(View.GONE);
        campaignViewPager.setVisibility(View.GONE);
        campaignIndicator.setVisibility(View.GONE);
    }

    /**
     * setAdapter must come before the indicator is bound and the page is set, because the pager
     * needs an adapter to have pages to move to.
     */
    private void showCampaigns(boolean restoreScroll) {
        campaignNoEventLayout.setVisibility(View.GONE);
        campaignNoNetworkLayout.setVisibility(View.GONE);
        campaignViewPager.setAdapter(campaignAdapter);
        campaignIndicator.setViewPager(campaignViewPager);
        campaignViewPager.setCurrentItem(currentPage);
        campaignViewPager.setVisibility(View.VISIBLE);
        campaignIndicator.setVisibility(View.VISIBLE);
        // On tablets the indicator is hidden. Paging is turned off when all offers fit on screen:
        // portrait with 2 or fewer, landscape with 3 or fewer. Example: landscape with 3 offers is
        // first enabled by the portrait check's else branch, then disabled by the landscape check.
        if (getActivity() != null && UiUtil.isTablet(getActivity())) {
            adjustTabletLayout();
            campaignIndicator.setVisibility(View.GONE);
            if (!UiUtil.isLandscape(getActivity()) && campaignAdapter.getCount() <= 2) {
                campaignViewPager.setPagingEnabled(false);
            } else {
                campaignViewPager.setPagingEnabled(true);
            }
            if (UiUtil.isLandscape(getActivity()) && campaignAdapter.getCount() <= 3) {
                campaignViewPager.setPagingEnabled(false);
            }
            campaignViewPager.setCurrentItem(selectedCampaign);
        }
        if (restoreScroll && scrollView != null) {
            // Posted to the ScrollView so the saved offsets are applied after the new pager
            // content has been laid out.
            scrollView.post(() -> restoreScroll());
        }
    }

    private void showNoEvents() {
        Logger.d("showNoEventView");
        campaignNoEventLayout.setVisibility(View.VISIBLE);
        campaignNoNetworkLayout.setVisibility(View.GONE);
        campaignViewPager.setVisibility(View.GONE);
        campaignIndicator.setVisibility(View.GONE);
    }

    private void showOffline() {
        campaignNoNetworkLayout.setVisibility(View.VISIBLE);
        // The in-store text is used only when the user is in the store and Wi-Fi is enabled in the
        // config; otherwise the out-of-store text is used. The title changes only when NWP is
        // supported.
        if (StoreCache.getInstance().isInStore() && AppConfigManager.getInstance().isWifiEnabled()) {
            popupDesc.setText(getString(R.string.offline_overlay_msg));
        } else {
            popupDesc.setText(getString(R.string.offline_overlay_msg_out_store));
        }
        if (AppConfigManager.getInstance().isNwpSupported())
            popupTitle.setText(getString(R.string.no_offline_offers));
        campaignNoEventLayout.setVisibility(View.GONE);
        campaignViewPager.setVisibility(View.GONE);
        campaignIndicator.setVisibility(View.GONE);
    }

    private void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * The old timer is always cancelled first, so at most one Timer is alive. Each tick runs on
     * the Timer's own thread and posts the load to handler, and it loads only if nothing is
     * pending and campaigns are still switched on.
     */
    private void scheduleCampaignRefresh(long time) {
        cancelRefreshTimer();
        refreshTimer = new Timer();
        TimerTask refreshTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!campaignPending && AppConfigManager.getInstance().getKillSwitchConfig()
                                .isShowCampaigns()) {
                            loadCampaigns();
                        }
                    }
                });
            }
        };
        refreshTimer.schedule(refreshTask, time, REFRESH_INTERVAL);

    }

    private void fetchNotifications() {
        if (getActivity() != null) {
            int loyaltyStatus = getLoyaltyStatus();
            boolean syncStatus = true;
            // The sync flag is true by default and is read from KSAUtils only for a logged-in user
            // whose loyalty status code is 1.
            if (user.isLoggedIn() && loyaltyStatus == 1) {
                syncStatus = KSAUtils.isProfileSynced();
            }
            WelcomeNotificationManager.getInstance()
                    .getNotificationAsync(getActivity().getApplicationContext(),
                            AppConfigManager.getInstance().getCheckoutReminderTimerValue(),
                            loyaltyStatus, syncStatus, notificationCallback);
        }
    }

    /**
     * Rereads the favourite store from StoreCache and overwrites the field. Card, name and arrow
     * visibility follow the store-info kill switch, even when no favourite store exists.
     */
    private void updateStoreInfo() {
        inStore = StoreCache.getInstance().isInStore();
        updateGreeting();
        Store store = StoreCache.getInstance().getNavigeraFavStore();
        favouriteStore = store;
        if (favouriteStore != null) {
            storeNameView.setText(getStoreName(favouriteStore));
            if (AppConfigManager.getInstance().isNwpSupported()) {
                String storeName = UiUtil.getStoreNameWithIkeaAppended(getActivity(), favouriteStore.getDisplayName());
                campaignEmptyTitle.setText(getString(R.string.no_offers_message_nwp, storeName));
            } else {
                String storeName = UiUtil.getFormattedStoreName(getActivity(), favouriteStore.getDisplayName());
                campaignEmptyTitle.setText(getString(R.string.there_are_no_offers_and_events_available_at) +
                        " " + storeName);
            }
            openingHourView.setText(getString(R.string.store_opening_hour_information));
        }
        boolean isStoreInfoVisible = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
        if (!isStoreInfoVisible) {
            storeInfoCard.setVisibility(View.GONE);
            storeNameView.setVisibility(View.GONE);
            nextArrow.setVisibility(View.GONE);
        } else {
            storeInfoCard.setVisibility(View.VISIBLE);
            storeNameView.setVisibility(View.VISIBLE);
            nextArrow.setVisibility(View.VISIBLE);
        }
    }

    private String getStoreName(Store store) {
        return UiUtil.getStoreNameWithIkeaAppended(getActivity(), store.getDisplayName());
    }

    private final ServiceCallback<List<WelcomeNotification>> notificationCallback =
            new ServiceCallback<List<WelcomeNotification>>() {
                @Override
                public void done(List<WelcomeNotification> data, AppError error, Exception e) {
                    Logger.d("mNotificationCallback");
                    if (getActivity() != null) {
                        // The holder is cleared on each callback, so repeated fetches replace the
                        // alerts rather than adding to them. The callback does nothing once the
                        // fragment has no activity.
                        notificationHolder.removeAllViews();
                        if (data != null && !data.isEmpty()) {
                            for (WelcomeNotification item : data) {
                                WelcomeAlertLayout alertLayout = (WelcomeAlertLayout)
                                        inflater.inflate(R.layout.welcome_alert_item, notificationHolder, false);
                                alertLayout.selectTabListener(new NotificationClickListener() {
                                    @Override
                                    public void onNotificationClick(int position) {
                                        // Only positions 3 and 4 are passed on to the host
                                        // listener; any other position is ignored.
                                        switch (position) {
                                            case 3:
                                                if (notificationClickListener != null) {
                                                    notificationClickListener.onNotificationClick(3);
                                                }
                                                break;
                                            case 4:
                                                if (notificationClickListener != null) {
                                                    notificationClickListener.onNotificationClick(4);
                                                }
                                                break;
                                        }
                                    }
                                });
                                // Out-of-stock and shopping-cart-status notifications are never
                                // shown here. Any other type is bound to its layout and added to
                                // the holder.
                                if (!item.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE
                                        .OUT_OF_STOCK) &&
                                        !item.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE
                                                .SHOPPING_CART_STATUS)) {
                                    alertLayout.updateWelcomeAlertView(item);
                                    notificationHolder.addView(alertLayout);
                                }
                            }
                        }
                        // Runs after every notification result, including errors and empty lists,
                        // so the store card also refreshes whenever notifications are fetched.
                        updateStoreInfo();
                    }
                }
            };

    private void openExternalApp(Social social) {
        try {
            PackageManager packageManager = getActivity().getPackageManager();

            // The app link is tried first, and only if some installed activity can handle it.
            // Otherwise the web link opens through CustomTabHelper. Any exception is logged, such
            // as a NullPointerException from a null link.
            if (!TextUtils.isEmpty(social.getAndroidLink())) {
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(social.getAndroidLink().trim()));
                if (appIntent.resolveActivity(packageManager) != null) {
                    getActivity().startActivity(appIntent);
                    return;
                }
            }

            CustomTabHelper.openUrl(getActivity(), social.getLink().trim());
        } catch (Exception ex) {
            Logger.e(ex, "Open external app failed");
        }
    }

    private class SocialClickHandler implements SocialFollowerView.SocialIconClickListener {
        @Override
        public void onSocialIconClick(Social social) {
            if (social != null) {
                openExternalApp(social);
            }
        }
    }

    /**
     * Does nothing before onCreateView sets followersHolder. An old follower view is removed
     * before a new one is added, and it is removed without replacement when the config has no
     * social entries.
     */
    private void updateSocialFollowers() {
        if (followersHolder != null) {
            socialList = getSocialList2();

            if (socialList != null && !socialList.isEmpty()) {
                if (followerView != null) {
                    followersHolder.removeView(followerView);
                }
                followerView = new SocialFollowerView(getActivity(), socialList, new SocialClickHandler()).getFollowerView();

                followersHolder.addView(followerView);
            } else {
                if (followerView != null) {
                    followersHolder.removeView(followerView);
                }
            }
        }
    }

    // Maps the loyalty profile state to the status code used for welcome notifications
    private static int getLoyaltyStatus() {
        // Status codes for the notification manager. Profile status 1 gives 1. Status 2 gives 3 if
        // the mobile number is not verified, 4 if the mobile is verified but the email is not, and
        // -1 if both are verified. Status 6 gives 3. Anything else, no profile or no loyalty
        // support gives -1.
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            LoyaltyCustomerProfile profile = MCommerceService.getInstance().getLoyaltyProfileForUser();
            if (profile != null) {
                switch (profile.getLoyaltyStatus()) {
                    case 1:
                        return 1;
                    case 2:
                        if (profile.isMobileVerified()) {
                            if (!profile.isEmailVerified()) {
                                return 4;
                            }
                            return -1;
                        } else {
                            return 3;
                        }
                    case 6:
                        return 3;
                    default:
                        return -1;
                }
            }
        }
        return -1;
    }

    private String getGreeting(eDayTimeStamp timeStamp) {
        // Returns an empty greeting when detached, because getResources needs an attached
        // fragment. NIGHT, and any other value, falls to the default case.
        if (getActivity() == null) {
            return "";
        }
        switch (timeStamp) {
            case MORNING:
                return getResources().getString(R.string.good_morning);
            case AFTERNOON:
                return getResources().getString(R.string.good_afternoon);
            case EVENING:
                return getResources().getString(R.string.good_evening);
            default:
                return getResources().getString(R.string.good_night);

        }
    }

    /**
     * Returns null when the config has no list or reading it throws, so callers must handle null
     * as well as an empty list.
     */
    private List<Social> getSocialList2() {
        List<Social> socialList = null;
        try {
            if (AppConfigManager.getInstance().getSocialList() != null) {
                socialList = AppConfigManager.getInstance().getSocialList();
            }
        } catch (Exception ex) {
            Logger.e(ex, "Get social list failed");
        }
        return socialList;
    }

    private static eDayTimeStamp getDayTimeStamp() {
        eDayTimeStamp timeStamp = eDayTimeStamp.MORNING;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // The ranges cover every hour from 0 to 23, so the initial MORNING is always replaced.
        // Example: 17:30 gives hour 17, which is EVENING; 05:59 gives hour 5, which is NIGHT.
        if (hour >= 6 && hour < 12) {
            timeStamp = eDayTimeStamp.MORNING;
        } else if (hour >= 12 && hour < 17) {
            timeStamp = eDayTimeStamp.AFTERNOON;
        } else if (hour >= 17 && hour < 23) {
            timeStamp = eDayTimeStamp.EVENING;
        } else if (hour >= 23 || hour < 6) {
            timeStamp = eDayTimeStamp.NIGHT;
        }
        return timeStamp;
    }

    private void restoreScroll() {
        scrollView.scrollTo(scrollX, scrollY);
    }
}
