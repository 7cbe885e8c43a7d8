/*
 * Binds a filter-tree list row. A Value, a position, a Type and a click listener arrive through
 * setVariable or the typed setters, and each setter sets its own dirty bit and requests a rebind.
 * executeBindings copies and clears the bits, then updates only the views whose inputs changed.
 * The value's count and title go into the two text views, and the start and end padding depend on
 * whether the category tree for the type's key has entries. A ClickHandler routes root clicks back
 * to _internalCallbackOnClick, which passes the current position and value to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FilterBindingsKt;
import app.browse.filter.FilterPanelListener;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Value;
import callback.ClickHandler;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import categorytree.CategoryTreeCache;

public class ListItemFilterTreeNavigationDataBindingImpl extends ListItemFilterTreeNavigationDataBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRootLayout;

    /**
     * Created once in the constructor with source id 1 and attached to the root in
     * executeBindings. It calls back into _internalCallbackOnClick on this binding.
     */
    private final View.OnClickListener mClickCallback;

    /**
     * Bits: 0x1 value, 0x2 position, 0x4 type, 0x8 listener, 0x10 full invalidate; 0x20 to 0x100
     * record which padding branch ran. The field starts at -1, so every bit is dirty until
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ListItemFilterTreeNavigationDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: 0 is the root, and 1 and 2 are the text views handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemFilterTreeNavigationDataBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView.setTag(null);
        this.mDescriptionView.setTag(null);
        setRootTag(root);
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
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
            // Only the 0x10 bit is set, but each block in executeBindings tests a mask that
            // includes it (0x11, 0x14 or 0x10), so a full invalidate rebinds every view.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, which tells the caller the variable does not belong to this
        // layout. A known id with a value of the wrong type fails at the cast.
        if (182 == variableId) {
            setValue((Value) variable);
        } else if (129 == variableId) {
            setPosition((Integer) variable);
        } else if (177 == variableId) {
            setType((com.selravik.shared.browse.model.Type) variable);
        } else if (56 == variableId) {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(Value Value) {
        this.mValue = Value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        // The position is read when a click arrives, not when views are bound.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setType(com.selravik.shared.browse.model.Type Type) {
        this.mType = Type;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public void setFilterItemClickListener(FilterPanelListener.FilterTypeListener FilterItemClickListener) {
        this.mFilterItemClickListener = FilterItemClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        // The flags are copied and zeroed under the lock, so a setter called while views are being
        // bound marks a new pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String valueTitle = null;
        com.selravik.shared.browse.model.Type type = mType;
        String countValue = null;
        java.lang.Integer count = null;
        boolean typeProductsSizeIsPositive = false;
        String typeKey = null;
        java.lang.String titleValue = null;
        Value value = mValue;
        int TypeProductsSizeViewMANAGEDDescription = 0;
        float TypeProductsSizeViewViewPaddingViewRootLayoutResources2 = 0;
        float TypeProductsSizeViewViewPaddingViewRootLayoutResources = 0;
        int TypeProductsSizeViewMANAGEDDescription2 = 0;

        // Runs for a new value or a full invalidate. A null value leaves count and title null, so
        // both text views receive null.
        if ((dirtyFlags & 0x11L) != 0) {

            if (value != null) {
                // read Value.count
                count = value.getCount();
                // read Value.title
                valueTitle = value.getTitle();
            }

            // read Value.count.toString()
            countValue = (count != null) ? count.toString() : null;
            titleValue = valueTitle;
        }
        // Runs for a new type or a full invalidate. A null type passes a null key to the category
        // tree cache. Example: a key whose tree size is 3 gives padding_28 at the start and
        // padding_0 at the end; size 0 gives padding_0 at the start and padding_8 at the end.
        if ((dirtyFlags & 0x14L) != 0) {

            // read type.key
            typeKey = (type != null) ? type.getKey() : null;
            // read (CategoryTreeCache.getCategoryTreeSize(type.key)) > (0)
            typeProductsSizeIsPositive = (CategoryTreeCache.INSTANCE.getCategoryTreeSize(typeKey)) > (0);
            if ((dirtyFlags & 0x14L) != 0) {
                if (typeProductsSizeIsPositive) {
                    dirtyFlags |= 0x40L /*0x40*/;
                    dirtyFlags |= 0x100L /*0x100*/;
                } else {
                    dirtyFlags |= 0x20L /*0x20*/;
                    dirtyFlags |= 0x80L /*0x80*/;
                }
            }

            TypeProductsSizeViewMANAGEDDescription = (typeProductsSizeIsPositive ? R.dimen.padding_28
                    : R.dimen.padding_0);
            TypeProductsSizeViewViewPaddingViewRootLayoutResources = (mRootLayout.getResources().getDimension(TypeProductsSizeViewMANAGEDDescription));
            TypeProductsSizeViewMANAGEDDescription2 = (typeProductsSizeIsPositive ? R.dimen.padding_0
                    : R.dimen.padding_8);
            TypeProductsSizeViewViewPaddingViewRootLayoutResources2 = (mRootLayout.getResources().getDimension(TypeProductsSizeViewMANAGEDDescription2));
        }
        // The click callback object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mRootLayout.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ViewBindingAdapter.setPaddingStart(this.mRootLayout, TypeProductsSizeViewViewPaddingViewRootLayoutResources);
            ViewBindingAdapter.setPaddingEnd(this.mRootLayout, TypeProductsSizeViewViewPaddingViewRootLayoutResources2);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Uses the same 0x11 gate as the value reads, and passes the possibly null value
            // itself to the adapter on the root.
            FilterBindingsKt.isValueEnabled(this.mRootLayout, value);
            TextViewBindingAdapter.setText(this.mTitleView, countValue);
            TextViewBindingAdapter.setText(this.mDescriptionView, titleValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // These fields are read at click time, so the listener gets the latest position and value
        // set, which may be newer than the last bind. sourceId is not checked.
        java.lang.Integer myPosition = mPosition;
        Value myValue = mValue;
        FilterPanelListener.FilterTypeListener myFilterItemClickListenerGet = mFilterItemClickListener;

        // the listener is null checked before the click is forwarded
        if (myFilterItemClickListenerGet != null) {

            myFilterItemClickListenerGet.onFilterValueClick(myPosition, myValue);
        }
    }

}
