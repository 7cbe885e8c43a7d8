/*
 * Binds an order's tracking section: one helper call fills the tracking layout, icon, text views
 * and button from an Order, and the button's clicks go to a TrackOrderListener together with that
 * order. The setters store the order or the listener, set a dirty bit and request a rebind.
 * executeBindings re-runs the helper only when the order changed or everything was invalidated.
 * The listener is kept in the summaryViewModel field and read when a click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import checkout2.TrackOrderListener;
import com.selravik.checkout.Order;
import com.selravik.ksa.tortalio.R;
import app.order.view.OrderBindingsKt;

public class OrderTrackingBinding extends OtsComponentOrderTrackingBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without binding expressions are found by id into slots 3 to 8; slots 0 to 2 hold
        // the tagged root, linear layout and button.
        sViewsWithIds.put(R.id.tv_tracking_information, 3);
        sViewsWithIds.put(R.id.iv_box, 4);
        sViewsWithIds.put(R.id.tv_service_provider_label, 5);
        sViewsWithIds.put(R.id.tv_service_provider, 6);
        sViewsWithIds.put(R.id.tv_tracking_number_label, 7);
        sViewsWithIds.put(R.id.tv_tracking_number, 8);
    }

    private final View.OnClickListener callback;
    /**
     * Bits: 1 order, 2 listener, 4 full invalidate; the -1 start is replaced by 4 when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public OrderTrackingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OrderTrackingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
        );
        this.button.setTag(null);
        this.layout.setTag(null);
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Routes button clicks to _internalCallbackOnClick with id 1.
        this.callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setOrderDetail(@Nullable Order orderDetail) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 1
        // also reads this order.
        this.order = orderDetail;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    public void setOrderDetailClickListener(@Nullable TrackOrderListener orderDetailClickListener) {
        // Bit 2 is in neither mask executeBindings tests, so a new listener triggers no view work;
        // the click handler picks it up from this field.
        this.summaryViewModel = orderDetailClickListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (123 == variableId) {
            setOrderDetail((Order) variable);
        } else if (124 == variableId) {
            setOrderDetailClickListener((TrackOrderListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        Order orderDetail;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter racing this pass sets its bit for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        orderDetail = this.order;


        
        // The button is wired once per full invalidate; the shared callback reads the listener and
        // order on each click.
        if ((dirtyFlags & 4) != 0) {

            this.button.setOnClickListener(callback);
                
        }
        // Mask 5 is the order bit plus the invalidate bit. For example, after setOrderDetail alone
        // the bits are 1, and 1 & 5 is 1, so the helper runs with the new order, which may be
        // null.
        if ((dirtyFlags & 5) != 0) {

            OrderBindingsKt.setOrderTrackingInformation(this.linearLayout,
                    this.imageView, this.priceView,
                    this.titleView, this.deliveryView,
                    this.totalView, this.button, orderDetail);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        Order orderDetail = this.order;
        TrackOrderListener summaryViewModel = this.summaryViewModel;
        // summaryViewModel != null
        boolean summaryViewModelJavaLangObjectNull;



        summaryViewModelJavaLangObjectNull = (summaryViewModel) != (null);
        if (summaryViewModelJavaLangObjectNull) {




            // The order passed is the field's current value, possibly null, even if
            // executeBindings has not yet run for it.
            summaryViewModel.onTrackOrderButtonClick(orderDetail);
        }
    }
}
