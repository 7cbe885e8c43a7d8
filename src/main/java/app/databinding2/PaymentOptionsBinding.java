/*
 * Binds a payment options layout to a PaymentViewModel through three LiveData values held in local
 * field slots 0 to 2: the selected payment option string and two Boolean flags for credit and
 * debit card availability. The selected option decides which of the two dividers is visible, and
 * each availability flag enables one text view. Setting the view model, a LiveData change or
 * invalidateAll marks dirty bits. executeBindings reads and clears those bits and refreshes only
 * the views whose masks intersect them. No click handling is bound in this class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garvatro.ui.fragments.payment.PaymentViewModel;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class PaymentOptionsBinding extends PaymentMethodBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The credit card section and the guideline are located by id into slots 5 and 6 of the
     * seven-entry array from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.creditCardSection, 5);
        sViewsWithIds.put(R.id.cardGuideline, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    // runtime
    // dirty bits: 0x1 selectedPaymentOption, 0x2 isCreditCardEnabled, 0x4 isDebitCardEnabled, 0x8 viewModel, 0x10 initial bind
    private long mDirtyFlags = -1L;

    public PaymentOptionsBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PaymentOptionsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 3 gives slots 0, 1 and 2 to the selected option, credit flag and debit
        // flag LiveData, in that order.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (Guideline) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[2]
                , (View) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mTitleText.setTag(null);
        this.mValueText.setTag(null);
        this.mTopDivider.setTag(null);
        this.mBottomDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so each view is recomputed on
            // the next pass.
            mDirtyFlags = 16L;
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
    public boolean setVariable(final int variableId, final Object value) {
        // Only viewModel is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(final PaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in all three masks 0x19, 0x1a and 0x1c, so a new view model re-reads and
            // re-registers all three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The slot number tells which LiveData changed; the three handlers differ only in the bit
        // they set: 0x1, 0x2 or 0x4.
        switch (localFieldId) {
            case 0: {
                return onSelectedOptionChanged((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onCreditCardEnabledChanged((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onDebitCardEnabledChanged((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onSelectedOptionChanged(LiveData<String> LiveData, int fieldId) {
        // Other field ids return false, so the base class schedules no rebind for them.
        if (fieldId == BR.liveData) {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onCreditCardEnabledChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR.liveData) {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onDebitCardEnabledChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == BR.liveData) {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so bits set while this pass runs lead to a
        // fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PaymentViewModel ViewModel = mViewModel;
        int creditDetailsVisibility;
        int debitDetailsVisibility;
        boolean ViewModelIsCreditCardEnabledGetValue;
        boolean ViewModelIsDebitCardEnabledGetValue;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means the selected option, the view model or the initial bind changed; the
            // result feeds only the two divider visibilities.
            if ((dirtyFlags & 0x19L) != 0) {
                final LiveData<String> ViewModelSelectedPaymentOption;
                if (ViewModel != null) {
                    // read ViewModel.selectedPaymentOption
                    ViewModelSelectedPaymentOption = ViewModel.getSelectedPaymentOption();
                }
                else {
                    ViewModelSelectedPaymentOption = null;
                }
                // The slot 0 registration follows the view model in use; passing null drops an
                // earlier observation.
                updateLiveDataRegistration(0, ViewModelSelectedPaymentOption);

                // read ViewModel.selectedPaymentOption.getValue()
                final String ViewModelSelectedPaymentOptionGetValue = ViewModelSelectedPaymentOption != null ? ViewModelSelectedPaymentOption.getValue() : null;

                // compared by value
                final boolean viewModelSelectedPaymentOptionEqualsDEBIT = "DEBIT".equals(ViewModelSelectedPaymentOptionGetValue);
                final boolean viewModelSelectedPaymentOptionEqualsCREDIT = "CREDIT".equals(ViewModelSelectedPaymentOptionGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelSelectedPaymentOptionEqualsDEBIT) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelSelectedPaymentOptionEqualsCREDIT) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Matching is exact and case sensitive: "CREDIT" shows only the top divider and
                // "DEBIT" only the bottom one, while null, "credit" or any other value hides both.
                creditDetailsVisibility = viewModelSelectedPaymentOptionEqualsCREDIT ? View.VISIBLE : View.GONE;
                debitDetailsVisibility = viewModelSelectedPaymentOptionEqualsDEBIT ? View.VISIBLE : View.GONE;
            }
            else {
                // These VISIBLE defaults are reached only when 0x19 is clear, and in that case the
                // dividers are not updated.
                creditDetailsVisibility = View.VISIBLE;
                debitDetailsVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                final LiveData<Boolean> ViewModelIsCreditCardEnabled;
                if (ViewModel != null) {
                    // read ViewModel.isCreditCardEnabled
                    ViewModelIsCreditCardEnabled = ViewModel.isCreditCardEnabled();
                }
                else {
                    ViewModelIsCreditCardEnabled = null;
                }
                // Slot 1 tracks the credit flag; a missing view model or an unset value unboxes to
                // false, which disables mTitleText below.
                updateLiveDataRegistration(1, ViewModelIsCreditCardEnabled);

                // read ViewModel.isCreditCardEnabled.getValue()
                ViewModelIsCreditCardEnabledGetValue = ViewDataBinding.safeUnbox(ViewModelIsCreditCardEnabled != null ? ViewModelIsCreditCardEnabled.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(ViewModelIsCreditCardEnabledGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            else {
                ViewModelIsCreditCardEnabledGetValue = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                final LiveData<Boolean> ViewModelIsDebitCardEnabled;
                if (ViewModel != null) {
                    // read ViewModel.isDebitCardEnabled
                    ViewModelIsDebitCardEnabled = ViewModel.isDebitCardEnabled();
                }
                else {
                    ViewModelIsDebitCardEnabled = null;
                }
                // Same as the credit flag but in slot 2: a null or unset debit flag becomes false
                // and disables mValueText.
                updateLiveDataRegistration(2, ViewModelIsDebitCardEnabled);

                // read ViewModel.isDebitCardEnabled.getValue()
                ViewModelIsDebitCardEnabledGetValue = ViewDataBinding.safeUnbox(ViewModelIsDebitCardEnabled != null ? ViewModelIsDebitCardEnabled.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(ViewModelIsDebitCardEnabledGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                ViewModelIsDebitCardEnabledGetValue = false;
            }
        }
        else {
            // None of 0x1f is set, so no view update below runs and these defaults go unused.
            ViewModelIsDebitCardEnabledGetValue = false;
            creditDetailsVisibility = View.VISIBLE;
            debitDetailsVisibility = View.VISIBLE;
            ViewModelIsCreditCardEnabledGetValue = false;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // mTitleText follows the credit flag: a value of true enables it, while false or null
            // disables it.
            this.mTitleText.setEnabled(ViewModelIsCreditCardEnabledGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mValueText.setEnabled(ViewModelIsDebitCardEnabledGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The top divider follows the credit selection and the bottom one the debit selection,
            // so at most one is VISIBLE at a time.
            this.mTopDivider.setVisibility(creditDetailsVisibility);
            this.mBottomDivider.setVisibility(debitDetailsVisibility);
        }
    }
}
