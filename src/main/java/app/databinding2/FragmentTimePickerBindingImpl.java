/*
 * Binding for a time-picker layout with no bound variables. It only locates a root LinearLayout, a
 * title text view and a RecyclerView, hands the latter two to RecyclerStateBinding, and keeps the
 * root privately. The dirty flag exists only to drive the binding cycle: invalidateAll marks one
 * pending pass, and executeBindings clears it because there is nothing to write into views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;

public class FragmentTimePickerBindingImpl extends RecyclerStateBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by binding tag: list_title lands at index 1 and
     * list_recycler at index 2 of the array mapBindings fills, and index 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list_title, 1);
        sViewsWithIds.put(R.id.list_recycler, 2);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout contentLayout;

    public FragmentTimePickerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching indices 0 to 2 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTimePickerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
        );
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
