/*
 * Binds one filter value to a row: the value's title, count and selected state fill two text views
 * and choose the selected or unselected icon, and the value and root go to
 * FilterBindingsKt.isValueEnabled. Setters store a variable, set a dirty bit and request a rebind.
 * executeBindings redraws the value-driven views when bit 1 or the full-rebind bit 8 is set. A row
 * click reports the current position and value to the filter listener, and it reads all three
 * fields at click time instead of binding them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adapter.FilterBindingsKt;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.browse.filter.FilterPanelListener;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Value;

public class FilterItemBindingImpl extends FilterItemBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback;

    public FilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root, 1 title, 2 subtitle, 3 icon; the base class receives null for its other
        // three view arguments.
        super(bindingComponent, root, 0, null, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], null, null);
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full rebind; on the first pass it both draws the value views (mask 9)
            // and attaches the click listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Each matched id is cast to its variable type, so a value of the wrong type throws
        // ClassCastException.
        if (182 == variableId) {
            setValue((Value) variable);
        } else if (129 == variableId) {
            setPosition((Integer) variable);
        } else if (56 == variableId) {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setFilterItemClickListener(FilterPanelListener.FilterTypeListener filterItemClickListener) {
        this.mFilterItemClickListener = filterItemClickListener;
        synchronized (this) {
            // Bit 4 marks the listener; no mask in executeBindings covers it, because only the
            // click callback uses the listener.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized (this) {
            // Bit 2 marks the position, which, like the listener, is read only by the click
            // callback.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    public void setValue(Value value) {
        this.mValue = value;
        synchronized (this) {
            // Bit 1 marks the value; executeBindings tests mask 9 (1 | 8).
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        Integer position = this.mPosition;
        Value value = this.mValue;
        FilterPanelListener.FilterTypeListener filterItemClickListener = this.mFilterItemClickListener;
        if ((filterItemClickListener != null ? true : false)) {
            filterItemClickListener.onFilterValueClick(position, value);
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        Integer valueCount = null;
        String valueTitle = null;
        boolean valueSelected = false;
        String valueCountString = null;
        Drawable drawable = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Value value = this.mValue;
        if ((dirtyFlags & 9) != 0) {
            // With a null value, title and count stay null and valueSelected stays false, so the
            // row shows the unselected icon and both texts are set to null.
            if (value != null) {
                valueCount = value.getCount();
                valueSelected = value.isSelected();
                valueTitle = value.getTitle();
            }
            if ((dirtyFlags & 9) != 0) {
                if (valueSelected) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Example: a count of 12 shows "12" in the subtitle, while a null count sets the
            // subtitle to null.
            valueCountString = valueCount != null ? valueCount.toString() : null;
            // The selection icon follows the value's selected state.
            drawable = AppCompatResources.getDrawable(this.icon.getContext(),
                    valueSelected ? R.drawable.ic_filter_multi_selection_selected
                            : R.drawable.ic_filter_multi_selection_unselected);
        }
        if ((dirtyFlags & 9) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, drawable);
            // The value is passed even when null.
            FilterBindingsKt.isValueEnabled(this.rootLayout, value);
            TextViewBindingAdapter.setText(this.subtitle, valueCountString);
            TextViewBindingAdapter.setText(this.title, valueTitle);
        }
        if ((dirtyFlags & 8) != 0) {
            // Attached only on the full rebind, because the callback object never changes.
            this.rootLayout.setOnClickListener(this.mCallback);
        }
    }
}
