/*
 * Binds a delivery view model's user address and change-icon flag to an address summary layout
 * whose views are held by the PriceDetailsBinding superclass. Changes are recorded as bits in
 * mDirtyFlags: setViewModel, invalidateAll and the onChange handlers set them under a lock.
 * executeBindings then takes and clears the mask, re-reads only the values whose bits are set,
 * re-registers observers on what it read and writes the results to the views. Observed objects
 * report back through onFieldChange by slot id 0 to 4, and clicks arrive through ClickHandler at
 * _internalCallbackOnClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.UserAddress;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class AddressSummaryBinding extends PriceDetailsBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids to slots 7 and 8 of the array that mapBindings fills, so the private
     * constructor can pick those views by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.addressIcon, 7);
        sViewsWithIds.put(R.id.addressTitle, 8);
    }
    /**
     * The mask starts with all bits set, and the constructor's invalidateAll then replaces it with
     * 0x100. The bits are: 0x1 city area, 0x2 user-address LiveData, 0x4 district, 0x8 change-icon
     * flag, 0x10 address value, 0x20 view model, 0x40 and 0x80 the city area and district display
     * names, and 0x100 full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    /**
     * This is a single listener, created once in the constructor. It is attached to
     * installmentCount only when bit 0x100 is set.
     */
    private final View.OnClickListener mCallback1;

    /**
     * Nine views are mapped, matching the indexes 0 to 8 that the private constructor reads.
     */
    public AddressSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Any change to the flag sets 0x8, which lies only in mask 0x128, so just the icon visibility
     * is recomputed. Other field ids return false and schedule nothing.
     */
    private boolean onChangeChangeIconVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new LiveData emission sets 0x2. That bit lies in masks 0x1f7 and 0x132, so the address
     * value is read again and every address view is refreshed.
     */
    private boolean onChangeUserAddress(LiveData<UserAddress> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change sets 0x1 and a displayName change sets 0x40. Both lie in mask 0x1f7,
     * which rebuilds the combined city and district text. Returning true lets the base class
     * schedule a rebind.
     */
    private boolean onChangeCityArea(BaseLocation model, int fieldId) {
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
     * Mirrors onChangeCityArea for the district object, using 0x4 for the whole object and 0x80
     * for its displayName.
     */
    private boolean onChangeDistrict(BaseLocation model, int fieldId) {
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
     * A whole-value change sets 0x10, which refreshes the name, email, phone and address1 views. A
     * cityArea or district change reuses 0x1 or 0x4, so executeBindings reads the new BaseLocation
     * and moves its observer onto it.
     */
    private boolean onChangeAddress(UserAddress model, int fieldId) {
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
     * sourceId is not checked, so every click routed here asks the view model for change-address
     * navigation. A null view model makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.garvatro.ui.base.DeliveryViewModel deliveryViewModel = mViewModel;
        // deliveryViewModel != null
        boolean deliveryViewModelJavaLangObjectNull = false;

        deliveryViewModelJavaLangObjectNull = (deliveryViewModel) != (null);
        if (deliveryViewModelJavaLangObjectNull) {

            deliveryViewModel.setNavChangeDeliveryAddressClick();
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A change reported while this pass runs
        // therefore sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garvatro.ui.base.DeliveryViewModel deliveryViewModel = mViewModel;
        androidx.lifecycle.LiveData<com.selravik.checkout.UserAddress> deliveryViewModelUserAddress = null;
        com.selravik.checkout.UserAddress deliveryViewModelUserAddressGetValue = null;
        com.selravik.checkout.BaseLocation deliveryViewModelUserAddressCityArea = null;
        com.selravik.checkout.BaseLocation deliveryViewModelUserAddressDistrict = null;
        java.lang.String deliveryViewModelUserAddressCityAreaDisplayName = null;
        java.lang.String deliveryViewModelUserAddressDistrictDisplayName = null;
        java.lang.String cityAreaDisplayNameDistrictDisplayName = null;
        java.lang.String deliveryViewModelUserAddressEmail = null;
        java.lang.String deliveryViewModelUserAddressAddress1 = null;
        java.lang.String deliveryViewModelUserAddressAddress1Trim = null;
        java.lang.String deliveryViewModelUserAddressFirstName = null;
        java.lang.String deliveryViewModelUserAddressLastName = null;
        java.lang.String deliveryViewModelUserAddressFirstNameLastName = null;
        java.lang.String deliveryViewModelUserAddressPrimaryPhoneNumber = null;
        boolean deliveryViewModelUserAddressAddress1TrimLengthInt0 = false;
        int deliveryViewModelUserAddressAddress1TrimLengthInt0ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean deliveryViewModelChangeIconVisible = null;
        boolean deliveryViewModelChangeIconVisibleGet = false;
        int deliveryViewModelChangeIconVisibleViewVISIBLEViewGONE = 0;

        // 0x1ff covers bits 0x1 through 0x100. The higher branch bits are only added inside this
        // block.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // 0x1f7 is every bit except 0x8, so a change to the icon flag alone skips all
                // address reads.
                if ((dirtyFlags & 0x1f7L) != 0) {

                        if (deliveryViewModel != null) {
                            // read viewModel.userAddress
                            deliveryViewModelUserAddress = deliveryViewModel.getUserAddress();
                        }
                        // Slot 1 is registered before the value is read. This moves the observer
                        // from any earlier LiveData to the current one, or drops it when the view
                        // model is null.
                        updateLiveDataRegistration(1, deliveryViewModelUserAddress);

                        if (deliveryViewModelUserAddress != null) {
                            // read viewModel.userAddress.getValue()
                            deliveryViewModelUserAddressGetValue = deliveryViewModelUserAddress.getValue();
                        }
                        // The current address value is watched in slot 4, so property changes on
                        // it reach onChangeAddress.
                        updateRegistration(4, deliveryViewModelUserAddressGetValue);

                        if (deliveryViewModelUserAddressGetValue != null) {
                            // read viewModel.userAddress.cityArea
                            deliveryViewModelUserAddressCityArea = deliveryViewModelUserAddressGetValue.getCityArea();
                            // read viewModel.userAddress.district
                            deliveryViewModelUserAddressDistrict = deliveryViewModelUserAddressGetValue.getDistrict();
                        }
                        // City area and district are watched in slots 0 and 2. Passing null drops
                        // any observer left from a previous address.
                        updateRegistration(0, deliveryViewModelUserAddressCityArea);
                        updateRegistration(2, deliveryViewModelUserAddressDistrict);

                        // A missing city area or display name stays null, and String.format prints
                        // it as the word null. For example, city area "North" with no district
                        // gives "North, null".
                        if (deliveryViewModelUserAddressCityArea != null) {
                            // read viewModel.userAddress.cityArea.displayName
                            deliveryViewModelUserAddressCityAreaDisplayName = deliveryViewModelUserAddressCityArea.getDisplayName();
                        }
                        if (deliveryViewModelUserAddressDistrict != null) {
                            // read viewModel.userAddress.district.displayName
                            deliveryViewModelUserAddressDistrictDisplayName = deliveryViewModelUserAddressDistrict.getDisplayName();
                        }

                        // read String.format("%s, %s", viewModel.userAddress.cityArea.displayName, viewModel.userAddress.district.displayName)
                        cityAreaDisplayNameDistrictDisplayName = java.lang.String.format("%s, %s", deliveryViewModelUserAddressCityAreaDisplayName, deliveryViewModelUserAddressDistrictDisplayName);
                    // 0x132 is 0x100, 0x20, 0x10 and 0x2: a full invalidation, a new view model,
                    // or a new or changed address value. Display-name changes alone do not re-read
                    // these fields.
                    if ((dirtyFlags & 0x132L) != 0) {

                            if (deliveryViewModelUserAddressGetValue != null) {
                                // read viewModel.userAddress.email
                                deliveryViewModelUserAddressEmail = deliveryViewModelUserAddressGetValue.getEmail();
                                // read viewModel.userAddress.address1
                                deliveryViewModelUserAddressAddress1 = deliveryViewModelUserAddressGetValue.getAddress1();
                                // read viewModel.userAddress.firstName
                                deliveryViewModelUserAddressFirstName = deliveryViewModelUserAddressGetValue.getFirstName();
                                // read viewModel.userAddress.primaryPhoneNumber
                                deliveryViewModelUserAddressPrimaryPhoneNumber = deliveryViewModelUserAddressGetValue.getPrimaryPhoneNumber();
                                // read viewModel.userAddress.lastName
                                deliveryViewModelUserAddressLastName = deliveryViewModelUserAddressGetValue.getLastName();
                            }

                            // Only the trimmed copy decides visibility, while the view shows
                            // address1 untrimmed. For example, " 12 Main St " trims to non-empty
                            // text, so the view is VISIBLE; null or "   " gives length 0, so the
                            // view is GONE.
                            if (deliveryViewModelUserAddressAddress1 != null) {
                                // read viewModel.userAddress.address1.trim()
                                deliveryViewModelUserAddressAddress1Trim = deliveryViewModelUserAddressAddress1.trim();
                            }

                            // read String.format("%s %s", viewModel.userAddress.firstName, viewModel.userAddress.lastName)
                            deliveryViewModelUserAddressFirstNameLastName = java.lang.String.format("%s %s", deliveryViewModelUserAddressFirstName, deliveryViewModelUserAddressLastName);

                            // read (viewModel.userAddress.address1.trim()).length() > 0
                            deliveryViewModelUserAddressAddress1TrimLengthInt0 = ((deliveryViewModelUserAddressAddress1Trim == null) ? (0) : (deliveryViewModelUserAddressAddress1Trim.length())) > (0);
                            if ((dirtyFlags & 0x132L) != 0) {

                                if (deliveryViewModelUserAddressAddress1TrimLengthInt0) {

                                        dirtyFlags |= 0x1000L;
                                }
                                else {

                                        dirtyFlags |= 0x800L;
                                }
                            }

                            // read ((viewModel.userAddress.address1.trim()).length() > 0) ? (View.VISIBLE) : (View.GONE)
                            deliveryViewModelUserAddressAddress1TrimLengthInt0ViewVISIBLEViewGONE = ((deliveryViewModelUserAddressAddress1TrimLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                }
                // 0x128 is 0x100, 0x20 and 0x8, so the icon flag is re-read only on full
                // invalidation, on a new view model, or when the flag itself changes.
                if ((dirtyFlags & 0x128L) != 0) {

                        if (deliveryViewModel != null) {
                            // read viewModel.changeIconVisible
                            deliveryViewModelChangeIconVisible = deliveryViewModel.isChangeIconVisible();
                        }
                        // Slot 3 follows whichever ObservableBoolean the view model currently
                        // returns. A null view model or null flag leaves get() at false, so the
                        // icon is GONE.
                        updateRegistration(3, deliveryViewModelChangeIconVisible);

                        if (deliveryViewModelChangeIconVisible != null) {
                            // read viewModel.changeIconVisible.get()
                            deliveryViewModelChangeIconVisibleGet = deliveryViewModelChangeIconVisible.get();
                        }
                    if ((dirtyFlags & 0x128L) != 0) {

                            if (deliveryViewModelChangeIconVisibleGet) {

                                    dirtyFlags |= 0x400L;
                            }
                            else {

                                    dirtyFlags |= 0x200L;
                            }
                        }

                        // read ((viewModel.changeIconVisible.get()) ? (View.VISIBLE) : (View.GONE))
                        deliveryViewModelChangeIconVisibleViewVISIBLEViewGONE = ((deliveryViewModelChangeIconVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // This uses the same mask that computed these values, so only values read in this pass are
        // written.
        if ((dirtyFlags & 0x132L) != 0) {

            // installmentLabel gets address1, amountLabel the email, monthlyLabel the "first last"
            // name and summaryLabel the primary phone. With no address, every text is null and the
            // name reads "null null".
            TextViewBindingAdapter.setText(this.installmentLabel, deliveryViewModelUserAddressAddress1);
            this.installmentLabel.setVisibility(deliveryViewModelUserAddressAddress1TrimLengthInt0ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.amountLabel, deliveryViewModelUserAddressEmail);
            TextViewBindingAdapter.setText(this.monthlyLabel, deliveryViewModelUserAddressFirstNameLastName);
            TextViewBindingAdapter.setText(this.summaryLabel, deliveryViewModelUserAddressPrimaryPhoneNumber);
        }
        // The click listener does not depend on any bound value, so it is attached only on full
        // invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x100L) != 0) {

            this.installmentCount.setOnClickListener(mCallback1);
        }
        // installmentCount is shown or hidden according to the view model's change-icon flag.
        if ((dirtyFlags & 0x128L) != 0) {

            this.installmentCount.setVisibility(deliveryViewModelChangeIconVisibleViewVISIBLEViewGONE);
        }
        // feeLabel receives the combined city and district text whenever any bit except 0x8 is
        // set.
        if ((dirtyFlags & 0x1f7L) != 0) {

            TextViewBindingAdapter.setText(this.feeLabel, cityAreaDisplayNameDistrictDisplayName);
        }
    }

    /**
     * Reports pending work whenever any dirty bit is still set, including bits set since the last
     * executeBindings.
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
        // The mask is replaced rather than OR-ed with 0x100. Every test in executeBindings
        // includes 0x100, so the next pass rebinds all views and re-attaches the click listener.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Local ids 0 to 4 are the slots passed to updateRegistration and updateLiveDataRegistration
     * in executeBindings. An unknown id returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCityArea((com.selravik.checkout.BaseLocation) object, fieldId);
            case 1 :
                return onChangeUserAddress((androidx.lifecycle.LiveData<com.selravik.checkout.UserAddress>) object, fieldId);
            case 2 :
                return onChangeDistrict((com.selravik.checkout.BaseLocation) object, fieldId);
            case 3 :
                return onChangeChangeIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeAddress((com.selravik.checkout.UserAddress) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garvatro.ui.base.DeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.garvatro.ui.base.DeliveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Reserves five observable slots and hands the mapped views to PriceDetailsBinding by index.
     * Index 7 is cast to ImageView and the other indexes to TextView.
     */
    private AddressSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The tags that mapBindings used to locate these views are cleared. setRootTag then ties
        // the root view to this binding.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.installmentLabel.setTag(null);
        this.installmentCount.setTag(null);
        this.feeLabel.setTag(null);
        this.amountLabel.setTag(null);
        this.monthlyLabel.setTag(null);
        this.summaryLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // This runs last so that the first pass, with mask 0x100, finds every view field and the
        // click listener already assigned.
        invalidateAll();
    }

}
