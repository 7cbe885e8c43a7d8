/*
 * A support-inquiry form screen that collects a description, an address line, contact details and
 * an optional order number, shows a map preview of the user's nearest district, and submits
 * everything as an incident. onCreate reads the category chain and prefill data from the arguments
 * and restores the in-flight request flags. onViewCreated binds the views, restores the location
 * selection, starts the MapView, reads limits from app config, prefills the fields, and fetches
 * locations when no location is known yet. locationCallback picks the nearest district and
 * refreshes the map and the area label. The submit buttons validate the form, build an
 * IncidentRequestBody and send it through SqcRequestHandler, and apiInProgress4 and
 * apiKeyInProgress2 survive recreation so onResume can reattach incidentCallback to the pending
 * request.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.base.AppConfigManager;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.base.util.CameraUtil;
import com.selravik.checkout.Areas;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.sqc.InquiryUtils;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.mcommerce.service.MCommerceService;
import com.mivenix.sqc.model.CrmProfile;
import com.mivenix.sqc.model.IncidentRequestBody;
import com.mivenix.sqc.model.IncidentTicketResponse;
import com.mivenix.sqc.model.SubCategory;

import app.checkout.address.AddressUtils;
import cache.SqcRequestHandler;
import checkout.location.LocationSelection;
import logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is itself the callback for the first getMapAsync call in onViewCreated, which only
 * turns off gestures and the toolbar; setupMap registers a separate callback that adds the marker.
 */
public class ChangeAddressFragment extends BaseCompactFragment  implements OnMapReadyCallback {

    /**
     * ButterKnife fills these view fields in onViewCreated and clears them on unbind, which is why
     * methods that can run outside the view's lifetime check mMapView, mProgressView or
     * areaCityDistTxtView for null first.
     */
    @BindView(R.id.mapview)             MapView            mMapView;
    @BindView(R.id.description_text)   EditText           mDescEditText;
    @BindView(R.id.autoCompleteTextViewOrderNumber)
    AutoCompleteTextView mOrderAutoCompleteTextView;
    @BindView(R.id.tv_order_desc)TextView           mOrderDesc;
    @BindView(R.id.correnttly_editing_label)TextView           mTopCatDescTxtView;
    @BindView(R.id.profile_first_name)TextView           mEditAddressTxtView;
    @BindView(R.id.progress_view)View               mProgressView;
    @BindView(R.id.til_description)TextInputLayout mDescView;
    @BindView(R.id.account_inputText)TextInputLayout  mAddressline1;
    @BindView(R.id.frag_billing_address_address_1_edit_txt)
    EditText           mAddressLine1EdtTxt;
    @BindView(R.id.til_sur_name)TextInputLayout  mAddressline2;
    @BindView(R.id.frag_billing_address_address_2_edit_txt)
    EditText           mAddressLine2EdtTxt;
    @BindView(R.id.inquiry_area_txtview)TextView           areaCityDistTxtView;
    @BindView(R.id.til_first_name)TextInputLayout  mFirstNameView;
    @BindView(R.id.frag_billing_address_first_name_edit_txt)
    EditText           mFirstNameEditText;
    @BindView(R.id.til_surname)TextInputLayout  mLastNameView;
    @BindView(R.id.frag_billing_address_family_name_edit_txt)
    EditText           mLastNameEditText;
    @BindView(R.id.til_email)TextInputLayout  mEmailView;
    @BindView(R.id.frag_billing_address_email_id_edit_txt)
    EditText           mEmailEditText;
    @BindView(R.id.til_phone)TextInputLayout  mPhoneView;
    @BindView(R.id.frag_billing_address_mobile_number_1_edit_txt)
    EditText           mPhoneEditText;
    /**
     * Created on the first showProgressDialog call and reused after that, so later calls only
     * update and re-show the same dialog.
     */
    private MessageDialog progressDialog;
    /**
     * Category chain from the fragment arguments, from top level down; getLowestCategory picks the
     * deepest non-null entry.
     */
    private SubCategory          category, subCategory1, subCategory2, subCategory3, subCategory4;
    private String               orderHelpUrl, itemDescription;
    /**
     * descriptionLimit is parsed from app config in onViewCreated. apiKeyInProgress2 holds the key
     * of the request in flight: 1012 for the location fetch, 3001 for the incident, and -1 once a
     * callback has run.
     */
    private int                  descriptionLimit, apiKeyInProgress2;
    /**
     * orderRequired comes from the lowest category and decides whether prefillFields shows the
     * order number field.
     */
    private boolean              loadingLocations, orderRequired;
    /**
     * Restored from saved state or set by updateNearestDistrict; handed to the navigation listener
     * so the next screen receives the current choice.
     */
    private BaseLocation         selectedArea, selectedCity, selectedDistrict;
    /**
     * Holds the argument profile used to prefill guest fields until submitInquiry replaces it with
     * one built from the form.
     */
    private CrmProfile           crmProfile;
    private String editProfileUrl;
    /**
     * Set only by lockProfileFields for logged-in users; while true the email check always passes,
     * and name or mobile problems open a dialog instead of a field error.
     */
    private boolean profileLocked;
    /**
     * Remains null when the host activity does not implement NavigationListener; in that case the
     * address-edit and map taps do nothing.
     */
    private NavigationListener listener;
    /**
     * Center of the nearest district. -1 means unknown: onViewCreated fetches locations while
     * either value is negative, and setupMap only shows the map when both are above zero.
     */
    private double             currentLat = -1, currentLong = -1;
    /**
     * True from submitIncident until incidentCallback runs; saved and restored so a recreated
     * fragment knows a submission is still pending.
     */
    private boolean apiInProgress4 = false;
    private Unbinder unbinder;
    /**
     * Clears the loading flags first. On success with an address list, the areas are filtered
     * through KSAUtils.getPublishedLocationData before the nearest district is chosen.
     */
    private final ServiceCallback<LocationDataResponse> locationCallback = new ServiceCallback<LocationDataResponse>() { @Override public void done(LocationDataResponse locationDataResponse, AppError error, Exception exception) {
        loadingLocations = false;
        apiKeyInProgress2 = -1;
        if (locationDataResponse != null && locationDataResponse.isSuccessful())
        {
            if(locationDataResponse.getAddressList()!=null) {
                List<Areas> publishedLocationData = KSAUtils.getPublishedLocationData(locationDataResponse.getAreas());
                updateNearestDistrict(publishedLocationData);
            }else {
                // The response was successful but carried no address list, so only a generic toast
                // is shown and the selection stays as it was.
                UiUtil.showCustomToast(getString(R.string.unknown_error), getActivity());
            }
        }
        else
        {
            ErrorDialogs.showErrorDialog(getActivity(), locationDataResponse, exception);
        }
        // Runs on every path, so the overlay shown by fetchLocations never stays up after the
        // response.
        setProgressVisibility(View.GONE);
    }};

    /**
     * Resetting both flags stops onResume from reattaching to a request that has already finished;
     * the progress dialog is dismissed on every outcome.
     */
    private final ServiceCallback<IncidentTicketResponse> incidentCallback = new ServiceCallback<IncidentTicketResponse>() { @Override public void done(IncidentTicketResponse response, AppError error, Exception exception) {
        apiInProgress4 = false;
        apiKeyInProgress2 = -1;
        if (response != null && response.isSuccessful())
        {
            if (null != listener)
            {
            }
        }
        else
        {
            // Shows the server's error for a failed or missing response.
            ErrorDialogs.showErrorDialog(getActivity(), response);
        }
        dismissProgressDialog();
    }};

    /**
     * Keeps the host as the navigation target only when it implements the interface; no cast is
     * attempted otherwise.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NavigationListener) {
            listener = (NavigationListener) context;
        }
    }

    /**
     * Both submit buttons follow the same path: validate first, so field errors appear even when
     * offline, then check connectivity, then submit.
     */
    @OnClick
    @SuppressWarnings("unused")
    public void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.sub_and_create:
                if (validateForm())
                {
                    boolean connectionAvailable = NetworkUtil.isConnectionAvailable(getActivity());
                    if (connectionAvailable)
                    {
                        submitInquiry();
                    } else {
                        UiUtil.showNetworkToast(getActivity(), false);
                    }
                }
                break;
            case R.id.submit_in_btn:
                if (validateForm())
                {
                    boolean connectionAvailable = NetworkUtil.isConnectionAvailable(getActivity());
                    if (connectionAvailable)
                    {
                        submitInquiry();
                    }
                    else
                    {
                        UiUtil.showNetworkToast(getActivity(), false);
                    }
                }
                break;
            // Opens the map picker when location services are on, otherwise the district list.
            // Type 2 and the current selection are passed along.
            case R.id.tv_address_edit:
                if (null != listener) {
                    // Objects.requireNonNull throws if the fragment is no longer attached to an
                    // activity.
                    if (CameraUtil.isLocationEnabled(Objects.requireNonNull(getActivity()))) {
                        listener.goToMapScrnClicked(2,selectedArea,selectedCity,selectedDistrict);
                    } else {
                        listener.goToSelectDistrictScrnClicked(getString(R.string.title_select_district), selectedArea, selectedCity, selectedDistrict, 2, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only reads arguments and the two request flags here; the location selection is restored
     * later in onViewCreated together with the map state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getParcelable("ITEMS_CATEGORY");
            subCategory1 = getArguments().getParcelable("ITEMS_SUB_CATEGORY1");
            subCategory2 = getArguments().getParcelable("ITEMS_SUB_CATEGORY2");
            subCategory3 = getArguments().getParcelable("ITEMS_SUB_CATEGORY3");
            subCategory4 = getArguments().getParcelable("ITEMS_SUB_CATEGORY4");
            itemDescription = getArguments().getString("ITEM_DESCRIPTION");
            crmProfile = getArguments().getParcelable("ITEM_CRM_PROFILE");
        }
        if(savedInstanceState != null){
            apiInProgress4 = savedInstanceState.getBoolean("IS_API_IN_PROGRESS", false);
            // The key is always written by onSaveInstanceState; if it were missing, getInt would
            // return 0.
            apiKeyInProgress2 = savedInstanceState.getInt("API_KEY_IN_PROGRESS");
        }
    }

    /**
     * Forwards the lifecycle event to the MapView, as the Google Maps MapView requires.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mMapView!=null)mMapView.onDestroy();
    }

    /**
     * unbinder is assigned in onViewCreated, so this relies on that method having run for this
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Gaining focus clears a field's error. Losing focus re-checks only that field, using the same
     * rules as validateForm.
     */
    @OnFocusChange
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId())
        {
            case R.id.description_text:
                if (!hasFocus)
                {
                    // An empty description gets its own message; a description that is too long
                    // gets the length message through setFieldError.
                    if (!isNotEmpty(mDescEditText))
                    {
                        mDescView.setError(getString(R.string.new_inquiry_desc_empty_error));
                        mDescView.setErrorEnabled(true);
                    }else if (isDescriptionTooLong())
                    {
                        setFieldError(R.id.til_description);
                    }else {
                        clearError(mDescView);
                    }
                }else{
                    clearError(mDescView);
                }
                break;

            case R.id.frag_billing_address_address_1_edit_txt:
                if(!hasFocus)
                {
                    if (!isNotEmpty(mAddressLine1EdtTxt))
                    {
                        setFieldError(R.id.frag_billing_address_address_1_txt_input_layout);
                    }else
                    {
                        clearError(mAddressline1);
                    }
                }else{
                    clearError(mAddressline1);
                }
                break;

            case R.id.frag_billing_address_first_name_edit_txt:
                if(!hasFocus)
                {
                    if (!isNotEmpty(mFirstNameEditText))
                    {
                        setFieldError(R.id.frag_billing_address_first_name_txt_input_layout);
                    }else
                    {
                        clearError(mFirstNameView);
                    }
                }else{
                    clearError(mFirstNameView);
                }
                break;

            case R.id.frag_billing_address_family_name_edit_txt:
                if(!hasFocus)
                {
                    if (!isNotEmpty(mLastNameEditText))
                    {
                        setFieldError(R.id.frag_billing_address_family_name_txt_input_layout);
                    }else
                    {
                        clearError(mLastNameView);
                    }
                }else{
                    clearError(mLastNameView);
                }
                break;
            case R.id.frag_billing_address_email_id_edit_txt:
                if(!hasFocus)
                {
                    // isEmailInvalid is never true while the profile is locked, so a logged-in
                    // user never sees this error.
                    if (isEmailInvalid())
                    {
                        setFieldError(R.id.frag_billing_address_email_id_txt_input_layout);
                    }else
                    {
                        clearError(mEmailView);
                    }
                }else{
                    clearError(mEmailView);
                }
                break;
            case R.id.frag_billing_address_mobile_number_1_edit_txt:
                if(!hasFocus)
                {
                    // Unlike validateForm, this focus check ignores profileLocked, but locked
                    // fields are disabled and cannot take focus anyway.
                    if (isMobileInvalid())
                    {
                        setFieldError(R.id.frag_billing_address_mobile_number_1_txt_input_layout);
                    }else
                    {
                        clearError(mPhoneView);
                    }
                }else{
                    clearError(mPhoneView);
                }
                break;
            default:
        }
    }

    /**
     * Forwards the event to the MapView.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mMapView!=null)mMapView.onLowMemory();
    }

    /**
     * The map is a static preview, so all gestures and the toolbar are turned off.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mMapView!=null)mMapView.onPause();

    }

    /**
     * Redraws the map and area label on every resume. If a submission was in flight when the
     * fragment was recreated, it shows the dialog again and reattaches incidentCallback to request
     * 3001 so the result reaches this instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mMapView!=null){
            mMapView.onResume();
            setupMap();
        }
        updateAreaText();
        if(apiInProgress4){
            if(apiKeyInProgress2 != -1){
                // Only the incident key 3001 is handled here.
                switch (apiKeyInProgress2){
                    case 3001:
                        showProgressDialog();
                        SqcRequestHandler.getInstance().attachRequest(3001,incidentCallback);
                        break;
                }
            }
        }
    }

    /**
     * MapView state goes into a nested bundle under MAP_VIEW_BUNDLE, reusing one if present. The
     * request flags and location selection are stored alongside for onCreate and onViewCreated to
     * read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle mapViewBundle = outState.getBundle("MAP_VIEW_BUNDLE");

        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MAP_VIEW_BUNDLE", mapViewBundle);
        }

        if(mMapView!=null)mMapView.onSaveInstanceState(mapViewBundle);

        outState.putBoolean("IS_API_IN_PROGRESS", apiInProgress4);
        outState.putInt("API_KEY_IN_PROGRESS", apiKeyInProgress2);
        outState.putParcelable("SELECTED_AREA", selectedArea);
        outState.putParcelable("SELECTED_CITY", selectedCity);
        outState.putParcelable("SELECTED_DISTRICT", selectedDistrict);
        outState.putDouble("CURRENT_LAT", currentLat);
        outState.putDouble("CURRENT_LONG", currentLong);

    }

    /**
     * Forwards onStart and onStop to the MapView.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(mMapView!=null)mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mMapView!=null)mMapView.onStop();
    }


    /**
     * Taps are handled on ACTION_UP. Index 2 of getCompoundDrawables is the right-hand drawable,
     * and a tap counts as hitting it when rawX reaches getRight minus the drawable width, e.g.
     * right 1000 and width 60 gives rawX ≥ 940.
     */
    @OnTouch
    public boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // A tap on the end drawable opens the order number help
            if (mOrderAutoCompleteTextView.getCompoundDrawables()[2] != null)
            {
                if (event.getRawX() >= (mOrderAutoCompleteTextView.getRight() - mOrderAutoCompleteTextView
                        .getCompoundDrawables()[2].getBounds().width()))
                {
                    if (!TextUtils.isEmpty(orderHelpUrl))
                    {
                        UiUtil.launchExternalApplication(getActivity(), orderHelpUrl);
                    }
                    // Consumes the tap even when no help URL is set, so it does not reach the
                    // field.
                    return true;
                }
            }
            UiUtil.showCustomToast("go to choose order id", getActivity());
        }
        // Returning false lets other touches reach the view's own handling.
        return false;
    }

    /**
     * ButterKnife binding must come before any view field is used. The progress overlay gets a
     * null click listener but stays clickable, so it swallows taps on the form beneath it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.frag_billing_address_phone_number_2_txt_input_layout).setVisibility(View.GONE);
        mProgressView.setOnClickListener(null);
        mProgressView.setClickable(true);

        // The MapView needs onCreate with its own saved bundle, or null, before getMapAsync can be
        // used.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MAP_VIEW_BUNDLE");
            selectedArea = savedInstanceState.getParcelable("SELECTED_AREA");
            selectedCity = savedInstanceState.getParcelable("SELECTED_CITY");
            selectedDistrict = savedInstanceState.getParcelable("SELECTED_DISTRICT");
            currentLat = savedInstanceState.getDouble("CURRENT_LAT");
            currentLong = savedInstanceState.getDouble("CURRENT_LONG");
        }

        mMapView.onCreate(mapViewBundle);
        mMapView.getMapAsync(this);

        // orderRequired must be set before prefillFields, which reads it to show or hide the order
        // field.
        SubCategory lowestCategory = getLowestCategory();
        if(lowestCategory != null){
            orderRequired = lowestCategory.isOrderRequire();
        }

        orderHelpUrl = AppConfigManager.getInstance().getOrderNumberHelpUrl();
        // Integer.parseInt throws NumberFormatException if the configured limit is not a number.
        descriptionLimit = Integer.parseInt(AppConfigManager.getInstance().getDescriptionTextLimit());
        editProfileUrl = AppConfigManager.getInstance().getEditProfileUrl();

        // The order field is disabled for typing; its end drawable appears only when a help URL
        // exists, and onTouch checks for that drawable.
        mOrderAutoCompleteTextView.setEnabled(false);
        if (TextUtils.isEmpty(orderHelpUrl))
        {
            mOrderAutoCompleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }else{
            mOrderAutoCompleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.btn_where_to_find, 0);
        }

//        get cust profile (if he is logged in )
        prefillFields();

        // Any missing coordinate or selection triggers a new fetch, so a fully restored state
        // avoids a network call after rotation.
        if (currentLat < 0 ||
                currentLong < 0 ||
                selectedDistrict == null ||
                selectedCity == null ||
                selectedArea == null) {
            fetchLocations();
        }
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.new_inquiry);
    }

    /**
     * Returns "" for a null field so callers can call length() and isEmpty checks without null
     * guards.
     */
    private static String getTrimmedText(EditText editText)
    {
        if (editText != null)
        {
            return editText.getText().toString().trim();
        }
        return "";
    }

    /**
     * Measured after trimming, e.g. with a limit of 500, 501 characters of text is too long, while
     * 500 characters plus trailing spaces is not.
     */
    private boolean isDescriptionTooLong()
    {

        String description = getTrimmedText(mDescEditText);
        return description.length() > descriptionLimit;
    }

    /**
     * A locked profile counts as valid whatever the email text is.
     */
    private boolean isEmailInvalid()
    {
        String email = getTrimmedText(mEmailEditText);
        return !KSAUtils.isEmailIdValid(email) && !profileLocked;
    }

    /**
     * Does not look at profileLocked; validateForm applies the lock itself.
     */
    private boolean isMobileInvalid()
    {
        String phone = getTrimmedText(mPhoneEditText);
        return !KSAUtils.isMobileNumberValid(phone);
    }

    private static boolean isNotEmpty(EditText editText)
    {
        return !TextUtils.isEmpty(getTrimmedText(editText));
    }

    /**
     * Joins the parts with ", ", e.g. area A, city B and district C give "A, B, C". When nothing
     * is selected, the placeholder text is shown in the muted color.
     */
    @SuppressWarnings("deprecation")
    private void updateAreaText() {
        StringBuilder areaBuilder = new StringBuilder();
        if (selectedArea != null) {
            areaBuilder.append(selectedArea.getDisplayName());
        }
        if (selectedCity != null) {
            areaBuilder.append(", " + selectedCity.getDisplayName());
        }
        if (selectedDistrict != null) {
            areaBuilder.append(", "+selectedDistrict.getDisplayName());
        }
        // This can run from locationCallback after the view is unbound, hence the null check.
        if (areaCityDistTxtView != null) {
            if (TextUtils.isEmpty(areaBuilder)) {
                areaCityDistTxtView.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_store_name_and_address_text_color));
                areaCityDistTxtView.setText(R.string.address_select_your_area);
            } else {
                areaCityDistTxtView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_22));
                areaCityDistTxtView.setText(areaBuilder.toString());
            }
        }
    }

    /**
     * Shows the map only when location services are on and both coordinates are positive, so the
     * -1 default hides it. The marker sits at the district center at zoom 15, and a tap navigates
     * like the address-edit button.
     */
    private void setupMap(){
        if (mMapView == null) return;
        if (CameraUtil.isLocationEnabled(getActivity()) &&
                currentLat > 0 && currentLong > 0) {
            mMapView.setVisibility(View.VISIBLE);
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    MarkerOptions marker = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_fav_selected))
                            .position(new LatLng(currentLat, currentLong));
                    googleMap.addMarker(marker);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLong), 15f));
                    googleMap.getUiSettings().setAllGesturesEnabled(false);
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            if (listener != null) {
                                if (CameraUtil.isLocationEnabled(getActivity())) {
                                    listener.goToMapScrnClicked(2, selectedArea, selectedCity, selectedDistrict);
                                } else {
                                    listener.goToSelectDistrictScrnClicked(getString(R.string.title_select_district), selectedArea, selectedCity, selectedDistrict, 2, false);
                                }
                            }
                        }
                    });
                }
            });
        } else {
            mMapView.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after validation passes, so every field's error indicator is switched off
     * together.
     */
    private void clearErrors()
    {
        mDescView.setErrorEnabled(false);
        mFirstNameView.setErrorEnabled(false);
        mLastNameView.setErrorEnabled(false);
        mEmailView.setErrorEnabled(false);
        mPhoneView.setErrorEnabled(false);
        mDescView.setErrorEnabled(false);
        mAddressline1.setErrorEnabled(false);
        mAddressline2.setErrorEnabled(false);
    }

    /**
     * Fills the description from the arguments and labels the first four category levels. A
     * logged-in user's name, phone and email are filled and then locked; guests get CRM profile
     * values, if any, left editable.
     */
    private void prefillFields() {
        if(!TextUtils.isEmpty(itemDescription)){
            mDescEditText.setText(itemDescription);
        }
        if(orderRequired){
            mOrderAutoCompleteTextView.setVisibility(View.VISIBLE);
            mOrderDesc.setVisibility(View.VISIBLE);
        }else{
            mOrderAutoCompleteTextView.setVisibility(View.GONE);
            mOrderDesc.setVisibility(View.GONE);
        }
        mTopCatDescTxtView.setText(InquiryUtils.getDisplayCategory(category,subCategory1,subCategory2,subCategory3,null));
        User user = UserService.getInstance().getUser();
        if (user != null && user.isLoggedIn()) {
            mFirstNameEditText.setText(user.getFirstName());
            mLastNameEditText.setText(user.getLastName());
            String phone = user.getMobileNumber();
            // Reformats the phone number only when it already matches the expected mobile format;
            // otherwise the stored value is shown as is.
            if(KSAUtils.isValidMobileFormat(phone)){
                phone = KSAUtils.formattedMobileNumber(phone);
            }
            mPhoneEditText.setText(phone);

            try
            {
                String decodedString = URLDecoder.decode(user.getEmailID(), "UTF-8");
                mEmailEditText.setText(decodedString);
            }
            catch (UnsupportedEncodingException e)
            {
                Logger.e(e);
            }
            // Lock fields
            lockProfileFields();
        } else {
            if (crmProfile != null) {
                mFirstNameEditText.setText(crmProfile.getFirstName());
                mLastNameEditText.setText(crmProfile.getLastName());
                String phoneNumber = crmProfile.getMobile();
                // The CRM mobile number arrives in server format and is converted to display form;
                // buildCrmProfile does the reverse on submit.
                phoneNumber = BaseAppUtil.convertServerFormatNoToNumber(phoneNumber);
                mPhoneEditText.setText(phoneNumber);
                mEmailEditText.setText(crmProfile.getEmail());
            }
        }
    }

    /**
     * Takes TextInputLayout ids, not EditText ids, and maps each to its layout and message; any
     * other id does nothing.
     */
    private void setFieldError(int id) {
        switch (id) {
            case R.id.frag_billing_address_address_1_txt_input_layout:
                mAddressline1.setError(getString(R.string.billing_address_address_error));
                break;
            case R.id.frag_billing_address_first_name_txt_input_layout:
                mFirstNameView.setErrorEnabled(true);
                mFirstNameView.setError(getString(R.string.billing_address_firstname_error));
                break;
            case R.id.frag_billing_address_family_name_txt_input_layout:
                mLastNameView.setError(getString(R.string.billing_address_familyname_error));
                mLastNameView.setErrorEnabled(true);
                break;
            case R.id.frag_billing_address_email_id_txt_input_layout:
                mEmailView.setError(getString(R.string.billing_address_emailid_error));
                mEmailView.setErrorEnabled(true);
                break;
            case R.id.frag_billing_address_mobile_number_1_txt_input_layout:
                mPhoneView.setError(getString(R.string.billing_address_mobilenumber_error));
                mPhoneView.setErrorEnabled(true);
                break;
            case R.id.til_description:
                mDescView.setError(getString(R.string.new_inquiry_desc_error));
                mDescView.setErrorEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Null-safe because locationCallback can finish after the view is gone.
     */
    private void setProgressVisibility(int visibility) {
        if(mProgressView!=null)mProgressView.setVisibility(visibility);
    }

    /**
     * Non-cancelable dialog with a spinner, built once. The isShowing check keeps repeated calls,
     * such as from onResume, from showing it twice.
     */
    private void showProgressDialog(){
        if(progressDialog == null){
            progressDialog = new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.cancel), getString(R.string.find_order).toUpperCase())
                    .setSubTitle("       kjjkkjh                     dsfsd sdfsd f  sdfsdfsd f    ")
                    .setCancelable(false)
                    .setShowProgress(true)
                    .setListener(new MessageDialog.DialogActionAdapter() {
                        @Override
                        public void onPrimaryBtnClick() {
                            super.onPrimaryBtnClick();
                        }
                    }).build();
        }
        progressDialog.setMessage("       kjjkkjh                     dsfsd sdfsd f  sdfsdfsd f    ");
        if(!progressDialog.isShowing())progressDialog.show();
    }

    private boolean validateForm()
    {

        if (!isNotEmpty(mDescEditText))
        {
            mDescView.setError(getString(R.string.new_inquiry_desc_empty_error));
            mDescView.setErrorEnabled(true);
            return false;
        }else if(isDescriptionTooLong())
        {
            setFieldError(R.id.til_description);
            return false;
        }else if (!isNotEmpty(mAddressLine1EdtTxt))
        {
            setFieldError(R.id.frag_billing_address_address_1_txt_input_layout);
            return false;
        }
        else if (!isNotEmpty(mFirstNameEditText)) {
            mFirstNameEditText.requestFocus();
            setFieldError(R.id.frag_billing_address_first_name_txt_input_layout);
            return false;
        }
        else if (!KSAUtils.isValidName(getTrimmedText(mFirstNameEditText))) {
            if(!profileLocked) {
                mFirstNameEditText.requestFocus();
                mFirstNameView.setErrorEnabled(true);
                mFirstNameView.setError(getString(R.string.alpha_error));
            }else{
                showErrorDialogWithLink();
            }
            return false;
        }  else if (!isNotEmpty(mLastNameEditText)) {
            mLastNameEditText.requestFocus();
            setFieldError(R.id.frag_billing_address_family_name_txt_input_layout);
            return false;
        }
        else if (!KSAUtils.isValidName(getTrimmedText(mLastNameEditText))) {
            if(!profileLocked) {
                mLastNameEditText.requestFocus();
                mLastNameView.setErrorEnabled(true);
                mLastNameView.setError(getString(R.string.alpha_error));
            }else{
                showErrorDialogWithLink();
            }
            return false;
        }

        else if (isEmailInvalid())
        {
            mEmailEditText.requestFocus();
            setFieldError(R.id.frag_billing_address_email_id_txt_input_layout);
            return false;
        }else if (isMobileInvalid() && !profileLocked)
        {
            mPhoneEditText.requestFocus();
            setFieldError(R.id.frag_billing_address_mobile_number_1_txt_input_layout);
            return false;
        }
        // A locked profile is blocked only when the number fails both the mobile-number check and
        // the plain format check; otherwise it passes.
        if(profileLocked && isMobileInvalid()){
            if(!KSAUtils.isValidMobileFormat(getTrimmedText(mPhoneEditText))) {
                showErrorDialogWithLink();
                return false;
            }
        }
        clearErrors();
        return true;
    }

    /**
     * The primary button opens the configured profile-edit URL in an external app when one is set;
     * the secondary button only closes the dialog.
     */
    private void showErrorDialogWithLink()
    {
        MessageDialog errorDialog = new MessageDialog.MessageDialogBuilder(getActivity(), getString(R.string.continue_lable),
                getString(R.string.error))
                .setSecondaryButtonText(getString(R.string.cancel))
                .setSubTitle(getString(R.string.sqc_info_error_message))
                .setCancelable(false)
                .setListener(new MessageDialog.DialogActionAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        super.onPrimaryBtnClick();
                        if(!TextUtils.isEmpty(editProfileUrl)){
                            UiUtil.launchExternalApplication(getActivity(), editProfileUrl);
                        }
                    }
                }).build();
        errorDialog.show();
    }

    /**
     * Inflates without attaching to the container; the fragment manager adds the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inquiry_change_address, container, false);
    }

    /**
     * Shows the overlay and records key 1012 before the call; locationCallback clears both states.
     */
    private void fetchLocations() {
        setProgressVisibility(View.VISIBLE);
        loadingLocations = true;
        apiKeyInProgress2 = 1012;
        MCommerceService.getInstance().fetchLocationData(locationCallback);
    }

    /**
     * Sends the ids of the category and the first three sub-levels, whichever are present. All
     * whitespace is stripped from the order number, e.g. "12 34 5" becomes "12345".
     */
    private void submitInquiry() {
        showProgressDialog();
        IncidentRequestBody body = new IncidentRequestBody();
        if (category != null) {
            body.setCategory(category.getCategoryId());
        }
        if (subCategory1 != null) {
            body.setSubCategory1(subCategory1.getCategoryId());
        }
        if (subCategory2 != null) {
            body.setSubCategory2(subCategory2.getCategoryId());
        }
        if (subCategory3 != null) {
            body.setSubCategory3(subCategory3.getCategoryId());
        }
        // set data
        String orderNumberTrimmedText = mOrderAutoCompleteTextView.getText().toString();
        String replaceAll = orderNumberTrimmedText.replaceAll("\\s+", "");
        body.setCustomerOrderNo(replaceAll);
        body.setDescription(getTrimmedText(mDescEditText));
        // Rebuilds the profile from the current form values, replacing any profile that came in
        // the arguments.
        crmProfile = buildCrmProfile();
        body.setProfile(crmProfile);
        submitIncident(body);
    }

    /**
     * The session key and user id are sent only for a logged-in user and stay null for guests. Key
     * 3001 matches the key onResume uses to reattach.
     */
    private void submitIncident(IncidentRequestBody body) {
        apiInProgress4 = true;
        String sessionKey = null, userId = null;
        User user = UserService.getInstance().getUser();
        if (user != null && user.isLoggedIn()) {
            sessionKey = user.getSessionKey();
            userId = user.getUserId();
        }
        apiKeyInProgress2 = 3001;
        SqcRequestHandler.getInstance().raiseIncident(body, userId, sessionKey, incidentCallback);
    }

    /**
     * Needs location services and a current fix; without either, or when no nearest district is
     * found, only the area label is refreshed.
     */
    private void updateNearestDistrict(List<Areas> areaList) {
        Location currentLocation = null;
        if(CameraUtil.isLocationEnabled(getActivity())){
            currentLocation = KSAUtils.getUserCurrentLocation(getActivity());
        }
        if (currentLocation != null) {
            LocationSelection locationSelection = AddressUtils.getNearestDistrict(areaList, currentLocation);
            if (locationSelection != null) {
                selectedArea = locationSelection.getLocalAreas();
                selectedCity = locationSelection.getLocalCities();
                selectedDistrict = locationSelection.getNearestDistrict();

                // The district center comes as strings; Double.parseDouble throws if either value
                // is not numeric.
                currentLat = Double.parseDouble(locationSelection.getNearestDistrict().getCenterLat());
                currentLong = Double.parseDouble(locationSelection.getNearestDistrict().getCenterLong());
                setupMap();
                updateAreaText();
            } else {
                updateAreaText();
            }
        } else {
            updateAreaText();
        }
    }

    /**
     * Sets profileLocked and disables the name, email and phone layouts, so validateForm and
     * isEmailInvalid apply their relaxed rules.
     */
    private void lockProfileFields() {
        profileLocked = true;

        mFirstNameView.setFocusable(false);
        mFirstNameView.setFocusableInTouchMode(false);
        mFirstNameView.setEnabled(false);

        mLastNameView.setFocusable(false);
        mLastNameView.setFocusableInTouchMode(false);
        mLastNameView.setEnabled(false);

        mEmailView.setFocusable(false);
        mEmailView.setFocusableInTouchMode(false);
        mEmailView.setEnabled(false);

        mPhoneView.setFocusable(false);
        mPhoneView.setFocusableInTouchMode(false);
        mPhoneView.setEnabled(false);
    }

    /**
     * Builds the submitted profile from trimmed form values, converting the phone to server format
     * and marking the submission REGISTERED or GUEST by login state.
     */
    private CrmProfile buildCrmProfile() {
        CrmProfile crmProfile = new CrmProfile();
        crmProfile.setFirstName(getTrimmedText(mFirstNameEditText));
        crmProfile.setLastName(getTrimmedText(mLastNameEditText));
        crmProfile.setMobile(BaseAppUtil.convertNumberToServerFormat(getTrimmedText(mPhoneEditText)));
        crmProfile.setEmail(getTrimmedText(mEmailEditText));
        if (UserService.getInstance().getUser().isLoggedIn()) {
            crmProfile.setRegistrationType("REGISTERED");
        } else {
            crmProfile.setRegistrationType("GUEST");
        }
        return crmProfile;
    }

    /**
     * Returns the deepest non-null level, e.g. with subCategory2 set and subCategory3 and
     * subCategory4 null it returns subCategory2; with nothing set it returns null.
     */
    private SubCategory getLowestCategory() {
        if (subCategory4 != null) {
            return subCategory4;
        }else if (subCategory3 != null) {
            return subCategory3;
        }else if (subCategory2 != null) {
            return subCategory2;
        }else if (subCategory1 != null) {
            return subCategory1;
        }else if (category != null) {
            return category;
        }
        return null;
    }

    /**
     * Turns off the error indicator and clears its message, so an earlier error does not show
     * again when errors are re-enabled.
     */
    private static void clearError(TextInputLayout textInputLayout)
    {
        textInputLayout.setErrorEnabled(false);
        textInputLayout.setError(null);
    }

    /**
     * Safe to call before the dialog was ever built or after it was closed.
     */
    private void dismissProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Implemented by the host activity to open the map or district picker. This screen passes type
     * 2, and false for singleselection.
     */
    interface NavigationListener{
        void goToMapScrnClicked(int type, BaseLocation selectedArea, BaseLocation selectedCity, BaseLocation selectedDistrict);
        void goToSelectDistrictScrnClicked(String title, BaseLocation selectedAreaId, BaseLocation selectedCityId, BaseLocation selectedDistrictId,
                                           int type, boolean singleselection);
    }
}
