/*
 * Shows a store, or the user's location, as a map page in a WebView, and shows a static map image
 * when the country code is "cn" or the page reports an error. Store data comes from the fragment
 * arguments in onAttach, then from saved state in onCreateView, and onSaveInstanceState writes it
 * back. An inner handler receives bus events only between onResume and onPause, updates
 * selectedStore or favStore, and calls loadStoreMap or loadLocationMap. Those two methods share
 * locationMode, which tells later events whether a location or a store is on screen, and
 * pageError, which keeps a failed page hidden.
 */
package com.selravik.tortalio.stores;

import android.app.Activity;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.StoreRefList;

import events.StoreSelection;

import logging.Logger;

import org.greenrobot.eventbus.Subscribe;

import store.nearby.StoreDetailsView;

import store.payloads.BooleanPayload;
import store.payloads.FavButtonSelectedEvent;
import store.payloads.LocationPayload;
import store.payloads.SelectedStorePayload;
import store.payloads.StoreCheckPayload;
import store.payloads.StoreDetailPayload;

public class WebViewMapFragment extends Fragment implements StoreDetailsView {

    /**
     * Looked up again from rootView on each load, and given a new WebViewClient each time.
     */
    private WebView webView;

    private LinearLayout reloadContainer;

    private ProgressBar spinner;

    /**
     * Used only for the first-store fallback in resolveSelectedStore, and as a precondition of the
     * favourite button.
     */
    private StoreRefList storeList;

    /**
     * Set by onReceivedError and reset at the start of each load, so onPageFinished reveals the
     * WebView only if the current load reported no error.
     */
    private boolean pageError = false;

    /**
     * Compared with selectedStore by store number to choose the marker color and the
     * BooleanPayload value.
     */
    private StoreRef favStore;

    private StoreRef selectedStore;

    /**
     * True after loadLocationMap and false after loadStoreMap. While it is true, store events
     * reload even for the same store, and the home button does nothing.
     */
    private boolean locationMode = false;

    /**
     * Created in onCreateView and registered only while the fragment is resumed.
     */
    private EventHandler subscriber;

    private ImageView staticImage;

    /**
     * The inflated layout that the handlers pass to the load methods, since they have no view of
     * their own.
     */
    private View rootView;

    /**
     * Bus subscriber that turns store, location and favourite events into map reloads; its methods
     * run only while it is registered.
     */
    private class EventHandler {


        @Subscribe
        public void handleStoreSelected(StoreDetailPayload event) {
            if (getActivity() != null) {
                StoreRef storeRef = event.store;
                // Reloads when the new store has a location, and the map is in location mode or
                // the store number differs (compared case-insensitively). Re-selecting the same
                // store does not reload the page.
                if (storeRef != null && storeRef.getStoreLocation() != null && (locationMode || selectedStore == null || !selectedStore.getStoreNo().equalsIgnoreCase(
                        storeRef.getStoreNo()))) {
                    selectedStore = storeRef;
                    loadStoreMap(rootView);
                }
            }
        }


        @Subscribe
        public void handleHomeButtonSelected(LocationPayload event) {
            Location location = event.location;
            // Null coordinates and coordinates at or below Integer.MIN_VALUE both count as an
            // unknown location. For example, a latitude of -2147483648 shows the not-found toast
            // and loads nothing.
            if ((getActivity() == null) || (location == null || location.getLatitude() <= Integer.MIN_VALUE || location.getLongitude() <= Integer.MIN_VALUE)) {
                Toast.makeText(getActivity(), getString(R.string.store_location_not_found), Toast.LENGTH_SHORT).show();
                return;
            }
            // A second home press while a location map is showing does nothing, so a new location
            // is loaded only after a store map was on screen.
            if (!locationMode) {
                loadLocationMap(rootView, location);
            }

        }


        @Subscribe
        public void handleStoreSelected(SelectedStorePayload event) {
            if (getActivity() != null) {
                StoreRef storeRef = event.store;
                // Uses the same reload condition as the StoreDetailPayload handler above, so the
                // two events behave the same.
                if (storeRef != null && storeRef.getStoreLocation() != null && (locationMode || selectedStore == null || !selectedStore.getStoreNo().equalsIgnoreCase(
                        storeRef.getStoreNo()))) {
                    selectedStore = storeRef;
                    loadStoreMap(rootView);
                }
            }
        }


        @Subscribe
        public void handleFavStoreChanged(StoreSelection event) {
            if (getActivity() != null) {
                // Unlike the other store events, this one always reloads and makes the new
                // favourite the selection. A null storeRef clears both fields, and
                // resolveSelectedStore then falls back to the first store in storeList.
                favStore = event.storeRef;
                selectedStore = favStore;
                loadStoreMap(rootView);
            }
        }


        @Subscribe
        public void handleFavButtonSelected(FavButtonSelectedEvent event) {
            // A missing storeList blocks this button even when a favourite is set.
            if ((getActivity() == null) || (favStore == null) || (storeList == null)) {
                Toast.makeText(getActivity(), "No Favorite Yet", Toast.LENGTH_SHORT).show();
                return;
            }
            // Compares references, not store numbers. StoreCheckPayload is posted before the
            // reload, so listeners learn of the favourite first.
            if (locationMode || selectedStore != favStore) {
                selectedStore = favStore;
                BusHelper.post(new StoreCheckPayload(favStore));
                loadStoreMap(rootView);
            }
        }
    }


    /**
     * Reads the initial list, favourite and selection from the arguments. Every key is optional,
     * and a missing one leaves the field unchanged.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("STORE_LIST_DATA")) {
                storeList = (StoreRefList) bundle.getSerializable("STORE_LIST_DATA");
            }
            if (bundle.containsKey("FAV_STORE_DATA")) {
                favStore = (StoreRef) bundle.getSerializable("FAV_STORE_DATA");
            }
            if (bundle.containsKey("SELECTED_STORE_DATA")) {
                selectedStore = (StoreRef) bundle.getSerializable("SELECTED_STORE_DATA");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onAttach runs before this, so saved values here replace the ones taken from the
        // arguments.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("STORE_LIST_DATA")) {
                storeList = (StoreRefList) savedInstanceState.getSerializable("STORE_LIST_DATA");
                savedInstanceState.remove("STORE_LIST_DATA");
            }
            if (savedInstanceState.containsKey("FAV_STORE_DATA")) {
                favStore = (StoreRef) savedInstanceState.getSerializable("FAV_STORE_DATA");
                savedInstanceState.remove("FAV_STORE_DATA");
            }
            if (savedInstanceState.containsKey("SELECTED_STORE_DATA")) {
                selectedStore = (StoreRef) savedInstanceState.getSerializable("SELECTED_STORE_DATA");
                savedInstanceState.remove("SELECTED_STORE_DATA");
            }
        }
        // Created here, but it receives events only after onResume registers it.
        subscriber = new EventHandler();
        rootView = inflater.inflate(R.layout.map_web_view, container, false);
        ((TextView) rootView.findViewById(R.id.store_map_reload_text)).setText(getString(R.string.stores_map_tap_to_reload));
        reloadContainer = (LinearLayout) rootView.findViewById(R.id.store_map_reload_container);
        spinner = (ProgressBar) rootView.findViewById(R.id.store_map_spinner);
        staticImage = (ImageView) rootView.findViewById(R.id.store_static_image);
        ((ImageView) rootView.findViewById(R.id.store_map_reload_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStoreMap(rootView);
            }
        });
        // The first load happens during view creation, so the map opens on the selected store,
        // else the favourite, else the first store in the list.
        loadStoreMap(rootView);
        return rootView;
    }


    /**
     * Keeps an existing selection; otherwise it takes the favourite; otherwise it takes the first
     * entry of storeList. For example, with no selection, no favourite and a list [A, B], the
     * result is A. With nothing available, selectedStore stays null and loadStoreMap loads
     * nothing.
     */
    private void resolveSelectedStore() {
        if (selectedStore == null && favStore != null) {
            selectedStore = favStore;
        }
        if (selectedStore == null && favStore == null && storeList != null && storeList.getStoreRef() != null && !storeList.getStoreRef().isEmpty()) {
            selectedStore = storeList.getStoreRef().get(0);
        }
    }


    private void loadStoreMap(final View rootView) {
        resolveSelectedStore();
        // Cleared even when no store resolves and nothing loads, so the next home press still
        // loads a location.
        locationMode = false;
        if (selectedStore != null) {
            // Reset before loading so that an error from an earlier load does not keep this page
            // hidden.
            pageError = false;
            spinner.setVisibility(View.VISIBLE);
            reloadContainer.setVisibility(View.GONE);
            webView = (WebView) rootView.findViewById(R.id.store_map_webview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Links open inside the WebView instead of an external app, because
            // shouldOverrideUrlLoading loads them itself and returns true.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!pageError) {
                        webView.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        reloadContainer.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Marks the load as failed so that a later onPageFinished keeps the WebView
                    // hidden, then shows the static image of the selected store in its place.
                    pageError = true;
                    webView.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);
                    reloadContainer.setVisibility(View.GONE);
                    loadStoreStaticImage();
                }
            });
            // Tells listeners whether the store being shown is the favourite, matched
            // case-sensitively by store number; this is posted before the page starts loading.
            if (favStore != null && selectedStore.getStoreNo().equals(favStore.getStoreNo())) {
                BusHelper.post(new BooleanPayload(true));
            } else {
                BusHelper.post(new BooleanPayload(false));
            }
            // For "cn" no page is loaded: the WebView, spinner and reload view are hidden, and
            // only the static Baidu image appears.
            if ("cn".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
                webView.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                reloadContainer.setVisibility(View.GONE);
                loadStoreStaticImage();
            } else if ("kr".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
                // The query is the store's latitude and longitude, with the app language as hl.
                // For example, 37.5, 127.0 and language en give ?q=37.5,127.0&hl=en.
                webView.loadUrl("http://www.google.co.kr/maps/?q=" + selectedStore.getStoreLocation().getLat() + "," + selectedStore.getStoreLocation().getLong() + "&hl="
                        + AppConfigManager.getInstance().getLanguageCode());
            } else {
                webView.loadUrl("http://www.google.com/maps?q=" + selectedStore.getStoreLocation().getLat() + "," + selectedStore.getStoreLocation().getLong() + "&hl="
                        + AppConfigManager.getInstance().getLanguageCode());
            }
        }
    }


    private void loadLocationMap(final View rootView, final Location location) {
        resolveSelectedStore();
        // Set before the null check; the handlers read it to decide whether a later store event
        // must reload.
        locationMode = true;
        if (location != null) {
            pageError = false;
            spinner.setVisibility(View.VISIBLE);
            reloadContainer.setVisibility(View.GONE);
            webView = (WebView) rootView.findViewById(R.id.store_map_webview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!pageError) {
                        webView.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        reloadContainer.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    pageError = true;
                    webView.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);
                    reloadContainer.setVisibility(View.GONE);
                    loadLocationStaticImage(location);
                }
            });
            // A location is never the favourite, so listeners are always told false here.
            BusHelper.post(new BooleanPayload(false));
            if ("cn".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
                webView.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                reloadContainer.setVisibility(View.GONE);
                loadLocationStaticImage(location);
            } else if ("kr".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
                // For "kr", the language is sent only when it is "ko", as hl=ko-kr; for any other
                // language the URL has no hl parameter.
                if ("ko".equalsIgnoreCase(AppConfigManager.getInstance().getLanguageCode())) {
                    webView.loadUrl("http://www.google.co.kr/maps/?q=" + location.getLatitude() + "," + location.getLongitude() + "&hl=ko-kr");
                } else {
                    webView.loadUrl("http://www.google.co.kr/maps/?q=" + location.getLatitude() + "," + location.getLongitude());
                }
            } else {
                webView.loadUrl("http://www.google.com/maps?q=" + location.getLatitude() + "," + location.getLongitude() + "&hl="
                        + AppConfigManager.getInstance().getLanguageCode());
            }
        }
    }


    private void loadLocationStaticImage(final Location location) {
        // The size is two thirds of the screen height by the full width, capped at 600 high and
        // 500 wide. For example, a 1080x1920 screen gives 1280 high, capped to 600, and 1080 wide,
        // capped to 500.
        int screenHeight = (UiUtil.screenHeight(getActivity()) * 2) / 3;
        int screenWidth = (int) UiUtil.screenWidth(getActivity());
        screenHeight = screenHeight > 600 ? 600 : screenHeight;
        screenWidth = screenWidth > 500 ? 500 : screenWidth;
        String url;
        if ("cn".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
            // Baidu takes the longitude before the latitude in both center and markers, while the
            // Google URL below puts the latitude first.
            url = "http://api.map.baidu.com/staticimage?center=" + location.getLongitude() + "," + location.getLatitude() + "&width=" + screenWidth + "&height=" + screenHeight
                    + "&zoom=16&markers=" + location.getLongitude() + "," + location.getLatitude() + "&markerStyles=l,,0xff0000"
                    + "&language=" + AppConfigManager.getInstance().getLanguageCode();
        } else {
            // %7C is the encoded "|" that separates the marker style, the label and the position.
            url = "https://maps.googleapis.com/maps/api/staticmap?center=" + location.getLatitude() + "," + location.getLongitude() + "&zoom=14&size=" + screenWidth
                    + "x" + screenHeight + "&markers=color:red%7Clabel: %7C" + location.getLatitude() + "," + location.getLongitude()
                    + "&sensor=false&language=" + AppConfigManager.getInstance().getLanguageCode() + "&region=" + AppConfigManager.getInstance().getRegionCode();
        }
        Logger.i("Loading Image%s", url);
        ImageLoader.loadImageAsync(staticImage, url);
    }


    /**
     * Called only from loadStoreMap after selectedStore was found non-null, so it relies on that
     * store having a location. It uses the same size rules as the location image.
     */
    private void loadStoreStaticImage() {
        int screenHeight = (UiUtil.screenHeight(getActivity()) * 2) / 3;
        int screenWidth = (int) UiUtil.screenWidth(getActivity());
        screenHeight = screenHeight > 600 ? 600 : screenHeight;
        screenWidth = screenWidth > 500 ? 500 : screenWidth;
        // The marker is blue for the favourite, matched by store number, and yellow for other
        // stores. The Baidu branch makes the same choice with its own hex colors.
        String colorStyle = "yellow";
        if (favStore != null && selectedStore.getStoreNo().equals(favStore.getStoreNo())) {
            colorStyle = "blue";
        }
        String url;
        if ("cn".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
            String cnColorStyle = "&markerStyles=l,,0xfecd2f";
            if (favStore != null && selectedStore.getStoreNo().equals(favStore.getStoreNo())) {
                cnColorStyle = "&markerStyles=l,,0x407AB1";
            }
            url = "http://api.map.baidu.com/staticimage?center=" + selectedStore.getStoreLocation().getLong() + "," + selectedStore.getStoreLocation().getLat() + "&width=" + screenWidth + "&height="
                    + screenHeight + "&zoom=16&markers=" + selectedStore.getStoreLocation().getLong() + ","
                    + selectedStore.getStoreLocation().getLat() + cnColorStyle + "&language=" + AppConfigManager.getInstance().getLanguageCode();
        } else {
            url = "https://maps.googleapis.com/maps/api/staticmap?center=" + selectedStore.getStoreLocation().getLat() + "," + selectedStore.getStoreLocation().getLong()
                    + "&zoom=14&size=" + screenWidth + "x"
                    + screenHeight + "&markers=color:" + colorStyle + "%7Clabel:" + Uri.encode(selectedStore.getStoreName()) + "%7C"
                    + selectedStore.getStoreLocation().getLat() + "," + selectedStore.getStoreLocation().getLong() + "&sensor=false&language="
                    + AppConfigManager.getInstance().getLanguageCode() + "&region=" + AppConfigManager.getInstance().getRegionCode();
        }
        Logger.i("Loading Image%s", url);
        ImageLoader.loadImageAsync(staticImage, url);

    }


    /**
     * Saves all three values, null ones included, under the same keys that onCreateView reads
     * back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("STORE_LIST_DATA", storeList);
        outState.putSerializable("FAV_STORE_DATA", favStore);
        outState.putSerializable("SELECTED_STORE_DATA", selectedStore);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Events posted while the fragment is paused are not delivered, so the map and its views
        // are not touched until onResume registers the handler again.
        BusHelper.unregister(subscriber);
    }


    @Override
    public void onResume() {
        super.onResume();
        BusHelper.register(subscriber);
    }


    @Override
    public void setData(StoreRefList storeAddressList, StoreRef favStore, StoreRef currentStore) {
    }
}
