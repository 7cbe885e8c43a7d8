/*
 * Shows a Value's title in one text view. setValue stores the value and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, then writes
 * the title when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.shared.browse.model.Value;

public class ValueTitleBinding extends ValueTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, the constructor reads both views from the two-slot array: slot 0 is the root
     * and slot 1 the text view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public ValueTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ValueTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 182 is the only id this layout accepts; any other id returns false and changes nothing.
        if (182 == variableId) {
            setValue((Value) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(Value Value) {
        this.mValue = Value;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Value value = this.mValue;
        // Example: right after construction the flags are 2, so with no value set the title is
        // null and the text view receives null. Once setValue(v) runs, bit 1 is set and
        // v.getTitle() is written on the next pass.
        String Value_title = ((dirtyFlags & 3) == 0 || value == null) ? null : value.getTitle();
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.text, Value_title);
        }
    }

}
