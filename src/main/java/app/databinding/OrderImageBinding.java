/*
 * Binds an order-image layout whose root LinearLayout holds an image, a count frame and a count
 * text, with no bound expressions. The three views are located by id through sViewsWithIds and
 * handed to the base class by slot. executeBindings only clears the dirty bits, and setOrder,
 * variable id 122, stores the Order without marking anything dirty or requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;
import com.selravik.userorderlist.Order;

public class OrderImageBinding extends LayoutPlpImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Filled in the static block with slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;

    public OrderImageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four slots: the root plus the three views listed in the static block.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includes, sViewsWithIds));
    }

    private OrderImageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Slot 2 is the FrameLayout, 3 the TextView and 1 the ImageView, matching the ids in the
        // static block.
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[2], (TextView) bindings[3], (ImageView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the bits lets hasPendingBindings return false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit this class sets.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setOrder(@Nullable Order order) {
        // Only stored; no dirty bit is set and no rebind is requested.
        this.mOrder = order;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only id 122; a value that is not an Order throws ClassCastException.
        if (122 != variableId) {
            return false;
        }
        setOrder((Order) variable);
        return true;
    }

    static {
        sViewsWithIds.put(R.id.order_img_four, 1);
        sViewsWithIds.put(R.id.fl_plp_img_count, 2);
        sViewsWithIds.put(R.id.image_count, 3);
    }
}
