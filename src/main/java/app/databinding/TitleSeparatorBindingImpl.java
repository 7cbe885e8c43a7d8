/*
 * Binds a layout made of a root LinearLayout, a TextView and a plain View, the last two found by
 * id; none of them receives a bound value. The constructor fills a three-slot array, passes slots
 * 1 and 2 to the superclass and marks the binding dirty. With no variables or observed fields,
 * executeBindings only clears the single dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TitleSeparatorBindingImpl extends LabelBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to array slots; slot 0 holds the root, so these start at 1.
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.title_grey, 1);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.view_separator, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    private long mDirtyFlags = -1L;

    public TitleSeparatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleSeparatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView and View casts depend on slots 1 and 2 matching the id table above;
        // swapping the entries breaks the casts.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Schedules a first bind pass even though that pass updates no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing can be set, yet true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
