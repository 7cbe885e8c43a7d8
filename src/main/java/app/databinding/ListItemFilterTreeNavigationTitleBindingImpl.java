/*
 * Binds one filter list row: a value's title goes into a label, a start padding is chosen from the
 * type's category tree size, the enabled state comes from the value, and a click reports position
 * and value to a filter listener. Each setter stores its variable, sets its own dirty bit and
 * requests a rebind. executeBindings takes a snapshot of the bits, clears them, and updates only
 * the views whose masks match. Position and the listener are not bound to views; they are read
 * when the row is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Type;
import com.selravik.shared.browse.model.Value;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapter.FilterBindingsKt;
import app.browse.filter.FilterPanelListener;
import callback.ClickHandler;
import categorytree.CategoryTreeCache;

public class ListItemFilterTreeNavigationTitleBindingImpl extends ListItemFilterTreeNavigationTitleBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_back is found by id at slot 2, while the label at slot 1 and the root at slot 0 are
        // found through their binding tags, which gives the array length of 3 used below.
        sViewsWithIds.put(R.id.iv_back, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener itemClickListener;

    private long dirtyFlags = -1L;
    public ListItemFilterTreeNavigationTitleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemFilterTreeNavigationTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // The click handler is built with this binding as its callback and source id 1, and it is
        // attached to the root in the first binding pass.
        this.itemClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 value, 0x2 position, 0x4 type, 0x8 listener and 0x10 everything;
                // invalidateAll sets only 0x10, which each mask in executeBindings (0x11, 0x14,
                // 0x10) includes.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if(182 == variableId) {
            setValue((Value) variable);
        }
        else if (129 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setType((Type) variable);
        }
        else if (56 == variableId) {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than the four handled above, so callers can tell the
            // variable was not accepted.
            return variableSet;
    }

    @Override
    public void setValue(@Nullable Value Value) {
        this.value = Value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x2 matches none of the masks 0x11, 0x14 or 0x10, so a new position redraws
            // nothing and is only picked up by the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable Type Type) {
        this.type = Type;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public void setFilterItemClickListener(@Nullable FilterPanelListener.FilterTypeListener FilterItemClickListener) {
        this.filterItemClickListener = FilterItemClickListener;
        synchronized(this) {
            // Like position, bit 0x8 is outside every mask below, and the new listener takes
            // effect at the next click.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass marks a fresh bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Type type = this.type;
        Value value = this.value;
        
        float valueTypeHasSubCategoriesIntegerSubCategoryValueBgColorBgColor0f = 0;
        boolean valueTypeHasSubCategories = false;
        java.lang.String type0Key = null;
        java.lang.String valueTitle = null;

        if ((dirtyFlags & 0x11L) != 0) {
                valueTitle = (value != null ? value.getTitle() : null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // A null type leaves the key null, and that null key is still passed to the tree
                // size lookup.
                if (type != null) {
                    type0Key = type.getKey();
                }

                // types with sub categories get a start padding
                valueTypeHasSubCategories = (CategoryTreeCache.INSTANCE.getCategoryTreeSize(type0Key)) > (0);
            if ((dirtyFlags & 0x14L) != 0) {
                if(valueTypeHasSubCategories) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // For example, a type whose tree size is 3 gives true and the padding_28 dimension
                // in pixels, while a size of 0 gives padding_0.
                valueTypeHasSubCategoriesIntegerSubCategoryValueBgColorBgColor0f = ((valueTypeHasSubCategories) ? (rootLayout.getResources().getDimension(R.dimen.padding_28)) : (rootLayout.getResources().getDimension(R.dimen.padding_0)));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only when bit 0x10 is set, which happens on the first pass
            // and after invalidateAll.
            this.rootLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.rootLayout, (float) valueTypeHasSubCategoriesIntegerSubCategoryValueBgColorBgColor0f);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A value change refreshes both the row's enabled state and the label, and a null
            // value gives a null title.
            FilterBindingsKt.isValueEnabled(this.rootLayout, value);
            TextViewBindingAdapter.setText(this.labelText, valueTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.Integer position = this.position;
        Value value = this.value;
        FilterPanelListener.FilterTypeListener filterItemClickListener = this.filterItemClickListener;

        // Without a listener a click does nothing; sourceId is not consulted, and only one
        // handler, with id 1, is created.
        if (filterItemClickListener != null) {
            filterItemClickListener.onFilterValueClick(position, value);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout registers no observable fields, so no change is reported here.
        return false;
    }
}
