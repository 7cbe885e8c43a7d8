/*
 * Binds a Category to a row made of a ConstraintLayout, an ImageView and a TextView. setContent
 * stores the category, marks bit 0x1 and requests a rebind. executeBindings then passes the
 * category to FilterBindingsKt.setItemImage for both the image and the label. The click listener
 * is kept in mCategoryClickListener, but it marks no dirty bit and executeBindings does not read
 * it.
 */
package app.databinding;

import android.view.View;

import app.adapter.FilterBindingsKt;
import app.search.ui.ProductSearchAdapter;

public class CategoryItemBindingImpl extends app.databinding.CategoryItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x4. Bit 0x1
     * marks a new category and 0x4 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are three slots: index 0 is the root container, 1 is the image and 2 is the label,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller this binding has no such variable.
        if (43 == variableId) {
            setContent((com.selravik.shared.browse.model.Category) variable);
        }
        else if (85 == variableId) {
            setItemInstantSearchClickListner((app.search.ui.ProductSearchAdapter.OnProductClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContent(com.selravik.shared.browse.model.Category Content) {
        this.mCategory = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.shared.browse.model.Category content = this.mCategory;
        // Mask 0x5 covers a new category (0x1) and invalidateAll (0x4). For example, after
        // setContent alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so both views are
        // refreshed. A null category is passed on unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
                // read content
                FilterBindingsKt.setItemImage(this.imageView, content);
                // read content
                FilterBindingsKt.setItemImage(this.labelText, content);
        }
    }

    public void setItemInstantSearchClickListner(ProductSearchAdapter.OnProductClickListener listener) {
        this.mCategoryClickListener = listener;
    }
}
