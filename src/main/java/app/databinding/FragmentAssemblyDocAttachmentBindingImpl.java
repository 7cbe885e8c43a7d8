/*
 * Binds a product-detail view model and an AssemblyDocListener to a scroll view holding an
 * assembly container and a progress bar. Changes to the view model's isLoading flag, its
 * RetailItemCommunication LiveData and the communication object itself arrive through
 * onFieldChange as bits 0x1 to 0x8; the setters add 0x10 and 0x20, and invalidateAll sets 0x40.
 * executeBindings takes and clears the bits, re-reads only the affected sources and re-registers
 * their observers under local ids 0 to 3. It then passes the communication item, view model and
 * listener to setAssemblyAndDocInformaiton to fill the container, and sets the progress bar's
 * visibility from the loading flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import app.category.AssemblyDocListener;

public class FragmentAssemblyDocAttachmentBindingImpl extends ProductDetailBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout assemblyContainer;

    public FragmentAssemblyDocAttachmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root ScrollView at 0, the assembly container at 1 and the progress bar
        // at 2, the only view passed up to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAssemblyDocAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots, matching the four cases in onFieldChange; isLoading takes two of
        // them, ids 0 and 3.
        super(bindingComponent, root, 4
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.assemblyContainer = (android.widget.LinearLayout) bindings[1];
        this.assemblyContainer.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 belongs to both masks executeBindings tests, 0x69 for the progress bar and
                // 0x76 for the container, so a full refresh redoes both.
                mDirtyFlags = 0x40L;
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
        // 32 and 184 are the ids the two setters below also pass to notifyPropertyChanged; any
        // other id returns false and the value is dropped.
        switch (variableId) {
            // clickListener
            case 32 :
                setClickListener((AssemblyDocListener) variable);
                break;
            // viewModel
            case 184 :
                setViewModel((com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable AssemblyDocListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // 0x10 is only in mask 0x76, so a new listener reruns the container fill but leaves
            // the progress bar alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is in both masks, so a new view model refreshes the container and the progress
            // bar and moves every observer to it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onCommunicationChange((androidx.lifecycle.LiveData<com.selravik.base.products.model.RetailItemCommunication>) object, fieldId);
            case 2 :
                // The communication value is itself observable and is watched apart from its
                // LiveData, so edits inside the current object also trigger a refill through bit
                // 0x4.
                return onCommunicationItemChange((com.selravik.base.products.model.RetailItemCommunication) object, fieldId);
            case 3 :
                return onAssemblyLoadingChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChange(androidx.databinding.ObservableBoolean loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCommunicationChange(androidx.lifecycle.LiveData<com.selravik.base.products.model.RetailItemCommunication> RetailItemCommunication, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCommunicationItemChange(com.selravik.base.products.model.RetailItemCommunication CommunicationItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAssemblyLoadingChange(androidx.databinding.ObservableBoolean isLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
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
        AssemblyDocListener clickListener = this.clickListener;
        ProductDetailHomeVM viewModel = this.viewModel;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelIsLoadingGet1 = false;
        LiveData<RetailItemCommunication> viewModelRetailItemCommunication = null;
        RetailItemCommunication viewModelRetailItemCommunicationGetValueCommunicationItem1 = null;
        ObservableBoolean viewModelIsLoading1 = null;
        boolean viewModelIsLoadingGet = false;
        boolean showProgress = true;
        int viewModelIsLoadingGetViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x69L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // A null view model registers null in slot 0, dropping any observer left on an
                    // earlier view model's flag.
                    updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read ViewModel.isLoading.get()
                    viewModelIsLoadingGet1 = viewModelIsLoading.get();
                }
                // 0x400 or 0x200 records the first read; 0x200 triggers the second read under slot
                // 3 below.
                if(viewModelIsLoadingGet1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x76L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.RetailItemCommunication
                        viewModelRetailItemCommunication = viewModel.getRetailItemCommunication();
                    }
                    updateLiveDataRegistration(1, viewModelRetailItemCommunication);


                    if (viewModelRetailItemCommunication != null) {
                        // read ViewModel.RetailItemCommunication.getValue()
                        viewModelRetailItemCommunicationGetValueCommunicationItem1 = viewModelRetailItemCommunication.getValue();
                    }
                    // Registering the value in slot 2 means a change inside the object, not just a
                    // new LiveData value, reaches onCommunicationItemChange.
                    updateRegistration(2, viewModelRetailItemCommunicationGetValueCommunicationItem1);
            }
        }
        // 0x200 is only set by the 0x69 block above, so this runs only in passes that also
        // recompute the progress bar.
        if ((dirtyFlags & 0x200L) != 0) {

                // the first read was false: read ViewModel.isLoading again under its own field id
                if (viewModel != null) {
                    viewModelIsLoading1 = viewModel.isLoading();
                }
                // Slot 3 routes later changes through onAssemblyLoadingChange and bit 0x8, which
                // is part of mask 0x69, so they also recompute visibility.
                updateRegistration(3, viewModelIsLoading1);

                if (viewModelIsLoading1 != null) {
                    // read ViewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading1.get();
                }
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // showProgress stays true when the first read is true; otherwise it takes the second
            // read. For example, a first read of true gives VISIBLE without using the second read,
            // while false for both reads gives GONE.
            if (!viewModelIsLoadingGet1) {
                showProgress = viewModelIsLoadingGet;
            }
            if(showProgress) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

                // read isLoading ? View.VISIBLE : View.GONE
                viewModelIsLoadingGetViewVISIBLEViewGONE = ((showProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x76L) != 0) {

            // The communication item may be null here (no view model, or a LiveData with no
            // value); it is passed along as is, together with the view model and the listener.
            ProductDetailBindingAdapterKt.setAssemblyAndDocInformaiton(this.assemblyContainer, viewModelRetailItemCommunicationGetValueCommunicationItem1, viewModel, clickListener);
        }
        if ((dirtyFlags & 0x69L) != 0) {

            // The value was computed in the 0x69 block above, so it is applied only on passes that
            // computed it.
            this.progressBar.setVisibility(viewModelIsLoadingGetViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoading
        flag 1 (0x2L): com.selravik.base.products.model.RetailItemCommunication
        flag 2 (0x4L): com.selravik.base.products.model.RetailItemCommunication.getValue()
        flag 3 (0x8L): viewModel.isLoading, read a second time
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): isLoading ? View.VISIBLE : View.GONE
        flag 8 (0x100L): isLoading ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isLoading.get() was false
        flag 10 (0x400L): viewModel.isLoading.get() was true
    flag mapping end*/
}
