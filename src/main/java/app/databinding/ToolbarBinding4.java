/*
 * Binds a toolbar with a back button, a title and a filter text to a BaseViewModel, whose three
 * LiveData values drive title visibility, filter visibility and title text. Setting the model sets
 * bit 0x8. A change in any observed LiveData sets its own bit (0x1, 0x2 or 0x4) through
 * onFieldChange, and 0x10 is the full rebind. executeBindings reads each LiveData, registers it in
 * its slot so later changes are observed, and then applies only the views whose bits are set. The
 * back button sends clicks to the model's onBackButtonClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;

import com.tortalio.api.base.BaseViewModel;

/**
 * The toolbar view and the viewModel field are declared in ToolbarBinding3; this class fills them
 * and reads them.
 */
public class ToolbarBinding4 extends ToolbarBinding3 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener backButtonClickHandler;
        /**
         * These three views are private here and come from bindings 1 to 3, while bindings[0] is
         * the toolbar given to the base class.
         */
        @NonNull
        private final ImageView backButton;
        @NonNull
        private final TextView titleText;
        @NonNull
        private final TextView filterText;
    private long mDirtyFlags = -1L;
    public ToolbarBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observable slots, numbered 0 to 2, matching the LiveData
        // registrations in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.filterText = (android.widget.TextView) bindings[3];
        this.filterText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        backButtonClickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask tested in executeBindings (0x19, 0x1a,
                // 0x1c, 0x10) contains it.
                mDirtyFlags = 0x10L;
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
        // 15 is the model's variable id, the same one passed to notifyPropertyChanged. Any other
        // id returns false.
        if (15 == variableId) {
            setBaseModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is part of all three value masks, so a new model makes the next pass read every
     * LiveData again and move each registration to the new object.
     */
    public void setBaseModel(@Nullable BaseViewModel baseModel) {
        this.viewModel = baseModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * This handles slot 0. fieldId 0 is the id a LiveData value change arrives with, so it sets
     * bit 0x1 and returns true to request a rebind. Any other field id is ignored.
     */
    private boolean onShowPlpToolbarTitleChange(LiveData<java.lang.Boolean> viewModelShowPlpToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onShowFilterTextChange(LiveData<java.lang.Boolean> viewModelShowFilterTextOnPlp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onTitleOnToolbarChange(LiveData<java.lang.String> viewModelTitleOnToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Each unchecked cast
        // relies on the slot holding the LiveData type registered there. Returning true schedules
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onShowPlpToolbarTitleChange((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onShowFilterTextChange((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTitleOnToolbarChange((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleOnToolbarValue = null;
        int filterTextVisibility = 0;
        int titleTextVisibility = 0;

        // 0x1f covers all five bits. Each nested mask combines one LiveData bit with the model bit
        // and the full-rebind bit; for example, 0x19 is 0x1 | 0x8 | 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    // read baseModel.showPlpToolbarTitle
                    LiveData<java.lang.Boolean> viewModelShowPlpToolbarTitle = (viewModel != null) ? viewModel.getShowPlpToolbarTitle() : null;
                    // This puts the model's current LiveData into slot 0 so its updates reach
                    // onFieldChange. LiveData is observed only once a lifecycle owner is set on
                    // this binding. A null model or LiveData gives a null value, which safeUnbox
                    // turns into false.
                    updateLiveDataRegistration(0, viewModelShowPlpToolbarTitle);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(baseModel.showPlpToolbarTitle)
                    boolean safeUnboxShowPlpToolbarTitle = ViewDataBinding.safeUnbox((viewModelShowPlpToolbarTitle != null) ? viewModelShowPlpToolbarTitle.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if(safeUnboxShowPlpToolbarTitle) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(baseModel.showPlpToolbarTitle) ? 0 : 8
                    titleTextVisibility = ((safeUnboxShowPlpToolbarTitle) ? (0) : ((int)(8)));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read baseModel.showFilterTextOnPlp
                    LiveData<java.lang.Boolean> viewModelShowFilterTextOnPlp = (viewModel != null) ? viewModel.getShowFilterTextOnPlp() : null;
                    updateLiveDataRegistration(1, viewModelShowFilterTextOnPlp);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(baseModel.showFilterTextOnPlp)
                    boolean safeUnboxShowFilterTextOnPlp = ViewDataBinding.safeUnbox((viewModelShowFilterTextOnPlp != null) ? viewModelShowFilterTextOnPlp.getValue() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(safeUnboxShowFilterTextOnPlp) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(baseModel.showFilterTextOnPlp) ? 0 : 8
                    filterTextVisibility = ((safeUnboxShowFilterTextOnPlp) ? (0) : ((int)(8)));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read baseModel.titleOnToolbar
                    LiveData<java.lang.String> viewModelTitleOnToolbar = (viewModel != null) ? viewModel.getTitleOnToolbar() : null;
                    updateLiveDataRegistration(2, viewModelTitleOnToolbar);
                    // A null model, LiveData or value leaves the title text null, and that null is
                    // still applied below.
                    viewModelTitleOnToolbarValue = (viewModelTitleOnToolbar != null) ? viewModelTitleOnToolbar.getValue() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // The back button listener is set only on a full rebind. The handler reaches the model
            // through _internalCallbackOnClick when a click happens.
            this.backButton.setOnClickListener(backButtonClickHandler);
        }
        // The title's visibility and its text use separate masks, so a change in one LiveData does
        // not reapply the other.
        if ((dirtyFlags & 0x19L) != 0) {

            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleOnToolbarValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.filterText.setVisibility(filterTextVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        BaseViewModel viewModel = this.viewModel;
        // baseModel != null
        boolean baseModelJavaLangObjectNull = (viewModel) != (null);
        // Without a model, the back click does nothing. The model is read at click time, so
        // replacing it needs no new listener.
        if (baseModelJavaLangObjectNull) {
            viewModel.onBackButtonClick();
        }
    }
}
