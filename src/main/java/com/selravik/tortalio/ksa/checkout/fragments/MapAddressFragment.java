/*
 * Shows a map in the address flow where the user places a pin, and keeps the chosen area, city and
 * district in step with where the camera points. Arguments from newInstance seed the address type,
 * the three selections and any saved coordinates in onCreate. onViewCreated binds the views and
 * asks for the map, and onMapReady sets the listeners and centers the camera. Each camera change
 * checks the target against a district reference point and, when needed, finds the nearest
 * district from cached or freshly fetched areas, then refreshes the header and the Next button.
 * Next hands the result to the host activity through MapAddressListener, and the fragment
 * lifecycle is passed on to the MapView.
 */
package com.selravik.tortalio.ksa.checkout.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.selravik.base.util.CameraUtil;
import com.selravik.checkout.Areas;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.Districts;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.UserAddress;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.PermissionHelper;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.service.MCommerceService;

import app.checkout.address.AddressUtils;
import checkout.location.LocationSelection;

import java.util.List;
import java.util.Objects;

/**
 * create map fragment to show map within address screen.
 */
public class MapAddressFragment extends BaseCompactFragment implements OnMapReadyCallback, GoogleMap.OnCameraChangeListener, GoogleMap.OnCameraMoveStartedListener {
	/**
	 * Set only in onMapReady, so it stays null until the async map callback runs; the click
	 * handlers check it for that reason.
	 */
	private GoogleMap map;
	private Unbinder unbinder;
	/**
	 * Cache of published areas, filled by the first successful fetch and reused afterwards, so the
	 * network is queried only while this is still null.
	 */
	private List<Areas> areas;
	private static final String ARG_PARAM_ADDRESS_TYPE = "address_type";
	private static final String ARG_PARAM_AREA = "area";
	private static final String ARG_PARAM_CITY = "city";
	private static final String ARG_PARAM_DISTRICT = "district";
	private static final String USER_ADDRESS = "user_address";
	/**
	 * Selections are seeded from the arguments, replaced by non-null host values in onResume, and
	 * overwritten, possibly with null, by each nearest-district lookup.
	 */
	private BaseLocation selectedArea;
	private BaseLocation selectedCity;
	private BaseLocation selectedDistrict;
	/**
	 * True while the satellite type is shown; the map-type button flips it and onMapReady
	 * reapplies it.
	 */
	private boolean isNormalMapType;
	private MapAddressListener listener;
	/**
	 * Reference point for the border check, set only in onMapReady from saved coordinates or the
	 * district center; while it is null, every camera change runs a nearest-district lookup.
	 */
	private Location districtLocation;
	/**
	 * The value 2 turns on order-type validation before submit; the value is also passed to the
	 * title lookup and the edit callback.
	 */
	private int addressType;
	/**
	 * Pin coordinates kept as strings; seeded from the user address, updated while a district
	 * reference exists, and cleared in onResume when the host reports a different district.
	 */
	private String latitude;
	private String longitude;
	private UserAddress userAddress;

	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.map_view)
	MapView mMapView;
	@BindView(R.id.img_map_type)
	ImageView mImgMapType;
	@BindView(R.id.img_map_re_center)
	ImageView mImgMapReCenter;
	@BindView(R.id.img_turn_on_location)
	ImageView mImgTurnOnLocation;
	@BindView(R.id.tv_address)
	TextView mTvAddress;
	@BindView(R.id.header_view)
	RelativeLayout mHeaderView;
	@BindView(R.id.address_header)
	RelativeLayout mHeader;
	@BindView(R.id.button_view)
	RelativeLayout mButtonView;
	@BindView(R.id.btn_address_next)
	Button mBtnNext;
	@BindView(R.id.tv_address_go_to_district)
	TextView mTvGoToDistrict;
	@BindView(R.id.tv_pin_outside_title)
	TextView mTvPinOutsideTitle;
	@BindView(R.id.tv_pin_outside_message)
	TextView mTvPinOutSideMessage;

	/**
	 * Host contract: onAttach requires the attaching context to implement it, onResume reads the
	 * current selections from it, and the Next and header clicks report back through it.
	 */
	public interface MapAddressListener {
		BaseLocation getSelectedArea();
		BaseLocation getSelectedCity();
		BaseLocation getSelectedDistrict();
		void onMapNextClick(int addressType, BaseLocation baseArea, BaseLocation baseCity, BaseLocation baseDistrict, String latitude, String longitude, UserAddress userAddress);
		void onEditDistrictAddress(String title, BaseLocation area, BaseLocation city, BaseLocation district, int layoutType);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A context that does not implement the listener makes attach fail at once with a
		// RuntimeException, before any view work.
		if (context instanceof MapAddressListener) {
			listener = (MapAddressListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	/**
	 * A null result from AddressUtils clears all three selections together, so the header shows
	 * the red prompt and Next is hidden.
	 */
	private void applyNearestDistrict(List<Areas> areas, Location center) {
		LocationSelection locationSelection = AddressUtils.getNearestDistrict(areas, center);
		if (locationSelection != null) {
			selectedDistrict = locationSelection.getNearestDistrict();
			selectedArea = locationSelection.getLocalAreas();
			selectedCity = locationSelection.getLocalCities();
		} else {
			selectedDistrict = null;
			selectedArea = null;
			selectedCity = null;
		}
		updateAddressText();
		updatePinOutsideViews();
	}

	/**
	 * The first lookup goes to the network; later lookups reuse the cached areas.
	 */
	private void updateDistrictForLocation(Location center) {
		if (areas == null) {
			fetchAreasAndApply(center);
		} else {
			applyNearestDistrict(areas, center);
		}
	}


	/**
	 * The reply is async and may arrive after the view is gone. Areas are cached even then, but
	 * they are applied only while the activity and the bound button exist. A failed or empty reply
	 * changes nothing, and areas stays null, so the next camera change tries again.
	 */
	private void fetchAreasAndApply(Location center) {
		MCommerceService.getInstance().fetchLocationData(new ServiceCallback<LocationDataResponse>() {
			@Override
			public void done(LocationDataResponse locationDataResponse, AppError appError, Exception e) {
				if (locationDataResponse != null && locationDataResponse.isSuccessful() && locationDataResponse.getAreas() != null) {
					areas = KSAUtils.getPublishedLocationData(locationDataResponse.getAreas());
					if (getActivity() != null && mBtnNext != null) {
						applyNearestDistrict(KSAUtils.getPublishedLocationData(locationDataResponse.getAreas()), center);
					}
				}
			}
		});
	}

	/**
	 * Toggle controls and header visibility with map.
	 *
	 * @param visibility - view visibility to apply to the overlays
	 */
	private void setOverlayVisibility(int visibility) {
		// Hides the overlays when the camera starts to move and brings them back when it goes
		// idle.
		mButtonView.setVisibility(visibility);
		mHeaderView.setVisibility(visibility);
		mImgMapType.setVisibility(visibility);
		mHeader.setVisibility(visibility);

		// The turn-on-location button is only ever shown here, never hidden on restore; onResume
		// hides it once location is enabled.
		if (visibility == View.GONE) {
			mImgTurnOnLocation.setVisibility(visibility);
		} else {
			if (!CameraUtil.isLocationEnabled(Objects.requireNonNull(getActivity()))) {
				mImgTurnOnLocation.setVisibility(View.VISIBLE);
			}
		}

		// Saving before hiding lets the restore bring back whatever onCameraChange last decided,
		// rather than forcing the re-center button visible.
		if (visibility == View.GONE) {
			savedReCenterVisibility = mImgMapReCenter.getVisibility();
			mImgMapReCenter.setVisibility(visibility);
		} else {
			mImgMapReCenter.setVisibility(savedReCenterVisibility);
		}
	}

	/**
	 * Requires selectedDistrict to be a Districts for the cast. It animates to the district center
	 * at zoom 15 and does nothing when no district is selected.
	 */
	private void moveCameraToDistrict() {
		LatLng latLng = null;
		if (selectedDistrict != null) {
			Districts districts = (Districts) selectedDistrict;
			latLng = new LatLng(AddressUtils.getDouble(districts.getCenterLat()),
					AddressUtils.getDouble(districts.getCenterLong()));
		}
		if (latLng != null) {
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(latLng)
					.zoom(15.0f)
					.build();
			map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		}

	}

	/**
	 * Reports valid whenever a precondition is missing: a null selection, a type other than 2, no
	 * cached location data, or an empty order type. So only a full type-2 selection is checked
	 * against the areas for the current order type.
	 */
	private boolean isAddressValid() {
		if ((selectedDistrict != null) && (selectedCity != null) && (selectedArea != null) && (addressType == 2)) {

			String mOrderType = MCommManager.getInstance().getOrderType();
			LocationDataResponse locationDataResponse = MCommManager.getInstance().getLocationDataResponse();
			if ((locationDataResponse != null) && !TextUtils.isEmpty(mOrderType)) {
				UserAddress userAddress = new UserAddress();
				userAddress.setDistrict(selectedDistrict);
				userAddress.setArea(selectedArea);
				userAddress.setCityArea(selectedCity);
				return KSAUtils.isValidUserAddress(locationDataResponse.getAreas(), userAddress, mOrderType);
			}
		}
		return true;
	}

	private void submitAddress() {
		if (map != null) {
			// Removing the move-start listener first stops later camera moves from hiding the
			// overlays after the hand-off.
			map.setOnCameraMoveStartedListener(null);
		}
		if (listener != null) {
			listener.onMapNextClick(addressType, selectedArea, selectedCity, selectedDistrict, latitude, longitude, userAddress);
		}
		mHeader.setVisibility(View.GONE);
		// Undoes the hideTitleView(true) from onResume.
		host.hideTitleView(false);
	}

	/**
	 * This method used to create object of Map Address Fragment class
	 *
	 * @param addressType - add or change Address
	 * @param area        - area
	 * @param city        - city
	 * @param district    - district
	 * @return - return object.
	 */
	public static MapAddressFragment newInstance(int addressType, BaseLocation area, BaseLocation city, BaseLocation district, UserAddress userAddress) {
		// Values travel in the arguments bundle, which is read back in onCreate, so they survive
		// fragment recreation.
		MapAddressFragment fragment = new MapAddressFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM_ADDRESS_TYPE, addressType);
		args.putParcelable(ARG_PARAM_AREA, area);
		args.putParcelable(ARG_PARAM_CITY, city);
		args.putParcelable(ARG_PARAM_DISTRICT, district);
		args.putParcelable(USER_ADDRESS, userAddress);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * updates the address header to show area selected, if no area selected then show red color.
	 */
	private void updateAddressText() {
		// Nothing is appended unless an area is selected. For example, city "A" with district "B"
		// gives "A, B", and a missing area leaves the text empty, which shows the red prompt.
		StringBuilder stringBuilderAddress = new StringBuilder();
		if (selectedArea != null) {
			if (selectedCity != null) {
				stringBuilderAddress.append(selectedCity.getDisplayName());
			}
			if (selectedDistrict != null) {
				stringBuilderAddress.append(", " + selectedDistrict.getDisplayName());
			}
		}
		// mTvAddress is null before binding and after unbind, so the header update is skipped
		// then.
		if (mTvAddress != null) {
			if (TextUtils.isEmpty(stringBuilderAddress)) {
				mTvAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
				mTvAddress.setText(R.string.address_select_your_area);
			} else {
				mTvAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_22));
				mTvAddress.setText(stringBuilderAddress.toString());
			}
		}
	}

	/**
	 * update views for red pin when current location is out of selected/nearest district.
	 */
	private void updatePinOutsideViews() {
		// With no district, Next is hidden and the unsupported-location title and message are
		// shown.
		if (selectedDistrict == null) {
			mBtnNext.setVisibility(View.GONE);
			mTvPinOutsideTitle.setText(R.string.address_your_current_location_is_not_supported);
			mTvPinOutSideMessage.setText(R.string.address_select_district_in_your_home_area);
			mTvPinOutsideTitle.setVisibility(View.VISIBLE);
			mTvPinOutSideMessage.setVisibility(View.VISIBLE);
			mTvGoToDistrict.setVisibility(View.GONE);
		} else {
			mBtnNext.setVisibility(View.VISIBLE);
			// With a district, the texts switch to the pin-outside strings but stay hidden.
			mTvPinOutsideTitle.setText(R.string.address_pin_outside_title);
			mTvPinOutSideMessage.setText(R.string.address_pin_outside_message);
			mTvPinOutsideTitle.setVisibility(View.GONE);
			mTvPinOutSideMessage.setVisibility(View.GONE);
			mTvGoToDistrict.setVisibility(View.GONE);
		}
	}


	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// Wraps the camera target in a Location so that Location.distanceTo can give the distance
		// in meters.
		Location location = new Location("current");
		location.setLatitude(cameraPosition.target.latitude);
		location.setLongitude(cameraPosition.target.longitude);
		// For example, with the pin 800 m from the reference and a max border distance of "500",
		// 800 > 500 triggers a new lookup. At 300 m, the selection stays and Next is restored.
		if (districtLocation != null && selectedDistrict != null) {
			Districts district = (Districts) selectedDistrict;
			if (location.distanceTo(districtLocation) > AddressUtils.getDouble(district.getMaxBorderDistance())) {
				updateDistrictForLocation(location);
			} else {
				mBtnNext.setVisibility(View.VISIBLE);
				mTvPinOutsideTitle.setVisibility(View.GONE);
				mTvPinOutSideMessage.setVisibility(View.GONE);
				mTvGoToDistrict.setVisibility(View.GONE);
			}
			// Coordinates follow the camera only when a district reference exists; otherwise they
			// keep their earlier values.
			latitude = String.valueOf(cameraPosition.target.latitude);
			longitude = String.valueOf(cameraPosition.target.longitude);

		} else {
			updateDistrictForLocation(location);
		}

		// The re-center button appears only when the device location is known and more than 50 m
		// from the camera target. Its saved visibility is updated so the overlay restore uses it.
		if (map.isMyLocationEnabled() && map.getMyLocation() != null) {
			if (location.distanceTo(map.getMyLocation()) > 50) {
				mImgMapReCenter.setVisibility(View.VISIBLE);
			} else {
				mImgMapReCenter.setVisibility(View.GONE);
			}
			savedReCenterVisibility = mImgMapReCenter.getVisibility();
		}
	}

	/**
	 * Registered in onMapReady and removed in submitAddress. It fires for any camera move,
	 * including the animations this class starts.
	 */
	@Override
	public void onCameraMoveStarted(int reason) {
		// hide the overlays while the camera moves
		setOverlayVisibility(View.GONE);
	}

	@OnClick({R.id.img_map_type, R.id.img_map_re_center, R.id.img_turn_on_location, R.id.cross_button,
			R.id.header_view, R.id.btn_address_next, R.id.tv_address_go_to_district})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_map_type:
				if (map != null) {
					// Each tap swaps between normal and satellite and sets the icon for the other
					// type.
					if (isNormalMapType) {
						map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
						isNormalMapType = false;
						mImgMapType.setImageResource(R.drawable.btn_map_view_phone);
					} else {
						map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
						isNormalMapType = true;
						mImgMapType.setImageResource(R.drawable.btn_map_view_normal);
					}
				} else {
					UiUtil.showCustomToast(getString(R.string.alert_map_is_not_ready), getActivity());
				}
				break;
			case R.id.img_map_re_center:
				// Re-centering needs the my-location layer. Without fine-location permission, the
				// permission dialog is shown instead; with permission but the layer off, nothing
				// happens.
				if (map != null && map.isMyLocationEnabled()) {
					Location myLocation = map.getMyLocation();
					if (myLocation != null) {
						LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
						CameraPosition cameraPosition = new CameraPosition.Builder()
								.target(latLng)
								.zoom(15.0f)
								.build();
						map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
					}
				} else {
					if (!PermissionHelper.checkGrantedPermission(getActivity(),
							Manifest.permission.ACCESS_FINE_LOCATION)) {
						PermissionHelper.showIkeaLocationPermissionDialog(this, true);
					}
				}
				break;
			case R.id.img_turn_on_location:
				// Opens the system location settings; onResume checks location again on return and
				// hides the button.
				Intent onLocationSetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(onLocationSetting);
				break;
			case R.id.cross_button:
				Objects.requireNonNull(getActivity()).onBackPressed();
				break;
			case R.id.header_view:
				if (listener != null) {
					// addressType is passed as the layoutType argument.
					listener.onEditDistrictAddress(getString(R.string.title_edit_district), selectedArea, selectedCity, selectedDistrict, addressType);
				}
				break;
			case R.id.btn_address_next:
				// Next needs a district, and for type 2 it also needs isAddressValid to pass
				// before submitting.
				if (selectedDistrict != null) {
					if ((addressType == 2) && !isAddressValid()) {
						UiUtil.showCustomToast(getString(R.string.add_new_address_error), getActivity());

					} else {
						submitAddress();
					}
				} else {
					UiUtil.showCustomToast(getString(R.string.address_alert_select_district), getActivity());
				}
				break;
			case R.id.tv_address_go_to_district:
				// Restores Next, hides the warnings and animates back to the selected district's
				// center.
				mBtnNext.setVisibility(View.VISIBLE);
				mTvPinOutsideTitle.setVisibility(View.GONE);
				mTvPinOutSideMessage.setVisibility(View.GONE);
				mTvGoToDistrict.setVisibility(View.GONE);
				moveCameraToDistrict();
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, the defaults stay: type 0, null selections and no coordinates.
		if (getArguments() != null) {
			addressType = getArguments().getInt(ARG_PARAM_ADDRESS_TYPE);
			selectedArea = getArguments().getParcelable(ARG_PARAM_AREA);
			selectedCity = getArguments().getParcelable(ARG_PARAM_CITY);
			selectedDistrict = getArguments().getParcelable(ARG_PARAM_DISTRICT);
			userAddress = getArguments().getParcelable(USER_ADDRESS);
			// Saved coordinates take priority over the district center when onMapReady chooses the
			// first camera target.
			if (userAddress != null) {
				latitude = userAddress.getLatitude();
				longitude = userAddress.getLongitude();
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		setShowCrossBtn(true);
		return inflater.inflate(R.layout.fragment_new_address, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The title view is also restored here when the fragment goes away without submitting.
		host.hideTitleView(false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// MapView needs each lifecycle event forwarded; the null check covers a view that was
		// never bound.
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		unbinder.unbind();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Later calls then skip the host through their null checks.
		listener = null;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mMapView != null) {
			mMapView.onLowMemory();
		}
	}

	@Override
	public void onMapReady(final GoogleMap googleMap) {
		map = googleMap;
		if (googleMap != null) {
			// Reapplies the stored type, since a recreated view gets a fresh map while the flag
			// remains.
			if (isNormalMapType) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				mImgMapType.setImageResource(R.drawable.btn_map_view_normal);
			} else {
				googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				mImgMapType.setImageResource(R.drawable.btn_map_view_phone);
			}
			// Without fine-location permission the my-location layer stays off, so the re-center
			// checks in onCameraChange and onClick do nothing.
			if (!PermissionHelper.checkGrantedPermission(getActivity(),
					Manifest.permission.ACCESS_FINE_LOCATION)) {
				PermissionHelper.showIkeaLocationPermissionDialog(this, true);
			} else {
				googleMap.setMyLocationEnabled(true);
				// The built-in location button is turned off; the custom re-center button is used
				// instead.
				googleMap.getUiSettings().setMyLocationButtonEnabled(false);
			}
			googleMap.getUiSettings().setRotateGesturesEnabled(false);
			googleMap.setOnCameraChangeListener(this);

			// On idle, the final pin coordinates are recorded when a district reference exists,
			// and the overlays hidden at move start are shown again.
			googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
				@Override
				public void onCameraIdle() {
					if (districtLocation != null && selectedDistrict != null) {
						latitude = String.valueOf(googleMap.getCameraPosition().target.latitude);
						longitude = String.valueOf(googleMap.getCameraPosition().target.longitude);
					}
					setOverlayVisibility(View.VISIBLE);
				}
			});
			googleMap.setOnCameraMoveStartedListener(this);

			// The first target is chosen in this order: saved coordinates, where either one being
			// empty or "0.0" counts as missing; then the district center; then the device location
			// if enabled. Only the first two set districtLocation.
			LatLng latLng = null;
			if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)
					&& !latitude.equalsIgnoreCase("0.0")
					&& !longitude.equalsIgnoreCase("0.0")) {
				latLng = new LatLng(AddressUtils.getDouble(latitude), AddressUtils.getDouble(longitude));
				districtLocation = new Location("selected_district");
				districtLocation.setLatitude(latLng.latitude);
				districtLocation.setLongitude(latLng.longitude);
			} else if (selectedDistrict != null && selectedDistrict instanceof Districts) {
				Districts districts = (Districts) selectedDistrict;
				latLng = new LatLng(AddressUtils.getDouble(districts.getCenterLat()),
						AddressUtils.getDouble(districts.getCenterLong()));
				districtLocation = new Location("selected_district");
				districtLocation.setLatitude(latLng.latitude);
				districtLocation.setLongitude(latLng.longitude);
			} else if (CameraUtil.isLocationEnabled(getActivity())) {
				Location myLocation = KSAUtils.getUserCurrentLocation(getActivity());
				if (myLocation != null) {
					latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
				}
			}
			// With no target found, the camera stays at the map's default position.
			if (latLng != null) {
				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(latLng)
						.zoom(15.0f)
						.build();
				map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mMapView != null) {
			mMapView.onResume();
		}
		// Checked on every resume, because the user may come back from the location settings.
		if (CameraUtil.isLocationEnabled(getActivity())) {
			mImgTurnOnLocation.setVisibility(View.GONE);
		} else {
			mImgTurnOnLocation.setVisibility(View.VISIBLE);
		}
		// Only non-null host values replace the current selections.
		if (listener != null) {
			if (listener.getSelectedArea() != null) {
				selectedArea = listener.getSelectedArea();
			}
			if (listener.getSelectedCity() != null) {
				selectedCity = listener.getSelectedCity();
			}
			if (listener.getSelectedDistrict() != null) {
				// A different district id clears the coordinates, so a later onMapReady centers on
				// the new district instead of the old pin.
				if ((selectedDistrict != null) && (selectedDistrict.getId() != listener.getSelectedDistrict().getId())) {
					latitude = "";
					longitude = "";
				}
				selectedDistrict = listener.getSelectedDistrict();
			}
		}
		// Hidden while this screen is shown; submitAddress and onDestroy restore it.
		host.hideTitleView(true);
		updateAddressText();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Reuses or creates the bundle under "MapViewBundle", which onViewCreated reads back.
		Bundle mapViewSaveState = outState.getBundle("MapViewBundle");
		if (mapViewSaveState == null) {
			mapViewSaveState = new Bundle();
			outState.putBundle("MapViewBundle", mapViewSaveState);
		}
		if (mMapView != null) {
			mMapView.onSaveInstanceState(mapViewSaveState);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		if (mMapView != null) {
			mMapView.onStart();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mMapView != null) {
			mMapView.onStop();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding must come before any bound view is used, including by onMapReady.
		unbinder = ButterKnife.bind(this, view);
		Bundle mapViewBundle = null;
		if (savedInstanceState != null) {
			mapViewBundle = savedInstanceState.getBundle("MapViewBundle");
		}

		// MapView.onCreate must run before getMapAsync; the saved bundle restores the map's own
		// state.
		mMapView.onCreate(mapViewBundle);
		mMapView.getMapAsync(this);
		// Shows the header and pin views for the argument selections before the map is ready.
		updateAddressText();
		updatePinOutsideViews();
	}

	/**
	 * Starts as GONE, so an overlay restore before any camera change keeps the re-center button
	 * hidden.
	 */
	private int savedReCenterVisibility = View.GONE;

	@Override
	public String getTitle() {
		// Sets the title text directly from the address type and returns null.
		mTvTitle.setText(getString(AddressUtils.getAddressTitle(addressType)));
		return null;
	}
}
