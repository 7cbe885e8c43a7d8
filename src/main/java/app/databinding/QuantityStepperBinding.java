/*
 * Concrete binding for a container holding minus and plus image views around a text view, with no
 * variables or observed fields. The constructor maps the three child ids to slots 1 to 3, keeps
 * the root container at slot 0 and passes them to the parent in its parameter order. After that,
 * the only state is a dirty mask that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

public class QuantityStepperBinding extends RelativeImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_minus, 1);
        sViewsWithIds.put(R.id.tv_button_text, 2);
        sViewsWithIds.put(R.id.iv_plus, 3);
    }

    /**
     * -1 until the constructor's invalidateAll sets the single full-rebind bit; executeBindings
     * resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public QuantityStepperBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private QuantityStepperBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 3 (plus) is passed second and slot 0 (the container) third to fit the parent
        // constructor. Only the container's tag is cleared.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3],
                (RelativeLayout) bindings[0], (TextView) bindings[2]);
        this.container.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
