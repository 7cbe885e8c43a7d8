/*
 * Keeps a home-delivery address form in step with a HomeDeliveryViewModel: two inputs show the
 * city area and district display names, their layouts show form-error messages, and the container,
 * an address label and the list follow view-model flags. Observed objects and the view-model
 * setter only OR bits into mDirtyFlags and request a rebind. executeBindings later takes those
 * bits and refreshes only the views whose masks overlap them. Text typed into either input flows
 * back through cityWatcher or districtWatcher into the address objects. Clicks on the inputs reach
 * the view model through _internalCallbackOnClick.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.garvatro.utils.FormErrors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.UserAddress;
import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel;
import com.selravik.ksa.tortalio.R;
import app.checkout.util.Event;

/**
 * Implements ClickCallback so the two ClickHandler listeners created in the constructor can route
 * clicks back here by a numeric source id.
 */
public class FragmentHomeDeliveryBindingImpl extends HomeDeliveryAddressBinding implements ClickHandler.ClickCallback {

    /**
     * Both are null because the layout has no included sub-layouts and no views looked up only by
     * id, so mapBindings finds every view from its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Layout around the city input, at binding index 2; it receives the city error message and the
     * reset-on-update behaviour.
     */
    @NonNull
    private final TextInputLayout mboundView2;
    /**
     * Layout around the district input, at binding index 4; it is the district counterpart of
     * mboundView2.
     */
    @NonNull
    private final TextInputLayout mboundView4;
    /**
     * Label at index 6 that is shown only when the user is logged in and at least one saved
     * address exists.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Click listeners for the city input (id 1) and the district input (id 2); those ids are the
     * sourceId values that _internalCallbackOnClick switches on.
     */
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Root view at binding index 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Inverse binding for the city input: on a text change it copies the input's current text into
     * the display name of the city area of the view model's current user address. Each link (view
     * model, the userAddress LiveData, its value, the city area) is null-checked, and if any link
     * is null the typed text is dropped instead of stored.
     */
    private InverseBindingListener cityWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userAddress.cityArea.displayName
            //         is viewModel.userAddress.cityArea.setDisplayName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(cityInput);
            // viewModel.userAddress.cityArea != null
            boolean viewModelUserAddressCityAreaJavaLangObjectNull = false;
            // viewModel.userAddress.cityArea
            com.selravik.checkout.BaseLocation viewModelUserAddressCityArea = null;
            // viewModel.userAddress.getValue()
            com.selravik.checkout.UserAddress viewModelUserAddress1 = null;
            // viewModel.userAddress.getValue() != null
            boolean viewModelUserAddressJavaLangObjectNull1 = false;
            // viewModel.userAddress != null
            boolean viewModelUserAddressJavaLangObjectNull = false;
            // viewModel
            com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel viewModel = mHomeDeliveryViewModel;
            // viewModel.userAddress
            androidx.lifecycle.LiveData<com.selravik.checkout.UserAddress> viewModelUserAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserAddress = viewModel.getUserAddress();

                viewModelUserAddressJavaLangObjectNull = (viewModelUserAddress) != (null);
                if (viewModelUserAddressJavaLangObjectNull) {

                    viewModelUserAddress1 = viewModelUserAddress.getValue();

                    viewModelUserAddressJavaLangObjectNull1 = (viewModelUserAddress1) != (null);
                    if (viewModelUserAddressJavaLangObjectNull1) {

                        viewModelUserAddressCityArea = viewModelUserAddress1.getCityArea();

                        viewModelUserAddressCityAreaJavaLangObjectNull = (viewModelUserAddressCityArea) != (null);
                        if (viewModelUserAddressCityAreaJavaLangObjectNull) {

                            // This write does not mark anything dirty in this class by itself; a
                            // rebind follows only if the BaseLocation reports the change to its
                            // observers, which onCityAreaChanged handles.
                            viewModelUserAddressCityArea.setDisplayName(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Inverse binding for the district input, built like cityWatcher but writing into the
     * address's district; text typed while the model, address or district is null is discarded.
     */
    private InverseBindingListener districtWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userAddress.district.displayName
            //         is viewModel.userAddress.district.setDisplayName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(districtInput);
            // viewModel.userAddress.getValue()
            com.selravik.checkout.UserAddress viewModelUserAddress = null;
            // viewModel.userAddress.district != null
            boolean viewModelUserAddressDistrictJavaLangObjectNull = false;
            // viewModel.userAddress.getValue() != null
            boolean viewModelUserAddressJavaLangObjectNull1 = false;
            // viewModel.userAddress != null
            boolean viewModelUserAddressJavaLangObjectNull = false;
            // viewModel
            com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel viewModel = mHomeDeliveryViewModel;
            // viewModel.userAddress.district
            com.selravik.checkout.BaseLocation viewModelUserAddressDistrict = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userAddress
            androidx.lifecycle.LiveData<com.selravik.checkout.UserAddress> viewModelUserAddress1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserAddress1 = viewModel.getUserAddress();

                viewModelUserAddressJavaLangObjectNull = (viewModelUserAddress1) != (null);
                if (viewModelUserAddressJavaLangObjectNull) {

                    viewModelUserAddress = viewModelUserAddress1.getValue();

                    viewModelUserAddressJavaLangObjectNull1 = (viewModelUserAddress) != (null);
                    if (viewModelUserAddressJavaLangObjectNull1) {

                        viewModelUserAddressDistrict = viewModelUserAddress.getDistrict();

                        viewModelUserAddressDistrictJavaLangObjectNull = (viewModelUserAddressDistrict) != (null);
                        if (viewModelUserAddressDistrictJavaLangObjectNull) {

                            // As with the city, a rebind follows only if the district object
                            // reports this change, which onDistrictChanged handles.
                            viewModelUserAddressDistrict.setDisplayName(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Pending refresh reasons. 0x1 city area, 0x2 form errors, 0x4 district enabled, 0x8
     * not-supported event, 0x10 login, 0x20 user address LiveData, 0x40 district, 0x80 address
     * list, 0x100 address object, 0x200 new view model, 0x400/0x800 property 47 on city
     * area/district, 0x1000 full refresh. It starts at -1, but the constructor's invalidateAll
     * replaces that with 0x1000. Access is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;


    /**
     * Maps the eight tagged views of the inflated root into an array (indexes 0 to 7) and hands it
     * to the private constructor.
     */
    public FragmentHomeDeliveryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentHomeDeliveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, local field ids 0 to 8, that onFieldChange
        // dispatches on. The views passed up are the city input (3), district input (5), container
        // (1) and list (7).
        super(bindingComponent, root, 9
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[5]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[7]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.cityInput.setTag(null);
        this.districtInput.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // invalidate all pending bindings
        invalidateAll();
    }

    /**
     * True while any dirty bit is still unprocessed, that is, between a change notification or
     * invalidation and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing them: 0x1000 is part of every mask in
            // executeBindings, so the next pass rebinds every view and re-installs the listeners.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Dispatches by the slot an object was registered under. 0 city area, 1 form errors, 2
     * district enabled, 3 not-supported event, 4 login, 5 user address LiveData, 6 district, 7
     * address list, 8 address value. Returning true tells the base class a rebind is needed;
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onCityAreaChanged((com.selravik.checkout.BaseLocation) object, fieldId);
            }
            case 1: {
                return onFormErrorsChanged((ObservableArrayList<FormErrors>) object, fieldId);
            }
            case 2: {
                return onDistrictEnabledChanged((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onHdNotSupportedChanged((LiveData<Event<Boolean>>) object, fieldId);
            }
            case 4: {
                return onLoginChanged((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onUserAddressChanged((androidx.lifecycle.LiveData<com.selravik.checkout.UserAddress>) object, fieldId);
            }
            case 6: {
                return onDistrictChanged((com.selravik.checkout.BaseLocation) object, fieldId);
            }
            case 7: {
                return onAddressListChanged((ObservableArrayList<UserAddress>) object, fieldId);
            }
            case 8: {
                return onAddressChanged((com.selravik.checkout.UserAddress) object, fieldId);
            }
        }
        return false;
    }

    /**
     * A whole-object change (field id 0) sets 0x1, and property id 47 sets 0x400. Both bits fall
     * in the 0x1721 mask only, so either way just the city text is refreshed.
     */
    private boolean onCityAreaChanged(com.selravik.checkout.BaseLocation ViewModelUserAddressCityArea, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any change to the error list sets 0x2, which lies only in the 0x1202 mask, so both error
     * messages are recomputed together.
     */
    private boolean onFormErrorsChanged(ObservableArrayList<FormErrors> ViewModelFormErrors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x4 lies only in the 0x1204 mask, so just the district input's enabled state is reapplied.
     */
    private boolean onDistrictEnabledChanged(ObservableBoolean ViewModelDistrictEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 lies only in the 0x1208 mask, so just the container visibility is recomputed.
     */
    private boolean onHdNotSupportedChanged(LiveData<Event<Boolean>> ViewModelIsHDNotSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 lies in both 0x1290 and 0x1210, so the address label visibility and the list visibility
     * are recomputed.
     */
    private boolean onLoginChanged(ObservableBoolean ViewModelIsLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new address value in the LiveData sets 0x20, which lies in both 0x1721 and 0x1b60, so both
     * input texts are re-read and their observers moved to the new address.
     */
    private boolean onUserAddressChanged(androidx.lifecycle.LiveData<com.selravik.checkout.UserAddress> ViewModelUserAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x80 lies only in 0x1290, so the label visibility is recomputed; the list size is read only
     * if the user is logged in.
     */
    private boolean onAddressListChanged(ObservableArrayList<UserAddress> ViewModelAddressList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Both bits, 0x40 for a whole-object change and 0x800 for property 47, lie only in the 0x1b60
     * mask, so just the district text is refreshed.
     */
    private boolean onDistrictChanged(com.selravik.checkout.BaseLocation ViewModelUserAddressDistrict, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 sets 0x100, which refreshes both texts. Id 30 reuses the city-area bit 0x1 and id 48
     * the district bit 0x40, so each of those refreshes only the matching input.
     */
    private boolean onAddressChanged(com.selravik.checkout.UserAddress ViewModelUserAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 184 is accepted, as the view model; any other id returns false so the
     * caller knows this binding did not take it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setViewModel((com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200 is in every per-view mask, so the next pass re-reads every view-model property and
     * re-registers each slot on the new model's objects; a null model clears them.
     */
    public void setViewModel(@Nullable com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel ViewModel) {
        this.mHomeDeliveryViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * Takes the dirty bits and clears them under the lock, so notifications arriving while views
     * are updated set fresh bits for the next pass instead of being lost. Values are computed
     * first, block by block, and then applied to views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel viewModel = mHomeDeliveryViewModel;
        // viewModel.formErrors contains MISSING_CITY ? @string/select_delivery_city : ""
        java.lang.String viewModelCityErrorMessage = null;
        // viewModel.formErrors contains MISSING_DISTRICT ? @string/select_delivery_district : ""
        java.lang.String viewModelDistrictErrorMessage = null;
        // viewModel.districtEnabled.get()
        boolean viewModelDistrictEnabledGet = false;
        // viewModel.hDNotSupported.getValue().peekContent() ? View.VISIBLE : View.GONE
        int viewModelIsHDNotSupportedVisibility = 0;
        // viewModel.isLogin().get()
        boolean viewModelIsLoginGet = false;
        // viewModel.isLogin().get() ? View.VISIBLE : View.GONE
        int viewModelIsLoginVisibility = 0;
        // viewModel.userAddress.cityArea.displayName
        java.lang.String viewModelUserAddressCityAreaDisplayName = null;
        // viewModel.userAddress.district.displayName
        java.lang.String viewModelUserAddressDistrictDisplayName = null;
        // viewModel.addressList.size() > 0
        boolean viewModelAddressListSize0 = false;
        // viewModel.isLogin().get() && viewModel.addressList.size() > 0 ? View.VISIBLE : View.GONE
        int viewModelAddressListVisibility = 0;

        // 0x1fff covers every bit that onFieldChange, setViewModel and invalidateAll can set.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1202L) != 0) {
                // viewModel.formErrors
                ObservableArrayList<FormErrors> viewModelFormErrors = null;
                boolean viewModelFormErrorsMissingCity = false;
                boolean viewModelFormErrorsMissingDistrict = false;

                if (viewModel != null) {
                    // read viewModel.formErrors
                    viewModelFormErrors = viewModel.getFormErrors();
                }
                // updateRegistration puts the current list, or null, in slot 1, so only the list
                // the model holds now is watched.
                updateRegistration(1, viewModelFormErrors);

                if (viewModelFormErrors != null) {
                    // Example: if formErrors holds only MISSING_CITY, the city layout gets the
                    // select_delivery_city string and the district layout gets an empty string.
                    viewModelFormErrorsMissingCity = viewModelFormErrors.contains(FormErrors.MISSING_CITY);
                    viewModelFormErrorsMissingDistrict = viewModelFormErrors.contains(FormErrors.MISSING_DISTRICT);
                }
                if ((dirtyFlags & 0x1202L) != 0) {
                    if (viewModelFormErrorsMissingCity) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x1202L) != 0) {
                    if (viewModelFormErrorsMissingDistrict) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // An empty string, not null, stands for no error, so both layouts receive a value
                // on every pass of this block.
                viewModelCityErrorMessage = ((viewModelFormErrorsMissingCity) ? (mboundView2.getResources().getString(R.string.select_delivery_city)) : (""));
                viewModelDistrictErrorMessage = ((viewModelFormErrorsMissingDistrict) ? (mboundView4.getResources().getString(R.string.select_delivery_district)) : (""));
            }
            // The district input ends up disabled when the model or its flag is null, because
            // viewModelDistrictEnabledGet stays false.
            if ((dirtyFlags & 0x1204L) != 0) {
                // viewModel.districtEnabled
                ObservableBoolean viewModelDistrictEnabled = null;

                if (viewModel != null) {
                    // read viewModel.districtEnabled
                    viewModelDistrictEnabled = viewModel.isDistrictEnabled();
                }
                updateRegistration(2, viewModelDistrictEnabled);

                if (viewModelDistrictEnabled != null) {
                    // read viewModel.districtEnabled.get()
                    viewModelDistrictEnabledGet = viewModelDistrictEnabled.get();
                }
            }
            if ((dirtyFlags & 0x1208L) != 0) {
                // viewModel.hDNotSupported
                LiveData<Event<Boolean>> viewModelIsHDNotSupported = null;
                // viewModel.hDNotSupported.getValue()
                Event<Boolean> viewModelIsHDNotSupportedGetValue = null;

                if (viewModel != null) {
                    // read viewModel.hDNotSupported
                    viewModelIsHDNotSupported = viewModel.isHDNotSupported();
                }
                // LiveData sources use updateLiveDataRegistration instead of updateRegistration.
                updateLiveDataRegistration(3, viewModelIsHDNotSupported);

                if (viewModelIsHDNotSupported != null) {
                    // read viewModel.hDNotSupported.getValue()
                    viewModelIsHDNotSupportedGetValue = viewModelIsHDNotSupported.getValue();
                }

                // read viewModel.hDNotSupported.getValue().peekContent()
                boolean viewModelIsHDNotSupportedGetValuePeekContent = ViewDataBinding.safeUnbox(viewModelIsHDNotSupportedGetValue != null ? viewModelIsHDNotSupportedGetValue.peekContent() : null);
                if ((dirtyFlags & 0x1208L) != 0) {
                    if (viewModelIsHDNotSupportedGetValuePeekContent) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // A missing model, LiveData, event or content unboxes through safeUnbox to false,
                // so the container stays GONE unless the event's content is true.
                viewModelIsHDNotSupportedVisibility = (viewModelIsHDNotSupportedGetValuePeekContent) ? (View.VISIBLE) : (View.GONE);
            }
            // Login drives two outputs: bit 0x4000, which enables the address-list read below, and
            // the list's own visibility.
            if ((dirtyFlags & 0x1290L) != 0) {
                // viewModel.isLogin()
                ObservableBoolean viewModelIsLogin = null;

                if (viewModel != null) {
                    // read viewModel.isLogin()
                    viewModelIsLogin = viewModel.isLogin();
                }
                updateRegistration(4, viewModelIsLogin);

                if (viewModelIsLogin != null) {
                    // read viewModel.isLogin().get()
                    viewModelIsLoginGet = viewModelIsLogin.get();
                }
                if ((dirtyFlags & 0x1290L) != 0) {
                    if (viewModelIsLoginGet) {
                        // Because 0x4000 is set only when logged in, the address list is neither
                        // read nor re-registered while the user is logged out.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1210L) != 0) {
                    if (viewModelIsLoginGet) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x1210L) != 0) {
                    // The list is VISIBLE exactly when the login flag is true; a null model or
                    // flag hides it.
                    viewModelIsLoginVisibility = (viewModelIsLoginGet) ? (View.VISIBLE) : (View.GONE);
                }
            }
            // 0x1f61 is the union of the city (0x1721) and district (0x1b60) masks. The LiveData
            // goes in slot 5 and its current value in slot 8, so both replacing the address and
            // changes inside it trigger a rebind.
            if ((dirtyFlags & 0x1f61L) != 0) {
                // viewModel.userAddress
                androidx.lifecycle.LiveData<com.selravik.checkout.UserAddress> viewModelUserAddress1 = null;
                // viewModel.userAddress.getValue()
                com.selravik.checkout.UserAddress viewModelUserAddress = null;

                if (viewModel != null) {
                    // read viewModel.userAddress
                    viewModelUserAddress1 = viewModel.getUserAddress();
                }
                updateLiveDataRegistration(5, viewModelUserAddress1);

                if (viewModelUserAddress1 != null) {
                    viewModelUserAddress = viewModelUserAddress1.getValue();
                }
                updateRegistration(8, viewModelUserAddress);

                // Re-registering slot 0 on each pass moves the observer to whatever city area the
                // current address holds; with no address the slot is cleared and the city text
                // becomes null.
                if ((dirtyFlags & 0x1721L) != 0) {
                    // viewModel.userAddress.cityArea
                    com.selravik.checkout.BaseLocation viewModelUserAddressCityArea = null;

                    if (viewModelUserAddress != null) {
                        // read viewModel.userAddress.cityArea
                        viewModelUserAddressCityArea = viewModelUserAddress.getCityArea();
                    }
                    updateRegistration(0, viewModelUserAddressCityArea);

                    if (viewModelUserAddressCityArea != null) {
                        // read viewModel.userAddress.cityArea.displayName
                        viewModelUserAddressCityAreaDisplayName = viewModelUserAddressCityArea.getDisplayName();
                    }
                }

                // Slot 6 follows the current district the same way; with no address or district
                // the district text becomes null.
                if ((dirtyFlags & 0x1b60L) != 0) {
                    // viewModel.userAddress.district
                    com.selravik.checkout.BaseLocation viewModelUserAddressDistrict = null;

                    if (viewModelUserAddress != null) {
                        // read viewModel.userAddress.district
                        viewModelUserAddressDistrict = viewModelUserAddress.getDistrict();
                    }
                    updateRegistration(6, viewModelUserAddressDistrict);

                    if (viewModelUserAddressDistrict != null) {
                        // read viewModel.userAddress.district.displayName
                        viewModelUserAddressDistrictDisplayName = viewModelUserAddressDistrict.getDisplayName();
                    }
                }
            }
        }
        // Entered only when the login block above found the user logged in; a null list counts as
        // size 0.
        if ((dirtyFlags & 0x4000L) != 0) {
            // viewModel.addressList
            ObservableArrayList<UserAddress> viewModelAddressList = null;

            if (viewModel != null) {
                // read viewModel.addressList
                viewModelAddressList = viewModel.getAddressList();
            }
            updateRegistration(7, viewModelAddressList);

            // read viewModel.addressList.size() > 0
            viewModelAddressListSize0 = (viewModelAddressList != null ? viewModelAddressList.size() : 0) > 0;
        }

        // Combines login and list size. For example, logged in with 2 addresses gives VISIBLE;
        // logged in with none, or logged out with any count, gives GONE. The forced false covers
        // the logged-out case, where the list was not read.
        if ((dirtyFlags & 0x1290L) != 0) {

            if (!viewModelIsLoginGet) {
                viewModelAddressListSize0 = false;
            }
            if ((dirtyFlags & 0x1290L) != 0) {
                if (viewModelAddressListSize0) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            viewModelAddressListVisibility = (viewModelAddressListSize0) ? (View.VISIBLE) : (View.GONE);
        }


        // Runs only on a full refresh, so the click and inverse text listeners are installed once
        // per invalidateAll rather than on every property change.
        if ((dirtyFlags & 0x1000L) != 0) {
            // api target 1
            this.cityInput.setOnClickListener(mCallback1);
            // The last argument makes cityWatcher run when the input's text changes, which is how
            // typing reaches the city area; districtWatcher is wired the same way below.
            TextViewBindingAdapter.setTextWatcher(this.cityInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cityWatcher);
            this.districtInput.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.districtInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, districtWatcher);
            CheckoutViewBindings.bindResetErrorOnUpdate(this.mboundView2, (boolean) true);
            CheckoutViewBindings.bindResetErrorOnUpdate(this.mboundView4, (boolean) true);
        }
        if ((dirtyFlags & 0x1721L) != 0) {
            // Null when the address or city area is missing, as computed in the user-address
            // block.
            TextViewBindingAdapter.setText(this.cityInput, viewModelUserAddressCityAreaDisplayName);
        }
        if ((dirtyFlags & 0x1204L) != 0) {
            // api target 1
            this.districtInput.setEnabled(viewModelDistrictEnabledGet);
        }
        if ((dirtyFlags & 0x1b60L) != 0) {
            TextViewBindingAdapter.setText(this.districtInput, viewModelUserAddressDistrictDisplayName);
        }
        if ((dirtyFlags & 0x1208L) != 0) {
            // api target 1
            this.container.setVisibility(viewModelIsHDNotSupportedVisibility);
        }
        // Applies both messages together; an empty string is passed where no error applies.
        if ((dirtyFlags & 0x1202L) != 0) {
            CheckoutViewBindings.setErrorMessage(this.mboundView2, viewModelCityErrorMessage);
            CheckoutViewBindings.setErrorMessage(this.mboundView4, viewModelDistrictErrorMessage);
        }
        // Label visibility comes from the combined login and address-count result.
        if ((dirtyFlags & 0x1290L) != 0) {
            // api target 1
            this.mboundView6.setVisibility(viewModelAddressListVisibility);
        }
        // List visibility depends on the login flag alone.
        if ((dirtyFlags & 0x1210L) != 0) {
            // api target 1
            this.list.setVisibility(viewModelIsLoginVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel viewModel = mHomeDeliveryViewModel;

        // sourceId 1 comes from the city input's listener and 2 from the district input's
        // listener. Each sets the matching click flag on the view model, and clicks with no model
        // or another id do nothing.
        switch (sourceId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setDistrictClick(true);
                }
                return;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setCityClick(true);
                }
                return;
            }
        }
    }


}
