/*
 * Binds a search layout of eighteen views and, on its binding pass, hands the chip group and the
 * price container to SearchViewHelper.showRecentSearchView. The constructor maps the views into an
 * array, passes seventeen of them to the parent in its parameter order, and schedules a full
 * rebind. The class has no variables, so only invalidateAll sets the dirty bit that makes the
 * helper run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;

import app.search.SearchViewHelper;

public class SearchMainBinding extends SearchFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sixteen views, in slots 2 to 17, are located by resource id; slot 0 (the root) and slot 1
     * (the chip group) are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_search_main_layout, 2);
        sViewsWithIds.put(R.id.line_23, 3);
        sViewsWithIds.put(R.id.your_search, 4);
        sViewsWithIds.put(R.id.ll_rpopular_search_container, 5);
        sViewsWithIds.put(R.id.tv_title_top, 6);
        sViewsWithIds.put(R.id.rv_popular_search, 7);
        sViewsWithIds.put(R.id.ll_recent_search_container, 8);
        sViewsWithIds.put(R.id.tv_recent_search_title, 9);
        sViewsWithIds.put(R.id.clearPrefs, 10);
        sViewsWithIds.put(R.id.ll_instant_search_container, 11);
        sViewsWithIds.put(R.id.ll_autocomplete_search_container, 12);
        sViewsWithIds.put(R.id.rv_autocomplete_search, 13);
        sViewsWithIds.put(R.id.ll_category_search_container, 14);
        sViewsWithIds.put(R.id.rv_category_search, 15);
        sViewsWithIds.put(R.id.ll_product_search_container, 16);
        sViewsWithIds.put(R.id.rv_product_search, 17);
    }
    // views
    private final FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchMainBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen is the size of the bindings array, one slot for each mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SearchMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots are passed out of index order, and the parent's parameter order decides
        // which field each view lands in: for example, slot 10 (clearPrefs) goes second and slot 3
        // (line_23) goes third.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Only the two views located by tag, the chip group and the root, have their tags cleared
        // here.
        this.chipGroup.setTag(null);
        this.mboundView0 =  (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any id, though no variable is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // priceContainer is a parent-class field filled from one of the constructor
                // arguments above, so which view it holds depends on the parent's parameter order.
                SearchViewHelper.showRecentSearchView(this.chipGroup, this.priceContainer);
        }
    }
}
