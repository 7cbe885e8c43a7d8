/*
 * Binds a product-list summary, a LinearLayout root with a RecyclerView and two text views, fed by
 * a products view model. Three dirty bits drive it: 0x1 when the observed total-quantity LiveData
 * changes, 0x2 when a view model is set, and 0x4 on full invalidation. executeBindings reads the
 * price and list only for 0x2 or 0x4, but re-reads and re-registers the quantity on any bit. It
 * then pushes the values through CheckoutViewBindings helpers.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.errors.CheckoutViewBindings;

import checkout.productlist.ProductsViewModel;

import com.selravik.checkout.phase2.model.Product;

import java.util.ArrayList;

import com.selravik.ksa.tortalio.BR;

public class ProductTotalBinding extends ItemListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no id-only views, so every bound view is found by its binding tag.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ProductTotalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductTotalBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // 1 is the count of local observable ids. Only id 0, the total-quantity LiveData, is
        // handled in onFieldChange.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductsViewModel ViewModel) {
        // The view model is kept in the superclass field mAdapter. Bit 0x2 makes the next pass
        // reload the price, list and quantity.
        this.mAdapter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTotalQuantityChanged((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onTotalQuantityChanged(LiveData<Integer> field, int int1) {
        if (int1 != BR._all) return false;
        // Only whole-value changes (BR._all) mark the quantity dirty, and other property ids are
        // ignored.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ProductsViewModel viewModel;
        int mTotalQuantityChanged = 0;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        viewModel = this.mAdapter;

        ArrayList<Product> productsList = null;
        float totalPrice = 0.0f;

        if ((dirtyFlags & 0x7L) != 0) {
            // Price and list come from plain getters that are not observed. They refresh only when
            // the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    totalPrice = viewModel.getMTotalPrice();
                    productsList = viewModel.getMProductsList();
                }
            }
            LiveData<Integer> totalQuantityOfProduct = viewModel != null ? viewModel.getTotalQuantityOfProduct() : null;
            // Re-registering under id 0 moves the observer to the current model's LiveData, so
            // later changes reach onTotalQuantityChanged.
            updateLiveDataRegistration(0, totalQuantityOfProduct);
            // A missing LiveData or a null value unboxes to 0, so the title then shows a total of
            // 0.
            mTotalQuantityChanged = ViewDataBinding.safeUnbox(totalQuantityOfProduct != null ? totalQuantityOfProduct.getValue() : null);
        }
        // With a null model, the list helper receives null and the price helper receives 0.0.
        if ((dirtyFlags & 0x6L) != 0) {
            CheckoutViewBindings.bindAssembly(this.itemList, productsList);
            CheckoutViewBindings.setAssemblyPrice(this.subtitleText, totalPrice);
        }
        // Example: a quantity update sets only 0x1, so only titleText is rewritten and the list
        // and price are left untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            CheckoutViewBindings.setTotalProduct(this.titleText, mTotalQuantityChanged);
        }
    }
}
