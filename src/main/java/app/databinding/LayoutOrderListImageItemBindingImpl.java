/*
 * Maps a layout of a frame, an image, a linear layout and a text view for an order list item.
 * Three child views are found by resource id through `sViewsWithIds`. Nothing is bound to them:
 * `setOrder` only stores the order, and `executeBindings` only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selravik.ksa.tortalio.R;

public class LayoutOrderListImageItemBindingImpl extends OrderItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to binding slots 1–3; slot 0 is the root frame, which is found without an id
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_img_four, 1);
        sViewsWithIds.put(R.id.layout_cap, 2);
        sViewsWithIds.put(R.id.image_count, 3);
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps `hasPendingBindings` true until the next pass;
                // `executeBindings` does not test which bit is set.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 122 is the only accepted id; any other returns false.
        if (122 == variableId) {
            setOrder((com.selravik.userorderlist.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.selravik.userorderlist.Order Order) {
        // Stores the order without setting a dirty bit or requesting a rebind, and
        // `executeBindings` never reads it.
        this.order = Order;
    }

    public LayoutOrderListImageItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root frame, 1 image, 2 linear layout, 3 text view, passed to the base in
        // the order text, layout, frame, image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutOrderListImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Only the root frame's tag is cleared; the other three views are located by id.
        this.imageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
