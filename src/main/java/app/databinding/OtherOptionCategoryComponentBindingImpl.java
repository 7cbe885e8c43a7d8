/*
 * Binds one category option: a clickable title that shows the selection criteria's name with its
 * first letter capitalized. The setters store the listener, position or criteria, set bits 0x1,
 * 0x2 or 0x4, and request a rebind; 0x8 is the full-rebind bit. executeBindings clears the flags
 * and redraws the title only when the criteria bit or the full-rebind bit is set. A click hands
 * the listener the position and criteria as they are at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.category.CategoryClickListener;

import com.selravik.base.products.model.GPRCommSelectionCriteria;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;

public class OtherOptionCategoryComponentBindingImpl extends OtherOptionCategoryComponentBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener categoryClickHandler;
        @Nullable
        private final LinearLayout rootLayout;
    /**
     * Every check in executeBindings tests 0x8 or 0xc, so a change to only the listener or the
     * position runs a pass that updates no view.
     */
    private long mDirtyFlags = -1L;
    public OtherOptionCategoryComponentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two bound views: index 0 is the root layout and index 1 is the title text
        // given to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OtherOptionCategoryComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        categoryClickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. Any other id returns
        // false so the caller knows the variable was not set.
        if (25 == variableId) {
            setCategoryItemClickListener((CategoryClickListener) variable);
        }
        else if (129 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (61 == variableId) {
            setGprCommSelectionCriteria((GPRCommSelectionCriteria) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryItemClickListener(@Nullable CategoryClickListener categoryItemClickListener) {
        this.mCategoryItemClickListener = categoryItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setGprCommSelectionCriteria(@Nullable GPRCommSelectionCriteria gprCommSelectionCriteria) {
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
        GPRCommSelectionCriteria gprCommSelectionCriteria = this.mGprCommSelectionCriteria;
        java.lang.String gprCommSelectionCriteriaSelectionCriteriaName = null;

        // Mask 0xc means the criteria changed (0x4) or a full rebind is due (0x8). A null criteria
        // leaves the name null, and that null is still passed to the text adapter.
        if ((dirtyFlags & 0xcL) != 0) {

                if (gprCommSelectionCriteria != null) {
                        // read gprCommSelectionCriteria.selectionCriteriaName
                        gprCommSelectionCriteriaSelectionCriteriaName = gprCommSelectionCriteria.getSelectionCriteriaName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is set only on a full rebind. The handler reads the listener field at
            // click time, so setting a new listener needs no rebind.
            this.titleText.setOnClickListener(categoryClickHandler);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ProductDetailBindingAdapterKt.textWithCaptlizeFirstLetter(this.titleText, gprCommSelectionCriteriaSelectionCriteriaName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        CategoryClickListener categoryItemClickListener = this.mCategoryItemClickListener;
        int position = this.mPosition;
        GPRCommSelectionCriteria gprCommSelectionCriteria = this.mGprCommSelectionCriteria;
        // categoryItemClickListener != null
        boolean categoryItemClickListenerJavaLangObjectNull = (categoryItemClickListener) != (null);
        if (categoryItemClickListenerJavaLangObjectNull) {
            // The position and criteria passed here are the latest stored values, not the ones
            // that were used when the title was last drawn.
            categoryItemClickListener.onCategoryClickListener(position, gprCommSelectionCriteria);
        }
    }
}
