/*
 * Binds an order list row. The OrderListVM set through setVm (variable 191) fills titleText
 * through OrderBindingsKt.setFindYourOrderText. A click on subtitleText goes through a
 * ClickHandler back to _internalCallbackOnClick, which calls callFindOrderFragment on the
 * OrderFragmentListener set through setOrderListClickListener (variable 125). Setters set pending
 * bits and request a rebind; executeBindings clears the bits and applies only the parts whose bits
 * are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.order.view.OrderBindingsKt;

import checkout2.OrderFragmentListener;

import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM;

import callback.ClickHandler;

public class LayoutOrderListFindOrderBindingImpl extends OrderListItemBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No id map: all three views are located through their layout tags.
     */
    private static final SparseIntArray viewIdMap = null;

    private long pendingFlags;
    private final ConstraintLayout rootLayout;
    /**
     * One listener instance is created per binding and attached once; it stays the same when the
     * listener variable changes.
     */
    private final View.OnClickListener findOrderClickListener;

    public LayoutOrderListFindOrderBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private LayoutOrderListFindOrderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (TextView) objects[1], (TextView) objects[2]);
        pendingFlags = -1;
        titleText.setTag(null);
        subtitleText.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the first pass can attach it; the 1 comes back as
        // sourceId on each click.
        findOrderClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        OrderListVM orderListVM;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        orderListVM = this.mAdapter;
        // Mask 5 is bit 1 (new model) or bit 4 (full invalidation); the model is passed on as it
        // is, even when null.
        if ((dirtyFlags & 5) != 0) {
            OrderBindingsKt.setFindYourOrderText(this.titleText, orderListVM);
        }
        // Only the full invalidation bit attaches the click listener, so it is set on the first
        // pass and not on later model changes.
        if ((4 & dirtyFlags) != 0) {
            this.subtitleText.setOnClickListener(this.findOrderClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        if (191 == variableId) {
            setVm((OrderListVM) obj);
        } else if (125 != variableId) {
            return false;
        } else {
            setOrderListClickListener((OrderFragmentListener) obj);
        }
        return true;
    }

    public void setOrderListClickListener(OrderFragmentListener orderFragmentListener) {
        this.mListener = orderFragmentListener;
        synchronized (this) {
            // Bit 2 is not tested by executeBindings; the listener is read at click time instead,
            // so no view update is needed.
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    public void setVm(OrderListVM orderListVM) {
        this.mAdapter = orderListVM;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override // ClickHandler.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        OrderFragmentListener orderFragmentListener = this.mListener;
        boolean hasListener = orderFragmentListener != null;
        // A null listener makes the click do nothing; the listener read here is the latest one
        // set, even if no rebind has run since.
        if (hasListener) {
            orderFragmentListener.callFindOrderFragment();
        }
    }
}
