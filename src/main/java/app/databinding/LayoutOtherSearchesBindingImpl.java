package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.selravik.ksa.tortalio.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapter.FilterBindingsKt;

/**
 * Binds the search-history header: a chip container filled from viewPosition and
 * showSearchHistory, and a caption text chosen by showSearchHistory.
 */
public class LayoutOtherSearchesBindingImpl extends LayoutOtherSearchesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    /**
     * Bit 0x1 marks viewPosition, 0x2 showSearchHistory and 0x4 a full invalidation. The -1 lasts
     * only until invalidateAll in the constructor replaces it.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    // constructor receives the view
    public LayoutOtherSearchesBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the empty text and 2 the chip container. There is no id
        // table, so all three are located by binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // second constructor receives the object array of views to bind
    private LayoutOtherSearchesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FlexboxLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        
        // here call to super constructor has completed 
        // this means that views instances are available
        this.chipContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        
        setRootTag(root);
        // Invalidate to run bindings for all variables
        invalidateAll();    
    }

    // this method invalidates and tells the binding that data has changed
    // so now binding layout can re-evaluate it expressions and change data on the views 
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full pass covers every variable and any
                // earlier per-variable bits no longer matter.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // This checks if any of the bindings pending?
    // Bindings are pending if some change has been made to data that is being bound on the layout
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // this function sets the variable with id
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids must match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false.
        if (185 == variableId) {
            setViewPosition((Integer) variable);
        } else if (163 == variableId) {
            setShowSearchHistory((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // this function sets setter for variable
    // so now when this is set we need to update any value that we need to update
    // on the views
    @Override
    public void setViewPosition(@Nullable Integer ViewPosition) {
        this.viewPosition = ViewPosition;
        synchronized(this) {
            // set DIRTY flag
            this.dirtyFlags |= 0x1L;
        }
        // fire change listener
        notifyPropertyChanged(185);
        super.requestRebind();
    }

    @Override
    public void setShowSearchHistory(@Nullable Boolean isShowSearchHistory) {
        this.showSearchHistory = isShowSearchHistory;
        synchronized(this) {
            // set DIRTY flag
            this.dirtyFlags |= 0x2L;
        }
        // fire change listener
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    // this method applies the bound values to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // get the DIRTY_FLAG value and reset it
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock. A setter that runs during this pass then sets
            // fresh bits and schedules another rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        java.lang.Integer viewPosition = this.viewPosition;
        java.lang.Boolean showSearchHistory = this.showSearchHistory;
        
        int viewPositionSafeUnboxViewPosition = 0;
        boolean showSearchHistorySafeUnboxShowSearchHistory = false;
        java.lang.String showSearchHistoryBoolEmptyTextResourcesGetStringEmptyTextResourcesGetStringShowSearchHistoryR1R2EmptyTextResourcesGetStringR2fString = null;

        // A null viewPosition unboxes to 0 and a null showSearchHistory to false. Example: if only
        // setViewPosition ran, flags are 0x1. 0x1 & 0x7 refreshes the chips, but 0x1 & 0x6 is 0,
        // so the caption is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
                viewPositionSafeUnboxViewPosition = ViewDataBinding.safeUnbox(viewPosition);
                showSearchHistorySafeUnboxShowSearchHistory = ViewDataBinding.safeUnbox(showSearchHistory);
            if ((dirtyFlags & 0x6L) != 0) {
                if(showSearchHistorySafeUnboxShowSearchHistory) {
                        // These branch bits are recorded but not read again in this method.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                    showSearchHistoryBoolEmptyTextResourcesGetStringEmptyTextResourcesGetStringShowSearchHistoryR1R2EmptyTextResourcesGetStringR2fString = ((showSearchHistorySafeUnboxShowSearchHistory) ?(emptyText.getResources().getString(R.string.your_search_history)):(emptyText.getResources().getString(R.string.others_also_searched_for)));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives both values on any change, so the chips are rebuilt even when only one of
            // them changed.
            FilterBindingsKt.addMultipleSearchText(this.chipContainer, showSearchHistorySafeUnboxShowSearchHistory, this.emptyText, viewPositionSafeUnboxViewPosition);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, showSearchHistoryBoolEmptyTextResourcesGetStringEmptyTextResourcesGetStringShowSearchHistoryR1R2EmptyTextResourcesGetStringR2fString);
        }
    }

    // this layout has no observable fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        case 0 :
            return false;
            }
    }
}
