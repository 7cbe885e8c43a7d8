/*
 * Maps a delivery-option card layout to its views and binds no data. The static table assigns
 * fifteen view ids to slots 1 to 15 of the array that mapBindings fills, with the root
 * ConstraintLayout at slot 0. The private constructor hands those views to the parent. setVariable
 * accepts any id, and executeBindings only clears the dirty flag, so a rebind just marks the
 * binding clean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class DeliveryTypeBinding extends CatalogCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are indices into the bindings array. Each index must match a
     * cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_delivery_type, 1);
        sViewsWithIds.put(R.id.iv_option_bg, 2);
        sViewsWithIds.put(R.id.ivOption, 3);
        sViewsWithIds.put(R.id.tvOptionName, 4);
        sViewsWithIds.put(R.id.llCharge, 5);
        sViewsWithIds.put(R.id.tv_currency_symbol, 6);
        sViewsWithIds.put(R.id.tvCharge, 7);
        sViewsWithIds.put(R.id.tv_currency_symbol_arabic, 8);
        sViewsWithIds.put(R.id.tvAddressName, 9);
        sViewsWithIds.put(R.id.iv_menu, 10);
        sViewsWithIds.put(R.id.stockRefreshTitle, 11);
        sViewsWithIds.put(R.id.stockRefreshMsg, 12);
        sViewsWithIds.put(R.id.bt_refresh_stock, 13);
        sViewsWithIds.put(R.id.stockCheckError, 14);
        sViewsWithIds.put(R.id.space, 15);
    }
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DeliveryTypeBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root plus the fifteen views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DeliveryTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not index order, which is why
        // index 13 comes first and index 1 second. Each cast must match the view type actually
        // found at that index.
        super(bindingComponent, root, 0
        ,(Button) bindings[13]
        ,(ConstraintLayout) bindings[1]
        ,(ImageView) bindings[10]
        ,(ImageView) bindings[3]
        ,(ImageView) bindings[2]
        ,(LinearLayout) bindings[5]
        ,(Space) bindings[15]
        ,(TextView) bindings[14]
        ,(TextView) bindings[12]
        ,(TextView) bindings[11]
        ,(TextView) bindings[9]
        ,(TextView) bindings[7]
        ,(TextView) bindings[6]
        ,(TextView) bindings[8]
        ,(TextView) bindings[4]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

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
                // One bit is enough, since executeBindings has nothing to update selectively.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for every id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
