/*
 * Shows a list of stores as pins on a Google Map, with one pin selected and one marked as
 * favorite, each state drawn with one of four pin icons. Store data comes from fragment arguments,
 * saved state or setData. Once getMapAsync delivers the map, setupMap and refreshMap rebuild the
 * markers and center on the selected one. After that the map is driven by bus events, handled only
 * between onResume and onPause, which select stores, change the favorite, resize the bottom
 * padding for the store card or move to the user location. Marker clicks and camera moves post
 * events back onto the bus.
 */
package com.selravik.tortalio.stores;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.selravik.base.util.CameraUtil;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.LocationDialogs;
import com.selravik.tortalio.util.PermissionHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.StoreRefList;
import com.selravik.shared.util.StoreComparators;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import store.nearby.MapInfoWindowAdapter;
import store.nearby.StoreDetailsView;

import store.payloads.BooleanPayload;
import store.payloads.FavButtonSelectedEvent;
import store.payloads.FlagPayload;
import store.payloads.LocationPayload;
import store.payloads.SelectedStorePayload;
import store.payloads.StoreCheckPayload;
import store.payloads.StoreDetailPayload;
import store.payloads.StoreLayoutSizeEvent;

import events.StoreSelection;

public final class NativeMapFragment extends SupportMapFragment implements GoogleMap.OnMarkerClickListener, StoreDetailsView {

    /**
     * Registered with the bus in onResume and unregistered in onPause, so store, favorite and
     * layout events are handled only while the fragment is resumed.
     */
    private final BusSubscriber busSubscriber = new BusSubscriber();
    /**
     * Whether the expanded store card is showing. It chooses between the large and the small
     * bottom map padding and survives recreation under "STORE_INFO_STATUS".
     */
    private boolean storeInfoShown = false;

    private CameraPosition cameraPosition;
    /**
     * Maps each store id to its marker and is rebuilt from scratch by addStoreMarkers; the
     * selection, favorite and camera handlers look markers up here by id.
     */
    private final HashMap<String, Marker> markersByStoreId = new HashMap<>();

    private Marker selectedMarker;

    private Marker favoriteMarker;

    private GoogleMap map;

    private BitmapDescriptor normalPinIcon;

    private BitmapDescriptor selectedPinIcon;

    private BitmapDescriptor favoritePinIcon;

    private BitmapDescriptor selectedFavoritePinIcon;

    /**
     * Pixel sizes used for map padding. The small card height comes from a dimension resource and
     * may be replaced by a StoreLayoutSizeEvent; mapBottomPadding starts at two thirds of the
     * screen height.
     */
    private int screenHeight;
    private int smallCardHeight;
    private int mapBottomPadding;
    private StoreRef selectedStore;
    private StoreRef favoriteStore;
    /**
     * Creates each pin icon only while it is still null, so repeated calls reuse the existing
     * descriptors. If the Maps remote service throws, the error is logged and the remaining icons
     * stay null.
     */
    private void loadMarkerIcons() {
        try {
            if (normalPinIcon == null)
                normalPinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_normal);
            if (selectedPinIcon == null)
                selectedPinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_selected);
            if (favoritePinIcon == null)
                favoritePinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_fav_normal);
            if (selectedFavoritePinIcon == null)
                selectedFavoritePinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_fav_selected);
        } catch (RuntimeRemoteException e) {
            Logger.e(e, "Error loading map markers");
        }
    }

    /**
     * Markers must be rebuilt before centering, because addStoreMarkers resets selectedMarker,
     * which centerOnSelectedStore reads.
     */
    private void refreshMap() {
        addStoreMarkers();
        centerOnSelectedStore();
    }

    /**
     * Zooms to the selected marker's store at level 9 and turns on the my-location layer only when
     * fine location permission is granted. Does nothing before the map is ready or when no marker
     * is selected.
     */
    private void centerOnSelectedStore() {
        if (selectedMarker != null && isMapReady()) {
            LatLng latLng = toLatLng((StoreRef) selectedMarker.getTag());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9.0f));
            if (PermissionHelper.checkGrantedPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION"))
                map.setMyLocationEnabled(true);
        }
    }

    /**
     * Moves the selected look from the previous marker to this one, each keeping its favorite
     * variant. With animate true the camera zooms to level 9; with false it only pans and keeps
     * the current zoom. A null marker, such as a lookup for an id with no marker, is ignored.
     */
    private void selectMarker(Marker marker, boolean animate) {
        if (marker == null)
            return;
        if (selectedMarker != null) {
            StoreRef ref = this.favoriteStore;
            boolean isFavorite = ref != null && ref.equals(selectedMarker.getTag());
            selectedMarker.setIcon(getMarkerIcon(isFavorite, false));
        }
        StoreRef ref = this.favoriteStore;
        boolean isFavorite = ref != null && ref.equals(marker.getTag());
        marker.setIcon(getMarkerIcon(isFavorite, true));
        selectedMarker = marker;
        if (animate)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 9.0f));
        else
            map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

    }

    private void addStoreMarkers() {
        if (!isMapReady()) {
            Logger.w("Unable to add marker, map not ready");
            return;
        }
        // Clearing the map removes every drawn marker, so the id map and both marker references
        // are reset as well; otherwise they would point at removed markers.
        map.clear();
        markersByStoreId.clear();
        selectedMarker = null;
        favoriteMarker = null;
        if (stores == null || stores.isEmpty())
            return;
        for (final StoreRef store : stores) {
            Marker marker = null;
            // A store whose location cannot be parsed gets no marker and no entry in
            // markersByStoreId.
            LatLng latLng = toLatLng(store);
            if (latLng != null) {
                MarkerOptions options = new MarkerOptions();
                options.position(latLng);
                marker = map.addMarker(options);
            }

            if (marker != null) {
                marker.setTag(store);
                // The match uses equals, and the field is then pointed at the list's own instance,
                // so later equals checks against marker tags compare the same object.
                if (store.equals(selectedStore)) {
                    selectedMarker = marker;
                    selectedStore = store;
                }
                if (store.equals(favoriteStore)) {
                    favoriteMarker = marker;
                    favoriteStore = store;
                }
                marker.setIcon(getMarkerIcon(store.equals(favoriteStore), store.equals(selectedStore)));
                markersByStoreId.put(store.getId(), marker);
            }
        }
        // When no marker matched selectedStore, the first store's marker becomes selectedMarker so
        // centering still has a target. Only the reference changes and its icon stays unselected;
        // the reference is null if that store had no marker.
        boolean selectedStoreNotFetched = selectedMarker == null;
        if (selectedStoreNotFetched) {
            selectedMarker = markersByStoreId.get(stores.get(0).getId());
        }
    }

    /**
     * True when both coordinate differences are under 0.06 degrees. For example, (10.00, 20.00)
     * against (10.05, 20.04) is the same area, but against (10.05, 20.07) it is not.
     */
    private static boolean isSameArea(LatLng latLng1, LatLng latLng2) {
        double diffLat = Math.abs(latLng1.latitude - latLng2.latitude);
        double diffLng = Math.abs(latLng1.longitude - latLng2.longitude);
        return diffLat < 0.06 && diffLng < 0.06;
    }

    /**
     * Parses the store's latitude and longitude strings. A NumberFormatException is logged and
     * yields null, as does a null store.
     */
    private static LatLng toLatLng(StoreRef store) {
        if (store == null) {
            return null;
        }

        LatLng latLng = null;
        try {
            Double lat = Double.valueOf(store.getStoreLocation().getLat());
            Double lon = Double.valueOf(store.getStoreLocation().getLong());
            latLng = new LatLng(lat, lon);
        } catch (NumberFormatException e) {
            Logger.e(e, "Parse location strings to double failed.");
        }
        return latLng;
    }

    /**
     * Picks one of four icons: selected favorite, selected, favorite or normal.
     */
    private BitmapDescriptor getMarkerIcon(boolean isFavorite, boolean isSelected) {
        if (isSelected) {
            return isFavorite ? selectedFavoritePinIcon : selectedPinIcon;
        }
        return isFavorite ? favoritePinIcon : normalPinIcon;
    }

    /**
     * While the store card is shown, the bottom padding is mapBottomPadding minus smallCardHeight;
     * otherwise it is smallCardHeight. For example, 1280 and 200 give 1080 or 200 pixels. Zoom
     * controls, the my-location button and the toolbar are turned off.
     */
    private void setupMap(GoogleMap map) {
        if (storeInfoShown) {
            map.setPadding(0, 0, 0, mapBottomPadding - smallCardHeight);
        } else {
            map.setPadding(0, 0, 0, smallCardHeight);
        }
        map.setOnMarkerClickListener(this);
        map.setInfoWindowAdapter(new MapInfoWindowAdapter(getActivity()));
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        map.setOnCameraChangeListener(cameraChangeListener);
    }

    /**
     * On every camera change, posts a BooleanPayload telling whether the camera target lies within
     * the isSameArea box around the favorite store's marker. The value is false when there is no
     * favorite or the favorite has no marker.
     */
    private final GoogleMap.OnCameraChangeListener cameraChangeListener = new GoogleMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            boolean isFavoriteAreaShown;

            if (favoriteStore != null) {
                Marker marker = markersByStoreId.get(favoriteStore.getId());
                if (marker != null)
                    isFavoriteAreaShown = isSameArea(marker.getPosition(),
                            cameraPosition.target);
                else
                    isFavoriteAreaShown = false;
            } else {
                isFavoriteAreaShown = false;
            }

            BooleanPayload payload = new BooleanPayload(isFavoriteAreaShown);
            BusHelper.post(payload);
        }
    };
    private StoreRefList storeRefList;
    private ArrayList<StoreRef> stores;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation, saved state is used and arguments are ignored; on first creation the
        // data comes from the arguments.
        if (savedInstanceState != null) {
            storeInfoShown = savedInstanceState.getBoolean("STORE_INFO_STATUS", false);
            cameraPosition = savedInstanceState.getParcelable("CAMERA_POSITION");
            restoreState(savedInstanceState);
        } else {
            restoreState(getArguments());
        }

        loadMarkerIcons();

        screenHeight = UiUtil.screenHeight(getActivity());
        smallCardHeight =
                (int) getResources().getDimension(R.dimen.small_card_height);
        // Two thirds of the screen height; for example, 1920 pixels gives 1280. handleHeaderDrawn
        // may replace it later.
        mapBottomPadding = Math.round(screenHeight * 0.6666667f);

        // The fields that setupMap and refreshMap read are filled above, before this callback can
        // run.
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                setupMap(map);
                refreshMap();
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tag is the StoreRef set in addStoreMarkers.
        StoreRef store = (StoreRef) marker.getTag();
        if (store != null) {
            selectMarker(marker, false);
            BusHelper.post(new StoreCheckPayload(store));
        }
        // Returning false lets the map also run its default click behavior, centering on the
        // marker and opening its info window.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        BusHelper.unregister(busSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusHelper.register(busSubscriber);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STORE_INFO_STATUS", storeInfoShown);
        if (map != null) {
            // The padding is reset to the small card height before the camera position is read.
            map.setPadding(0, 0, 0, smallCardHeight);
            CameraPosition cameraPositionLocal = map.getCameraPosition();
            LatLng latLng = cameraPositionLocal.target;
            if (selectedMarker != null && selectedMarker.getPosition() != null && latLng != null) {
                // Compares the selected marker and the camera target through the text that
                // StoreComparators.getFormatedDistance produces for each coordinate. Only when
                // they differ is the live camera kept; otherwise the previously held position is
                // saved.
                boolean isSameCoordinate = StoreComparators.getFormatedDistance(selectedMarker.getPosition().latitude, false).equals(StoreComparators.getFormatedDistance(latLng.latitude, false))
                        && StoreComparators.getFormatedDistance(selectedMarker.getPosition().longitude, false).equals(StoreComparators.getFormatedDistance(latLng.longitude, false));

                if (!isSameCoordinate)
                    cameraPosition = cameraPositionLocal;
            }
             // The camera position is written only when the map exists.
             outState.putParcelable("CAMERA_POSITION", cameraPosition);
        }
        outState.putSerializable("STORE_LIST_DATA", storeRefList);
        outState.putSerializable("FAV_STORE_DATA", favoriteStore);
        outState.putSerializable("SELECTED_STORE_DATA", selectedStore);
    }


    @Override
    public void onStop() {
        super.onStop();
        if (map != null) {
            // Removes the drawn markers when the fragment stops.
            map.clear();
        }
    }

    private class BusSubscriber {
        /**
         * Does nothing before the map is ready. The marker lookup may return null, which
         * selectMarker ignores, while selectedStore is still updated.
         */
        private void selectStore(StoreRef store) {
            if (isMapReady() && store != null) {
                selectedStore = store;
                Marker marker = markersByStoreId.get(store.getId());
                selectMarker(marker, true);
            }
        }

        @Subscribe
        public void handleFavButtonSelected(FavButtonSelectedEvent payload) {
            if (isMapReady()) {
                // Zooms to the favorite store's marker and posts it as a StoreCheckPayload;
                // nothing happens if that marker is missing.
                Marker marker = markersByStoreId.get(favoriteStore.getId());
                if (marker != null && marker.getPosition() != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 9.0f));
                    BusHelper.post(new StoreCheckPayload(favoriteStore));
                }
            }
        }

        @Subscribe
        public void handleFavoriteStoreChanged(StoreSelection payload) {
            if (isMapReady()) {
                favoriteStore = payload.storeRef;
                if (favoriteMarker != null) {
                    // The old favorite marker gets the plain icon before the new one is selected,
                    // because selectMarker gives the new marker the selected favorite icon.
                    favoriteMarker.setIcon(getMarkerIcon(false, false));
                }

                Marker marker = markersByStoreId.get(payload.storeRef.getId());
                favoriteMarker = marker;
                selectMarker(marker, false);
            }
        }

        @Subscribe
        public void handleHeaderDrawn(StoreLayoutSizeEvent payload) {
            smallCardHeight = payload.smallCardHeight;
            int headerHeight = payload.headerHeight;
            // Clamps the header height to two thirds of the screen height using integer math, so a
            // 1920 screen gives 1280 and a 1500 header becomes 1280. A height of 0 leaves
            // mapBottomPadding unchanged. The new sizes take effect on the next store card change.
            int maxAllowedBottomPadding = screenHeight * 2 / 3;
            if (headerHeight > maxAllowedBottomPadding) {
                headerHeight = maxAllowedBottomPadding;
            }
            if (headerHeight != 0) {
                mapBottomPadding = headerHeight;
            }
        }

        @Subscribe
        public void handleHomeButtonSelected(LocationPayload locationPayload) {
            Location location = locationPayload.location;
            final Activity activity = getActivity();
            if (activity != null) {
                // The location is used only when both coordinates are above Integer.MIN_VALUE.
                // Otherwise a toast is shown if a location provider is on, or a dialog leading to
                // location settings if both providers are off.
                if (map != null && location != null && (location.getLatitude() > Integer.MIN_VALUE
                        && location.getLongitude() > Integer.MIN_VALUE)) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9.0f));
                } else {
                    if (CameraUtil.isGPSOn(activity) || CameraUtil.isNetworkLocationOn(activity)) {
                        Logger.d("Location is enabled but, but no location was found");
                        Toast.makeText(activity, getString(R.string.store_location_not_found), Toast.LENGTH_SHORT).show();
                    } else {
                        LocationDialogs.showLocationDisabledDialog(activity,
                                new MessageDialog.DialogActionAdapter() {
                                    @Override
                                    public void onPrimaryBtnClick() {
                                        LocationDialogs.showLocationSettings(activity);
                                    }
                                }).show();
                    }
                }
            }
        }

        @Subscribe
        public void handleStoreInfoState(FlagPayload payload) {
            if (isMapReady()) {
                boolean isStoreInfoVisible = payload.flag;
                // The camera position is captured before the padding changes and animated back to
                // over 800 ms, so the view settles with the new padding.
                CameraPosition cameraPosition = map.getCameraPosition();
                if (isStoreInfoVisible) {
                    map.setPadding(0, 0, 0, mapBottomPadding - smallCardHeight);
                    storeInfoShown = true;
                } else {
                    map.setPadding(0, 0, 0, smallCardHeight);
                    storeInfoShown = false;
                }
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 800, null);
            }
        }

        @Subscribe
        public void handleStoreSelected(StoreDetailPayload payload) {
            selectStore(payload.store);
        }

        @Subscribe
        public void handleStoreSelected(SelectedStorePayload payload) {
            selectStore(payload.store);
        }
    }

    private boolean isMapReady() {
        return map != null;
    }

    /**
     * Loads the store list first and selects its first store; a "SELECTED_STORE_DATA" key, when
     * present, then overrides that choice. The list and favorite fields are replaced only when
     * their keys exist.
     */
    private void restoreState(Bundle args) {
        if (args != null) {
            if (args.containsKey("STORE_LIST_DATA")) {
                storeRefList = (StoreRefList) args.getSerializable("STORE_LIST_DATA");
                if (storeRefList != null) {
                    stores = new ArrayList<>(storeRefList.getStoreRef());
                    if (!stores.isEmpty())
                        selectedStore = stores.get(0);
                }
            }

            if (args.containsKey("FAV_STORE_DATA"))
                favoriteStore = (StoreRef) args.getSerializable("FAV_STORE_DATA");

            if (args.containsKey("SELECTED_STORE_DATA"))
                selectedStore = (StoreRef) args.getSerializable("SELECTED_STORE_DATA");
        }
    }

    /**
     * Ignored when the fragment is detached or the list is null, and an empty list stores the data
     * but leaves the map untouched. When no selected store is given, restoreState reads the
     * fragment arguments, which can also replace the list and favorite just set.
     */
    @Override
    public void setData(StoreRefList updatedStoreList, StoreRef favoriteStoreArgs, StoreRef selectedStoreArgs) {
        if (getActivity() == null) return;
        if (updatedStoreList != null) {
            storeRefList = updatedStoreList;
            stores = new ArrayList<>(storeRefList.getStoreRef());
            selectedStore = selectedStoreArgs;
            favoriteStore = favoriteStoreArgs;
            if (!stores.isEmpty()) {
                if(selectedStore == null)
                    restoreState(getArguments());
                refreshMap();
            }
        }
    }
}
