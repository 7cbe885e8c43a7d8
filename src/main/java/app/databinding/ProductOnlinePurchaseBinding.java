/*
 * Binds a product purchase-options layout that takes no variables. Its two title TextViews are
 * filled once from string resources through setOnlinePurchaseText, and the other views are only
 * captured and passed to the base class. A single dirty bit drives the cycle: the constructor's
 * invalidateAll sets it, and executeBindings reads and clears it. Only another invalidateAll sets
 * it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.ksa.tortalio.R;

public class ProductOnlinePurchaseBinding extends ProductOnlinePurchaseBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Views with ids go to slots 3 to 8. Slots 0 to 2, the root and the two titles, are found
        // by their binding tags instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.border, 3);
        viewsWithIds.put(R.id.tv_learn, 4);
        viewsWithIds.put(R.id.ll_online_purchase, 5);
        viewsWithIds.put(R.id.ll_store_shopping, 6);
        viewsWithIds.put(R.id.ll_info, 7);
        viewsWithIds.put(R.id.btn_continue, 8);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, so the layout counts as pending until the first pass.
     */
    private long dirtyFlags = -1L;

    /**
     * String data bindings.
     */
    private final TextView onlinePurchaseTitle;
    private final TextView storeShoppingTitle;

    public ProductOnlinePurchaseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includes, viewsWithIds));
    }

    private ProductOnlinePurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (View) bindings[3], (Button) bindings[8], (LinearLayout) bindings[7],
                (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        onlinePurchaseTitle = (TextView) bindings[1];
        onlinePurchaseTitle.setTag(null);
        storeShoppingTitle = (TextView) bindings[2];
        storeShoppingTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit this binding uses.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // True only on the first pass or after invalidateAll, so later passes do not rebuild the
        // titles.
        if ((dirtyFlags & 0x1L) != 0) {
            TextView onlinePurchaseTitleView = this.onlinePurchaseTitle;
            // read @string/online_purchase_title and @string/products_comfortable
            ProductDetailBindingAdapterKt.setOnlinePurchaseText(onlinePurchaseTitleView,
                    onlinePurchaseTitleView.getResources().getString(R.string.online_purchase_title),
                    this.onlinePurchaseTitle.getResources().getString(R.string.products_comfortable));
            // Uses the same adapter as above, with the store-shopping pair of strings.
            TextView storeShoppingTitleView = this.storeShoppingTitle;
            // read @string/in_store_shopping and @string/visit_and_shop
            ProductDetailBindingAdapterKt.setOnlinePurchaseText(storeShoppingTitleView,
                    storeShoppingTitleView.getResources().getString(R.string.in_store_shopping),
                    this.storeShoppingTitle.getResources().getString(R.string.visit_and_shop));
        }
    }
}
