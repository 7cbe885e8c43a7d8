/*
 * Runs a store locator screen made of three child fragments: a map, a store list panel that slides
 * in from the side, and a store details panel. They are fed from a cached store list that is
 * refreshed through an asynchronous repository call. onCreateView loads the cached list, or a
 * one-entry list holding the saved favourite, and restores panel state. onResume registers the
 * event-bus subscriber and either loads stores or refreshes after 500 ms. The service callback
 * merges the favourite into the result and calls refreshUI, which computes distances, sorts the
 * stores and pushes the list into the child fragments through updateChildFragments. Bus events
 * update the favourite and selected stores, and in the first-user-experience flow they finish the
 * activity after three seconds.
 */
package com.selravik.tortalio.stores;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsHelper;
import app.location.FlaggedText;
import logging.Logger;
import app.store2.StoreCache;
import app.store2.StoreRepository;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.StoreLocation;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.StoreRefList;
import com.selravik.shared.util.StoreComparators;
import com.selravik.shared.util.StorePriceUtils;
import events.StoreSelection;
import store.nearby.StoreDetailsView;
import store.payloads.FlagPayload;
import store.payloads.SelectedStorePayload;
import store.payloads.StoreCheckPayload;
import store.payloads.StoreDetailPayload;
import store.payloads.UserLocationPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StoreFragment extends StoreBaseFragment {

    /**
     * Registered in onResume and unregistered in onPause, so bus events reach this fragment only
     * while it is resumed.
     */
    private final StoreFragment.BusSubscriber busSubscriber = new StoreFragment.BusSubscriber();
    /**
     * Held while the store list is copied, rewritten and written back, both in refreshUI and in
     * the stores callback.
     */
    private final Object storeLock = new Object();
    /**
     * True while the list panel is slid into view. It drives back handling, the title, the right
     * menu and the header flag passed to the details fragment, and it is saved across recreation.
     */
    private boolean isStoreListOpen = false;
    private StoreList storeList;
    /**
     * Taken from the cache in onCreateView, replaced by the matching entry of a fresh result in
     * the callback, or set by a StoreSelection event.
     */
    private StoreRef favStore;
    /**
     * Falls back to favStore in refreshUI when nothing is selected; bus payloads set it only for
     * stores that have a location.
     */
    private StoreRef selectedStore;

    private View storeInfoHolder;
    private View storeLayoutHolder;
    private View storeListHolder;
    private IKEAStoresFragment storeListFragment;
    private StoreDetailsView mapFragment;
    private StoreDetailsFragment storeDetailsFragment;
    private float screenWidth;
    private AnalyticsHelper appSettings;

    /**
     * Dimming overlay shown behind the open list; tapping it closes the list.
     */
    private View contentFade = null;

    private final View.OnClickListener fadeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onFadeClicked();
        }
    };
    /**
     * True while the delayed finish posted by finishAfterDelay is pending; it is saved so a
     * recreated fragment posts it again.
     */
    private boolean fueHandlerActive = false;

    /**
     * Closes the list only when it is open; also used by goBack and when a store detail payload
     * arrives.
     */
    private void onFadeClicked() {
        if (isStoreListOpen) {
            toggleStoreList();
        }
    }

    private void toggleStoreList() {

        // The holders are assigned only in onCreateView, so a toggle before that returns without
        // changing any state.
        if (storeListHolder == null || storeLayoutHolder == null || storeInfoHolder == null) {
            return;
        }

        if (!isStoreListOpen) {
            isStoreListOpen = true;
            if (storeDetailsFragment != null) {
                storeDetailsFragment.setHeaderVisibility(false);
            }

            // On tablets the panel slides to a partial offset derived from screen width and
            // orientation, matching the narrower width set in onCreateView. On phones it slides to
            // 0 and covers the screen, so the title bar switches to the nearby-stores title.
            if (isTablet) {
                if (isLandscape) {
                    storeListHolder.animate().translationX(UiUtil.getTranslationXAnim((int) screenWidth,true,getActivity()));
                } else {
                    storeListHolder.animate().translationX(UiUtil.getTranslationXAnim((int) screenWidth,false,getActivity()));
                }
            } else {
                storeListHolder.animate().translationX(0);
                hostActivity.updateTitleBar(false, false, getActivity().getResources().getString(R.string.near_by_stores), null, true);
            }


            // The overlay is made visible before it fades to 0.7 alpha, so it can receive the tap
            // that closes the list.
            contentFade.setVisibility(View.VISIBLE);
            contentFade.animate().alpha(0.7f);
        } else {
            isStoreListOpen = false;
            if (storeDetailsFragment != null) {
                storeDetailsFragment.setHeaderVisibility(true);
            }
            // Closing returns the panel to the same off-screen offset set in onCreateView and
            // clears the info panel's vertical offset, which a restore with the list open had
            // pushed off-screen.
            storeListHolder.animate().translationX(UiUtil.getTranslationX((int) screenWidth));
            storeInfoHolder.animate().translationY(0);
            if (!isTablet) {
                // Phones put back the empty title and the right menu view last inflated by
                // getRightMenu.
                hostActivity.updateTitleBar(false, false, "", rightMenuView, true);
            }

            contentFade.setVisibility(View.GONE);
            contentFade.animate().alpha(0);
        }

    }

    /**
     * Does nothing while detached or while the list is null or empty. Otherwise it marks stores as
     * loaded, annotates and sorts a copy of the stores, then writes the copy back and updates the
     * child fragments.
     */
    private void refreshUI() {
        Logger.d("refreshUI");
        if (getActivity() == null) {
            return;
        }
        if (storeList != null && storeList.getStoreRefList() != null
                && storeList.getStoreRefList().getStoreRef() != null
                && !storeList.getStoreRefList().getStoreRef().isEmpty()) {
            storesLoaded = true;
            synchronized (storeLock) {
                // distanceBetween writes the distance in metres into index 0; the same array is
                // reused for every store.
                float distance[] = new float[]{0, 0, 0};
                // Sorting works on a copy, and the copy replaces the model's list at the end, so
                // the stored list ends up sorted.
                List<StoreRef> storeRefList = new ArrayList<>(storeList.getStoreRefList().getStoreRef());

                if (lastLocation != null) {
                    for (StoreRef storeRef : storeRefList) {
                        StoreLocation storeLocation = storeRef.getStoreLocation();
                        if (storeLocation != null) {
                            if (!TextUtils.isEmpty(storeLocation.getLat()) && !TextUtils.isEmpty(storeLocation.getLong())) {
                                Location.distanceBetween(lastLocation.getLatitude(),
                                        lastLocation.getLongitude(),
                                        Double.parseDouble(storeLocation.getLat()),
                                        Double.parseDouble(storeLocation.getLong()), distance);
                                // Stored as kilometres in text, for example 2500 m gives "2.5".
                                // Stores whose coordinates are missing keep whatever distance they
                                // already had.
                                storeRef.setStoreDistance(String.valueOf(distance[0] / 1000));
                            }
                        }
                    }
                    Collections.sort(storeRefList, StoreComparators.storeRefDistanceComparator);
                } else {
                    // Without a location, every store gets "-1" as its distance and the list is
                    // ordered by name instead of distance.
                    for (StoreRef storeRef : storeRefList) {
                        storeRef.setStoreDistance("-1");
                    }
                    Collections.sort(storeRefList, StoreComparators.storeRefNameComparator);
                }
                // Defaults the selection to the favourite, which may itself be null.
                if (selectedStore == null) {
                    selectedStore = favStore;
                }
                storeList.getStoreRefList().setStoreRef(storeRefList);
                // fromFirstUserExperience is passed on as the firstLaunch flag.
                updateChildFragments(storeList.getStoreRefList(), favStore, lastLocation, selectedStore, fromFirstUserExperience);
            }
        }
    }

    /**
     * Creates any missing child fragments in one transaction and then pushes the data into each.
     * Clearing errorShown lets getRightMenu show the stores button again.
     */
    private void updateChildFragments(final StoreRefList storeRefList, final StoreRef favStore,
                                      Location location, final StoreRef selectedStore, boolean firstLaunch) {
        errorShown = false;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The map is created only once a list exists. Its initial data goes in as Serializable
        // arguments, and the selected-store key is left out when nothing is selected.
        if (mapFragment == null) {
            if (storeList != null) {
                Bundle mapData = new Bundle();
                mapData.putSerializable("STORE_LIST_DATA", storeList.getStoreRefList());
                mapData.putSerializable("FAV_STORE_DATA", this.favStore);
                if (this.selectedStore != null) {
                    mapData.putSerializable("SELECTED_STORE_DATA", this.selectedStore);
                }
                mapFragment = MapFragmentFactory.create(getContext(), mapData);
                // Each child is added under a tag so onCreateView can find it again after
                // recreation instead of creating a duplicate.
                transaction.replace(storeLayoutHolder.getId(), (Fragment) mapFragment, "MAP_FRAGMENT_TAG");
            }
        }

        if (storesMenuButton != null) {
            storesMenuButton.setVisibility(View.VISIBLE);
        }

        if (errorMessageView != null) {
            errorMessageView.setVisibility(View.INVISIBLE);

        }

        if (storeListFragment == null) {
            //create the fragment
            storeListFragment = new IKEAStoresFragment();
            transaction.replace(storeListHolder.getId(), storeListFragment, "STORE_LIST_FRAGMENT");
        }
        if (storeInfoHolder != null) {
            if (storeDetailsFragment == null) {
                storeDetailsFragment = new StoreDetailsFragment();
                transaction.replace(storeInfoHolder.getId(), storeDetailsFragment, "STORE_INFO_FRAGMENT");
            }

        }

        // commitAllowingStateLoss lets the commit go through even after state has been saved, for
        // example when the callback arrives late; such a transaction can be lost on restore.
        transaction.commitAllowingStateLoss();

        //set fragment data
        if (mapFragment != null) {
            // Data is pushed to the instances held in fields right after the commit, which runs
            // asynchronously.
            mapFragment.setData(storeRefList, favStore, selectedStore);
        }
        if (storeListFragment != null) {
            storeListFragment.setData(storeRefList, favStore);
        }
        if (storeDetailsFragment != null) {
            // The last argument is true when the list panel is closed and false when it is open,
            // matching the header visibility toggled in toggleStoreList.
            if (!isStoreListOpen) {
                storeDetailsFragment.setData(storeRefList, favStore, location, selectedStore, firstLaunch, fromWelcome, fromSl, fromSettings,true);
            } else {
                storeDetailsFragment.setData(storeRefList, favStore, location, selectedStore, firstLaunch, fromWelcome, fromSl, fromSettings,false);

            }
        }

    }

    protected View rightMenuView;
    protected TextView errorMessageView;
    private Context context;

    private boolean isLandscape;
    private boolean isTablet;
    private View storesMenuButton;
    private boolean storeInfoOpen;

    /**
     * startedForResult is stored under the first-user-experience key; the four flags are read back
     * by the fragment as arguments.
     */
    public static StoreBaseFragment newInstance(boolean startedForResult, boolean fromWelcome, boolean fromSl, boolean fromSettings) {
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putBoolean("FROM_FIRST_USER_EXPERIENCE", startedForResult);
        args.putBoolean("FROM_SL", fromSl);
        args.putBoolean("FROM_WELCOME", fromWelcome);
        args.putBoolean("FROM_SETTINGS", fromSettings);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the message in this view and in the list fragment and hides the details header.
     * errorShown is set only when the menu button exists, and getRightMenu reads it to keep a
     * re-inflated button hidden.
     */
    private void showErrorMessage(String message) {
        if (errorMessageView != null) {
            errorMessageView.setText(message);
            errorMessageView.setVisibility(View.VISIBLE);
        }
        if (storeListFragment != null) {
            storeListFragment.showErrorMessage(message);
        }
        if (storeDetailsFragment != null) {
            storeDetailsFragment.setHeaderVisibility(false);
        }
        if (storesMenuButton != null) {
            errorShown = true;
            storesMenuButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected View getRightMenu(Context context, ViewGroup parent) {
        // Phones with the list open get no right menu. Otherwise a fresh menu is inflated on each
        // call, and its stores button toggles the list.
        if (isStoreListOpen && !isTablet) {
            return null;
        } else {
            rightMenuView = LayoutInflater.from(context).inflate(R.layout.activity_title_store_menu_option, parent, false);
            storesMenuButton = rightMenuView.findViewById(R.id.stores);
            if (storesMenuButton != null) {
                storesMenuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleStoreList();
                    }
                });
            }
            if (storesMenuButton != null) {
                if (errorShown) {
                    storesMenuButton.setVisibility(View.INVISIBLE);
                } else {
                    storesMenuButton.setVisibility(View.VISIBLE);
                }
            }
            return rightMenuView;
        }
    }

    @Override
    protected CharSequence getTitle() {
        // Returns the nearby-stores title only on a phone with the list open, matching the title
        // bar set in toggleStoreList.
        if (isStoreListOpen && !isTablet) {
            return getActivity().getResources().getString(R.string.near_by_stores);

        } else {
            return "";
        }
    }

    @Override
    public boolean goBack() {
        // Back first closes the list, then the store info view, and only after that falls through
        // to the base behaviour. The host's backHandled flag is set only in the list case.
        if (isStoreListOpen) {
            hostActivity.backHandled = true;
            onFadeClicked();
            return true;
        } else if (storeInfoOpen) {
            storeInfoOpen = false;
            if (storeDetailsFragment != null) {
                storeDetailsFragment.closeInfoView();
            }
            return true;
        } else {
            return super.goBack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isTablet = UiUtil.isTablet(getActivity());
        isLandscape = UiUtil.isLandscape(getActivity());
        appSettings = AnalyticsHelper.getInstance();
        screenWidth = UiUtil.screenWidth(getActivity());

        // Used to push the info panel off-screen below when a restore finds the list open.
        final int screenContentHeight = UiUtil.getScreenContentHeight(hostActivity);

        View v = inflater.inflate(R.layout.store_locator, container, false);
        storeLayoutHolder = v.findViewById(R.id.store_layout_holder);
        storeListHolder = v.findViewById(R.id.store_list_holder);
        storeInfoHolder = v.findViewById(R.id.store_info_holder);

        errorMessageView = (TextView) v.findViewById(R.id.errorMessage);

        contentFade = v.findViewById(R.id.content_fade);
        contentFade.setOnClickListener(fadeClickListener);
        // The panel starts off-screen at the same closed offset toggleStoreList returns it to.
        storeListHolder.setTranslationX(UiUtil.getTranslationX((int) screenWidth));
        ViewGroup.LayoutParams params = storeListHolder.getLayoutParams();
        // Panel width is a third of the screen on landscape tablets, half on portrait tablets and
        // full width on phones; for example, a 1200 px landscape tablet gives 400.
        if (isTablet) {
            if (isLandscape) {
                params.width = (int) (screenWidth / (float)3);
            } else {
                params.width = (int) (screenWidth / (float)2);
            }
        } else {
            params.width = (int) screenWidth;
        }
        storeListHolder.setLayoutParams(params);

        storeList = StoreCache.getInstance().getStoreList();
        StoreRef savedFavStore = StoreCache.getInstance().getFavStore();
        if (savedFavStore != null) {
            favStore = savedFavStore;
            // With a cached favourite but no list, a one-entry list holding the favourite is built
            // so there is something to show. onResume recognises this single-favourite list and
            // still loads from the repository.
            if (storeList == null || storeList.getStoreRefList() == null) {
                storeList = new StoreList();
                StoreRefList sl = new StoreRefList();
                List<StoreRef> storeRefList = Collections.synchronizedList(new ArrayList<StoreRef>());
                storeRefList.add(this.favStore);
                sl.setStoreRef(storeRefList);
                storeList.setStoreRefList(sl);
            }
        }


        // The children are recovered by tag so updateChildFragments sees them as existing and does
        // not replace them.
        if (savedInstanceState != null) {

            storeListFragment = (IKEAStoresFragment) getChildFragmentManager().findFragmentByTag("STORE_LIST_FRAGMENT");
            mapFragment = (StoreDetailsView) getChildFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG");
            storeDetailsFragment = (StoreDetailsFragment) getChildFragmentManager().findFragmentByTag("STORE_INFO_FRAGMENT");
            if (savedInstanceState.containsKey("selected_store")) {
                selectedStore = (StoreRef) savedInstanceState.getSerializable("selected_store");
            }
            storeInfoOpen = savedInstanceState.getBoolean("STORE_INFO_STATUS", false);
            isStoreListOpen = savedInstanceState.getBoolean("IS_STORE_LIST_OPENED", false);
            if (savedInstanceState.containsKey("KEY_HANDLER_ACTIVE_FOR_FUE")) {
                fueHandlerActive = savedInstanceState.getBoolean("KEY_HANDLER_ACTIVE_FOR_FUE", false);
            }
            // Posts the finish again if it was pending when state was saved; the three-second
            // delay starts over.
            if (fueHandlerActive) {
                finishAfterDelay();
            }
            // Offsets are set directly, without animation, so the restored screen opens already
            // showing the list.
            if (isStoreListOpen) {
                storeInfoHolder.setTranslationY(screenContentHeight);
                if (isTablet) {
                    if (isLandscape) {
                        storeListHolder.setTranslationX(UiUtil.getTranslationXAnim((int) screenWidth,true,getActivity()));
                    } else {
                        storeListHolder.setTranslationX(UiUtil.getTranslationXAnim((int) screenWidth,false,getActivity()));
                    }
                } else {
                    storeListHolder.setTranslationX(0);
                }
                contentFade.setVisibility(View.VISIBLE);
                contentFade.setAlpha(0.7f);
            }
        }

        hostActivity.changeToolBarBGColor(R.color.white);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The context kept in onAttach is dropped here along with the analytics helper.
        context = null;
        appSettings = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the callback is marked invalid and the subscriber is unregistered; onResume
        // reverses both.
        storesCallback.markInvalid();
        BusHelper.unregister(busSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();

        hostActivity.hideSL();
        storesCallback.markValid();
        BusHelper.register(busSubscriber);

        // Loads from the repository when there is no list, or when the list is exactly the
        // single-favourite placeholder built in onCreateView. Otherwise it refreshes from the
        // existing list after 500 ms.
        if (storeList == null || (storeList.getStoreRefList() != null && storeList.getStoreRefList().getStoreRef() != null && storeList.getStoreRefList().getStoreRef().size() == 1 && storeList.getStoreRefList().getStoreRef().get(0).equals(favStore))) {
            loadStores();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    refreshUI();
                }
            }, 500);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreateView reads back on recreation.
        if (selectedStore != null) {
            outState.putSerializable("selected_store", selectedStore);
        }
        outState.putBoolean("STORE_INFO_STATUS", storeInfoOpen);
        outState.putBoolean("IS_STORE_LIST_OPENED", isStoreListOpen);
        outState.putBoolean("KEY_HANDLER_ACTIVE_FOR_FUE", fueHandlerActive);
    }

    /**
     * After 3000 ms it sets RESULT_OK, finishes the activity and picks the RTL or LTR transition.
     * If the fragment is detached by then, nothing happens and fueHandlerActive stays true.
     */
    private void finishAfterDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    fueHandlerActive = false;
                    Intent in = new Intent();
                    getActivity().setResult(Activity.RESULT_OK, in);
                    getActivity().finish();
                    if (UiUtil.isLanguageRTLSupported()) {
                        getActivity().overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl);
                    } else {
                        getActivity().overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                    }
                }
            }
        }, 3000);
    }
    private boolean errorShown = false;
    private boolean storesLoaded = false;
    private final ServiceCallback<StoreList> storesCallback = new ServiceCallback<StoreList>() {
        @Override
        public void done(StoreList result, AppError error, Exception e) {
            Logger.d("callback done : %s", result);
            if (getActivity() == null) {
                return;
            }
            // A missing result shows the network error only when there is nothing to display;
            // otherwise showNoNetwork is used and the existing list stays.
            if (result == null || result.getStoreRefList() == null) {
                if (storeList == null || storeList.getStoreRefList() == null || storeList.getStoreRefList().getStoreRef() == null || storeList.getStoreRefList().getStoreRef().isEmpty()) {
                    showNetworkError();
                } else {
                    showNoNetwork();
                }
            } else {
                storeList = result;

                // The favourite is matched by store number. The matching entry is saved and
                // replaces favStore so it carries fresh data, and a failed save is logged and
                // ignored.
                if (favStore != null) {
                    synchronized (storeLock) {
                        boolean isFavContained = false;
                        List<StoreRef> listStoreRef = new ArrayList<>(storeList.getStoreRefList().getStoreRef());
                        for (StoreRef storeRef : listStoreRef) {
                            if (storeRef.getStoreNo().equals(favStore.getStoreNo())) {
                                isFavContained = true;
                                try {
                                    StorePriceUtils.saveFavStore(storeRef);
                                } catch (Exception e1) {
                                    Logger.w(e1, e1.getLocalizedMessage());
                                }
                                favStore = storeRef;
                            }
                        }
                        // A favourite absent from the result is inserted at the front with
                        // distance "-1"; refreshUI then sorts the whole list again.
                        if (!isFavContained) {
                            favStore.setStoreDistance("-1");
                            storeList.getStoreRefList().getStoreRef().add(0, favStore);
                        }
                    }
                }
                refreshUI();
            }
        }
    };

    private void loadStores() {
        // The result, or its absence, arrives in storesCallback.
        StoreRepository.getInstance().getStoresAsync(storesCallback);
    }

    private void showNetworkError() {
        showErrorMessage(getString(R.string.network_error_store));
    }


    /**
     * Registered only between onResume and onPause. Selection handlers only record state; the next
     * refreshUI passes it on to the children.
     */
    private class BusSubscriber {
        @Subscribe
        public void handleFavStoreChanged(StoreSelection event) {
            // In the first-user-experience flow, choosing a favourite finishes the activity after
            // the delay.
            StoreFragment.this.favStore = event.storeRef;
            if (StoreFragment.this.fromFirstUserExperience) {
                fueHandlerActive = true;
                finishAfterDelay();
            }
        }

        @Subscribe
        public void handleInStoreEvent(FlaggedText event) {
            // Refreshes only when a location is known and the fragment is attached.
            if (lastLocation != null && getActivity() != null) {
                refreshUI();
            }
        }

        @Subscribe
        public void handleStoreMarkerSelected(StoreCheckPayload payload){
            StoreRef storeRef = payload.store;
            // Stores without a location are ignored, so selectedStore always has one once set from
            // the bus.
            if (storeRef != null && storeRef.getStoreLocation() != null) {
                selectedStore = storeRef;
            }
        }
        @Subscribe
        public void handleStoreSelected(StoreDetailPayload payload) {
            // A detail selection also closes the list panel when it is open.
            onFadeClicked();
            StoreRef storeRef = payload.store;
            if (storeRef != null && storeRef.getStoreLocation() != null) {
                selectedStore = storeRef;
            }
        }

        @Subscribe
        public void handleStoreSelected(SelectedStorePayload payload) {
            StoreRef storeRef = payload.store;
            if (storeRef != null && storeRef.getStoreLocation() != null) {
                selectedStore = storeRef;
            }
        }

        @Subscribe
        public void handleStoreDetailsStateChanged(FlagPayload payload) {
            boolean opened = payload.flag;
            // Tracks whether the info view is open, so goBack can close it before leaving.
            storeInfoOpen = opened;
        }

        @Subscribe
        public void handleLocationUpdateEvent(UserLocationPayload event) {
            // Refreshes on location changes only after a non-empty list has been shown once, since
            // storesLoaded is set in refreshUI.
            if (lastLocation != null && getActivity() != null && storesLoaded) {
                refreshUI();
            }
        }
    }
}
