/*
 * Binds a product stock row to a Product: when isProductRemoved() is true the status icon takes
 * the product_removed tint, the thumbnail and nameText are hidden and priceText is shown, and
 * otherwise the reverse with product_available. nameText shows the quantity_available_format
 * string filled with getQuantityAvailableInStock(). The Product is observed at local field 0, so
 * both its change notifications and setProduct set bit 0x1, and executeBindings recomputes
 * everything when 0x1 or the full-invalidate bit 0x4 is set. The AdjustProductViewModel is only
 * stored.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.cart.AdjustProductViewModel;
import com.selravik.checkout.phase2.model.Product;

public class ProductStockBinding extends ProductItemBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views; every view comes from a layout tag.
        INCLUDES = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ProductStockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }
    private ProductStockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 matches the single observed local field, the Product.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Unlike the other views, statusIcon keeps a tag, set from the status_icon_tag string
        // resource, instead of having it cleared.
        this.statusIcon.setTag(statusIcon.getResources().getString(R.string.status_icon_tag));
        this.thumbnail.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in 0x5, the only mask tested in executeBindings, so it alone
                // forces a full refresh.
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

    public void setProduct(@Nullable Product product) {
        // Registration comes first so the row observes the new Product in place of the old one
        // before the rebind; bit 0x1 then selects the recompute.
        updateRegistration(0, product);
        this.product = product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the product and viewModel ids; any other id returns false.
        if (BR.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AdjustProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AdjustProductViewModel viewModel) {
        // Only stores the model: no dirty bit is set, no rebind is requested and executeBindings
        // never reads it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the Product; its handler marks 0x1 only for _all and returns true to request
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((Product) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProduct(Product Product, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together under the lock so changes during this pass trigger
        // a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int quantity = 0;
        boolean productRemoveProduct = false;
        int productRemoveProductVISIBLEproductRemoveProductGONE = 0;
        int productRemoveProductGONEproductRemoveProductVISIBLE = 0;
        int productIsProductRemovedColor = 0;
        java.lang.String formatQuantity = null;
        Product product = this.product;

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null product, quantity stays 0 and removed stays false, so the row shows
                // as available: thumbnail and name visible, price hidden, available tint, and the
                // format filled with 0.
                if (product != null) {
                    // read product.getQuantityAvailableInStock()
                    quantity = product.getQuantityAvailableInStock();
                    // read product.isProductRemoved()
                    productRemoveProduct = product.isProductRemoved();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(productRemoveProduct) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // read String.format(@string/quantity_available_format, quantity)
            formatQuantity = java.lang.String.format(nameText.getResources().getString(R.string.quantity_available_format), quantity);
            // read product.isProductRemoved() ? View.VISIBLE : View.GONE
            productRemoveProductVISIBLEproductRemoveProductGONE = (productRemoveProduct) ? View.VISIBLE : View.GONE;
            // read product.isProductRemoved() ? @color/product_removed : @color/product_available
            productIsProductRemovedColor = getColorFromResource(this.statusIcon, (productRemoveProduct) ? R.color.product_removed : R.color.product_available);
            // read product.isProductRemoved() ? View.GONE : View.VISIBLE
            productRemoveProductGONEproductRemoveProductVISIBLE = (productRemoveProduct) ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // setImageTintList exists from API 21; on older builds the tint step is skipped and
            // the icon keeps its own colors.
            if (getBuildSdkInt() >= 21) {

                // The resolved color is wrapped as a single-color state list for the tint.
                this.statusIcon.setImageTintList(Converters.convertColorToColorStateList(productIsProductRemovedColor));
            }
            // thumbnail and nameText share one visibility and priceText gets the opposite, so a
            // removed product shows priceText while the other two are GONE.
            this.thumbnail.setVisibility(productRemoveProductGONEproductRemoveProductVISIBLE);
            this.nameText.setVisibility(productRemoveProductGONEproductRemoveProductVISIBLE);
            TextViewBindingAdapter.setText(this.nameText, formatQuantity);
            this.priceText.setVisibility(productRemoveProductVISIBLEproductRemoveProductGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !product.isProductRemoved()
        flag 4 (0x10L): product.isProductRemoved()
        flag 5 (0x20L): !product.isProductRemoved()
        flag 6 (0x40L): product.isProductRemoved()
        flag 7 (0x80L): !product.isProductRemoved()
        flag 8 (0x100L): product.isProductRemoved()
    flag mapping end*/
}
