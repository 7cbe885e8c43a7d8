/*
 * Binds one filter value row: a colour icon, a thumbnail check mark, title and count text, a
 * selection overlay and a divider, all driven by a Value, plus a root click. The three setters
 * each set one dirty bit (0x1 position, 0x2 value, 0x4 listener), notify their property id and
 * request a rebind. executeBindings snapshots and clears the flags, then refreshes views only for
 * the bits present. Clicks go through a ClickHandler that calls back into
 * _internalCallbackOnClick, which reads the listener, position and Value as they are at click time
 * rather than at bind time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapter.FilterBindingsKt;
import app.browse.filter.FilterPanelListener;
import callback.ClickHandler;
import com.selravik.shared.browse.model.Value;

public class FilterValueItemBinding extends FilterItemBinding implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * OnClick callback
     */
    private final View.OnClickListener mClickCallback;
    @NonNull
    private final ConstraintLayout mBoundRoot;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 8, the bit that attaches the click
     * listener to the root.
     */
    private long mDirtyFlags = -1;

    public FilterValueItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The view count of 7 covers the root in slot 0 and the six views passed to the parent
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FilterValueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[3]
                , (View) bindings[1]
        );
        this.icon.setTag(null);
        this.thumbnail.setTag(null);
        this.mBoundRoot = (ConstraintLayout) bindings[0];
        this.mBoundRoot.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.selectedOverlay.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source; _internalCallbackOnClick does not look at the id.
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    /*  Used to handle click events on the binding instances. View attached to this listener
     *  is set on the click binder. */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // filterItemClickListener
        final FilterPanelListener.FilterTypeListener filterItemClickListener = this.mFilterItemClickListener;
        // filterItemClickListener != null
        final boolean filterItemClickListenerJavaLangObjectNull = (filterItemClickListener) != (null);
        // position
        final Integer position = this.mPosition;
        // value
        final Value value = this.mValue;
        // With no listener set the click is dropped; position and value are passed on as they are,
        // null included.
        if ((filterItemClickListenerJavaLangObjectNull)) {
            filterItemClickListener.onFilterValueClick(position, value);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // value
        final Value value = this.mValue;
        // value.getKey()
        String valueKey = null;
        // value.getHexCode()
        String valueHexCode = null;
        // value.getCount()
        Integer valueCount = null;
        // value.getTitle()
        String valueTitle = null;
        // value.getCount().toString()
        String valueCountToString = null;
        // value.isSelected()
        boolean valueIsSelected = false;
        // value.isSelected() ? 0 : 8
        int valueIsSelectedViewVISIBLEViewGONE = 0;
        // value.isSelected() ? 0 : 4
        int valueIsSelectedViewVISIBLEViewINVISIBLE = 0;
        // value.getHexCode().equalsIgnoreCase("ffffff")
        boolean valueHexCodeEqualsIgnoreCaseFfffff = false;
        // value.getHexCode().equalsIgnoreCase("ffffff") ? 0 : 8
        int valueHexCodeEqualsIgnoreCaseFfffffViewVISIBLEViewGONE = 0;

        // 0xa combines the value bit 0x2 with the full-invalidate bit 0x8. A value change or
        // invalidateAll therefore recomputes every value-driven view, while a position or listener
        // change (0x1, 0x4) does no view work here.
        if ((dirtyFlags & 0xaL) != 0) {

            // A null Value leaves every derived field at its default: null strings and not
            // selected, which makes the thumbnail GONE, the divider INVISIBLE and the overlay
            // GONE.
            if (value != null) {
                // read value.isSelected()
                valueIsSelected = value.isSelected();
                // read value.getKey()
                valueKey = value.getKey();
                // read value.getHexCode()
                valueHexCode = value.getHexCode();
                // read value.getCount()
                valueCount = value.getCount();
                // read value.getTitle()
                valueTitle = value.getTitle();
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (valueIsSelected) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }
            // Selected gives 0 (VISIBLE) to both the thumbnail and the divider. Unselected gives 8
            // (GONE) to the thumbnail but 4 (INVISIBLE) to the divider, so the divider keeps its
            // space in the layout.
            if (valueIsSelected) {
                // read value.isSelected() ? 0 : 8
                valueIsSelectedViewVISIBLEViewGONE = 0;
                // read value.isSelected() ? 0 : 4
                valueIsSelectedViewVISIBLEViewINVISIBLE = 0;
            } else {
                // read value.isSelected() ? 0 : 8
                valueIsSelectedViewVISIBLEViewGONE = 8;
                // read value.isSelected() ? 0 : 4
                valueIsSelectedViewVISIBLEViewINVISIBLE = 4;
            }

            // The comparison ignores case, so FFFFFF and ffffff both show the overlay; a null hex
            // code counts as a mismatch and hides it.
            if (valueHexCode != null) {
                // read value.getHexCode().equalsIgnoreCase("ffffff")
                valueHexCodeEqualsIgnoreCaseFfffff = valueHexCode.equalsIgnoreCase("ffffff");
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (valueHexCodeEqualsIgnoreCaseFfffff) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A null count leaves the subtitle text null rather than the string null; for example,
            // a count of 12 becomes the text 12.
            if (valueCount != null) {
                // read value.getCount().toString()
                valueCountToString = valueCount.toString();
            }
            if (valueHexCodeEqualsIgnoreCaseFfffff) {
                // read value.getHexCode().equalsIgnoreCase("ffffff") ? 0 : 8
                valueHexCodeEqualsIgnoreCaseFfffffViewVISIBLEViewGONE = 0;
            } else {
                // read value.getHexCode().equalsIgnoreCase("ffffff") ? 0 : 8
                valueHexCodeEqualsIgnoreCaseFfffffViewVISIBLEViewGONE = 8;
            }
        }

        // All value-driven views update together. The colour background, check colour and enabled
        // state are handed to FilterBindingsKt with the raw hex code, key and Value.
        if ((dirtyFlags & 0xaL) != 0) {
            FilterBindingsKt.setFilterColorBackground(this.icon, valueHexCode);
            this.thumbnail.setVisibility(valueIsSelectedViewVISIBLEViewGONE);
            FilterBindingsKt.setSelectedCheckColor(this.thumbnail, valueKey);
            FilterBindingsKt.isValueEnabled(this.mBoundRoot, value);
            TextViewBindingAdapter.setText(this.title, valueTitle);
            TextViewBindingAdapter.setText(this.subtitle, valueCountToString);
            this.selectedOverlay.setVisibility(valueHexCodeEqualsIgnoreCaseFfffffViewVISIBLEViewGONE);
            this.divider.setVisibility(valueIsSelectedViewVISIBLEViewINVISIBLE);
        }
        // Only invalidateAll sets 0x8, so the click handler is attached on the first bind and on
        // later full invalidations, not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mBoundRoot.setOnClickListener(mClickCallback);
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
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFilterItemClickListener(@Nullable FilterPanelListener.FilterTypeListener FilterItemClickListener) {
        this.mFilterItemClickListener = FilterItemClickListener;
        synchronized (this) {
            // The click path reads mFilterItemClickListener when the click happens, so the new
            // listener applies to the next click without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Position is also read only at click time; no view displays it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable Value Value) {
        this.mValue = Value;
        synchronized (this) {
            // Bit 0x2 falls inside the 0xa mask, so the next executeBindings redraws every
            // value-driven view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    /**
     * Dispatches by variable id: 129 is position, 182 is value and 56 is the listener. Any other
     * id returns false and stores nothing, and an object of the wrong type for a known id fails on
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (129 == variableId) {
            setPosition((Integer) variable);
        } else if (182 == variableId) {
            setValue((Value) variable);
        } else if (56 == variableId) {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
