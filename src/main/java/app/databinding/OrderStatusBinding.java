/*
 * Binds an order's status onto a summary layout: when the order is set, or on the initial full
 * rebind, executeBindings passes the title text, status icon, subtitle text and order to
 * OrderBindingsKt.setOrderStatus, which fills them. Bit 1 marks a new order and bit 2 the full
 * rebind, and mask 3 covers both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.order.view.OrderBindingsKt;
import com.selravik.checkout.Order;
import com.selravik.ksa.tortalio.R;

public class OrderStatusBinding extends CheckoutSummaryBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views carry no expressions and are located by id into slots 2 to 5, while
        // slots 0 and 1 come from binding tags.
        sViewsWithIds.put(R.id.space, 2);
        sViewsWithIds.put(R.id.iv_order_status, 3);
        sViewsWithIds.put(R.id.tv_order_status_details, 4);
        sViewsWithIds.put(R.id.space_status, 5);
    }

    private long mDirtyFlags;

    public OrderStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OrderStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, so a layout whose views have
        // other types fails here with ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (Space) bindings[2], (Space) bindings[5], (TextView) bindings[1], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        // Only the root and the title had binding tags to clear, and the other views were found by
        // id.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        if (123 == variableId) {
            setOrderDetail((Order) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setOrderDetail(Order orderDetail) {
        this.order = orderDetail;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The order may be null, as on a first pass before setOrderDetail, and it is passed on as
        // it is.
        Order orderDetail = this.order;
        if ((dirtyFlags & 3) != 0) {
            OrderBindingsKt.setOrderStatus(this.titleText, this.iconImage, this.subtitleText, orderDetail);
        }
    }
}
