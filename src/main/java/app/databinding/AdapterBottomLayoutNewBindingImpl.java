/*
 * Shows a location's display name in a single title TextView inside a LinearLayout, and passes
 * clicks on that title to an optional item click listener. Each setter stores its value, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock, then updates only the views whose masks match. The location is registered as observed
 * field 0, so change reports from it reach onFieldChange and onLocationChanged and mark it dirty.
 * The listener is not used during binding; it is read only when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

public class AdapterBottomLayoutNewBindingImpl extends AdapterBottomLayoutNewBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Built once in the constructor with this object as its callback and source id 1. It is
     * attached to titleView only on a full rebind (bit 0x8).
     */
    private final android.view.View.OnClickListener mClickCallback2;
    public AdapterBottomLayoutNewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 2 tagged views, the root layout and the title, into the array
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Field id 0 sets 0x1 and field id 47 sets 0x4. Both bits fall inside the 0xd mask in
     * executeBindings, so either one makes the display name be read again. Any other id returns
     * false and leaves the flags as they were.
     */
    private boolean onLocationChanged(com.selravik.checkout.BaseLocation Location, int fieldId) {
        switch (fieldId) {
            // 0 means every property of the location changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 47: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The listener always receives this fixed 0, whatever location is bound.
        int location = 0;
        @Nullable com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetAdapterNew.CityDistrictItemClickListener javaLangObjectNullItemClickListener = mItemClickListener;

        // ItemClickListener may not be set
        boolean javaLangObjectNullItemClickListenerJavaLangObjectNull = false;
        // The listener is read when the click happens, so one set after binding still gets clicks.
        // If none is set, the click does nothing.
        javaLangObjectNullItemClickListenerJavaLangObjectNull = (javaLangObjectNullItemClickListener) != (null);

        if (javaLangObjectNullItemClickListenerJavaLangObjectNull) {
            javaLangObjectNullItemClickListener.onItemClick(location);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a bit set by another thread
        // during this pass stays for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String locationDisplayName = null;
        com.selravik.checkout.BaseLocation location = mLocation;

        // 0xd combines 0x1, 0x4 and 0x8. After setLocation only 0x1 is set: the name is read and
        // the text updated, while the click listener is left alone. A null location leaves the
        // name null, and null is passed to setText.
        if ((dirtyFlags & 0xdL) != 0) {



                if (location != null) {
                    // read location.displayName
                    locationDisplayName = location.getDisplayName();
                }
        }
        // Only a full rebind attaches the click handler. The bit 0x2 from setItemClickListener
        // matches neither mask, so changing the listener updates no view.
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleView.setOnClickListener(mClickCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, locationDisplayName);
        }
    }
    // dirty flag bits: 0x1 location, 0x2 item click listener, 0x4 location field change, 0x8 full rebind
    private  long mDirtyFlags = -1L;
    /**
     * Returns true from construction until executeBindings clears every bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8 instead of ORing. 0x8 lies inside both masks, so the
                // text and the click listener are both set on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLocationChanged((com.selravik.checkout.BaseLocation) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 98 and 83 are the ones the two setters pass to notifyPropertyChanged. Any other id
        // returns false and stores nothing.
        if (98 == variableId) {
            setLocation((com.selravik.checkout.BaseLocation) variable);
        }
        else if (83 == variableId) {
            setItemClickListener((com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetAdapterNew.CityDistrictItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocation(@Nullable com.selravik.checkout.BaseLocation Location) {
        // Registering the location as local field 0 sends its change notifications through
        // onFieldChange to onLocationChanged.
        updateRegistration(0, Location);
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetAdapterNew.CityDistrictItemClickListener ItemClickListener) {
        // The listener is only stored, not registered, so nothing inside it is observed.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    private AdapterBottomLayoutNewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that updateRegistration(0, ...) uses for the
        // location.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags used to find these views in mapBindings are cleared once the views are
        // held in fields. setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback2 = new ClickHandler(this, 1);
        // Ends with a full rebind, so the first executeBindings sets both the text and the click
        // listener.
        invalidateAll();
    }
}
