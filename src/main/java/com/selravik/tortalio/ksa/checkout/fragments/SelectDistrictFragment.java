/*
 * Lets the user pick a city and then a district from fetched location data, and reports the choice
 * to the host activity through DistrictSelectionListener. onViewCreated binds the views, attaches
 * adapters built on mCityItems and mDistrictItems, and starts the fetch. The callback fills the
 * city list, and each city selection rebuilds the district list, then opens either the district
 * spinner or the search box. Picking a district, from the spinner or from search, runs
 * notifyDistrictChosen, which may show a coming-soon dialog instead. The initial city and district
 * from the arguments are applied once, after the data arrives.
 */
package com.selravik.tortalio.ksa.checkout.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTouch;
import butterknife.Unbinder;

import app.location.adapter.LocationArrayAdapter;
import app.location.adapter.LocationSpinnerAdapter;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.Areas;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.Cities;
import com.selravik.checkout.Districts;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.view.CustomAppCompactSpinner;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.service.MCommerceService;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * Fragment extends {@link BaseCompactFragment} used for load the locations from mCommerce
 */
public class SelectDistrictFragment extends BaseCompactFragment {

    /**
     * Backing lists for the two spinner adapters. They are changed in place and followed by
     * notifyDataSetChanged on the adapter built from each list. Once filled, index 0 of each list
     * is a prompt row, and position 0 means nothing is chosen.
     */
    private final List<BaseLocation> mCityItems = new ArrayList<>();
    private final List<BaseLocation> mDistrictItems = new ArrayList<>();
    /**
     * On a successful response with an address list, the callback does four things. It filters the
     * areas through KSAUtils.getPublishedLocationData, stores the response, rebuilds the city list
     * as the prompt row followed by the merged cities, and applies the initial city. A null or
     * unsuccessful response shows an error dialog instead. The progress bar is hidden in both
     * cases. onPause marks this callback invalid and onResume marks it valid.
     */
    private final ServiceCallback<LocationDataResponse> mLocationServiceCallback =
            new ServiceCallback<LocationDataResponse>() {

                @Override
                public void done(LocationDataResponse response, AppError error,
                                 Exception exception) {
                    if (response != null && response.isSuccessful()) {
                        if (response.getAddressList() != null) {
                            response.setAreas(
                                    KSAUtils.getPublishedLocationData(response.getAreas()));
                            mLocationData = response;
                            mCityItems.clear();
                            mCityItems.add(createPromptLocation(
                                    getString(R.string.sp_prompt_city)));
                            mCityItems.addAll(mLocationData.getMergedCites());
                            mCityAdapter.notifyDataSetChanged();
                            // Selecting the initial city leads to the city branch of
                            // onItemSelected, which builds the district list. The field is nulled
                            // so that a later response does not select it again.
                            if (mInitialCity != null) {
                                mCitySpinner.setSelection(
                                        mCityItems.indexOf(mInitialCity));
                                mInitialCity = null;
                            }
                        }
                    } else {
                        ErrorDialogs.showErrorDialog(getActivity(), response, exception);
                    }
                    showProgressBar(false);
                }

    }
            ;
    @BindView(R.id.tv_district_filter)
    AutoCompleteTextView mTvDistrictSearch;
    @BindView(R.id.sp_city)
    CustomAppCompactSpinner mCitySpinner;
    @BindView(R.id.img_search)
    ImageView mImgSearch;
    @BindView(R.id.sp_district)
    CustomAppCompactSpinner mDistrictSpinner;
    @BindView(R.id.rl_city)
    RelativeLayout rlCityContainter;
    @BindView(R.id.rl_disctrict)
    RelativeLayout rlDistricContainter;
    private LocationDataResponse mLocationData;
    private LocationSpinnerAdapter mCityAdapter;
    private LocationSpinnerAdapter mDistrictAdapter;
    private DistrictSelectionListener listener;
    /**
     * Stays true except during one programmatic selection of the initial district. While it is
     * false, the district branch of onItemSelected skips notifyDistrictChosen, so restoring the
     * initial district is not reported. That branch then sets it back to true.
     */
    private boolean skipDistrictCallback = true;
    /**
     * Whether the auto-complete search replaces the spinners. It is saved across recreation, so
     * the next selection callback reopens the search box.
     */
    private boolean searchActive = false;
    private String title;
    private BaseLocation mInitialCity;
    private BaseLocation mInitialDistrict;
    /**
     * Address type taken from the arguments. The value 2 turns on the order-type delivery check in
     * notifyDistrictChosen.
     */
    private int mAddressType;
    private boolean mFromMap;
    private View mProgressContainer;
    private boolean comingSoonShown = false;
    private final String unavailableKey = "delivery_address_not_available";
    private Unbinder unbinder;

    /**
     * Fetches the location data from the mCommerce service.
     */
    private void loadLocations() {
        // The callback hides the progress bar again on both success and failure.
        showProgressBar(true);
        MCommerceService.getInstance().fetchLocationData(mLocationServiceCallback);
    }

    /**
     * Maps a spinner id to the label that onItemSelected puts before the selected row's text. Ids
     * without a case map to an empty prompt.
     */
    private String getSpinnerPrompt(int spinnerId) {
        String prompt;
        switch (spinnerId) {
            case R.id.sp_city:
                prompt = getString(R.string.sp_city);
                break;
            case R.id.sp_district:
                prompt = getString(R.string.sp_district);
                break;
            case R.id.sp_area:
                prompt = getString(R.string.sp_area);
                break;
            default:
                prompt = "";
        }
        return prompt;
    }

    /**
     * Method to create Prompt location
     */
    private BaseLocation createPromptLocation(String value) {
        // Prompt rows carry only a name. They are inserted at index 0 of each list.
        BaseLocation location = new BaseLocation();
        location.setName(value);
        return location;
    }

    private void onDistrictItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // Position counts rows of the search adapter, which may be filtered. So the item is read
        // from that adapter and then located in mDistrictItems by indexOf.
        BaseLocation item = (BaseLocation) parent.getAdapter().getItem(position);
        // Picking the prompt row from the search list closes search and restores the spinner
        // layout. Any other row is mirrored into the spinner and reported once: the spinner
        // reports a reselected row itself, and a changed row is reported here, as the hidden
        // spinner reports no change while search shows.
        if (mDistrictItems.indexOf(item) == 0 && item.getDisplayName().equals(
                getString(R.string.sp_prompt_district))) {
            mTvDistrictSearch.setText("");
            mDistrictSpinner.setSelection(0);
            mTvDistrictSearch.setVisibility(View.GONE);
            rlCityContainter.setVisibility(View.VISIBLE);
            rlDistricContainter.setVisibility(View.VISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            searchActive = false;
        } else {
            int index = mDistrictItems.indexOf(item);
            // Compared before setSelection, because afterwards the two positions are equal.
            boolean unchanged = index == mDistrictSpinner.getSelectedItemPosition();
            mDistrictSpinner.setSelection(index);
            if (!unchanged) {
                notifyDistrictChosen();
            }
        }

        // Runs after either branch, so the keyboard closes whichever row was picked.
        UiUtil.hideKeyBoard(getActivity(),
                mTvDistrictSearch);
    }

    /**
     * Method for getting the location details map to selected district and notifying the listener
     * with the data.
     */
    private void notifyDistrictChosen() {
        // Reads the current spinner selections instead of taking parameters, so it must run after
        // the district spinner's selection is set. The area is looked up from the city's parent
        // code.
        BaseLocation city = (BaseLocation) mCitySpinner.getSelectedItem();
        Areas area = mLocationData.getSelectedAreaFromAreaCode(city.getParentCode());
        BaseLocation district = (BaseLocation) mDistrictSpinner.getSelectedItem();
        // With no listener (after onDetach), no matching area or no district, nothing is reported.
        if (listener != null && area != null && district != null) {
            String orderType = MCommManager.getInstance().getOrderType();
            // Applies only to address type 2 with a non-empty order type. PARCEL needs
            // isDeliveryParcell, PALLET needs isDeliveryPalletTruck, and any other order type is
            // blocked. The type match ignores case, so "pallet" counts as PALLET. A block shows
            // the coming-soon dialog and returns without notifying. An empty order type, or any
            // other address type, goes straight to the listener.
            if (mAddressType == 2) {
                if (!TextUtils.isEmpty(orderType)) {
                    if (orderType.equalsIgnoreCase("PARCEL")) {
                        if (!((Districts) district).isDeliveryParcell()) {
                            showComingSoonDialog();
                            return;
                        }
                    } else if (orderType.equalsIgnoreCase("PALLET")) {
                        if (!((Districts) district).isDeliveryPalletTruck()) {
                            showComingSoonDialog();
                            return;
                        }
                    } else {
                        showComingSoonDialog();
                        return;
                    }
                }
            }
            listener.onDistrictSelected(area, city, district, mAddressType, mFromMap);
        }
    }

    /**
     * New instance of the fragment
     *
     * @param title       Title of the fragment
     * @param initialArea Initial area
     * @param initialCity Initial city to set
     * @param districts   Initial district
     * @param addressType Address type
     * @param fromMap     Whether the fragment was opened from the map
     */
    public static SelectDistrictFragment newInstance(String title, BaseLocation initialArea,
                                                     BaseLocation initialCity,
                                                     BaseLocation districts,
                                                     int addressType, boolean fromMap) {
        // onCreate reads these arguments back under the same keys.
        SelectDistrictFragment fragment = new SelectDistrictFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable("area", initialArea);
        args.putParcelable("city", initialCity);
        args.putParcelable("district", districts);
        args.putInt("address_type", addressType);
        args.putBoolean("is_coming_from_map", fromMap);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Show Coming Soon dialog
     */
    private void showComingSoonDialog() {
        // Both buttons reset comingSoonShown. The primary button also opens the delivery
        // availability URL from AppConfigManager in an external app, but only when that URL is
        // non-empty.
        MessageDialog.DialogActionAdapter listener = new MessageDialog.DialogActionAdapter() {

            @Override
            public void onPrimaryBtnClick() {
                super.onPrimaryBtnClick();
                comingSoonShown = false;
                String serviceAvailabilityUrl =
                        AppConfigManager.getInstance().getDeliveryServiceAvailabilityURL();
                if (!TextUtils.isEmpty(serviceAvailabilityUrl)) {
                    UiUtil.launchExternalApplication(getActivity(), serviceAvailabilityUrl);
                }
            }

            @Override
            public void onSecondaryBtnClick() {
                super.onSecondaryBtnClick();
                comingSoonShown = false;
            }
        };
        comingSoonShown = true;
        showConfirmDialog(listener, getString(R.string.we_are_coming_soon_title),
                getString(R.string.we_are_coming_soon_msg),
                getString(R.string.we_are_coming_soon_primary_btn), getString(R.string.cancel));
    }

    private void showConfirmDialog(MessageDialog.DialogActionAdapter listener, String title,
                                   String msg, String primaryText, String dismissText) {
        // Built as non-cancelable with a primary and a secondary button, both of which report to
        // the given adapter.
        new MessageDialog.MessageDialogBuilder(getActivity(), primaryText, title).setSubTitle(msg)
                .setCancelable(false).setSecondaryButtonText(dismissText).setListener(listener)
                .build()
                .show();
    }

    /**
     * Hides both spinner rows and the search icon, then shows the auto-complete field over the
     * current district list. showDropDown opens that list without waiting for typed text.
     * onItemSelected calls this again while searchActive holds, so each call builds a fresh
     * adapter from the rebuilt list.
     */
    private void showDistrictSearch() {
        rlCityContainter.setVisibility(View.GONE);
        rlDistricContainter.setVisibility(View.GONE);
        mImgSearch.setVisibility(View.GONE);
        mTvDistrictSearch.setVisibility(View.VISIBLE);
        LocationArrayAdapter adapter =
                new LocationArrayAdapter(getActivity(), R.layout.auto_complete_text,
                        (ArrayList<BaseLocation>) mDistrictItems);
        mTvDistrictSearch.setThreshold(0);
        mTvDistrictSearch.setAdapter(adapter);
        mTvDistrictSearch.showDropDown();
        mTvDistrictSearch.requestFocus();
        mTvDistrictSearch.getBackground().setColorFilter(getResources().getColor(R.color.gray),
                PorterDuff.Mode.SRC_ATOP);
        UiUtil.showKeyBoard(getActivity(),
                mTvDistrictSearch);
        searchActive = true;
    }

    private void showProgressBar(boolean show) {
        if (show) {
            mProgressContainer.setVisibility(View.VISIBLE);
        } else {
            mProgressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard before going back.
     */
    @Override
    public boolean goBack() {
        UiUtil.hideKeyBoard(getActivity(),
                mTvDistrictSearch);
        return super.goBack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DistrictSelectionListener. Any other host makes attach
        // throw at once.
        if (context instanceof DistrictSelectionListener) {
            listener = (DistrictSelectionListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            mInitialCity = getArguments().getParcelable("city");
            mInitialDistrict = getArguments().getParcelable("district");
            mAddressType = getArguments().getInt("address_type");
            mFromMap = getArguments().getBoolean("is_coming_from_map");
        }
        // Only searchActive is restored from saved state. onViewCreated fetches the locations
        // again.
        if (savedInstanceState != null) {
            searchActive = savedInstanceState.getBoolean("search_option");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Shows the cross button but tells the host not to finish on it. onDestroy restores
        // finishing.
        setShowCrossBtn(true);
        host.setFinishOnCrossButtonClicked(false);
        return inflater.inflate(R.layout.fragment_select_district, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        host.setFinishOnCrossButtonClicked(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewCreated. The bound view fields are null
        // after this.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the listener is null, later calls to notifyDistrictChosen report nothing.
        listener = null;
    }

    /**
     * Perform the touch action at right drawable
     */
    @OnTouch(R.id.tv_district_filter)
    public boolean onDistrictFilterTouch(MotionEvent event) {

        // An ACTION_UP whose raw X falls within the right compound drawable's width of the field's
        // right edge counts as a tap on the clear icon. That tap closes search, restores the
        // spinners and consumes the event. For example, with getRight() at 1000 and a 48-pixel
        // drawable, a raw X of 952 or more counts. If the lookup throws, the exception is logged
        // and the touch is passed on.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                if (event.getRawX() >= (mTvDistrictSearch.getRight() -
                        mTvDistrictSearch.getCompoundDrawables()[2]
                                .getBounds().width())) {
                    UiUtil.hideKeyBoard(getActivity(),
                            mTvDistrictSearch);
                    mTvDistrictSearch.setVisibility(View.GONE);
                    mTvDistrictSearch.setText("");
                    rlCityContainter.setVisibility(View.VISIBLE);
                    rlDistricContainter.setVisibility(View.VISIBLE);
                    mImgSearch.setVisibility(View.VISIBLE);
                    searchActive = false;
                    return true;
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }

        return false;
    }

    /**
     * Method for spinner item selection change
     */
    @OnItemSelected({R.id.sp_city, R.id.sp_district})
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For a real row (position above 0), the shown text gets the spinner's prompt, a space,
        // then the row text, unless it already starts with the prompt.
        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_spinner_text);
            if (textView != null && position > 0) {
                String text = textView.getText().toString().trim();
                String prompt = getSpinnerPrompt(parent.getId());
                if (!text.startsWith(prompt)) {
                    textView.setText(prompt + " " + text);
                } else {
                    textView.setText(text);
                }
            }
        }
        switch (parent.getId()) {
            case R.id.sp_city:
                // Any city change rebuilds the district list. The city prompt leaves the list
                // empty, while a real city gives a prompt row followed by that city's districts.
                // The district container is shown only for a real city.
                mDistrictItems.clear();
                rlDistricContainter.setVisibility(View.GONE);
                if (position > 0) {
                    rlDistricContainter.setVisibility(View.VISIBLE);
                    mDistrictItems.add(
                            createPromptLocation(getString(R.string.sp_prompt_district)));
                    BaseLocation selectedCity = mCityItems.get(position);
                    if (selectedCity != null) {
                        List<Districts> list = ((Cities) selectedCity).getDistricts();
                        if (list != null) {
                            mDistrictItems.addAll(list);
                        }
                    }
                }
                // A real city always leaves at least the prompt row, so the search icon shows. The
                // icon is hidden only when the city prompt is selected.
                if (!mDistrictItems.isEmpty()) {
                    mImgSearch.setVisibility(View.VISIBLE);
                } else {
                    mImgSearch.setVisibility(View.GONE);
                }
                mDistrictAdapter.notifyDataSetChanged();
                // The initial district is applied once, with skipDistrictCallback cleared so that
                // this selection is not reported. Otherwise the district resets to its prompt, and
                // either search reopens or the district spinner opens for the user.
                if (mInitialDistrict != null) {
                    skipDistrictCallback = false;
                    mDistrictSpinner.setSelection(mDistrictItems.indexOf(mInitialDistrict));
                    mInitialDistrict = null;
                } else {
                    mDistrictSpinner.setSelection(0);
                    if (searchActive) {
                        showDistrictSearch();
                    } else {
                        mDistrictSpinner.performClick();
                    }
                }
                break;
            case R.id.sp_district:
                // Reports only real rows, and only when the selection is not the programmatic
                // initial one.
                if (position > 0 && skipDistrictCallback) {
                    notifyDistrictChosen();
                }
                if (searchActive) {
                    showDistrictSearch();
                }
                skipDistrictCallback = true;
                break;

            default:
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with markValid in onResume, so the callback is flagged invalid while the fragment
        // is paused.
        mLocationServiceCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        host.hideTitleView(false);
        mLocationServiceCallback.markValid();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("search_option", searchActive);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mProgressContainer = view.findViewById(R.id.progress_bar_container);
        // A null listener still makes the view clickable. The overlay then takes the touches meant
        // for the spinners beneath it while loading.
        mProgressContainer.setOnClickListener(null);
        mProgressContainer.setFocusable(true);
        mCityAdapter = new LocationSpinnerAdapter(getActivity(), mCityItems);
        mDistrictAdapter = new LocationSpinnerAdapter(getActivity(), mDistrictItems);
        mCitySpinner.setAdapter(mCityAdapter);
        mDistrictSpinner.setAdapter(mDistrictAdapter);
        mTvDistrictSearch.setOnItemClickListener(
                (parent, view1, position, id) -> onDistrictItemClicked(parent, view1, position,
                        id));
        // Without a connection, only a network toast is shown and both lists stay empty.
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            loadLocations();
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @OnClick(R.id.img_search)
    public void onImageSearchClick() {
        // Opens search over the current district list, which holds only the city's districts once
        // a city is selected.
        showDistrictSearch();
    }

    /**
     * Implemented by the host activity to receive the selected area, city and district together
     * with the address type.
     */
    public interface DistrictSelectionListener {
        void onDistrictSelected(BaseLocation area, BaseLocation city, BaseLocation district,
                                int addressType, boolean fromMap);
    }
}
