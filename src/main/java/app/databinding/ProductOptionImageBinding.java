/*
 * Binds a colour option thumbnail: a ConstraintLayout root whose background marks the selected
 * option, and an ImageView showing the option's product image. A thumbnail counts as selected when
 * the stored selected item number matches the item reference's itemNo, ignoring case. Setters for
 * the selected number, listener and item reference set dirty bits and request a rebind. Taps on
 * the image reach _internalCallbackOnClick, which passes the item reference to the listener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.category.ProductDetailListener;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;

import com.selravik.base.products.model.ItemRef;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.ksa.tortalio.R;

public class ProductOptionImageBinding extends SelectedItemBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ProductOptionImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the image at 1; the super call takes no views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes,
                viewsWithIds));
    }

    private ProductOptionImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (158 == variableId) {
            setSelectedItemNumber((java.lang.String) variable);
        } else if (32 == variableId) {
            setClickListener((ProductDetailListener) variable);
        } else if (129 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (87 == variableId) {
            setItemRef((ItemRef) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectedItemNumber(@Nullable java.lang.String SelectedItemNumber) {
        this.mSelectedItemNumber = SelectedItemNumber;
        synchronized(this) {
            // Bit 0x1 marks the selected number; it affects only the background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable ProductDetailListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 appears in no binding mask; the tap handler reads mClickListener itself.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Stored only: no dirty bit, no rebind, and neither the binding pass nor the click handler
        // reads mPosition.
        this.mPosition = Position;
    }

    @Override
    public void setItemRef(@Nullable ItemRef ItemRef) {
        this.mItemRef = ItemRef;
        synchronized(this) {
            // Bit 0x8 marks the item reference; it affects both the background and the image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in the 0x19, 0x10 and 0x18 masks, so a full refresh redoes the
                // background, the click listener and the image.
                mDirtyFlags = 0x10L;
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
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        ProductDetailListener clickListener1 = this.mClickListener;
        // itemRef
        ItemRef itemRef1 = this.mItemRef;

        // With a null listener the tap is ignored; a null item reference is still passed on.
        clickListenerJavaLangObjectNull = (clickListener1) != (null);
        if (clickListenerJavaLangObjectNull) {
                clickListener1.onProductColourOptionImageClick(itemRef1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters during the pass mark work for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentSelectedItemNumber = this.mSelectedItemNumber;
        ItemRef currentItemRef = this.mItemRef;
        java.lang.String currentItemRefItemNo = null;
        // currentSelectedItemNumber != null && currentSelectedItemNumber.equalsIgnoreCase(currentItemRef.itemNo)
        boolean currentSelectedItemNumberJavaLangObjectNullCurrentSelectedItemNumberEqualsIgnoreCaseCurrentItemRefItemNo = false;
        // selected ? @drawable/product_option_image_selected_bg : null
        Drawable currentSelectedItemNumberJavaLangObjectNullCurrentSelectedItemNumberEqualsIgnoreCaseCurrentItemRefItemNoDrawableProductOptionImageSelectedBgNull = null;

        // Selected number, item reference or full refresh.
        if ((dirtyFlags & 0x19L) != 0) {

            if (currentItemRef != null) {
                    // read currentItemRef.itemNo
                    currentItemRefItemNo = currentItemRef.getItemNo();
            }
            // A null selected number leaves selected false, and a null item reference gives a null
            // itemNo, for which equalsIgnoreCase returns false; for example, "AB12" against "ab12"
            // is selected, but against "AB13" it is not.
            if (currentSelectedItemNumber != null) {
                    currentSelectedItemNumberJavaLangObjectNullCurrentSelectedItemNumberEqualsIgnoreCaseCurrentItemRefItemNo = currentSelectedItemNumber.equalsIgnoreCase(currentItemRefItemNo);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (currentSelectedItemNumberJavaLangObjectNullCurrentSelectedItemNumberEqualsIgnoreCaseCurrentItemRefItemNo) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Unselected thumbnails get a null background, which clears any selected drawable
                // from an earlier pass.
                currentSelectedItemNumberJavaLangObjectNullCurrentSelectedItemNumberEqualsIgnoreCaseCurrentItemRefItemNoDrawableProductOptionImageSelectedBgNull = currentSelectedItemNumberJavaLangObjectNullCurrentSelectedItemNumberEqualsIgnoreCaseCurrentItemRefItemNo ? AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.product_option_image_selected_bg) : null;
        }
        if ((dirtyFlags & 0x19L) != 0) {

                ViewBindingAdapter.setBackground(this.mboundView0, currentSelectedItemNumberJavaLangObjectNullCurrentSelectedItemNumberEqualsIgnoreCaseCurrentItemRefItemNoDrawableProductOptionImageSelectedBgNull);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                this.mboundView1.setOnClickListener(mCallback1);
        }
        // The image is rebound only when the item reference changes or on a full refresh; a change
        // in selection alone leaves it as it is.
        if ((dirtyFlags & 0x18L) != 0) {

                ProductDetailBindingAdapterKt.setProductImage(this.mboundView1, currentItemRef);
        }
    }
}
