/*
 * Binds one product row. The product decides, through
 * CheckoutViewBindings.isProductBuyableThroughCnC, which text productName shows and which
 * background productImage gets. setProduct registers the product as observable field 0, so both
 * its dirty notifications and direct setter calls set bit 1, and invalidateAll sets bit 4.
 * executeBindings copies and clears the flags under the lock, then recomputes and applies both
 * values when either bit is present. setViewModel only stores its argument: it sets no bit and
 * requests no rebind.
 */
package app.databinding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.cart.AdjustProductViewModel;
import com.selravik.checkout.phase2.model.Product;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.CheckoutViewBindings;

public class ProductItemOutOfStockBindingImpl extends ProductItemBinding {
    /**
     * No includes and no id lookups; the constructor reads the root, the image and the name from
     * slots 0, 1 and 2.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public ProductItemOutOfStockBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ProductItemOutOfStockBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (ImageView) objArr[1], (TextView) objArr[2]);
        // invalidateAll below replaces this with 4.
        this.dirtyFlags = -1;
        this.productImage.setTag(null);
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.productName.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Product product = this.mProduct;
        // Mask 5 covers a product change (1) and a full invalidation (4). For example, after
        // setProduct the flags hold 1, and 1 & 5 = 1, so both values are recomputed.
        long productDirty = dirty & 5L;
        String buyableText;
        Drawable buyableBackground;
        if (productDirty != 0) {
            boolean productBuyableThroughCnC = CheckoutViewBindings.isProductBuyableThroughCnC(product);
            if (productDirty != 0) {
                if (productBuyableThroughCnC) {
                    dirty |= 0x10L | 0x40L;
                } else {
                    dirty |= 0x8L | 0x20L;
                }
            }
            // Buyable products get the buyableThroughCnc text and buyableBackground; all others
            // get notBuyableThroughCnc and notBuyableBackground.
            buyableText = this.productName.getResources().getString(productBuyableThroughCnC ? R.string.buyableThroughCnc : R.string.notBuyableThroughCnc);
            Context context;
            int drawableRes;
            if (productBuyableThroughCnC) {
                context = this.productImage.getContext();
                drawableRes = R.drawable.buyableBackground;
            } else {
                context = this.productImage.getContext();
                drawableRes = R.drawable.notBuyableBackground;
            }
            // AppCompatResources loads the drawable, which also resolves vector drawables on older
            // platforms.
            buyableBackground = AppCompatResources.getDrawable(context, drawableRes);
        } else {
            // With neither bit set these stay null, but the check below then skips applying them.
            buyableText = null;
            buyableBackground = null;
        }
        // Both views are written together, so the background and the text always come from the
        // same product check.
        if ((dirty & 5L) != 0) {
            ViewBindingAdapter.setBackground(this.productImage, buyableBackground);
            TextViewBindingAdapter.setText(this.productName, buyableText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in mask 5, so the next pass rebuilds every bound value.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProduct((Product) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProduct(Product product, int fieldId) {
        // Only the generic dirty notification from the registered product counts; other field ids
        // return false and cause no rebind.
        if (fieldId != BR.dirtyFieldId) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setProduct(Product product) {
        // Registering first swaps the observed object: the old product stops reporting and the new
        // one starts reporting changes into onFieldChange as local field 0.
        updateRegistration(0, product);
        this.mProduct = product;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    public void setViewModel(AdjustProductViewModel viewModel) {
        // Only stores the reference: no bit is set and no rebind is requested, so this call alone
        // changes no view.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Product and view model ids are accepted; any other id returns false.
        if (BR.product == variableId) {
            setProduct((Product) value);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((AdjustProductViewModel) value);
        }
        return true;
    }
}
