/*
 * Binds a base view model to a toolbar made of a cross image, a title text and a bottom divider.
 * The title LiveData and the divider ObservableBoolean are observed under local ids 0 and 1 and
 * report changes as bits 0x1 and 0x2; setBaseVM adds 0x4 and invalidateAll sets 0x8.
 * executeBindings takes and clears the bits, refreshes only the title or the divider as needed,
 * and attaches the click listener on full refreshes. A click on the image goes through
 * ClickHandler, built with source id 1, back into _internalCallbackOnClick, which forwards it to
 * the view model present at that moment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

public class ToolbarCrossBinding extends ToolbarBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View dividerView;
    // listeners
    private final View.OnClickListener crossClickListener;

    public ToolbarCrossBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the image at 1, the title at 2 and the divider at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarCrossBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, matching the title and divider cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.baseImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        this.baseText.setTag(null);
        setRootTag(root);
        // listeners
        crossClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask executeBindings tests (0xf, 0xd, 0xe, 0x8), so a full refresh
            // redraws the title and divider and attaches the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 16 is accepted; other ids return false and the value is dropped.
        boolean variableSet = true;
        // 16 is the id of the baseVM variable
        if (16 == variableId) {
            setBaseVM((com.tortalio.api.base.BaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBaseVM(@Nullable com.tortalio.api.base.BaseViewModel BaseVM) {
        this.baseVM = BaseVM;
        synchronized (this) {
            // 0x4 is in masks 0xd and 0xe but not in 0x8, so a new view model re-reads the title
            // and divider. The listener needs no re-attaching because the click callback reads
            // baseVM when it fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match updateLiveDataRegistration(0, …) and updateRegistration(1, …) in
        // executeBindings, or the casts here would fail.
        switch (localFieldId) {
            case 0:
                return onTitleChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onDividerChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChange(androidx.lifecycle.LiveData<java.lang.String> CrossIconToolbarTitle, int fieldId) {
        switch (fieldId) {
            // Only the whole-value change (field id 0) marks the title dirty; other ids return
            // false and request no rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDividerChange(androidx.databinding.ObservableBoolean showToolbarBottomDivider, int fieldId) {
        switch (fieldId) {
            // Same rule for the divider flag, using bit 0x2.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared together under the lock, so a change reported mid-pass sets a new
            // bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> baseVMCrossIconToolbarTitle = null;
        java.lang.String baseVMCrossIconToolbarTitleGetValue = null;
        int baseVMShowToolbarBottomDividerViewVISIBLEViewGONE = 0;
        com.tortalio.api.base.BaseViewModel baseVM = this.baseVM;
        androidx.databinding.ObservableBoolean baseVMShowToolbarBottomDivider = null;
        boolean baseVMShowToolbarBottomDividerGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (baseVM != null) {
                        // read baseVM.CrossIconToolbarTitle
                        baseVMCrossIconToolbarTitle = baseVM.getCrossIconToolbarTitle();
                    }
                    // With a null view model this registers null, so the title observer on a
                    // previous view model is dropped.
                    updateLiveDataRegistration(0, baseVMCrossIconToolbarTitle);

                if (baseVMCrossIconToolbarTitle != null) {
                    // read baseVM.CrossIconToolbarTitle.getValue()
                    baseVMCrossIconToolbarTitleGetValue = baseVMCrossIconToolbarTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (baseVM != null) {
                        // read baseVM.ShowToolbarBottomDivider
                        baseVMShowToolbarBottomDivider = baseVM.getShowToolbarBottomDivider();
                    }
                    // Uses updateRegistration rather than the LiveData form because the divider
                    // flag is an ObservableBoolean.
                    updateRegistration(1, baseVMShowToolbarBottomDivider);


                if (baseVMShowToolbarBottomDivider != null) {
                    // read baseVM.ShowToolbarBottomDivider.get()
                    baseVMShowToolbarBottomDividerGet = baseVMShowToolbarBottomDivider.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(baseVMShowToolbarBottomDividerGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read baseVM.ShowToolbarBottomDivider.get() ? View.VISIBLE : View.GONE
                    baseVMShowToolbarBottomDividerViewVISIBLEViewGONE = ((baseVMShowToolbarBottomDividerGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only a full refresh sets 0x8, so the listener is attached once per invalidateAll rather
        // than on every title or divider change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.baseImage.setOnClickListener(crossClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model, a missing flag or a false value hides the divider with GONE, so
            // it takes no space.
            this.dividerView.setVisibility(baseVMShowToolbarBottomDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or an unset title LiveData sets null text.
            TextViewBindingAdapter.setText(this.baseText, baseVMCrossIconToolbarTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so the click reaches whichever view model was set last; with none
        // set, the click is ignored.
        com.tortalio.api.base.BaseViewModel baseVM = this.baseVM;
        // baseVM != null
        boolean baseVMJavaLangObjectNull = false;


        baseVMJavaLangObjectNull = (baseVM) != (null);
        if (baseVMJavaLangObjectNull) {


            baseVM.clickOnCrossButtonIconToolbar();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
