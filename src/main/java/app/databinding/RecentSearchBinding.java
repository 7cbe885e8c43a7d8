/*
 * Maps the recent-search block's four views by id and hands them to FlexTagsBinding; binding
 * passes set nothing on the views. The only variable, id 163, just stores a Boolean into
 * mSelectedFlag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.selravik.ksa.tortalio.R;

public class RecentSearchBinding extends FlexTagsBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout; the title goes to slot 1, the clear control to 2 and the
     * flexbox to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_recent_search_title, 1);
        sViewsWithIds.put(R.id.clear, 2);
        sViewsWithIds.put(R.id.flex_box_recent_search, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RecentSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: clear (2), flexbox (3), then title (1). Both
        // TextViews share a type, so a swap would still compile.
        super(bindingComponent, root, 0, (TextView) bindings[2], (FlexboxLayout) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only clears the 0x2 set by invalidateAll, so hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (163 == variableId) {
            // A non-Boolean value throws ClassCastException here; null is stored as null.
            setShowSearchHistory((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind, and executeBindings never reads the stored value.
     */
    public void setShowSearchHistory(Boolean showSearchHistory) {
        this.mSelectedFlag = showSearchHistory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
