/*
 * Shows one instant search product in a row, with its image, name and type name, and passes a
 * click on the row to an OnProductClickListener. The listener and the product each set their own
 * dirty bit, and executeBindings turns those bits into view updates, reading the product's fields
 * only when the product changed or a full rebind is pending. The click code reads the listener
 * when the click happens, so changing the listener never needs a view rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;

import com.selravik.shared.search.instant.Product;

import app.search.ui.ProductSearchAdapter;
import app.search.ui.SearchItemBinder;

public class InstantSearchItemBinding extends AdapterSearchProductBinding  implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by resource id here; all four are found by binding tag, in slots 0 to
     * 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public InstantSearchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InstantSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.itemImage.setTag(null);
        this.mboundView0 =  (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 =  (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 =  (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The handler carries id 1; _internalCallbackOnClick ignores the id, since the row is the
        // only clickable view.
        mCallback4 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 listener, 0x2 product, 0x4 full rebind. Assigning 0x4 drops
                // other pending bits, which does no harm because a full rebind covers them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 85 and 133 are handled. A value of the wrong type throws ClassCastException, and any
        // other id returns false.
        if (85 == variableId) {
            setItemInstantSearchClickListner((ProductSearchAdapter.OnProductClickListener) variable);
        }
        else if (133 == variableId) {
            setProductItem((Product) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemInstantSearchClickListner(@Nullable ProductSearchAdapter.OnProductClickListener itemClickListner) {
        this.itemClickListener = itemClickListner;
        synchronized(this) {
            // Bit 0x1 alone matches neither 0x6 nor 0x4 in executeBindings, so setting the
            // listener updates no views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setProductItem(@Nullable Product productItem) {
        this.product = productItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productItemMainimageurl = null;
        java.lang.String productItemTypename = null;
        java.lang.String productItemName = null;
        Product productItem = this.product;

        // 0x6 covers a product change (0x2) and a full rebind (0x4). Example: after setProductItem
        // the flags are 0x2, and 0x2 & 0x6 = 0x2, so the image and texts are rebound, while 0x2 &
        // 0x4 = 0 skips reattaching the row click handler.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null product the three strings stay null and are still passed to the
                // image and text setters, replacing the previous product's values.
                if (productItem != null) {
                    // read productItem.mainimageurl
                    productItemMainimageurl = productItem.getMainimageurl();
                    // read productItem.typename
                    productItemTypename = productItem.getTypename();
                    // read productItem.name
                    productItemName = productItem.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            SearchItemBinder.setImage(this.itemImage, productItemMainimageurl);
            TextViewBindingAdapter.setText(this.mboundView2, productItemName);
            TextViewBindingAdapter.setText(this.mboundView3, productItemTypename);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean itemClickListnerJavaLangObjectNull = false;
        ProductSearchAdapter.OnProductClickListener itemClickListner = this.itemClickListener;

        itemClickListnerJavaLangObjectNull = (itemClickListner) != (null);
        if (itemClickListnerJavaLangObjectNull) {
            // The position argument is always 0, whichever view or sourceId triggered the click.
            itemClickListner.onItemClicked(0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
