/*
 * A custom FrameLayout that takes the user through five cascading dropdowns: area, city, district,
 * house type and ownership. initAreaList loads the areas and can preselect the ones nearest the
 * device's location. After that, each spinner event goes through onItemSelected to
 * handleSpinnerSelection. That method rebuilds the next list and shows or hides the spinners below
 * it, then passes all five positions to the presenter. The positions are kept in the *SelectPos
 * fields, which validateValue checks and addPairLoyaltyRequest turns into loyalty attributes.
 * setPresenter must be called before the first selection event arrives.
 */
package com.selravik.tortalio.ksa.loyalty.livingsituation;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravik.base.util.CameraUtil;
import com.selravik.checkout.Areas;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.Cities;
import com.selravik.checkout.Districts;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpAttributes;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.view.CustomAppCompactSpinner;
import com.selravik.ksa.tortalio.R;

import loyalty.profile.LivingSituationPresenter;

import app.checkout.address.AddressUtils;
import app.location.adapter.LocationSpinnerAdapter;
import checkout.location.LocationSelection;
import logging.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The view registers itself as the listener on all five spinners and tells them apart by view id
 * in onItemSelected and getSpinnerLabel.
 */
public class LivingSituationView extends FrameLayout implements
        AdapterView.OnItemSelectedListener {

    /**
     * These rows wrap the house-type and ownership spinners, and showHouseTypeDropDown shows both
     * rows together.
     */
    private RelativeLayout houseTypeLayout, ownershipLayout;
    private ImageView houseTypeIcon, ownershipIcon, cityIcon, districtIcon;
    private CustomAppCompactSpinner areaSpinner, citySpinner, districtSpinner,
            houseTypeSpinner, ownershipSpinner;
    private TextView stateError, cityError, districtError;

    private LivingSituationPresenter presenter;

    /**
     * A position of -1 means nothing has been chosen yet. For the area, city and district lists
     * built here, 0 is the prompt row and anything above 0 is a real entry. The show*DropDown
     * methods prefer a stored position over the default they are given.
     */
    private int areaSelectPos = -1;
    private int citySelectPos = -1;
    private int districtSelectPos = -1;
    private int houseTypeSelectPos = -1;
    private int ownershipSelectPos = -1;

    /**
     * These lists back the spinner adapters. The notify*Adapter methods replace these references
     * with the list they are passed.
     */
    private List<BaseLocation> areaList = new ArrayList<>();
    private List<BaseLocation> cityList = new ArrayList<>();
    private List<BaseLocation> districtList = new ArrayList<>();
    private List<BaseLocation> ownershipList = new ArrayList<>();
    private List<BaseLocation> houseTypeList = new ArrayList<>();

    /**
     * userLocation is read once, during construction. nearestLocation is computed in initAreaList
     * and is then used to preselect the area, city and district.
     */
    private Location userLocation;
    private LocationSelection nearestLocation;

    public LivingSituationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingSituationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // isInEditMode is true in the layout editor preview, so inflation and the location lookup
        // are skipped there.
        if (!isInEditMode()) {
            initViews();
        }
    }

    /**
     * Placeholder entries whose name is the prompt text. Each one fills index 0, so position 0
     * means "not chosen".
     */
    private Areas createAreas(String promptRegion) {
        Areas areas = new Areas();
        areas.setName(promptRegion);
        return areas;
    }

    private Cities createCities(String promptRegion) {
        Cities cities = new Cities();
        cities.setName(promptRegion);
        return cities;
    }

    private Districts createDistricts(String promptRegion) {
        Districts districts = new Districts();
        districts.setName(promptRegion);
        return districts;
    }

    /**
     * Returns the label used to prefix the selected text. An unknown id gives "", and because
     * every string starts with "", onItemSelected then leaves the text unchanged.
     */
    private String getSpinnerLabel(int ViewId) {
        String s = "";
        switch (ViewId) {
            case R.id.sp_area:
                s = getContext().getString(R.string.sp_area);
                break;
            case R.id.sp_city:
                s = getContext().getString(R.string.sp_city);
                break;
            case R.id.sp_district:
                s = getContext().getString(R.string.sp_district);
                break;
            case R.id.sp_house_type:
                s = getContext().getString(R.string.house_type);
                break;
            case R.id.sp_ownership:
                s = getContext().getString(R.string.ownership);
                break;
        }
        return s;
    }

    /**
     * Stores the new position and cascades to the level below it.
     */
    private void handleSpinnerSelection(int parentViewId, int spinnerPosition) {

        int changeFlag;

        switch (parentViewId) {

            case R.id.sp_area:
                // changeFlag is 0 when the same position is selected again, and then the lower
                // selection is kept. For example, if the area moves from 2 to 3, citySelectPos
                // goes from 4 to -1. The city spinner then falls back to the nearest or prompt
                // position instead of an index from the old area's list.
                changeFlag = (areaSelectPos == spinnerPosition) ? 0 : 1;
                areaSelectPos = spinnerPosition;
                citySelectPos = (changeFlag == 0) ? citySelectPos : -1;
                onAreaSelected(spinnerPosition,
                        getContext().getString(R.string.sp_prompt_city));
                break;
            case R.id.sp_city:
                changeFlag = (citySelectPos == spinnerPosition) ? 0 : 1;
                citySelectPos = spinnerPosition;
                districtSelectPos = (changeFlag == 0) ? districtSelectPos : -1;
                onCitySelected(spinnerPosition, getContext().getString(R.string.sp_prompt_district));
                break;
            case R.id.sp_district:
                districtSelectPos = spinnerPosition;
                // The district only cascades to house type once a house-type list has been
                // supplied through notifyHomeTypeAdapter.
                if ((houseTypeList.size() > 0)) onDistrictSelected(spinnerPosition);
                break;
            case R.id.sp_house_type:
                houseTypeSelectPos = spinnerPosition;
                onHouseTypeSelected(spinnerPosition);
                break;
            case R.id.sp_ownership:
                ownershipSelectPos = spinnerPosition;
                onOwnershipSelected(spinnerPosition);
                break;
        }
    }

    /**
     * Inflates the layout, caches the child views and hides every spinner and icon. They appear
     * step by step as the cascade moves forward.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.layout_living_situation_view, this);

        areaSpinner = (CustomAppCompactSpinner) findViewById(R.id.sp_area);
        citySpinner = (CustomAppCompactSpinner) findViewById(R.id.sp_city);
        districtSpinner = (CustomAppCompactSpinner) findViewById(R.id.sp_district);
        houseTypeSpinner = (CustomAppCompactSpinner) findViewById(R.id.sp_house_type);
        ownershipSpinner = (CustomAppCompactSpinner) findViewById(R.id.sp_ownership);

        cityIcon = (ImageView) findViewById(R.id.img_city);
        districtIcon = (ImageView) findViewById(R.id.img_district);
        houseTypeIcon = (ImageView) findViewById(R.id.img_house_type);
        ownershipIcon = (ImageView) findViewById(R.id.img_ownership);

        houseTypeLayout = (RelativeLayout) findViewById(R.id.rl_house_type);
        ownershipLayout = (RelativeLayout) findViewById(R.id.rl_ownership);

        stateError = (TextView) findViewById(R.id.txt_spinner_state);
        cityError = (TextView) findViewById(R.id.txt_spinner_city);
        districtError = (TextView) findViewById(R.id.txt_spinner_district);

        areaSpinner.setVisibility(GONE);
        citySpinner.setVisibility(GONE);
        districtSpinner.setVisibility(GONE);
        houseTypeSpinner.setVisibility(GONE);
        ownershipSpinner.setVisibility(GONE);

        cityIcon.setVisibility(GONE);
        districtIcon.setVisibility(GONE);
        houseTypeIcon.setVisibility(GONE);
        ownershipIcon.setVisibility(GONE);

        // The current location is taken only when location services are enabled. Otherwise
        // userLocation stays null and no nearest match is computed.
        if (CameraUtil.isLocationEnabled(getContext())) {
            userLocation = KSAUtils.getUserCurrentLocation(getContext());
        }
    }

    /**
     * Listeners are bound at the end of initAreaList and at the start of
     * initLivingSituationFields, after the adapters have been set.
     */
    private void bindSpinnerListeners() {
        areaSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
        districtSpinner.setOnItemSelectedListener(this);
        ownershipSpinner.setOnItemSelectedListener(this);
        houseTypeSpinner.setOnItemSelectedListener(this);
    }

    /**
     * When shown, the text always comes from R.string.invalid_selection. When hidden, the view is
     * set to GONE.
     */
    private void showError(TextView textView, String errorMsg, boolean isShow) {
        if (isShow) {
            textView.setVisibility(VISIBLE);
            textView.setText(R.string.invalid_selection);
        } else
            textView.setVisibility(GONE);
    }

    /**
     * Writes the chosen region, city and district codes, and the optional house type and
     * ownership, into the request. The three location positions must be valid indexes into their
     * lists, because -1 throws IndexOutOfBoundsException.
     */
    public LoyaltyAccountRequest addPairLoyaltyRequest(
            LoyaltyAccountRequest loyaltyAccountRequest) {

        // With Locale.US the digits stay ASCII whatever the device locale is. The "00" pattern
        // pads to two digits, so an id of 3 becomes "03" and 12 stays "12".
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("00");

        // These lookups run before the null check, so the positions must be valid even when the
        // request is null.
        String areaCode = String.valueOf(areaList.get(areaSelectPos).getCode());
        String cityCode = String.valueOf(cityList.get(citySelectPos).getCode());
        String districtCode = String.valueOf(districtList.get(districtSelectPos).getCode());

        if (loyaltyAccountRequest != null) {

            // Drop previously added location attributes before adding the current ones
            Iterator attrItr = loyaltyAccountRequest.getAttributes().getAttributes().iterator();
            // Removes, through the iterator so the loop can delete as it goes, every attribute
            // whose id is one of the five written below.
            while (attrItr.hasNext()) {
                LoyaltySignUpAttributes attribute = (LoyaltySignUpAttributes) attrItr.next();
                String id = attribute.getId();
                switch (id) {
                    case "MLPAI00013":
                    case "MLPA000011":
                    case "MLPAI00014":
                    case "MLPAI00021":
                    case "MLPAI00022":
                        attrItr.remove();
                        break;
                }
            }

            // Region, city and district are added whenever the request is non-null. Each code is
            // converted with String.valueOf.
            LoyaltySignUpAttributes region = new LoyaltySignUpAttributes(
                    "MLPAI00013", areaCode);
            loyaltyAccountRequest.addAttributePair(region);

            LoyaltySignUpAttributes city = new LoyaltySignUpAttributes(
                    "MLPA000011", cityCode);
            loyaltyAccountRequest.addAttributePair(city);

            LoyaltySignUpAttributes district = new LoyaltySignUpAttributes(
                    "MLPAI00014", districtCode);
            loyaltyAccountRequest.addAttributePair(district);

            // Added only when a list exists and a position has been set. Position 0 formats the id
            // of the first list entry.
            if (!houseTypeList.isEmpty() && houseTypeSelectPos > -1) {
                String houseType = format.format(houseTypeList.get(houseTypeSelectPos).getId());
                LoyaltySignUpAttributes houseTypeAttr = new LoyaltySignUpAttributes("MLPAI00021", houseType);
                loyaltyAccountRequest.addAttributePair(houseTypeAttr);
            }

            if (!ownershipList.isEmpty() && ownershipSelectPos > -1) {
                String ownershipType = format.format(ownershipList.get(ownershipSelectPos).getId());
                LoyaltySignUpAttributes ownershipTypeAttr = new LoyaltySignUpAttributes("MLPAI00022", ownershipType);
                loyaltyAccountRequest.addAttributePair(ownershipTypeAttr);
            }
        }
        return loyaltyAccountRequest;
    }

    /**
     * Builds the area list with the prompt at index 0 followed by the response's address list. If
     * the response or its list is null, the area list stays empty.
     */
    public void initAreaList(LocationDataResponse locationDataResponse,
                             String textRegion) {
        areaList.clear();
        if (locationDataResponse != null && locationDataResponse.getAddressList() != null) {
            areaList.add(createAreas(textRegion));
            areaList.addAll(locationDataResponse.getAddressList());
        }

        // The default is the prompt row, used when there is no nearest area.
        int pos = 0;

        // The nearest match is searched among getAreas(), not the address list. If location is
        // off, an earlier nearestLocation stays in place.
        if (userLocation != null && locationDataResponse != null) {
            Logger.d("Location is enabled. location is -> lat:" + userLocation.getLatitude() + "long:" + userLocation.getLongitude());
            nearestLocation = AddressUtils.getNearestDistrict(locationDataResponse.getAreas(), userLocation);
        }

        // Sets the adapter before the selection, because setSelection needs the entries to be
        // present.
        notifyAreaAdapter(areaList);

        if (nearestLocation != null) {
            BaseLocation area = nearestLocation.getLocalAreas();
            if (area != null) {
                // indexOf depends on BaseLocation equality to find the nearest area inside the
                // rebuilt list.
                pos = areaList.indexOf(area);
                Logger.d("nearest location : Area -> " + area.getDisplayName() + " position : " + pos);
            }
            // Both branches make the same call. Inside it, a stored areaSelectPos above -1 wins
            // over pos.
            showAreaDropDown(true, (pos));
        } else
            showAreaDropDown(true, (pos));
        // Listeners are attached only after the adapter and the initial selection are in place.
        bindSpinnerListeners();
    }

    /**
     * Rebuilds the city list for the chosen area. Position 0, the prompt, leaves the list empty
     * and hides the city spinner. Positions beyond the list change nothing. District, house type
     * and ownership are hidden whenever the position is inside the list.
     */
    public void onAreaSelected(int position, String citySelectString) {

        int cityPos = 0;

        cityList.clear();
        if (position < areaList.size()) {
            if (position > 0) {
                cityList.add(createCities(citySelectString));
                BaseLocation baseLocation = areaList.get(position);
                if (baseLocation != null) {
                    // The cast relies on area entries being Areas. The prompt at index 0 is also
                    // an Areas and is skipped by position > 0.
                    Areas areas = (Areas) baseLocation;
                    List<Cities> citiesList = areas.getCities();
                    if (citiesList != null)
                        cityList.addAll(citiesList);
                }

                // Preselects the nearest city when it is in this area's list. Otherwise cityPos
                // stays 0, the prompt.
                if (nearestLocation != null) {
                    BaseLocation city = nearestLocation.getLocalCities();
                    if (city != null) {
                        cityPos = cityList.indexOf(city);
                        Logger.d("nearest location : Area -> " + city.getDisplayName() + " position : " + cityPos);
                    }
                }

                notifyCityAdapter(cityList);
                showCityDropDown(true, cityPos);
            } else {
                notifyCityAdapter(cityList);
                showCityDropDown(false, 0);
            }
            // When hiding, the position argument has no effect.
            showDistrictDropDown(false, cityPos);
            showHouseTypeDropDown(false);
            showOwnershipDropDown(false);
        }

    }

    /**
     * Same flow as onAreaSelected, one level down. The district list is cleared only when the
     * position is inside the city list.
     */
    public void onCitySelected(int position, String districtSelectString) {
        int districtPos = 0;
        if (position < cityList.size()) {
            districtList.clear();
            if (position > 0) {
                districtList.add(createDistricts(districtSelectString));
                BaseLocation baseLocation = cityList.get(position);
                if (baseLocation != null) {
                    Cities cities = (Cities) baseLocation;
                    List<Districts> districtsList = cities.getDistricts();
                    if (districtsList != null)
                        districtList.addAll(districtsList);
                }

                if (nearestLocation != null) {
                    // Preselects the nearest district when it belongs to the chosen city's list.
                    BaseLocation location = nearestLocation.getNearestDistrict();
                    if (location != null) {
                        districtPos = districtList.indexOf(location);
                        Logger.d("nearest location : Area -> " + location.getDisplayName() + " position : " + districtPos);
                    }
                }

                notifyDistrictAdapter(districtList);
                showDistrictDropDown(true, districtPos);
            } else {
                notifyDistrictAdapter(districtList);
                showDistrictDropDown(false, 0);
            }
            showHouseTypeDropDown(false);
            showOwnershipDropDown(false);
        }

    }

    /**
     * A real district shows house type, and the prompt hides it. Ownership is hidden in both
     * cases, so changing the district requires choosing house type again before ownership appears.
     */
    public void onDistrictSelected(int position) {
        if (position > 0) {
            showHouseTypeDropDown(true);
        } else {
            showHouseTypeDropDown(false);
        }
        showOwnershipDropDown(false);
    }

    /**
     * Only a real house type (position > 0) reveals the ownership spinner.
     */
    public void onHouseTypeSelected(int position) {
        if (position > 0) {
            showOwnershipDropDown(true);
        } else {
            showOwnershipDropDown(false);
        }
    }

    public void onOwnershipSelected(int position) {
        //TODO: Does not seem to be an action needed here
    }

    /**
     * Restores a saved selection, assuming the adapters already hold the matching lists.
     * setSelection(..., false) jumps without animation. House type and ownership stay hidden
     * unless their index is above 0.
     */
    public void initLivingSituationFields(int selectedIndexRegion,
                                          int selectedIndexCity, int selectedIndexDistrict,
                                          int selectedIndexHouseType, int selectedIndexOwnerShip) {

        Logger.d(" here selectedIndexRegion : " + selectedIndexRegion + " selectedIndexDistrict : " + selectedIndexDistrict
                + "selectedIndexHouseType selectedIndexOwnerShip: " + selectedIndexOwnerShip);
        bindSpinnerListeners();
        areaSpinner.setVisibility(VISIBLE);
        areaSpinner.setSelection(selectedIndexRegion, false);

        citySpinner.setVisibility(VISIBLE);
        citySpinner.setSelection(selectedIndexCity, false);

        districtSpinner.setVisibility(VISIBLE);
        districtSpinner.setSelection(selectedIndexDistrict, false);

        houseTypeSpinner.setVisibility(selectedIndexHouseType > 0 ? VISIBLE : GONE);
        houseTypeSpinner.setSelection(selectedIndexHouseType, false);

        ownershipSpinner.setVisibility(selectedIndexOwnerShip > 0 ? VISIBLE : GONE);
        ownershipSpinner.setSelection(selectedIndexOwnerShip, false);

        // With the positions stored, a later selection event for the same area sees changeFlag 0,
        // so the restored city and district are kept.
        this.areaSelectPos = selectedIndexRegion;
        this.citySelectPos = selectedIndexCity;
        this.districtSelectPos = selectedIndexDistrict;
        this.houseTypeSelectPos = selectedIndexHouseType;
        this.ownershipSelectPos = selectedIndexOwnerShip;
    }

    /**
     * Each notify method replaces the field with the given list and attaches a new
     * LocationSpinnerAdapter built on it.
     */
    public void notifyAreaAdapter(List<BaseLocation> areaList) {
        this.areaList = areaList;
        LocationSpinnerAdapter adapter = new LocationSpinnerAdapter(
                getContext(), this.areaList);
        areaSpinner.setAdapter(adapter);
    }

    public void notifyCityAdapter(List<BaseLocation> cityList) {
        this.cityList = cityList;
        LocationSpinnerAdapter adapter = new LocationSpinnerAdapter(
                getContext(), this.cityList);
        citySpinner.setAdapter(adapter);
    }

    public void notifyDistrictAdapter(List<BaseLocation> districtList) {
        this.districtList = districtList;
        LocationSpinnerAdapter adapter = new LocationSpinnerAdapter(
                getContext(), this.districtList);
        districtSpinner.setAdapter(adapter);
    }

    /**
     * House type and ownership lists come only from outside through these two methods. While they
     * are empty, the cascade stops at the district.
     */
    public void notifyHomeTypeAdapter(List<BaseLocation> houseTypeList) {
        this.houseTypeList = houseTypeList;
        LocationSpinnerAdapter adapter = new LocationSpinnerAdapter(
                getContext(), houseTypeList);
        houseTypeSpinner.setAdapter(adapter);
    }

    public void notifyOwnershipAdapter(List<BaseLocation> ownershipList) {
        this.ownershipList = ownershipList;
        LocationSpinnerAdapter adapter = new LocationSpinnerAdapter(
                getContext(), this.ownershipList);
        ownershipSpinner.setAdapter(adapter);
    }

    /**
     * Prefixes a real selection with its spinner's label. For example, label "X" and item "Y"
     * become "X Y". The startsWith check prevents "X X Y" when the same row view is shown again.
     * The prompt row (position 0) is not prefixed.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View nestedView,
                               int position, long id) {

        // Prefix the selected item's text with the spinner's label
        if (nestedView != null) {
            TextView spinnerTextView = (TextView) nestedView.findViewById(R.id.tv_spinner_text);
            if (spinnerTextView != null && position > 0) {
                String spinnerHeader = getSpinnerLabel(adapterView.getId());
                String selectedItem = spinnerTextView.getText().toString();
                if (!selectedItem.trim().startsWith(spinnerHeader)) {
                    spinnerTextView.setText(spinnerHeader + " " + selectedItem);
                }
            }
        }

        // The cascade runs first, so the presenter receives positions that already include any
        // reset of lower levels, such as citySelectPos set back to -1.
        handleSpinnerSelection(adapterView.getId(), position);
        Logger.d("mAreaSelectPos : " + areaSelectPos + " mCitySelectPos : " + citySelectPos
                + " mDistrictSelectPos : " + districtSelectPos + " mHouseTypeSelectPos : "
                + houseTypeSelectPos);

        presenter.onItemSelection(areaSelectPos, citySelectPos, districtSelectPos, houseTypeSelectPos, ownershipSelectPos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        //TODO: Does not seem to be an action needed here
    }

    /**
     * A stored selection takes priority over the suggested position. For example, areaSelectPos 3
     * and position 1 select 3. Nothing is selected while the list is empty.
     */
    public void showAreaDropDown(boolean isShow, int position) {
        Logger.d("showAreaDropDown() called with: isShow = [" + isShow + "]");
        if (areaSpinner != null) {
            areaSpinner.setVisibility(isShow ? VISIBLE : GONE);
            if (isShow) {
                if (!areaList.isEmpty()) {
                    Logger.d("here showAreaDropDown: mAreaSelectPos : %s", areaSelectPos);
                    areaSpinner.setSelection(((areaSelectPos > -1) ? areaSelectPos : position));
                }
            }
        }
    }

    /**
     * Shows or hides the city spinner and its icon together, and selects the stored or suggested
     * position.
     */
    public void showCityDropDown(boolean isShow, int position) {
        if (citySpinner != null) {
            citySpinner.setVisibility(isShow ? VISIBLE : GONE);
            cityIcon.setVisibility(isShow ? VISIBLE : GONE);
            if (isShow && !cityList.isEmpty()) {
                citySpinner.setSelection(((citySelectPos > -1) ? citySelectPos : position));

                // Opens the dropdown automatically when neither index points at a real city, for
                // example when citySelectPos is -1 and position is 0.
                if (citySelectPos < 1 && position < 1) {
                    citySpinner.performClick();
                }
            }
        }
    }

    /**
     * Same rule as the city spinner. It opens itself when no real district is stored or suggested.
     */
    public void showDistrictDropDown(boolean isShow, int position) {
        if (districtSpinner != null) {
            districtSpinner.setVisibility(isShow ? VISIBLE : GONE);
            districtIcon.setVisibility(isShow ? VISIBLE : GONE);
            if (isShow && !districtList.isEmpty()) {
                districtSpinner.setSelection(((districtSelectPos > -1) ? districtSelectPos : position));

                if (districtSelectPos < 1 && position < 1) {
                    districtSpinner.performClick();
                }
            }
        }
    }

    /**
     * Showing this spinner also makes the ownership row visible, although the ownership spinner
     * itself stays under showOwnershipDropDown's control.
     */
    public void showHouseTypeDropDown(boolean isShow) {
        if (houseTypeSpinner != null) {
            if (isShow) {
                houseTypeIcon.setVisibility(isShow ? VISIBLE : GONE);
                houseTypeLayout.setVisibility(VISIBLE);
                ownershipLayout.setVisibility(VISIBLE);
                if (!houseTypeList.isEmpty()) {
                    // Restores the stored house type, or the prompt at index 0. The dropdown opens
                    // itself when no real house type has been chosen.
                    houseTypeSpinner.setSelection(((houseTypeSelectPos > -1) ? houseTypeSelectPos : 0));

                    if (houseTypeSelectPos < 1) {
                        houseTypeSpinner.performClick();
                    }
                }
            }
            if (houseTypeSpinner.getVisibility() != VISIBLE) {
                houseTypeSpinner.setVisibility(isShow ? VISIBLE : GONE);
                houseTypeLayout.setVisibility(isShow ? VISIBLE : GONE);
                ownershipLayout.setVisibility(isShow ? VISIBLE : GONE);
            }
        }
    }

    public void showOwnershipDropDown(boolean isShow) {
        if (ownershipSpinner != null) {
            if (isShow) {
                ownershipIcon.setVisibility(isShow ? VISIBLE : GONE);
                if (!ownershipList.isEmpty()) {
                    // Restores the stored ownership, or index 0. The dropdown opens itself when no
                    // real ownership has been chosen.
                    ownershipSpinner.setSelection(((ownershipSelectPos > -1) ? ownershipSelectPos : 0));

                    if (ownershipSelectPos < 1) {
                        ownershipSpinner.performClick();
                    }
                }
            }
            if (ownershipSpinner.getVisibility() != VISIBLE) {
                ownershipSpinner.setVisibility(isShow ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Checks whether the user has selected an area, city and district.
     *
     * @param isAllLetter  not used.
     * @param errorMessage error message
     * @return 1 in case of correct area, city, district selection otherwise -1.
     */
    public int validateValue(boolean isAllLetter, String errorMessage) {
        // Returns 1 only when every visible location spinner holds a real entry (position > 0). A
        // hidden spinner counts as valid. For example, area 2 with the city visible and
        // citySelectPos 0 shows the city error and returns -1.
        int validationScore = -1;
        boolean stateIsValid = true, cityIsValid = true, districtIsValid = true;

        // All three errors are cleared first, so an error from an earlier call does not stay on
        // screen.
        showError(stateError, errorMessage, false);
        showError(cityError, errorMessage, false);
        showError(districtError, errorMessage, false);

        if (areaSelectPos < 1 && areaSpinner.getVisibility() == VISIBLE) {
            showError(stateError, errorMessage, true);
            stateIsValid = false;
        } else showError(stateError, "", false);

        if (citySelectPos < 1 && citySpinner.getVisibility() == VISIBLE) {
            showError(cityError, errorMessage, true);
            cityIsValid = false;
        } else showError(cityError, "", false);

        if (districtSelectPos < 1 && districtSpinner.getVisibility() == VISIBLE) {
            showError(districtError, errorMessage, true);
            districtIsValid = false;
        } else showError(districtError, "", false);

        // House type and ownership never affect the result.
        if (stateIsValid && cityIsValid && districtIsValid) {
            validationScore = 1;
        }
        Logger.d("here validationScore: %s", validationScore);
        return validationScore;
    }

    /**
     * Must be set before any spinner fires, because onItemSelected calls the presenter without a
     * null check.
     */
    public void setPresenter(LivingSituationPresenter presenter) {
        this.presenter = presenter;
    }

}
