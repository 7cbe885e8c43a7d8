/*
 * Concrete binding whose only output is the visibility of its root layout. It works from three
 * variables (calledFrom, showInstallmentView, viewModel) and the view model's
 * installmentForNewCardAvailable LiveData. Setters and the LiveData observer set bits 0 to 3 in
 * mDirtyFlags and invalidateAll sets bit 4, and any of those five bits makes executeBindings
 * recompute the whole decision. Inside executeBindings, bits 0x80 to 0x1000 are added only to the
 * local copy to record which branch each condition took. Later steps test them to skip branches
 * that were not chosen.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.garvatro.ui.fragments.payment.PaymentViewModel;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

@SuppressWarnings("unchecked")
public class PaymentInstallmentComponentBindingImpl extends PaymentInstallmentComponentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the title and the options list are found by id, at indexes 1 and 2; index 0 is the
        // tagged root layout.
        sViewsWithIds.put(R.id.installmentTitle, 1);
        sViewsWithIds.put(R.id.installmentOptionsList, 2);
    }

    public PaymentInstallmentComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaymentInstallmentComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the installmentForNewCardAvailable LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone forces a full pass, because every step is gated by 0x1f or by bits
            // derived under it.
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
        // Three variables are accepted; a value of the wrong type makes the cast throw, and
        // unknown ids return false.
        if (BR.calledFrom == variableId) {
            setCalledFrom((String) variable);
        }
        else if (BR.showInstallmentView == variableId) {
            setShowInstallmentView((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garvatro.ui.fragments.payment.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCalledFrom(@Nullable String CalledFrom) {
        this.calledFrom = CalledFrom;
        synchronized(this) {
            // Each setter marks only its own bit, but bits 0 to 3 all fall inside 0x1f, so any
            // setter reruns the complete visibility decision.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.calledFrom);
        super.requestRebind();
    }
    @Override
    public void setShowInstallmentView(@Nullable Boolean ShowInstallmentView) {
        this.showInstallmentView = ShowInstallmentView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showInstallmentView);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, so any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeInstallmentForNewCardAvailable((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInstallmentForNewCardAvailable(LiveData<Boolean> InstallmentForNewCardAvailable, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            // A setter running during this pass sets a bit after the clear and so gets its own
            // later pass.
            mDirtyFlags = 0;
        }
        java.lang.String calledFrom = this.calledFrom;
        java.lang.Boolean showInstallmentView = this.showInstallmentView;
        com.garvatro.ui.fragments.payment.PaymentViewModel viewModel = this.viewModel;
        int rootLayoutVisibility = 0;
        boolean viewModelInstallmentSupported = false;
        boolean javaLangStringCalledFromFromNewCard = false;
        int installmentViewVisibility = 0;
        int installmentForNewCardAvailableVisibility = 0;

        // Example: with isInstallmentSupported() false, 0x80 is marked and no later branch runs.
        // installmentViewVisibility is forced to 0 below, and the root becomes GONE.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isInstallmentSupported()
                    viewModelInstallmentSupported = viewModel.isInstallmentSupported();
                }
            if((dirtyFlags & 0x1fL) != 0) {
                if(viewModelInstallmentSupported) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // read (calledFrom) == ("fromNewCard")
                javaLangStringCalledFromFromNewCard = ("fromNewCard").equals(calledFrom);
            if((dirtyFlags & 0x100L) != 0) {
                if(javaLangStringCalledFromFromNewCard) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(showInstallmentView)
                boolean showInstallmentViewJavaLangBooleanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showInstallmentView);
            if((dirtyFlags & 0x800L) != 0) {
                if(showInstallmentViewJavaLangBooleanBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read (showInstallmentView) ? (VISIBLE) : (GONE)
                installmentViewVisibility = ((showInstallmentViewJavaLangBooleanBoolean) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // The LiveData is fetched and observed only on the fromNewCard path; on other
                // paths slot 0 keeps whatever registration it already had.
                androidx.lifecycle.LiveData<java.lang.Boolean> installmentForNewCardAvailable = null;

                if (viewModel != null) {
                    // read viewModel.installmentForNewCardAvailable
                    installmentForNewCardAvailable = viewModel.isInstallmentForNewCardAvailable();
                }
                updateLiveDataRegistration(0, installmentForNewCardAvailable);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.installmentForNewCardAvailable.getValue())
                boolean installmentForNewCardAvailableJavaLangBooleanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(installmentForNewCardAvailable != null ? installmentForNewCardAvailable.getValue() : null);
            if((dirtyFlags & 0x1000L) != 0) {
                if(installmentForNewCardAvailableJavaLangBooleanBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read (installmentForNewCardAvailable.getValue()) ? (VISIBLE) : (GONE)
                installmentForNewCardAvailableVisibility = ((installmentForNewCardAvailableJavaLangBooleanBoolean) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // When calledFrom is not fromNewCard, installmentViewVisibility already holds the
        // showInstallmentView result from the 0x800 step.
        if ((dirtyFlags & 0x100L) != 0) {
            // read (calledFrom == "fromNewCard") ? (installmentForNewCardAvailable visibility) : (showInstallmentView visibility)
            if (javaLangStringCalledFromFromNewCard) {
                    installmentViewVisibility = installmentForNewCardAvailableVisibility;
            }
        }
        else {
            // Reached when installment is unsupported, where the next step replaces this with
            // GONE, or when no bit in 0x1f is set, where the root is not updated at all.
            installmentViewVisibility = 0;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
                // read (viewModel.isInstallmentSupported()) ? (installmentView visibility) : (GONE)
                rootLayoutVisibility = ((viewModelInstallmentSupported) ? installmentViewVisibility : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // The root layout is the only view whose state this class sets.
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.installmentForNewCardAvailable
        flag 1 (0x2L): calledFrom
        flag 2 (0x4L): showInstallmentView
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): showInstallmentView ? VISIBLE : GONE
        flag 6 (0x40L): showInstallmentView ? VISIBLE : GONE
        flag 7 (0x80L): viewModel.isInstallmentSupported() ? installmentView visibility : GONE
        flag 8 (0x100L): viewModel.isInstallmentSupported() ? installmentView visibility : GONE
        flag 9 (0x200L): viewModel.installmentForNewCardAvailable ? VISIBLE : GONE
        flag 10 (0x400L): viewModel.installmentForNewCardAvailable ? VISIBLE : GONE
        flag 11 (0x800L): calledFrom == "fromNewCard" ? installmentForNewCardAvailable visibility : showInstallmentView visibility
        flag 12 (0x1000L): calledFrom == "fromNewCard" ? installmentForNewCardAvailable visibility : showInstallmentView visibility
    flag mapping end*/
}
