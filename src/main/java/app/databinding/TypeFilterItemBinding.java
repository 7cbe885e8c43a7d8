/*
 * Binds one filter-type row (a checkbox, a row layout, two text views and a divider) to a Type and
 * a FilterTypeListener. Setting the type records bit 1, setting the listener records bit 2, and
 * invalidateAll sets bit 4; each then requests a rebind. executeBindings fills the checkbox,
 * enabled state and texts when bit 1 or 4 is set, and attaches the single click handler when bit 4
 * is set. Clicks go through ClickHandler into _internalCallbackOnClick, which reads the current
 * type and listener at click time, so a listener change needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.adapter.FilterBindingsKt;
import app.browse.filter.FilterPanelListener;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Type;

public class TypeFilterItemBinding extends FilterSingleTypeLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the divider has an id entry, in slot 5; slots 0 to 4 are found by their tags.
        viewsWithIds.put(R.id.view_divider, 5);
    }

    private final ConstraintLayout rootLayout;

    /**
     * A single handler shared by the row, created in the constructor and attached once.
     */
    private final View.OnClickListener clickHandler;

    private long dirtyFlags = -1L;

    public TypeFilterItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includes, viewsWithIds));
    }

    private TypeFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[4], (ConstraintLayout) bindings[1], (TextView) bindings[3],
                (TextView) bindings[2], (View) bindings[5]);
        this.checkBox.setTag(null);
        this.itemLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        this.count.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId. The handler must exist before the first
        // executeBindings attaches it to the row.
        clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-refresh bit. Bits 1 and 2 belong to the setters, and bit 4 makes
            // executeBindings both redraw the row and attach the click handler.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 177 and 56 match the ids the two setters notify; any other id returns false.
        if (177 == variableId) {
            setType((Type) variable);
        } else if (56 == variableId) {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setType(@Nullable Type Type) {
        this.type = Type;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }


    @Override
    public void setFilterItemClickListener(@Nullable FilterPanelListener.FilterTypeListener filterItemClickListener) {
        this.filterItemClickListener = filterItemClickListener;
        synchronized (this) {
            // Bit 2 is never tested in executeBindings. The listener is read at click time, so the
            // rebind requested here draws nothing new.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final Type Type = this.type;
        final FilterPanelListener.FilterTypeListener filterItemClickListener = this.filterItemClickListener;
        // A click that arrives while the listener is null is dropped.
        final boolean filterItemClickListenerJavaLangObjectNull = (filterItemClickListener) != (null);
        if (filterItemClickListenerJavaLangObjectNull) {
            filterItemClickListener.onFilterTypeClick(Type);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String typeTitleJavaLangString = null;
        boolean typeIsSelectedBoolean = false;
        boolean typeValuesJavaLangObjectNull = false;
        java.util.List<com.selravik.shared.browse.model.Value> typeValues = null;
        com.selravik.shared.browse.model.Type type = this.type;
        com.selravik.shared.browse.model.Value typeValuesCount = null;
        java.lang.Integer typeValuesCount1 = null;
        java.lang.String countJavaLangObjectNulltype = null;

        // 5 is 1|4, so this runs on a type change or a full refresh. A null type leaves the title,
        // values and count null and the checkbox flag false.
        if ((dirtyFlags & 5) != 0) {
            if (type != null) {
                // read type.values
                typeValues = type.getValues();
                // read type.isSelected
                typeIsSelectedBoolean = type.isSelected();
                // read type.title
                typeTitleJavaLangString = type.getTitle();
            }
            // The count text comes only from the first value. For example, values holding one
            // value with count 12 give "12". A null or empty list, or a null count, leaves the
            // text null.
            typeValuesJavaLangObjectNull = (typeValues) != (null) && !typeValues.isEmpty();
            if (typeValuesJavaLangObjectNull) {
                // read type.values.get(0)
                typeValuesCount = typeValues.get(0);
            }
            if (typeValuesCount != null) {
                // read type.values.get(0).getCount()
                typeValuesCount1 = typeValuesCount.getCount();
            }
            if (typeValuesCount1 != null) {
                // read type.values.get(0).getCount().toString()
                countJavaLangObjectNulltype = typeValuesCount1.toString();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // The box is unchecked when the type is null, because typeIsSelectedBoolean then stays
            // false.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, typeIsSelectedBoolean);
            // Receives the type even when it is null.
            FilterBindingsKt.isTypeEnabled(this.itemLayout, type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, countJavaLangObjectNulltype);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, typeTitleJavaLangString);
        }
        // Attached only on a full refresh. Because the handler reads the fields at click time, it
        // need not be reattached when the type or listener changes.
        if ((dirtyFlags & 4) != 0) {
            this.itemLayout.setOnClickListener(clickHandler);
        }
    }
}
