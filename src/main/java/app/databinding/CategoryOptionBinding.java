/*
 * Binds a category option row (a container and a title) to a selection criteria value, a position
 * and a click listener. Setters store their value, set a dirty bit and request a rebind.
 * executeBindings writes the criteria's selection value into the title and wires the container to
 * a ClickHandler with source id 1. On a click, _internalCallbackOnClick reads the listener,
 * position and criteria as they stand at that moment and passes the last two to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.category.CategoryClickListener;
import com.selravik.base.products.model.GPRCommSelectionCriteriaValue;

public class CategoryOptionBinding extends OtherOptionSizeComponentBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickCallback;
    /**
     * Bits are 0x1 for the listener, 0x2 for the position, 0x4 for the criteria and 0x8 for a full
     * invalidation. The value is -1 until the constructor's invalidateAll sets it to 8.
     */
    private long mDirtyFlags = -1L;

    public CategoryOptionBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: the container at index 0 and the title at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CategoryOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        ,(LinearLayout) bindings[0]
        ,(TextView) bindings[1]
        );
        this.container.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setCategoryItemClickListener((CategoryClickListener) variable);
        }
        else if (129 == variableId) {
            // The value is unboxed for setPosition(int), so passing null for this id throws a
            // NullPointerException.
            setPosition((Integer) variable);
        }
        else if (61 == variableId) {
            setGprCommSelectionCriteria((GPRCommSelectionCriteriaValue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryItemClickListener(CategoryClickListener CategoryItemClickListener) {
        this.mCategoryItemClickListener = CategoryItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, so a position change redraws nothing. It
            // takes effect at the next click, because the callback reads mPosition then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setGprCommSelectionCriteria(GPRCommSelectionCriteriaValue gprCommSelectionCriteria) {
        this.mGprCommSelectionCriteria = gprCommSelectionCriteria;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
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
        GPRCommSelectionCriteriaValue gprCommSelectionCriteria = this.mGprCommSelectionCriteria;
        // Stays null when the criteria is null, and that null is what the title's text setter
        // receives.
        String gprCommSelectionCriteriaSelectionCriteriaValue = null;

        // 0xc is the criteria or a full invalidation. For example, after
        // setGprCommSelectionCriteria the flags are 0x4: 0x4 & 0xc is 4, so the title updates,
        // while 0x4 & 0x8 is 0, so the click listener is not reattached.
        if ((dirtyFlags & 0xcL) != 0) {
                if (gprCommSelectionCriteria != null) {
                    gprCommSelectionCriteriaSelectionCriteriaValue = gprCommSelectionCriteria.getSelectionCriteriaValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback object is fixed for the binding's life, so it is attached only when
            // everything is invalidated.
            this.container.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, gprCommSelectionCriteriaSelectionCriteriaValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        CategoryClickListener categoryItemClickListener = this.mCategoryItemClickListener;
        boolean categoryItemClickListenerJavaLangObjectNull = false;
        // Position and criteria are read at click time, so the listener gets the latest values
        // even if no binding pass has run since they were set.
        int position = this.mPosition;
        GPRCommSelectionCriteriaValue gprCommSelectionCriteria = this.mGprCommSelectionCriteria;

        categoryItemClickListenerJavaLangObjectNull = (categoryItemClickListener) != (null);
        // A click with no listener set is ignored.
        if (categoryItemClickListenerJavaLangObjectNull) {
            categoryItemClickListener.onCategoryOptionsClickListener(position, gprCommSelectionCriteria);
        }
    }
}
