/*
 * Binds one child article to a single text view. setProduct, or setVariable with BR.product,
 * stores the product, marks bit 0x1 dirty and requests a rebind; executeBindings then clears the
 * flags and writes the text. The constructor maps the view by id and calls invalidateAll, so a
 * first bind is scheduled even before any product is set. Dirty flags are read and written only
 * while holding this binding's lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

/**
 * Binding of R.layout.ots_spr_child_item: one child article of an SPR product in an order, shown
 * as its quantity and name ("2 x NAME").
 */
public class OtsSprChildItemBinding extends ViewDataBinding {

    /**
     * Maps the view id to its slot in the bindings array; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spr_child_text, 1);
    }

    @NonNull
    public final TextView sprChildText;

    @Nullable
    private RetailItemCommChild mProduct;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1 before any
     * bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OtsSprChildItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: the root at 0 and the child text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private OtsSprChildItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sprChildText = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public RetailItemCommChild getProduct() {
        return mProduct;
    }

    public void setProduct(@Nullable RetailItemCommChild product) {
        this.mProduct = product;
        synchronized (this) {
            // The flag is set under the lock so that hasPendingBindings and executeBindings, which
            // also lock, see it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, since the layout has only this one
        // variable.
        if (BR.product == variableId) {
            setProduct((RetailItemCommChild) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or setProduct until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before mProduct is read, so a setProduct that runs meanwhile
            // sets them again and gets its own rebind.
            mDirtyFlags = 0;
        }
        RetailItemCommChild product = mProduct;
        // A null product clears the text. Otherwise, quantity 3 and name "LAMP" give "3 x LAMP".
        sprChildText.setText(product == null ? null
                : product.getQuantity() + " x " + product.getProductName());
    }
}
