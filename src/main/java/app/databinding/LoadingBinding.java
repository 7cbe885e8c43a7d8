/*
 * Shows or hides the root progressLayout according to a BaseViewModel's isLoading()
 * ObservableBoolean. Three calls each set a bit in mDirtyFlags and request a rebind: setBaseVm
 * (variable id 18) sets 0x2, a change reported for the observed boolean sets 0x1, and
 * invalidateAll sets 0x4. executeBindings then takes and clears those bits, registers the current
 * boolean at local field 0 and writes the visibility.
 */
package app.databinding;

import android.view.View;

public class LoadingBinding extends BaseVmBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public LoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observer slot that executeBindings fills at
        // index 0; the root view in bindings[0] is passed up as progressLayout.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.progressLayout.setTag(null);
        setRootTag(root);
        // Starting with flag 0x4 makes the first pass run even before any view model is set, which
        // leaves progressLayout GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 18 is the only accepted id; any other id returns false and changes nothing.
        if (18 == variableId) {
            setBaseVm((com.tortalio.api.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaseVm(com.tortalio.api.base.BaseViewModel BaseVM) {
        this.mBaseVm = BaseVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseVmIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseVmIsLoading(androidx.databinding.ObservableBoolean BaseVmLoading, int fieldId) {
        // Only fieldId 0 sets the loading bit; any other fieldId returns false and triggers no
        // update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so a change that arrives while views are
            // being updated keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean baseVmLoading = null;
        int baseVmLoadingGetViewVISIBLEViewGONE = 0;
        com.tortalio.api.base.BaseViewModel BaseVM = mBaseVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxBaseVmLoadingboolean0 = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (BaseVM != null) {
                    // read BaseVM.isLoading()
                    baseVmLoading = BaseVM.isLoading();
                }
                // This is called on every pass, including with null, so slot 0 always follows the
                // loading field of the current view model and not an earlier one.
                updateRegistration(0, baseVmLoading);


                if (baseVmLoading != null) {
                    // read BaseVM.isLoading().get()
                    androidxDatabindingViewDataBindingSafeUnboxBaseVmLoadingboolean0 = baseVmLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // A null view model or a null field leaves the boolean false. isLoading() holding
                // true gives VISIBLE (0); false or absent gives GONE (8).
                if(androidxDatabindingViewDataBindingSafeUnboxBaseVmLoadingboolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read BaseVM.isLoading().get() ? View.VISIBLE : View.GONE
                baseVmLoadingGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBaseVmLoadingboolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressLayout.setVisibility(baseVmLoadingGetViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): baseVm.loading
        flag 1 (0x2L): baseVm
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(baseVm.loading) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(baseVm.loading) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
