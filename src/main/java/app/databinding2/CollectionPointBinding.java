/*
 * Binds one collection point row. It shows the point's display name and address details in two
 * text views, and passes a click anywhere on the row to an item click listener along with the row
 * position and the point. Each setter records a dirty bit and requests a rebind. executeBindings
 * then reads and clears the bits under the object's lock and writes only the views whose inputs
 * changed. The collection point is observed as local field 0, so its property notifications arrive
 * through onFieldChange and also set bits. The position and the listener are never drawn; they are
 * read fresh on each click.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.BR;
import callback.ClickHandler;
import app.ui.click.ItemClickListener;

import com.selravik.checkout.CollectionAddress;
import com.selravik.checkout.CollectionPoints;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CollectionPointBinding extends CollectionPointItemBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // bit set of pending binding updates; 0x10 requests a full rebind
    private long mDirtyFlags = -1L;

    public CollectionPointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the root and the two text views into a three-slot array, finding
        // them by their binding tags because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CollectionPointBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that one observable field may be registered, local id 0,
        // which holds the collection point.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The views are already mapped, so their binding tags are cleared and are not taken for
        // binding markers again.
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        // Ties this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // The 1 passed here is the sourceId that _internalCallbackOnClick later receives. The same
        // listener instance is reused on every rebind.
        mCallback1 = new ClickHandler(this, 1);
        // Replaces the -1 start value with just the full-rebind bit, so the first executeBindings
        // installs the click listener and sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the position and listener bits that no view
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and store nothing. A known id given an object of the wrong type
        // fails at the cast with ClassCastException.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (BR.itemClickListener == variableId) {
            setItemClickListener((ItemClickListener) variable);
        } else if (BR.collectionPoint == variableId) {
            setCollectionPoint((com.selravik.checkout.CollectionPoints) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCollectionPoint((com.selravik.checkout.CollectionPoints) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCollectionPoint(com.selravik.checkout.CollectionPoints CollectionPoint, int fieldId) {
        // BR._all means the whole object changed, so everything derived from it is marked. Of the
        // single properties, only displayNameWithShortenedAddress is tracked; any other returns
        // false and is ignored. Returning true lets the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.displayNameWithShortenedAddress) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and zeroed in one locked step. A setter that runs while the views
            // are being written therefore sets fresh bits for another pass, and nothing is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionPoints collectionPoint = this.collectionPoint;
        String addressDetails = null;
        String displayName = null;

        // 0x19 covers a full rebind, a new point, or a display name change. Example: a display
        // name notification alone sets 0x8, so displayName is re-read and addressText is set. The
        // 0x11 block is skipped, so nameText keeps its old text.
        if ((dirtyFlags & 0x19L) != 0) {
            if (collectionPoint != null) {
                displayName = collectionPoint.getDisplayName();
            }

            // The address is re-read only for a new point or a full invalidation. A null point or
            // a null address leaves addressDetails null, and that null is passed to the adapter.
            if ((dirtyFlags & 0x11L) != 0) {
                CollectionAddress collectionPointAddress = null;
                if (collectionPoint != null) {
                    collectionPointAddress = collectionPoint.getAddress();
                }

                if (collectionPointAddress != null) {
                    addressDetails = collectionPointAddress.getDisplayAddressDetails();
                }
            }
        }
        // The click listener never changes after construction, so it depends only on the
        // full-rebind bit.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, addressDetails);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, displayName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // The fields are read when the click happens, so setPosition and setItemClickListener take
        // effect without any view update. A null position is passed on as null.
        java.lang.Integer position = this.position;
        boolean itemClickListenerJavaLangObjectNull = false;
        ItemClickListener itemClickListener = this.itemClickListener;
        com.selravik.checkout.CollectionPoints collectionPoint = this.collectionPoint;


        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        // A click that arrives before a listener is set is dropped.
        if (itemClickListenerJavaLangObjectNull) {




            itemClickListener.onItemClick(position, collectionPoint);
        }
    }

    @Override
    public void setCollectionPoint(@Nullable com.selravik.checkout.CollectionPoints CollectionPoint) {
        // Moves the change listener from the previous point to this one, so later notifications
        // from the new object reach onFieldChange as local id 0.
        updateRegistration(0, CollectionPoint);
        this.collectionPoint = CollectionPoint;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding itself, and requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(BR.collectionPoint);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(@Nullable ItemClickListener ItemClickListener) {
        // No view mask includes bit 0x4, so the rebind this requests leaves the screen unchanged.
        this.itemClickListener = ItemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
}
