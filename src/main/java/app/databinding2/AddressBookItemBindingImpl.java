/*
 * Binds one address-book row: a UserAddress and its two BaseLocation children fill the row's text
 * views, and three click sources forward to an AddressBookAdapter.AddressClickListener. Setters
 * and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock and refreshes only the views tied to them.
 * The address's cityArea and district are re-observed on each refresh, so changes to their display
 * names also reach the combined location line.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.addressbook.AddressBookAdapter;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.UserAddress;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class AddressBookItemBindingImpl extends AddressBookItemBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // radio_button is the only view found by id rather than by tag, and it fills slot 9 of the
        // mapped array.
        sViewsWithIds.put(R.id.radio_button, 9);
    }

    private final androidx.cardview.widget.CardView mCardView;

    private final TextView mCityAreaText;

    private final TextView mDistrictText;

    private final TextView mEmailText;

    private final View.OnClickListener mItemClickListener0;

    private final View.OnClickListener mItemClickListener1;

    private final View.OnClickListener mItemClickListener2;

    /**
     * Bit meanings: 0x1 address, 0x2 city area, 0x4 district, 0x8 click listener, 0x10 and 0x20
     * the display names of city area and district, 0x40 full invalidation. The -1 start value is
     * replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AddressBookItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps the layout into 10 slots, indexes 0 to 9, before handing them to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AddressBookItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // 3 is the number of observed slots, matching onFieldChange ids 0 to 2: address, city
        // area, district.
        super(bindingComponent, root, 3, (android.widget.RadioButton) bindings[9],
                (android.widget.RelativeLayout) bindings[1], (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[5]);

        mCardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the view's tag once it has been mapped; the same is done for each bound view
        // below.
        mCardView.setTag(null);

        mCityAreaText = (TextView) bindings[3];
        mCityAreaText.setTag(null);

        mDistrictText = (TextView) bindings[4];
        mDistrictText.setTag(null);

        mEmailText = (TextView) bindings[6];
        mEmailText.setTag(null);

        rootLayout.setTag(null);

        editIcon.setTag(null);
        deleteIcon.setTag(null);

        nameText.setTag(null);

        addressText.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        mItemClickListener0 = new ClickHandler(this, 3);
        mItemClickListener1 = new ClickHandler(this, 2);
        mItemClickListener2 = new ClickHandler(this, 1);
        // Makes the first pass fill every view and attach the click listeners.
        invalidateAll();
    }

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
            // Assigned rather than OR-ed: 0x40 is part of every mask in executeBindings, so this
            // bit alone refreshes everything.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids are the slots given to updateRegistration: 0 address, 1 city area, 2 district. A
        // true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeUserAddress((UserAddress) object, fieldId);
            case 1:
                return onChangeCityArea((BaseLocation) object, fieldId);
            case 2:
                return onChangeDistrict((BaseLocation) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserAddress(UserAddress UserAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.cityArea) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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

    private boolean onChangeCityArea(BaseLocation BaseLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.displayName) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDistrict(BaseLocation BaseLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.displayName) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUserAddress(UserAddress UserAddress) {
        // Registering before storing moves observation from the previous address to this one; a
        // null address stops observing.
        updateRegistration(0, UserAddress);
        this.userAddress = UserAddress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userAddress);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(@Nullable AddressBookAdapter.AddressClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        synchronized (this) {
            // Bit 0x8 is in none of executeBindings' masks: the click callback reads
            // itemClickListener when the click happens, so no view needs updating.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String addressTextUserAddressAddress1TrimJavaLangStringNull = null;
        com.selravik.checkout.UserAddress userAddress = this.userAddress;
        String addressTextUserAddressAddress1 = null;
        int AddressTextVISIBLEGONE = 0;
        String nameTextUserAddressFirstName = null;
        String cityAreaTextFormatStringNull = null;
        String addressTextUserAddressPrimaryPhoneNumber = null;
        com.selravik.checkout.BaseLocation cityArea = null;
        com.selravik.checkout.BaseLocation district = null;
        String emailTextUserAddressEmail = null;
        String userAddressFullName = null;
        String nameTextUserAddressFirstNameUserAddressLastName = null;

        // 0x77 covers every bit except the listener bit 0x8.
        if ((dirtyFlags & 0x77L) != 0) {


            // The address's own fields are re-read only for a new address or a full invalidation;
            // a display-name change skips this and the view updates that depend on it.
            if ((dirtyFlags & 0x41L) != 0) {

                if (userAddress != null) {
                    // read userAddress.firstName
                    nameTextUserAddressFirstName = userAddress.getFirstName();
                    // read userAddress.lastName
                    nameTextUserAddressFirstNameUserAddressLastName = userAddress.getLastName();
                    // read userAddress.email
                    emailTextUserAddressEmail = userAddress.getEmail();
                    // read userAddress.primaryPhoneNumber
                    addressTextUserAddressPrimaryPhoneNumber = userAddress.getPrimaryPhoneNumber();
                    // read userAddress.address1
                    addressTextUserAddressAddress1 = userAddress.getAddress1();
                }


                // With a null address or a missing name part, concatenation puts the text null in
                // its place, so first name X with no last name gives "X null".
                userAddressFullName = ((nameTextUserAddressFirstName) + (" ")) + (nameTextUserAddressFirstNameUserAddressLastName);


                if (addressTextUserAddressAddress1 != null) {
                    // read userAddress.address1.trim()
                    addressTextUserAddressAddress1TrimJavaLangStringNull = addressTextUserAddressAddress1.trim();
                }


                // Worked cases: "  12 Main St " trims to a non-empty string and shows the view; "
                // " trims to empty and a null address1 stays null, both giving GONE. The text set
                // later is the untrimmed address1.
                boolean AddressTextuserAddressAddress1TrimNotEmpty = (addressTextUserAddressAddress1TrimJavaLangStringNull == null) ? false : (addressTextUserAddressAddress1TrimJavaLangStringNull.length()) > 0;
                if ((dirtyFlags & 0x41L) != 0) {
                    if (AddressTextuserAddressAddress1TrimNotEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                AddressTextVISIBLEGONE = AddressTextuserAddressAddress1TrimNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // Read on every pass through this block, unlike the fields above, because bits 0x2,
            // 0x4, 0x10 and 0x20 must also rebuild the combined line.
            if (userAddress != null) {
                // read userAddress.cityArea
                cityArea = userAddress.getCityArea();
                // read userAddress.district
                district = userAddress.getDistrict();
            }
            // Re-registering on each pass follows replaced BaseLocation objects; a null argument
            // drops the old observer.
            updateRegistration(1, cityArea);
            updateRegistration(2, district);


            // Example: display names North and Central give "North, Central"; a missing location
            // is formatted as null, as in "North, null".
            cityAreaTextFormatStringNull = String.format("%s, %s", cityArea != null ? cityArea.getDisplayName() : null, district != null ? district.getDisplayName() : null);
        }


        if ((dirtyFlags & 0x41L) != 0) {

            // As coded, mCityAreaText shows address1 with the trimmed-emptiness visibility,
            // mEmailText the email, nameText the full name and addressText the primary phone
            // number.
            this.mCityAreaText.setVisibility(AddressTextVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCityAreaText, addressTextUserAddressAddress1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEmailText, emailTextUserAddressEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userAddressFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressTextUserAddressPrimaryPhoneNumber);
        }
        if ((dirtyFlags & 0x77L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDistrictText, cityAreaTextFormatStringNull);
        }
        // Listeners are attached only on full invalidation, which the constructor triggers; a
        // later invalidateAll reattaches the same handler objects.
        if ((dirtyFlags & 0x40L) != 0) {

            this.rootLayout.setOnClickListener(mItemClickListener2);
            this.editIcon.setOnClickListener(mItemClickListener0);
            this.deleteIcon.setOnClickListener(mItemClickListener1);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for a variable id this layout does not declare, so the caller can tell
        // nothing was set.
        boolean variableSet = true;
        if (BR.userAddress == variableId) {
            setUserAddress((UserAddress) variable);
        } else if (BR.itemClickListener == variableId) {
            setItemClickListener((AddressBookAdapter.AddressClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Source id 1 (rootLayout) calls onRadioButtonClick, 2 (deleteIcon) onEditClick and 3
        // (editIcon) onDeleteClick. Each passes 0 as the argument and does nothing while no
        // listener is set.
        switch (sourceId) {
            case 1: {
                AddressBookAdapter.AddressClickListener itemClickListener = this.itemClickListener;
                boolean itemClickListenerJavaLangObjectNull = false;

                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {


                    itemClickListener.onRadioButtonClick(0);
                }
                break;
            }
            case 2: {
                AddressBookAdapter.AddressClickListener itemClickListener = this.itemClickListener;
                boolean itemClickListenerJavaLangObjectNull = false;

                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {


                    itemClickListener.onEditClick(0);
                }
                break;
            }
            case 3: {
                AddressBookAdapter.AddressClickListener itemClickListener = this.itemClickListener;
                boolean itemClickListenerJavaLangObjectNull = false;

                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {


                    itemClickListener.onDeleteClick(0);
                }
                break;
            }
        }
    }

}
