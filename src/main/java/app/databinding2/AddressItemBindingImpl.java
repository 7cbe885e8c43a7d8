/*
 * Binds one address row. The address's display name goes into the text view, and a click on the
 * row layout calls the item listener with the bound position and address. The address is observed
 * as local field 0, so a change to its display name or to the whole object sets a dirty bit, and
 * the next executeBindings pass refreshes only the text. Clicks go through a ClickHandler with
 * source id 1, which calls back into _internalCallbackOnClick; that method reads the fields at
 * click time, not at bind time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import callback.ClickHandler;
import app.ui.click.ItemClickListener;

public class AddressItemBindingImpl extends AddressItemBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;

    // long fields
    private long dirtyFlags = -1L;
    public AddressItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the name text view. The layout has no
        // includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AddressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        rootClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 is the address, 0x2 the position, 0x4 the listener, 0x8 the
                // displayName and 0x10 a full rebind.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.city == variableId) {
            setCity((com.selravik.checkout.CollectionBaseAddress) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(@Nullable com.selravik.checkout.CollectionBaseAddress City) {
        // Moves the observer from the old address to the new one under field id 0, so displayName
        // changes reach onAddressChanged. A null address only drops the observer.
        updateRegistration(0, City);
        this.address = City;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.city);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable ItemClickListener ItemClickListener) {
        this.itemClickListener = ItemClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAddressChanged((com.selravik.checkout.CollectionBaseAddress) object, fieldId);
        }
        return false;
    }
    private boolean onAddressChanged(com.selravik.checkout.CollectionBaseAddress City, int fieldId) {
        // A whole-object change sets the same bit as replacing the address, and a displayName
        // change sets 0x8. Both bits fall inside mask 0x19, so either one refreshes the text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.displayName) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.selravik.checkout.CollectionBaseAddress city = this.address;
        java.lang.String cityViewTextCityGetDisplayName = null;

        // 0x19 is the address bit 0x1, the displayName bit 0x8 and the full bit 0x10. Position and
        // listener changes affect no drawn view: setPosition alone gives 0x2 & 0x19 = 0, so
        // nothing is redrawn.
        if ((dirtyFlags & 0x19L) != 0) {



                // With a null address the text stays null and the view is cleared.
                if (city != null) {
                    // read city.displayName
                    cityViewTextCityGetDisplayName = city.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, cityViewTextCityGetDisplayName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // city
        com.selravik.checkout.CollectionBaseAddress city = this.address;
        // city != null
        boolean cityItemCityJavaLangObjectNull = false;
        // position
        java.lang.Integer position = this.position;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // itemClickListener
        ItemClickListener itemClickListener = this.itemClickListener;



        cityItemCityJavaLangObjectNull = (city) != (null);
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        // Only the listener is null-checked. The position and address are passed on even when they
        // are null.
        if (itemClickListenerJavaLangObjectNull) {





            itemClickListener.onItemClick(position, city);
        }
    }
}
