/*
 * Binds a Product to a row, toggling the title's visibility and the image tint according to
 * whether the product is removed. setProduct observes the product in slot 0 and marks bit 0x1;
 * onProductChanged sets the same bit on a BR._all change; invalidateAll uses 0x4. executeBindings
 * works only under mask 0x5, so any of these triggers recomputes the whole row. The view model is
 * stored but never read.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import app.cart.AdjustProductViewModel;
import com.selravik.checkout.phase2.model.Product;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class ProductBinding extends ProductImageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout containerLayout;
    private long mDirtyFlags;
    @Override
    public boolean setVariable(final int viewModelIndex, @Nullable final Object variable) {
        // Accepts product and viewModel; any other id returns false.
        boolean variableSet = true;
        if (BR.product == viewModelIndex) {
            setProduct((Product) variable);
        } else if (BR.viewModel == viewModelIndex) {
            setViewModel((AdjustProductViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setProduct(@Nullable final Product product) {
        // Registering before assigning moves the observer from the old product to the new one, so
        // only the current product's changes cause rebinds; null stops observing.
        updateRegistration(0, product);
        this.product = product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    public void setViewModel(@Nullable final AdjustProductViewModel viewModel) {
        // executeBindings never reads viewModel, so storing it sets no dirty bit and requests no
        // rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock so changes during binding land in the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageTintColorId = 0;
        Product productValue = product;
        boolean removedStringAsBool = false;
        int productRemovedInverseAsInt = 0;

        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {
                // A null product counts as not removed, so the title is hidden and the normal tint
                // applies.
                if (productValue != null) {
                    removedStringAsBool = productValue.isProductRemoved();
                }

                if((dirtyFlags & 0x5L) != 0){
                    if(removedStringAsBool){
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }else{
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                }
                // The title is only shown for a removed product
                if(removedStringAsBool){
                    productRemovedInverseAsInt = View.VISIBLE;
                }else{
                    productRemovedInverseAsInt = View.GONE;
                }


                // getColorFromResource resolves the color through the image view's resources, so
                // the variable holds a color value, not a resource id.
                if(removedStringAsBool){
                    imageTintColorId = getColorFromResource(image, R.color.removedProductTint);
                }else{
                    imageTintColorId = getColorFromResource(image, R.color.productTint);
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setImageTintList exists only from API 21, so on older devices the image stays
            // untinted while the title visibility still updates.
            if(ViewDataBinding.getBuildSdkInt()>=21){
                image.setImageTintList(Converters.convertColorToColorStateList(imageTintColorId));
            }
            this.titleText.setVisibility(productRemovedInverseAsInt);
        }
    }

    public ProductBinding(@NonNull final DataBindingComponent bindingComponent,
                                @NonNull final View root) {
        // mapBindings collects three views: slot 0 the RelativeLayout container, slot 1 the title
        // text and slot 2 the image, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root, final Object[] objectArraysOfBinding) {
        // One observable slot is declared, the one setProduct registers the product in.
        super(bindingComponent, root, 1, (ImageView)objectArraysOfBinding[2], (TextView)objectArraysOfBinding[1]);
        mDirtyFlags = -1;
        image.setTag(null);
        containerLayout = (RelativeLayout)objectArraysOfBinding[0];
        containerLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone satisfies the 0x5 mask, so a full invalidate redoes both tint and title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onProductChanged(@Nullable final Product object, final int propertyId) {
        // Only BR._all is handled; a change to a single Product property returns false and does
        // not rebind.
        if (propertyId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // Slot 0, registered by setProduct, is the only slot.
        switch (localFieldId) {
            case 0:
                return onProductChanged((Product) object, fieldId);
        }
        return false;
    }


}
