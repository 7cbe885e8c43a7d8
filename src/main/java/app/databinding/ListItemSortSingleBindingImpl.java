/*
 * Renders one single-choice sort row: a title and a selected or unselected icon taken from a
 * Value, plus a row click that reports the position and value to a filter listener. Three setters
 * store the value, position and listener and set bits 1, 2 and 4; invalidateAll sets bit 8.
 * executeBindings redraws the icon and label only when bit 1 or 8 is set, and attaches the click
 * listener only on a full invalidate. The position and listener are read when a click arrives, so
 * changing them needs no redraw.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.browse.filter.FilterPanelListener;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Value;

public class ListItemSortSingleBindingImpl extends ListItemSortSingleBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public ListItemSortSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemSortSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
        this.icon.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // The handler is built before invalidateAll so the final field is set before any binding
        // pass attaches it; 1 is the source id passed back to _internalCallbackOnClick.
        this.mClickListener = new ClickHandler(this, 1);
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
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 182, 129 and 56 map to the three setters; any other id returns false.
        if (182 == variableId) {
            setValue((Value) variable);
        } else if (129 == variableId) {
            // The cast accepts null, which is stored and later passed on as a null position when
            // the row is clicked.
            setPosition((Integer) variable);
        } else if (56 != variableId) {
            return false;
        } else {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        }
        return true;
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
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setFilterItemClickListener(FilterPanelListener.FilterTypeListener filterItemClickListener) {
        this.mFilterListener = filterItemClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String Value_title = null;
        long dirtyFlags = 0;
        boolean Value_isSelected = false;
        Drawable ic_sort_single_selected = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Value value = this.mValue;
        // Mask 9 is bit 1 (value set) plus bit 8 (full invalidate). A null value leaves the title
        // null and the selected flag false, so the row shows the unselected icon and an empty
        // label.
        if ((dirtyFlags & 9) != 0) {
            if (value != null) {
                Value_isSelected = value.isSelected();
                Value_title = value.getTitle();
            }
            if ((dirtyFlags & 9) != 0) {
                if (Value_isSelected) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Example: a Value whose isSelected is true loads the selected drawable through the
            // icon's own context; false, or a null value, loads the unselected one.
            ic_sort_single_selected = AppCompatResources.getDrawable(this.icon.getContext(), Value_isSelected ? R.drawable.ic_sort_single_selected : R.drawable.ic_sort_single_unselected);
        }
        if ((dirtyFlags & 9) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, ic_sort_single_selected);
            TextViewBindingAdapter.setText(this.label, Value_title);
        }
        // Bit 8 is set only by invalidateAll, so the root gets its click listener on the first
        // pass and again after any later full invalidate, not on ordinary setter calls.
        if ((dirtyFlags & 8) != 0) {
            this.mRoot.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the fields at click time, so the latest position and value are reported; with no
        // listener set the click is dropped.
        Integer filterItemPos = this.mPosition;
        Value filterItem = this.mValue;
        FilterPanelListener.FilterTypeListener filterListener = this.mFilterListener;
        boolean filterListenerNotNull = filterListener != null;
        if (filterListenerNotNull) {
            filterListener.onFilterValueClick(filterItemPos, filterItem);
        }
    }
}
