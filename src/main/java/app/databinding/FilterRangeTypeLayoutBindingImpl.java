/*
 * Binds one collapsible range-filter row to a Type model and a FilterTypeListener. Each setter
 * records a dirty bit and requests a rebind. executeBindings takes a snapshot of the bits and
 * derives, from the type, whether the row is expanded, its title and description, and the selected
 * minimum and maximum of its range. It then pushes those values into the views and the
 * FilterBindingsKt adapters. A single click listener on the top container forwards taps to the
 * current listener with the current type. Both are read at tap time, so a tap does not wait for a
 * rebind.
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

import app.adapter.FilterBindingsKt;
import app.browse.filter.FilterPanelListener;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.slider.RangeSlider;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Range;
import com.selravik.shared.browse.model.Type;

public class FilterRangeTypeLayoutBindingImpl extends FilterRangeBinding implements ClickHandler.ClickCallback{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 11 hold views that are looked up only by id and receive no bound values.
        // Slots 0 to 7 hold the tagged views that executeBindings updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_min_label, 8);
        sViewsWithIds.put(R.id.tv_max_label, 9);
        sViewsWithIds.put(R.id.price_slider, 10);
        sViewsWithIds.put(R.id.view_divider, 11);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor with source id 1. It is attached to the top container only on
     * a full rebind (bit 0x4).
     */
    private final android.view.View.OnClickListener mCallback1;

    public FilterRangeTypeLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FilterRangeTypeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the superclass constructor's parameter order. For example,
        // slot 5 is the bottom container and slot 1 is the top container, while the RangeSlider
        // (slot 10) and the divider (slot 11) are the id-only views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.slider.RangeSlider) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[11]
        );
        // Clears the tags the mapped views were found by, after mapBindings has located them.
        this.bottomContainer.setTag(null);
        this.topContainer.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hintText.setTag(null);
        this.txtMax.setTag(null);
        this.txtMin.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits in the 0x5 mask that gates every view update as well as in the
                // click-listener check, so one invalidation refreshes every bound view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts id 177 for the type and id 56 for the listener, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (177 == variableId) {
            setType((com.selravik.shared.browse.model.Type) variable);
        }
        else if (56 == variableId) {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable com.selravik.shared.browse.model.Type Type) {
        this.type = Type;
        synchronized(this) {
            // Bit 0x1 is part of the 0x5 mask, so a new type recomputes every displayed value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public void setFilterItemClickListener(@Nullable FilterPanelListener.FilterTypeListener FilterItemClickListener) {
        this.filterItemClickListener = FilterItemClickListener;
        synchronized(this) {
            // Bit 0x2 appears in no mask tested by executeBindings. Replacing the listener updates
            // no view, because the click path reads the field when the tap happens.
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a setter called during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.shared.browse.model.Type type = this.type;
        // Non-zero when the type changed (0x1) or a full rebind was requested (0x4).
        long typeDirty = dirtyFlags & 0x5L;
        java.lang.String rangeMaxSelected = null;
        int typeExpandedVisibility;
        boolean typeHasDescription;
        java.lang.String rangeMinSelected;
        java.lang.String typeTitle;
        boolean typeExpanded;
        java.lang.String typeDescription;
        if (typeDirty != 0) {
            Range range;
            // A null type behaves as a collapsed row with no title, no description and no range.
            if (type != null) {
                typeExpanded = type.isExpanded();
                typeDescription = type.getDescription();
                range = type.getRange();
                typeTitle = type.getTitle();
            } else {
                typeDescription = null;
                range = null;
                typeTitle = null;
                typeExpanded = false;
            }
            if (typeDirty != 0) {
                dirtyFlags |= typeExpanded ? 0x100L : 0x80L;
            }
            // For example, an expanded type shows the bottom container (VISIBLE), while a
            // collapsed or null type hides it (GONE).
            typeExpandedVisibility = typeExpanded ? View.VISIBLE : View.GONE;
            // A null description and an empty string both give length 0, so either one counts as
            // having no description.
            int typeDescriptionLength = typeDescription != null ? typeDescription.length() : 0;
            if (range != null) {
                rangeMaxSelected = range.getMaxSelected();
                rangeMinSelected = range.getMinSelected();
            } else {
                rangeMinSelected = null;
            }
            typeHasDescription = typeDescriptionLength > 0;
            if ((dirtyFlags & 0x5L) != 0) {
                if (typeHasDescription) {
                    // Bit 0x40 records that a description exists. The block below reads it to
                    // decide whether the collapsed-only rule applies.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            rangeMinSelected = null;
            typeTitle = null;
            typeDescription = null;
            typeExpandedVisibility = 0;
            typeExpanded = false;
            typeHasDescription = false;
        }
        // the description is only shown while the filter is collapsed
        boolean showDescription;
        if ((dirtyFlags & 0x40L) != 0) {
            showDescription = !typeExpanded;
        } else {
            showDescription = false;
        }
        long descriptionDirty = dirtyFlags & 0x5L;
        int descriptionVisibility;
        if (descriptionDirty != 0) {
            // Example: collapsed with the description "Sizes" gives VISIBLE. The same type
            // expanded, or one with an empty description, gives GONE.
            if (!typeHasDescription) {
                showDescription = false;
            }
            if (descriptionDirty != 0) {
                dirtyFlags |= showDescription ? 0x10L : 0x8L;
            }
            descriptionVisibility = showDescription ? View.VISIBLE : View.GONE;
        } else {
            descriptionVisibility = 0;
        }
        // All values are pushed together whenever bit 0x1 or bit 0x4 is set. When the range is
        // null, both price texts receive null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.bottomContainer.setVisibility(typeExpandedVisibility);
            FilterBindingsKt.isTypeEnabled(this.topContainer, type);
            FilterBindingsKt.setRotationOfFilterIcon(this.iconImage, type);
            TextViewBindingAdapter.setText(this.hintText, typeDescription);
            this.hintText.setVisibility(descriptionVisibility);
            FilterBindingsKt.setCurrencyFormatToPrice(this.txtMax, rangeMaxSelected);
            FilterBindingsKt.setCurrencyFormatToPrice(this.txtMin, rangeMinSelected);
            TextViewBindingAdapter.setText(this.valueText, typeTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, because the callback object never changes after
            // construction.
            this.topContainer.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selravik.shared.browse.model.Type type = this.type;
        FilterPanelListener.FilterTypeListener filterItemClickListener = this.filterItemClickListener;
        if (filterItemClickListener != null) {
            filterItemClickListener.onFilterTypeClick(type);
        }
    }
}
