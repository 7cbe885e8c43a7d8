/*
 * Binding for a payment detail layout: it resolves seven view slots and exposes them through the
 * superclass, and it has an Order variable that is only stored. executeBindings just clears the
 * dirty flags, because no view here is bound to an expression. The views are located by the ids
 * registered in the static block.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.Order;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;

public class LayoutPaymentDetailBindingImpl extends PaymentReceiptBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public LayoutPaymentDetailBindingImpl(final DataBindingComponent bindingComponent,
    final View root) {
        // Seven slots: the root layout at 0 plus the six id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private LayoutPaymentDetailBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Casts each slot to the type the superclass parameter expects; a layout whose id maps to
        // a view of another type fails here with ClassCastException.
        super(dataBindingComponent, view, 0, (RelativeLayout) array[1], (ImageView) array[3], (TextView) array[2], (PaymentReceiptView) array[4], (RelativeLayout) array[5], (TextView) array[6]);
        this.mDirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock so that hasPendingBindings reports false afterwards; there
     * is nothing else to apply.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Stores the order without marking anything dirty or requesting a rebind.
     */
    public void setOrder(final Order order) {
        this.mOrder = order;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns false for any id but 122, telling the caller that the variable was not applied.
        if (122 != variableId) {
            return false;
        }
        this.setOrder((Order) variable);
        return true;
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.lyt_payment_mode, 1);
        LayoutPaymentDetailBindingImpl.sViewsWithIds.put(R.id.payment_mode, 2);
        LayoutPaymentDetailBindingImpl.sViewsWithIds.put(R.id.payment_icon, 3);
        LayoutPaymentDetailBindingImpl.sViewsWithIds.put(R.id.payment_receipt_view, 4);
        LayoutPaymentDetailBindingImpl.sViewsWithIds.put(R.id.reward_point_view, 5);
        LayoutPaymentDetailBindingImpl.sViewsWithIds.put(R.id.reward_points, 6);
    }
}
