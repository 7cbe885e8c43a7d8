/*
 * Shows a customer's name, phone number and email from a UserAddress held in mUserAddress. The
 * address is both a variable (id 44) and an observed object registered in local field slot 0.
 * Replacing it through setCustInfo or a change it reports sets dirty bit 1, and invalidateAll sets
 * bit 2. executeBindings takes and clears the flags under the lock. If either bit was set, it
 * reads the four strings and writes them to the name, phone and email views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.checkout.UserAddress;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.ksa.tortalio.R;

public class CustomerAddressBinding extends UserAddressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the delivery-address layout is found by id, landing in slot 4 of the five-slot
        // array; the constructor reads slots 0 to 3 as the container and the three text views.
        sViewsWithIds.put(R.id.ots_delivery_address, 4);
    }


    private final LinearLayout mContainer;
    private final TextView mPhoneText;
    private final TextView mEmailText;
    private long mDirtyFlags = -1L;

    public CustomerAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CustomerAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the address registered in slot 0 by
        // setCustInfo is that one field.
        super(bindingComponent, root, 1, (TextView) bindings[1], (LinearLayout) bindings[4]);
        this.name.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mPhoneText = (TextView) bindings[2];
        this.mPhoneText.setTag(null);
        this.mEmailText = (TextView) bindings[3];
        this.mEmailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAddressChanged((UserAddress) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change reported with field id 0 sets bit 1 and returns true, which lets the base
     * class schedule a rebind; any other property id is ignored and returns false.
     */
    private boolean onAddressChanged(UserAddress newUserAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            setCustInfo((com.selravik.checkout.UserAddress) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCustInfo(com.selravik.checkout.UserAddress custInfo) {
        // Registering before storing moves observation from the old address to the new one, so
        // later changes on a replaced address no longer set bit 1.
        updateRegistration(0, custInfo);
        this.mUserAddress = custInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String custInfo_firstName = null;
        String custInfo_phoneNumber = null;
        String custInfo_lastName = null;
        String custInfo_email = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserAddress custInfo = this.mUserAddress;

        // Mask 3 covers bit 1 (address set or changed) and bit 2 (full invalidate). With a null
        // address all four strings stay null, and those nulls are still written, so the views do
        // not keep the previous customer's text.
        if ((dirtyFlags & 3) != 0) {
            if (custInfo != null) {
                // read custInfo.phoneNumber
                custInfo_phoneNumber = custInfo.getPrimaryPhoneNumber();
                custInfo_email = custInfo.getEmail();
                custInfo_lastName = custInfo.getLastName();
                custInfo_firstName = custInfo.getFirstName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The name view receives first and last name together through the binding adapter,
            // unlike phone and email, which each get a single string.
            ProductDetailBindingAdapterKt.textWithCaptlizeFirstLetter(this.name, custInfo_firstName, custInfo_lastName);
            TextViewBindingAdapter.setText(this.mPhoneText, custInfo_phoneNumber);
            TextViewBindingAdapter.setText(this.mEmailText, custInfo_email);
        }
    }

}
