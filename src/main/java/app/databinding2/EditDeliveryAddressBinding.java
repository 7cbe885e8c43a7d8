/*
 * Binds an edit delivery address form to a view model. Address fields from the view model's
 * LiveData<UserAddress> are shown in text inputs and a checkbox, and inverse listeners write edits
 * back into that address. Codes in the view model's ObservableArrayList<FormErrors> become error
 * messages on the matching TextInputLayouts. Clicks on the city input, district input and save
 * button go through ClickHandler instances to the view model. Observed objects set bits in a
 * shared dirty mask, and executeBindings uses those bits to decide which reads and view updates
 * each pass performs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

import com.garvatro.ui.base.DeliveryViewModel;
import com.garvatro.ui.fragments.editdeliveryaddress.EditNAddDeliveryAddressViewModel;
import com.garvatro.utils.CheckoutUtils;
import com.garvatro.utils.FormErrors;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.UserAddress;

import java.util.AbstractCollection;

public class EditDeliveryAddressBinding extends EditDeliveryAddressBindingBase implements ClickHandler.ClickCallback {

    // <editor-fold defaultstate="collapsed" desc="Declarations">
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the three container views, which carry no binding expressions, to array slots 17, 18
     * and 19 so mapBindings can place them by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraint_layout, 17);
        sViewsWithIds.put(R.id.relative_layout, 18);
        sViewsWithIds.put(R.id.frame_layout, 19);
    }

    /**
     * Slot 0 of the bindings array is not passed to the base constructor, so the root layout is
     * kept here and only used to clear its tag.
     */
    private final RelativeLayout rootLayout8;
    /**
     * These three click listeners are created once in the constructor and attached during any pass
     * that has the 0x100 full-rebind bit set.
     */
    private final android.view.View.OnClickListener saveReturnClickListener;
    private final android.view.View.OnClickListener districtClickListener;
    private final android.view.View.OnClickListener cityClickListener;
    /**
     * Inverse listener for the checkbox: it copies the checked state into the address's public
     * isDefaultAddress field. Each hop from view model to LiveData to value is null-checked, so a
     * toggle made before an address is loaded is dropped.
     */
    private InverseBindingListener defaultAddressChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean textViewBoolean = saveAddressCheckBox.isChecked();
            DeliveryViewModel viewModel2 = viewModel;
            if ((viewModel2 != null)) {
                LiveData<UserAddress> userAddress = viewModel2.getUserAddress();

                if ((userAddress != null)) {
                    UserAddress mUserAddress = userAddress.getValue();

                    if ((mUserAddress != null)) {
                        mUserAddress.isDefaultAddress = textViewBoolean;
                    }
                }
            }
        }
    };

    /**
     * Writes the city input's text into the display name of the address's existing cityArea. If
     * the address has no cityArea, the text is not stored. If BaseLocation reports the displayName
     * change, onCityAreaChanged sets 0x40 and the next pass sets the same text back into
     * cityInput.
     */
    private InverseBindingListener cityAreaNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(cityInput);
            DeliveryViewModel viewModel2 = viewModel;
            if ((viewModel2 != null)) {
                LiveData<UserAddress> userAddress = viewModel2.getUserAddress();

                if ((userAddress != null)) {
                    UserAddress value = userAddress.getValue();

                    if ((value != null)) {
                        BaseLocation baseLocation = value.getCityArea();

                        if ((baseLocation != null)) {
                            baseLocation.setDisplayName(str);
                        }
                    }
                }
            }
        }
    };

    /**
     * Same walk as the city listener, but it targets the district BaseLocation. A reported
     * displayName change comes back through bit 0x80, which only the district mask 0x1b6 contains.
     */
    private InverseBindingListener districtNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(districtInput);
            DeliveryViewModel viewModel2 = viewModel;
            if ((viewModel2 != null)) {
                LiveData<UserAddress> userAddress = viewModel2.getUserAddress();

                if ((userAddress != null)) {
                    UserAddress value = userAddress.getValue();

                    if ((value != null)) {
                        BaseLocation baseLocation = value.getDistrict();

                        if ((baseLocation != null)) {
                            baseLocation.setDisplayName(str);
                        }
                    }
                }
            }
        }
    };

    /**
     * Stores the value returned by toTrim for the email input. If CheckoutUtils.instance is null
     * the edit is not stored at all, so the model keeps its previous email.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str1 = TextViewBindingAdapter.getTextString(emailInput);
            DeliveryViewModel viewModel2 = viewModel;
            if ((viewModel2 != null)) {
                LiveData<UserAddress> userAddress = viewModel2.getUserAddress();

                if ((userAddress != null)) {
                    UserAddress value = userAddress.getValue();

                    if ((value != null)) {
                        if (CheckoutUtils.instance != null) {
                            CheckoutUtils.instance.toTrim(str1);
                            value.setEmail(CheckoutUtils.instance.toTrim(str1));
                        }
                    }
                }
            }
        }
    };

    /**
     * First-name counterpart of the email listener: it reads firstNameInput and stores the toTrim
     * result through setFirstName, with the same null checks along the way.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstName = TextViewBindingAdapter.getTextString(firstNameInput);
            DeliveryViewModel viewModel2 = viewModel;

            if ((viewModel2 != null)) {
                LiveData<UserAddress> userAddress = viewModel2.getUserAddress();

                if ((userAddress != null)) {

                    UserAddress mUserAddress = userAddress.getValue();

                    if ((mUserAddress != null)) {
                        if (CheckoutUtils.instance != null) {
                            CheckoutUtils.instance.toTrim(firstName);
                            mUserAddress.setFirstName(CheckoutUtils.instance.toTrim(firstName));

                        }
                    }
                }
            }
        }
    };

    /**
     * Stores the toTrim result of the last-name input through setLastName, and is skipped when the
     * view model, the LiveData, its value or CheckoutUtils.instance is null.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str1 = TextViewBindingAdapter.getTextString(lastNameInput);
            DeliveryViewModel viewModel2 = viewModel;
            if ((viewModel2 != null)) {
                LiveData<UserAddress> userAddress = viewModel2.getUserAddress();


                if ((userAddress != null)) {
                    UserAddress value = userAddress.getValue();

                    if ((value != null)) {
                        if (CheckoutUtils.instance != null) {
                            CheckoutUtils.instance.toTrim(str1);
                            value.setLastName(CheckoutUtils.instance.toTrim(str1));
                        }
                    }
                }
            }
        }
    };

    /**
     * Stores the toTrim result of the phone input as the primary phone number, with the same
     * guards as the other text listeners.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str1 = TextViewBindingAdapter.getTextString(phoneInput);
            DeliveryViewModel viewModel2 = viewModel;
            if ((viewModel2 != null)) {
                LiveData<UserAddress> userAddress = viewModel2.getUserAddress();

                if ((userAddress != null)) {
                    UserAddress value = userAddress.getValue();

                    if ((value != null)) {
                        if (CheckoutUtils.instance != null) {
                            CheckoutUtils.instance.toTrim(str1);
                            value.setPrimaryPhoneNumber(CheckoutUtils.instance.toTrim(str1));
                        }
                    }
                }
            }
        }
    };

    /**
     * Stores the toTrim result of the street/building input through setAddress1, with the same
     * guards as the other text listeners.
     */
    private InverseBindingListener address1Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str1 = TextViewBindingAdapter.getTextString(addressInput);
            DeliveryViewModel viewModel2 = viewModel;
            if ((viewModel2 != null)) {
                LiveData<UserAddress> userAddress = viewModel2.getUserAddress();

                if ((userAddress != null)) {
                    UserAddress value = userAddress.getValue();

                    if ((value != null)) {
                        if (CheckoutUtils.instance != null) {
                            CheckoutUtils.instance.toTrim(str1);
                            value.setAddress1(CheckoutUtils.instance.toTrim(str1));
                        }
                    }
                }

            }
        }
    };
    // </editor-fold>

    public EditDeliveryAddressBinding(DataBindingComponent component, View root) {
        // mapBindings walks the root view and fills an array of 20 views. Slots 0 to 16 come from
        // the layout's binding tags and slots 17 to 19 from sViewsWithIds, so the index used for
        // each cast below must match the layout.
        this(component, root, mapBindings(component, root, 20, sIncludes, sViewsWithIds));
    }

    // <editor-fold defaultstate="collapsed" desc="Constructor">

    private EditDeliveryAddressBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding registers, matching localFieldId
        // values 0 to 4 handled in onFieldChange.
        super(component, root, 5,
                (android.widget.Button) bindings[16],
                (android.widget.CheckBox) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[17],
                (com.google.android.material.textfield.TextInputEditText) bindings[2],
                (com.google.android.material.textfield.TextInputEditText) bindings[4],
                (com.google.android.material.textfield.TextInputEditText) bindings[14],
                (com.google.android.material.textfield.TextInputEditText) bindings[8],
                (com.google.android.material.textfield.TextInputEditText) bindings[10],
                (com.google.android.material.textfield.TextInputEditText) bindings[12],
                (com.google.android.material.textfield.TextInputEditText) bindings[6],
                (android.widget.FrameLayout) bindings[19],
                (android.widget.RelativeLayout) bindings[18],
                (com.google.android.material.textfield.TextInputLayout) bindings[1],
                (com.google.android.material.textfield.TextInputLayout) bindings[3],
                (com.google.android.material.textfield.TextInputLayout) bindings[13],
                (com.google.android.material.textfield.TextInputLayout) bindings[7],
                (com.google.android.material.textfield.TextInputLayout) bindings[9],
                (com.google.android.material.textfield.TextInputLayout) bindings[11],
                (com.google.android.material.textfield.TextInputLayout) bindings[5]
        );
        // The tags used by mapBindings to locate these views are reset to null once the views have
        // been collected.
        this.saveAddressBtn.setTag(null);
        this.saveAddressCheckBox.setTag(null);
        this.cityInput.setTag(null);
        this.districtInput.setTag(null);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        this.rootLayout8 = ((RelativeLayout) bindings[0]);

        this.rootLayout8.setTag(null);
        this.txtInputCity.setTag(null);
        this.txtInputDistrict.setTag(null);
        this.txtInputEmail.setTag(null);
        this.txtInputFName.setTag(null);
        this.txtInputLName.setTag(null);
        this.txtInputMobileNumber.setTag(null);
        this.txtInputStreetBuilding.setTag(null);

        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);

        // listeners
        saveReturnClickListener = new ClickHandler(this, 3);
        // The ids passed here, 3 for save, 2 for district and 1 for city, must match the case
        // labels in _internalCallbackOnClick, or the click reaches the wrong view model method.
        districtClickListener = new ClickHandler(this, 2);
        cityClickListener = new ClickHandler(this, 1);

        // Sets only the 0x100 bit, which every mask in executeBindings contains, so the first pass
        // binds all values, errors and listeners.
        invalidateAll();

    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Flag Processing">
    private long mDirtyFlags = -1L;

    /**
     * Dirty bits: 0x1 cityArea object, 0x2 userAddress LiveData, 0x4 district object, 0x8
     * formErrors list, 0x10 address value, 0x20 view model, 0x40 city display name, 0x80 district
     * display name, 0x100 full rebind. For the formErrors list only the BR._all id counts; any
     * other id returns false and requests no rebind.
     */
    private boolean onFormErrorsChanged(ObservableArrayList<FormErrors> formErrorsObservableArrayList, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * A new value in the userAddress LiveData sets 0x2. This bit is in the address, city, district
     * and field masks but not in the error mask 0x128, so errors are left as they are.
     */
    private boolean onUserAddressChanged(LiveData<UserAddress> userAddressLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * A replaced or wholly changed cityArea sets 0x1, while a displayName change sets the separate
     * 0x40 bit. Only the city mask 0x173 contains 0x40, so typing in the city field rewrites
     * cityInput alone and skips the other inputs and all error messages.
     */
    private boolean onCityAreaChanged(BaseLocation baseLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.displayName) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors the city handler. 0x4 is set for a whole-object change and 0x80 for a displayName
     * change, and 0x80 only affects districtInput through mask 0x1b6.
     */
    private boolean onDistrictChanged(BaseLocation baseLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.displayName) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Whole-object changes of the address set 0x10. Replacing its cityArea or district reuses 0x1
     * or 0x4, so the new location is re-registered and read. Property ids other than these three
     * return false and trigger no rebind.
     */
    private boolean onAddressChanged(UserAddress userAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.cityArea) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.district) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x20 is in every mask (0x173, 0x132, 0x1b6 and 0x128), so a new view model refreshes every
     * value and every error. 0x100 is not set, so listeners are not reattached.
     */
    public void setViewModel(EditNAddDeliveryAddressViewModel viewModel1) {
        viewModel = viewModel1;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EditNAddDeliveryAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    // </editor-fold>

    @Override
    public boolean hasPendingBindings() {
        // The field starts at -1L with all bits set, so this reports pending work even before
        // invalidateAll narrows the flags to 0x100.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing into them. Earlier bits can be dropped because
        // 0x100 is in every mask and forces a complete pass.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Returning true makes the library schedule a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0: { // userAddress.cityArea
                return onCityAreaChanged((BaseLocation) object, fieldId);
            }
            case 1: { // viewModel.userAddress
                return onUserAddressChanged((LiveData<UserAddress>) object, fieldId);
            }
            case 2: { // userAddress.district
                return onDistrictChanged((BaseLocation) object, fieldId);
            }
            case 3: { // viewModel.formErrors
                return onFormErrorsChanged((ObservableArrayList<FormErrors>) object, fieldId);
            }
            case 4: { // viewModel.userAddress.value
                return onAddressChanged((UserAddress) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // sourceId values 1 to 3 come from the ClickHandler ids set in the constructor. Each case
        // passes true to the view model, does nothing while no view model is set, and any other id
        // is ignored.
        switch (sourceId) {
            case 1: {
                EditNAddDeliveryAddressViewModel viewModel2 = viewModel;
                if ((viewModel2 != null)) {
                    viewModel2.setCityClick(true);
                }
                break;
            }
            case 2: {
                EditNAddDeliveryAddressViewModel viewModel2 = viewModel;
                if ((viewModel2 != null)) {
                    viewModel2.setDistrictClick(true);
                }
                break;
            }
            case 3: {
                EditNAddDeliveryAddressViewModel viewModel2 = viewModel;
                if ((viewModel2 != null)) {
                    viewModel2.handleSaveReturnBtnClick(true);
                }
                break;
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Execute Binding">
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a change reported while
        // this pass runs sets fresh bits for the next pass instead of being lost.
        long dirtyFields = 0;
        synchronized (this) {
            dirtyFields = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once so the whole pass uses the same view model even if setViewModel runs
        // meanwhile.
        EditNAddDeliveryAddressViewModel mainVM = viewModel;

        // BINDING FIELDS
        boolean saveAddressCheckBoxViewBoolean;
        boolean emailMissing;
        String trimmedEmail;
        ObservableArrayList<FormErrors> formErrors;
        String districtName;
        String trimmedPrimaryPhoneNo;
        String userAddressCityAreaDisplayName;
        boolean mobileMissing;
        String trimmedLastName;
        String trimmedAddress1;
        String lastNameError;
        String trimmedFirstName;
        boolean streetMissing;
        String firstNameError;
        String districtError;
        String cityError;

        // 0x1ff covers all nine tracked bits; without any of them the else branch nulls every
        // value and nothing below touches the views.
        if ((dirtyFields & 0x1ffL) != 0) {
            // 0x1f7 is every tracked bit except 0x8, so a change that only affects the formErrors
            // list skips reading the address.
            if ((dirtyFields & 0x1f7L) != 0) {
                // read viewModel.userAddress.value
                LiveData<UserAddress> rxUserAddress;
                if ((mainVM != null)) {
                    rxUserAddress = mainVM.getUserAddress();
                } else {
                    rxUserAddress = null;
                }
                // Re-registering slot 1 each pass keeps the observation on the view model's
                // current LiveData; with no view model the null argument drops the earlier
                // observation.
                updateLiveDataRegistration(1, rxUserAddress);
                UserAddress userAddress;
                if ((rxUserAddress != null)) {
                    userAddress = rxUserAddress.getValue();
                } else {
                    userAddress = null;
                }
                // Slot 4 observes the address value itself, so its cityArea, district and _all
                // changes reach onAddressChanged.
                updateRegistration(4, userAddress);

                // 0x173 covers full rebind, view model, address value, city display name, LiveData
                // and cityArea. For example, flags of only 0x40 give 0x40 & 0x173 = 0x40, so the
                // city name is re-read and re-registered in slot 0.
                if ((dirtyFields & 0x173L) != 0) {
                    // read address.cityArea.displayName
                    BaseLocation userAddressCityArea;
                    if ((userAddress != null)) {
                        userAddressCityArea = userAddress.getCityArea();
                    } else {
                        userAddressCityArea = null;
                    }
                    updateRegistration(0, userAddressCityArea);
                    if ((userAddressCityArea != null)) {
                        userAddressCityAreaDisplayName = userAddressCityArea.getDisplayName();
                    } else {
                        userAddressCityAreaDisplayName = null;
                    }
                } else {
                    userAddressCityAreaDisplayName = null;
                }

                // 0x132 omits the city and district bits, so a display name edit does not rewrite
                // the name, phone, email, street inputs or the checkbox.
                if ((dirtyFields & 0x132L) != 0) {
                    String firstName;
                    String primaryPhoneNo;
                    String lastName;
                    String email;
                    String address1;
                    if ((userAddress != null)) {
                        firstName = userAddress.getFirstName();
                        primaryPhoneNo = userAddress.getPrimaryPhoneNumber();
                        lastName = userAddress.getLastName();
                        email = userAddress.getEmail();
                        saveAddressCheckBoxViewBoolean = userAddress.isDefaultAddress;
                        address1 = userAddress.getAddress1();
                    } else {
                        lastName = null;
                        email = null;
                        firstName = null;
                        primaryPhoneNo = null;
                        saveAddressCheckBoxViewBoolean = false;
                        address1 = null;
                    }
                    // Each value goes through toTrim before display, so the inputs show the same
                    // form the inverse listeners store.
                    CheckoutUtils checkoutUtilsInstance = CheckoutUtils.instance;
                    trimmedFirstName = checkoutUtilsInstance.toTrim(firstName);
                    trimmedPrimaryPhoneNo = checkoutUtilsInstance.toTrim(primaryPhoneNo);
                    trimmedLastName = checkoutUtilsInstance.toTrim(lastName);
                    trimmedEmail = checkoutUtilsInstance.toTrim(email);
                    trimmedAddress1 = checkoutUtilsInstance.toTrim(address1);
                } else {
                    trimmedAddress1 = null;
                    trimmedFirstName = null;
                    trimmedLastName = null;
                    trimmedEmail = null;
                    trimmedPrimaryPhoneNo = null;
                    saveAddressCheckBoxViewBoolean = false;
                }

                // 0x1b6 includes 0x80 and 0x4 but not the city bits 0x40 and 0x1, so a city edit
                // leaves districtInput untouched.
                if ((dirtyFields & 0x1b6L) != 0) {
                    // read address.district.displayName
                    BaseLocation userAddressDistrict;
                    if ((userAddress != null)) {
                        userAddressDistrict = userAddress.getDistrict();
                    } else {
                        userAddressDistrict = null;
                    }
                    updateRegistration(2, userAddressDistrict);
                    if ((userAddressDistrict != null)) {
                        districtName = userAddressDistrict.getDisplayName();
                    } else {
                        districtName = null;
                    }
                } else {
                    districtName = null;
                }
            } else {
                trimmedAddress1 = null;
                trimmedFirstName = null;
                districtName = null;
                trimmedLastName = null;
                trimmedEmail = null;
                trimmedPrimaryPhoneNo = null;
                userAddressCityAreaDisplayName = null;
                saveAddressCheckBoxViewBoolean = false;
            }

            // 0x128 is full rebind, view model or formErrors list; address changes alone never
            // recompute or reapply error messages.
            long formErrorsFlags = dirtyFields & 0x128L;
            if (formErrorsFlags != 0) {
                // read viewModel.formErrors
                if ((mainVM != null)) {
                    formErrors = mainVM.getFormErrors();
                } else {
                    formErrors = null;
                }
                // Slot 3 observes the list so adding or removing codes reaches
                // onFormErrorsChanged.
                updateRegistration(3, formErrors);
                boolean firstNameMissing;
                boolean cityMissing;
                boolean lastNameMissing;
                boolean districtMissing;
                if ((formErrors != null)) {
                    firstNameMissing = formErrors.contains(FormErrors.MISSING_FIRST_NAME);
                    cityMissing = formErrors.contains(FormErrors.MISSING_CITY);
                    streetMissing = formErrors.contains(FormErrors.MISSING_STREET_BUILDING);
                    emailMissing = formErrors.contains(FormErrors.MISSING_EMAIL);
                    lastNameMissing = formErrors.contains(FormErrors.MISSING_LAST_NAME);
                    districtMissing = formErrors.contains(FormErrors.MISSING_DISTRICT);
                    mobileMissing = formErrors.contains(FormErrors.MISSING_MOBILE_NUMBER);
                } else {
                    streetMissing = false;
                    mobileMissing = false;
                    firstNameMissing = false;
                    cityMissing = false;
                    emailMissing = false;
                    lastNameMissing = false;
                    districtMissing = false;
                }
                if (formErrorsFlags != 0) {
                    // Each check ORs one of two bits into the local copy only. Below, only 0x200,
                    // 0x2000 and 0x8000 are read: they mark street, mobile and email as not
                    // missing and open the invalid-value checks for those fields.
                    dirtyFields |= firstNameMissing ? 1073741824L : 536870912L;
                }
                if ((dirtyFields & 0x128L) != 0) {
                    dirtyFields |= cityMissing ? 4194304L : 2097152L;
                }
                if ((dirtyFields & 0x128L) != 0) {
                    if (streetMissing) {
                        dirtyFields |= 0x400L;
                    } else {
                        dirtyFields |= 0x200L;
                    }
                }
                if ((dirtyFields & 0x128L) != 0) {
                    if (emailMissing) {
                        dirtyFields |= 0x10000L;
                    } else {
                        dirtyFields |= 0x8000L;
                    }
                }
                if ((dirtyFields & 0x128L) != 0) {
                    dirtyFields |= lastNameMissing ? 262144L : 131072L;
                }
                if ((dirtyFields & 0x128L) != 0) {
                    dirtyFields |= districtMissing ? 268435456L : 134217728L;
                }
                if ((dirtyFields & 0x128L) != 0) {
                    if (mobileMissing) {
                        dirtyFields |= 0x4000L;
                    } else {
                        dirtyFields |= 0x2000L;
                    }
                }
                // An empty string means the field has no error, while null in the else branches
                // means the messages were not recomputed this pass.
                firstNameError = firstNameMissing ? txtInputFName.getResources().getString(R.string.error_missing_first_name) : "";
                if (cityMissing) {
                    cityError = txtInputCity.getResources().getString(R.string.error_missing_city);
                } else {
                    cityError = "";
                }
                lastNameError = lastNameMissing ? txtInputLName.getResources().getString(R.string.error_missing_last_name) : "";
                if (districtMissing) {
                    districtError = txtInputDistrict.getResources().getString(R.string.error_missing_district);
                } else {
                    districtError = "";
                }
            } else {
                cityError = null;
                streetMissing = false;
                mobileMissing = false;
                lastNameError = null;
                firstNameError = null;
                formErrors = null;
                emailMissing = false;
                districtError = null;
            }
        } else {
            cityError = null;
            districtError = null;
            userAddressCityAreaDisplayName = null;
            trimmedAddress1 = null;
            streetMissing = false;
            trimmedFirstName = null;
            districtName = null;
            mobileMissing = false;
            saveAddressCheckBoxViewBoolean = false;
            trimmedLastName = null;
            trimmedEmail = null;
            trimmedPrimaryPhoneNo = null;
            lastNameError = null;
            firstNameError = null;
            formErrors = null;
            emailMissing = false;
        }

        // validation errors that are only checked when the field is not empty
        AbstractCollection<FormErrors> errorsCollection;
        boolean invalidStreetName;
        String emailError;
        String mobileError;
        // 0xa200 is 0x8000 | 0x2000 | 0x200, so the block runs if any of email, mobile or street
        // is present. Example: [MISSING_MOBILE_NUMBER, INVALID_EMAIL] sets 0x4000 and 0x8000, so
        // only the email check runs and emailError gets the invalid-email message.
        if ((dirtyFields & 0xa200L) != 0) {
            // read viewModel.formErrors
            ObservableArrayList<FormErrors> currentFormErrors = mainVM != null ? mainVM.getFormErrors() : formErrors;
            updateRegistration(3, currentFormErrors);
            long invalidMobileFlags = dirtyFields & 0x2000L;
            if (invalidMobileFlags != 0) {
                boolean invalidMobileNo;
                if ((currentFormErrors != null)) {
                    invalidMobileNo = currentFormErrors.contains(FormErrors.INVALID_MOBILE_NUMBER);
                } else {
                    invalidMobileNo = false;
                }
                if (invalidMobileFlags != 0) {
                    dirtyFields |= invalidMobileNo ? 4096L : 2048L;
                }
                // Runs only when the number is present; an empty string clears a previous
                // invalid-number message.
                mobileError = invalidMobileNo ? txtInputMobileNumber.getResources().getString(R.string.error_invalid_mobile_number) : "";
            } else {
                mobileError = null;
            }
            long invalidEmailFlags = dirtyFields & 0x8000L;
            if (invalidEmailFlags != 0) {
                boolean invalidEmail;
                if ((currentFormErrors != null)) {
                    invalidEmail = currentFormErrors.contains(FormErrors.INVALID_EMAIL);
                } else {
                    invalidEmail = false;
                }
                if (invalidEmailFlags != 0) {
                    dirtyFields |= invalidEmail ? 67108864L : 33554432L;
                }
                // Runs only when the email is present; an empty string clears a previous
                // invalid-email message.
                emailError = invalidEmail ? txtInputEmail.getResources().getString(R.string.error_invalid_email) : "";
            } else {
                emailError = null;
            }
            // Set only when the street is not missing. A valid street then gets 0x80000, which
            // lets the max-length check below run.
            long invalidStreetFlags = dirtyFields & 0x200L;
            if (invalidStreetFlags != 0) {
                if ((currentFormErrors != null)) {
                    invalidStreetName = currentFormErrors.contains(FormErrors.INVALID_STREET_BUILDING);
                } else {
                    invalidStreetName = false;
                }
                if (invalidStreetFlags != 0) {
                    if (invalidStreetName) {
                        dirtyFields |= 0x100000L;
                    } else {
                        dirtyFields |= 0x80000L;
                    }
                }
                errorsCollection = currentFormErrors;
            } else {
                // Without 0x200 the street is either missing or not rebound, so invalidStreetName
                // stays false and the list is still kept for the max-length read.
                errorsCollection = currentFormErrors;
                invalidStreetName = false;
            }
        } else {
            errorsCollection = formErrors;
            invalidStreetName = false;
            mobileError = null;
            emailError = null;
        }

        // a missing value takes precedence over an invalid one
        if ((dirtyFields & 0x128L) != 0) {
            // When the mobile number is missing, 0x2000 was not set, so mobileError is still null
            // here and now becomes the missing-number message.
            if (mobileMissing) {
                mobileError = txtInputMobileNumber.getResources().getString(R.string.error_missing_mobile_number);
            }
            if (emailMissing) {
                emailError = txtInputEmail.getResources().getString(R.string.error_missing_email);
            }
        } else {
            // Errors were not recomputed, so both stay null. errorFlags is also zero in this case,
            // so setErrorMessage is never reached with these nulls.
            mobileError = null;
            emailError = null;
        }

        // Street errors are layered as max length, then invalid, then missing, and each later
        // check overwrites the earlier one. Example: [INVALID_STREET_BUILDING,
        // STREET_BUILDING_MAX_LENGTH] gives 0x200 without 0x80000, so only the invalid message is
        // shown.
        long streetMaxLengthFlags = dirtyFields & 0x80000L;
        String streetError;
        if (streetMaxLengthFlags != 0) {
            boolean streetContainsMax;
            if ((errorsCollection != null)) {
                streetContainsMax = errorsCollection.contains(FormErrors.STREET_BUILDING_MAX_LENGTH);
            } else {
                streetContainsMax = false;
            }
            if (streetMaxLengthFlags != 0) {
                dirtyFields |= streetContainsMax ? 16777216L : 8388608L;
            }
            if (streetContainsMax) {
                streetError = txtInputStreetBuilding.getResources().getString(R.string.error_street_building_max_length);
            } else {
                streetError = "";
            }
        } else {
            streetError = null;
        }
        // If the street was missing, 0x200 is unset and streetError becomes null here, then the
        // missing-message check below fills it in.
        if ((dirtyFields & 0x200L) != 0) {
            if (invalidStreetName) {
                streetError = txtInputStreetBuilding.getResources().getString(R.string.error_invalid_street_building);
            }
        } else {
            streetError = null;
        }
        // Kept so the final block can use the same 0x128 test that decided whether error messages
        // were computed.
        long errorFlags = dirtyFields & 0x128L;
        if (errorFlags != 0) {
            if (streetMissing) {
                streetError = txtInputStreetBuilding.getResources().getString(R.string.error_missing_street_building);
            }
        } else {
            streetError = null;
        }

        // listeners are bound only on the first run
        if ((dirtyFields & 0x100L) != 0) {
            // 0x100 comes from any invalidateAll call, not only the constructor's, so a later full
            // rebind attaches the same listener objects again.
            saveAddressBtn.setOnClickListener(saveReturnClickListener);
            CompoundButtonBindingAdapter.setListeners(saveAddressCheckBox, null, defaultAddressChangeListener);
            cityInput.setOnClickListener(cityClickListener);
            TextViewBindingAdapter.setTextWatcher(cityInput, null, null, null, cityAreaNameListener);
            districtInput.setOnClickListener(districtClickListener);
            TextViewBindingAdapter.setTextWatcher(districtInput, null, null, null, districtNameListener);
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, null, firstNameListener);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, null, lastNameListener);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(addressInput, null, null, null, address1Listener);

            // All seven input layouts get the same bindResetErrorOnUpdate setting, applied in the
            // same passes that attach the listeners.
            CheckoutViewBindings.bindResetErrorOnUpdate(txtInputCity, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(txtInputDistrict, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(txtInputEmail, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(txtInputFName, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(txtInputLName, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(txtInputMobileNumber, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(txtInputStreetBuilding, true);
        }

        // CONDITION BINDING BELOW
        if ((dirtyFields & 0x132L) != 0) {
            // The library's setText skips text that is unchanged, so a value just written back by
            // an inverse listener does not reset the input while the user types.
            CompoundButtonBindingAdapter.setChecked(saveAddressCheckBox, saveAddressCheckBoxViewBoolean);
            TextViewBindingAdapter.setText(emailInput, trimmedEmail);
            TextViewBindingAdapter.setText(firstNameInput, trimmedFirstName);
            TextViewBindingAdapter.setText(lastNameInput, trimmedLastName);
            TextViewBindingAdapter.setText(phoneInput, trimmedPrimaryPhoneNo);
            TextViewBindingAdapter.setText(addressInput, trimmedAddress1);
        }
        if ((dirtyFields & 0x173L) != 0) {
            // Null here means no cityArea or no address, which clears the city input.
            TextViewBindingAdapter.setText(cityInput, userAddressCityAreaDisplayName);
        }

        if ((dirtyFields & 0x1b6L) != 0) {
            // Null here means no district or no address, which clears the district input.
            TextViewBindingAdapter.setText(districtInput, districtName);
        }
        if (errorFlags != 0) {
            // All seven messages are applied together whenever errors were recomputed. An empty
            // string clears a field's earlier error, and each message string is loaded through
            // that layout's own resources.
            CheckoutViewBindings.setErrorMessage(txtInputCity, cityError);
            CheckoutViewBindings.setErrorMessage(txtInputDistrict, districtError);
            CheckoutViewBindings.setErrorMessage(txtInputEmail, emailError);
            CheckoutViewBindings.setErrorMessage(txtInputFName, firstNameError);
            CheckoutViewBindings.setErrorMessage(txtInputLName, lastNameError);
            CheckoutViewBindings.setErrorMessage(txtInputMobileNumber, mobileError);
            CheckoutViewBindings.setErrorMessage(txtInputStreetBuilding, streetError);
        }
    }
    // </editor-fold>
}
