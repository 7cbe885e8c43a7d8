/*
 * Binds one filter value to a list row with a checkbox icon, a title and a count subtitle. Each
 * setter stores its input, sets a dirty bit and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose inputs changed. Only the value
 * affects what is drawn; the position and listener are read when the row is clicked, through a
 * ClickHandler that calls _internalCallbackOnClick.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Value;
import androidx.appcompat.content.res.AppCompatResources;
import app.browse.filter.FilterPanelListener;
import app.adapter.FilterBindingsKt;

public class FilterValueBinding extends ListItemFilterMultiHeaderDataBinding implements ClickHandler.ClickCallback {

    /**
     * With no includes and no id table, mapBindings finds views only through their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;

    // dirty flags of the pending bindings
    private long mDirtyFlags = -1;

    public FilterValueBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the title, 2 the subtitle and 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterValueBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Forces the first binding pass to apply every view, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full-refresh bit. Assigning it rather than OR-ing replaces any
            // partial bits, since everything will be rebound anyway.
            mDirtyFlags = 0x8L;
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
        // Each known variable id goes to its setter. An unknown id returns false, so the caller
        // knows this binding does not accept it.
        if (182 == variableId) {
            setValue((Value) variable);
        } else if (129 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (56 == variableId) {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(Value Value) {
        FilterValueBinding.this.value = Value;
        synchronized (this) {
            // Bit 0x1 marks the value as changed. executeBindings tests it through the mask 0x9,
            // together with the full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setPosition(java.lang.Integer Position) {
        FilterValueBinding.this.position = Position;
        synchronized (this) {
            // No mask in executeBindings tests bit 0x2, so a new position redraws nothing; it is
            // only read on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setFilterItemClickListener(FilterPanelListener.FilterTypeListener FilterItemClickListener) {
        FilterValueBinding.this.filterItemClickListener = FilterItemClickListener;
        synchronized (this) {
            // Bit 0x4 is not tested when binding either; the listener is only read on click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the bits under the same lock the setters use means a change made
        // during binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Value value = this.value;
        java.lang.Integer valueCount = null;
        java.lang.String valueCountToString = null;
        boolean valueIsSelected = false;
        java.lang.String valueTitle = null;
        android.graphics.drawable.Drawable checkboxDrawable = null;

        // 0x9 means value changed (0x1) or full refresh (0x8). A null value leaves the count and
        // title null and the checkbox unselected.
        if ((dirtyFlags & 0x9L) != 0) {

            if (value != null) {
                valueCount = value.getCount();
                valueIsSelected = value.isSelected();
                valueTitle = value.getTitle();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (valueIsSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            valueCountToString = (valueCount != null) ? valueCount.toString() : null;
            // Example: isSelected() true picks the selected icon; a null value or false picks the
            // unselected one.
            checkboxDrawable = AppCompatResources.getDrawable(this.imageView.getContext(),
                    valueIsSelected ? R.drawable.ic_filter_multi_selection_selected
                    : R.drawable.ic_filter_multi_selection_unselected);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, checkboxDrawable);
            // The whole row is passed to FilterBindingsKt along with the value, which may be null.
            FilterBindingsKt.isValueEnabled(this.rootLayout, value);
            TextViewBindingAdapter.setText(this.subtitleView, valueCountToString);
            TextViewBindingAdapter.setText(this.titleView, valueTitle);
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackView) {
        // These fields are read at click time, so the latest position and listener are used even
        // though setting them caused no rebind.
        java.lang.Integer position = this.position;
        Value value = this.value;
        FilterPanelListener.FilterTypeListener filterItemClickListener = this.filterItemClickListener;
        // True when a listener is set; without one the click is ignored.
        final boolean isNullFilterItemClickListener = filterItemClickListener != null;

        if (isNullFilterItemClickListener) {
            filterItemClickListener.onFilterValueClick(position, value);
        }

    }
}
