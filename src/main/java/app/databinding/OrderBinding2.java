/*
 * Binds an order row to a single Order variable. setOrder stores the order, marks bit 0x1 and
 * requests a rebind. executeBindings then hands the order to two adapters: one writes item counts
 * into the text view and the other fills the RecyclerView with products. All three views are found
 * by binding tag from three mapped slots, and the constructor clears their tags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.order.view.OrderBindingsKt;
import com.selravik.checkout.Order;

public class OrderBinding2 extends OrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;

    private final android.widget.TextView mboundView1;

    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    /**
     * Bits: 0x1 order, 0x2 full invalidate. The field is -1 until invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public OrderBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OrderBinding2(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 122 is the only variable this layout accepts; any other id returns false.
        if (122 == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(Order Order) {
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Order order = mOrder;

        // 0x3 runs both adapters for a new order or a full invalidate. A null order is passed to
        // them as is.
        if ((dirtyFlags & 0x3L) != 0) {

            OrderBindingsKt.setOrderItemCounts(this.mboundView1, order);
            OrderBindingsKt.bindProduct(this.mboundView2, order);
        }
    }

}
