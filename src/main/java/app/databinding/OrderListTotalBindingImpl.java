/*
 * Binds a layout whose only data-driven view is a count TextView to an order-list view model.
 * setViewModel stores the model and sets dirty bit 0x1. invalidateAll, which the constructor
 * calls, sets bit 0x2. executeBindings copies and clears the flags under the lock, then hands the
 * count view and the current model to setTotalOrderCount whenever either bit was set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.order.view.OrderBindingsKt;
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM;

public class OrderListTotalBindingImpl extends LayoutOrderListHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills both slots from the layout itself: the root at 0 and
        // the count text at 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private long mDirtyFlags = -1L;

    public OrderListTotalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OrderListTotalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 184 is the only accepted id; any other id returns false and changes nothing.
        if (184 == variableId) {
            setViewModel((OrderListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // A null model is stored and passed to setTotalOrderCount like any other value.
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel call that lands mid-bind
            // sets bit 0x1 again, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM viewModel = mViewModel;
        // Mask 0x3 covers both bits. For example, 0x2 after construction or 0x1 after setViewModel
        // each cause the call.
        if ((dirtyFlags & 0x3L) != 0) {
            OrderBindingsKt.setTotalOrderCount(this.countText, viewModel);
        }
    }
}
