/*
 * Concrete binding for a layout whose nine id-bearing child views it resolves and hands to the
 * parent binding; it has no bound variables and observes no fields. The constructor maps the views
 * by id into a ten-slot array and passes them on in the parent's parameter order. After that, the
 * only state is a dirty mask: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class CartSummaryBinding extends SettingsToggleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is left for the root
     * LinearLayout, so the ids take slots 1 to 9, and mapBindings is asked for ten entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_layout_2, 1);
        sViewsWithIds.put(R.id.swShoppingMode, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.price_view, 4);
        sViewsWithIds.put(R.id.txt_price_title, 5);
        sViewsWithIds.put(R.id.txt_total_price, 6);
        sViewsWithIds.put(R.id.checkout_btn_devider, 7);
        sViewsWithIds.put(R.id.btn_addtocart, 8);
        sViewsWithIds.put(R.id.cart_button_title, 9);
    }

    private final LinearLayout mboundView0;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1; zero means
     * no rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public CartSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    private CartSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent constructor's parameter list, e.g. slot 8
        // goes first and slot 1 fifth, so a change to either the id map or the parent signature
        // must keep these casts aligned.
        super(bindingComponent, root, 0, (LinearLayout) bindings[8],
                (TextView) bindings[9], (View) bindings[7], (View) bindings[3],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[4],
                (Switch) bindings[2], (TextView) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so a rebind only clears the mask, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
