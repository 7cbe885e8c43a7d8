/*
 * Binds an order summary block in a ConstraintLayout, with an order-type image and date, number,
 * total and timeslot rows, all driven by one Order. setOrderDetail stores the order, sets bit 0x1,
 * notifies property 123 and requests a rebind. executeBindings then hands seven of the views and
 * the order to OrderBindingsKt.setOrderDeliveryType, which does all the view work. invalidateAll
 * sets 0x2, which also passes the 0x3 mask, so the first bind runs the helper even while the order
 * is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.order.view.OrderBindingsKt;
import com.selravik.checkout.Order;
import com.selravik.ksa.tortalio.R;

public class OtsComponentOrderDeliveryTypeBindingImpl extends OtsComponentOrderDeliveryTypeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Eleven views are found by id into slots 2 to 12; slot 0 is the root and slot 1 is the
        // quantityText view, which is not in this table.
        sViewsWithIds.put(R.id.iv_order_type, 2);
        sViewsWithIds.put(R.id.tv_purchase_date_label, 3);
        sViewsWithIds.put(R.id.tv_order_number_label, 4);
        sViewsWithIds.put(R.id.tv_total_label, 5);
        sViewsWithIds.put(R.id.barrier_order_type, 6);
        sViewsWithIds.put(R.id.tv_purchase_date, 7);
        sViewsWithIds.put(R.id.tv_order_number, 8);
        sViewsWithIds.put(R.id.tv_total, 9);
        sViewsWithIds.put(R.id.view_order_timeslot, 10);
        sViewsWithIds.put(R.id.tv_order_timeslot, 11);
        sViewsWithIds.put(R.id.space_order_type, 12);
    }

    private long mDirtyFlags = -1;

    public OtsComponentOrderDeliveryTypeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private OtsComponentOrderDeliveryTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's fields take slots in the parent's own parameter order, which differs from
        // the slot numbering; rootLayout gets slot 0 and quantityText gets slot 1.
        super(bindingComponent, root, 0
                , (Barrier) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (Space) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (View) bindings[10]
        );
        this.rootLayout.setTag(null);
        this.quantityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // order
        final Order order = this.order;

        // Runs when the order changes (0x1) or on full invalidation (0x2). For example,
        // setOrderDetail on a bound view leaves 0x1, 0x1 & 0x3 is non-zero, so the helper reruns.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null order is passed through unchanged; the helper alone decides what each view
            // shows.
            OrderBindingsKt.setOrderDeliveryType(this.quantityText, productImage, totalText
                    , titleText, statusText, priceText, divider, order);
        }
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * setVariable with id 123 also lands here; a rebind is requested on every call, even when the
     * same order is set again.
     */
    public void setOrderDetail(@Nullable Order OrderDetail) {
        this.order = OrderDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 123 is accepted; every other id returns false.
        if (123 == variableId) {
            setOrderDetail((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
