/*
 * Two-way binding between a pickup customer form and the CustomerInformation held by a
 * PickUpViewModel. In the forward direction, executeBindings reads first name, last name, email
 * and mobile number from the model, trims them with CheckoutUtils and writes them into four input
 * fields. It then turns the model's observable list of FormErrors into error messages on the four
 * matching input layouts. In the reverse direction, one InverseBindingListener per field copies
 * edited text, trimmed, back into the model. A long of dirty bits records what changed and decides
 * which of these steps a pass repeats.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.CheckoutViewBindings;

import com.garvatro.ui.fragments.pickup.PickUpViewModel;
import com.garvatro.utils.CheckoutUtils;
import com.garvatro.utils.FormErrors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.CustomerInformation;

public class PickupComponentCustomerInfoBindingImpl extends PickupFormBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // form_title carries no binding tag, so mapBindings places it by id at index 9, the last
        // of the ten slots.
        sViewsWithIds.put(R.id.form_title, 9);
    }
    /**
     * Reverse path for the email field: on each edit it takes the current text and stores the
     * trimmed value through setEmail. Nothing is stored while the view model or its
     * CustomerInformation is null, so edits made before setViewModel stay only in the view.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCustomerInformation.email
            String emailString = TextViewBindingAdapter.getTextString(emailInput);
            // viewModel
            PickUpViewModel viewModel = PickupComponentCustomerInfoBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.mCustomerInformation
                CustomerInformation viewModelMCustomerInformation = viewModel.getMCustomerInformation();
                // viewModel.mCustomerInformation != null
                boolean viewModelMCustomerInformationJavaLangObjectNull = (viewModelMCustomerInformation) != (null);
                if (viewModelMCustomerInformationJavaLangObjectNull) {
                    CheckoutUtils checkoutUtils = CheckoutUtils.INSTANCE;
                    if (checkoutUtils != null) {
                        checkoutUtils.toTrim(emailString);
                        viewModelMCustomerInformation.setEmail(checkoutUtils.toTrim(emailString));
                    }
                }
            }
        }
    };
    /**
     * Same reverse path as emailWatcher, applied to the last-name field and setLastName.
     */
    private InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCustomerInformation.lastName
            String lastNameString = TextViewBindingAdapter.getTextString(lastNameInput);
            // viewModel
            PickUpViewModel viewModel = PickupComponentCustomerInfoBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.mCustomerInformation
                CustomerInformation viewModelMCustomerInformation = viewModel.getMCustomerInformation();
                // viewModel.mCustomerInformation != null
                boolean viewModelMCustomerInformationJavaLangObjectNull = (viewModelMCustomerInformation) != (null);
                if (viewModelMCustomerInformationJavaLangObjectNull) {
                    CheckoutUtils checkoutUtils = CheckoutUtils.INSTANCE;
                    if (checkoutUtils != null) {
                        checkoutUtils.toTrim(lastNameString);
                        viewModelMCustomerInformation.setLastName(checkoutUtils.toTrim(lastNameString));
                    }
                }
            }
        }
    };
    /**
     * Same reverse path as emailWatcher, applied to the first-name field and setFirstName.
     */
    private InverseBindingListener firstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCustomerInformation.firstName
            String firstNameString = TextViewBindingAdapter.getTextString(firstNameInput);
            // viewModel
            PickUpViewModel viewModel = PickupComponentCustomerInfoBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.mCustomerInformation
                CustomerInformation viewModelMCustomerInformation = viewModel.getMCustomerInformation();
                // viewModel.mCustomerInformation != null
                boolean viewModelMCustomerInformationJavaLangObjectNull = (viewModelMCustomerInformation) != (null);
                if (viewModelMCustomerInformationJavaLangObjectNull) {
                    CheckoutUtils checkoutUtils = CheckoutUtils.INSTANCE;
                    if (checkoutUtils != null) {
                        checkoutUtils.toTrim(firstNameString);
                        viewModelMCustomerInformation.setFirstName(checkoutUtils.toTrim(firstNameString));
                    }
                }
            }
        }
    };
    /**
     * Same reverse path as emailWatcher, applied to the phone field and stored through
     * setMobileNumber.
     */
    private InverseBindingListener mobileWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCustomerInformation.mobileNumber
            String mobileNumberString = TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel
            PickUpViewModel viewModel = PickupComponentCustomerInfoBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.mCustomerInformation
                CustomerInformation viewModelMCustomerInformation = viewModel.getMCustomerInformation();
                // viewModel.mCustomerInformation != null
                boolean viewModelMCustomerInformationJavaLangObjectNull = (viewModelMCustomerInformation) != (null);
                if (viewModelMCustomerInformationJavaLangObjectNull) {
                    CheckoutUtils checkoutUtils = CheckoutUtils.INSTANCE;
                    if (checkoutUtils != null) {
                        checkoutUtils.toTrim(mobileNumberString);
                        viewModelMCustomerInformation.setMobileNumber(checkoutUtils.toTrim(mobileNumberString));
                    }
                }
            }
        }
    };
    /**
     * Input bits: 0x1 means the error list changed, 0x2 means the view model was replaced, and 0x4
     * means full invalidation. Higher bits are set only on the local copy inside executeBindings
     * to pick error branches. The field starts with every bit set until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public PickupComponentCustomerInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9: the root at 0, text inputs at 2, 4, 6 and 8, input
        // layouts at 1, 3, 5 and 7, and the title at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PickupComponentCustomerInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A localFieldCount of 1 reserves observed slot 0, which executeBindings fills with the
        // FormErrors list.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (TextInputEditText) bindings[6]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[1]
            , (TextInputLayout) bindings[7]
            , (TextView) bindings[9]
        );
        // Tags are cleared only on views that were located by tag; the title was matched by id and
        // is left as is.
        this.rootLayout.setTag(null);
        this.emailInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.emailLayout.setTag(null);
        this.lastNameLayout.setTag(null);
        this.firstNameLayout.setTag(null);
        this.phoneLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so field text, watchers and error messages are all applied
        // once before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 on its own satisfies every mask in executeBindings (0x7, 0x6 and 0x4). A full
            // pass therefore rereads the model, reinstalls the watchers and recomputes every
            // error.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Reacts only to BR._all, the id sent when list contents change, by setting 0x1. The next pass
     * then recomputes error messages without rewriting field text, because 0x1 misses the 0x6
     * mask.
     */
    private boolean onFormErrorsChanged(ObservableArrayList<FormErrors> viewModelFormErrors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Only BR.viewModel is accepted; any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((PickUpViewModel) variable);
            return true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PickUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 makes the next pass reread the customer information and the error list. It does
            // not reinstall the text watchers, which only 0x4 does.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the new model first; the rebind that consumes 0x2
        // is then scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and holds whichever list updateRegistration last
        // registered.
        switch (localFieldId) {
            case 0 :
                return onFormErrorsChanged((ObservableArrayList<FormErrors>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickUpViewModel viewModel = this.viewModel;
        // When none of 0x1, 0x2 or 0x4 is set, the else branch leaves every value null or false.
        long formDirtyFlags = dirtyFlags & 0x7L;
        String trimmedMobileNumber;
        String trimmedLastName;
        String trimmedFirstName;
        String trimmedEmail;
        ObservableArrayList<FormErrors> viewModelFormErrors;
        boolean missingEmail;
        boolean missingMobileNumber;
        String lastNameError;
        String firstNameError;
        if (formDirtyFlags != 0) {
            // Field text is reread only after a new view model (0x2) or a full invalidation (0x4);
            // an error-list change alone (0x1) skips it. A null model or a null
            // CustomerInformation sends four null values into toTrim.
            if ((dirtyFlags & 0x6L) != 0) {
                CustomerInformation viewModelMCustomerInformation;
                if (viewModel != null) {
                    viewModelMCustomerInformation = viewModel.getMCustomerInformation();
                } else {
                    viewModelMCustomerInformation = null;
                }
                String email;
                String mobileNumber;
                String lastName;
                String firstName;
                if (viewModelMCustomerInformation != null) {
                    mobileNumber = viewModelMCustomerInformation.getMobileNumber();
                    lastName = viewModelMCustomerInformation.getLastName();
                    firstName = viewModelMCustomerInformation.getFirstName();
                    email = viewModelMCustomerInformation.getEmail();
                } else {
                    lastName = null;
                    firstName = null;
                    mobileNumber = null;
                    email = null;
                }
                CheckoutUtils checkoutUtils = CheckoutUtils.INSTANCE;
                trimmedMobileNumber = checkoutUtils.toTrim(mobileNumber);
                trimmedLastName = checkoutUtils.toTrim(lastName);
                trimmedFirstName = checkoutUtils.toTrim(firstName);
                trimmedEmail = checkoutUtils.toTrim(email);
            } else {
                trimmedEmail = null;
                trimmedMobileNumber = null;
                trimmedLastName = null;
                trimmedFirstName = null;
            }
            if (viewModel != null) {
                viewModelFormErrors = viewModel.getFormErrors();
            } else {
                viewModelFormErrors = null;
            }
            // Registering on every pass moves the observer from any previous list to the model's
            // current one, or drops it when the list is null. Later list edits then reach
            // onFieldChange as slot 0.
            updateRegistration(0, viewModelFormErrors);
            boolean missingLastName;
            boolean missingFirstName;
            // A null list counts as no errors, so each field ends with an empty-string message.
            if (viewModelFormErrors != null) {
                missingLastName = viewModelFormErrors.contains(FormErrors.MISSING_LAST_NAME);
                missingFirstName = viewModelFormErrors.contains(FormErrors.MISSING_FIRST_NAME);
                missingEmail = viewModelFormErrors.contains(FormErrors.MISSING_EMAIL);
                missingMobileNumber = viewModelFormErrors.contains(FormErrors.MISSING_MOBILE_NUMBER);
            } else {
                missingMobileNumber = false;
                missingLastName = false;
                missingFirstName = false;
                missingEmail = false;
            }
            if (formDirtyFlags != 0) {
                dirtyFlags |= missingLastName ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= missingFirstName ? 0x4000L : 0x2000L;
            }
            // 0x800 marks that the email is present, so its format is checked below
            if ((dirtyFlags & 0x7L) != 0) {
                // Missing and invalid never both apply to email. When MISSING_EMAIL is present,
                // 0x800 stays clear, so the INVALID_EMAIL check below is skipped and the missing
                // message wins. For example, errors [MISSING_EMAIL, INVALID_EMAIL] yield
                // error_missing_email.
                if (missingEmail) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // 0x200 marks that the mobile number is present, so its format is checked below
            if ((dirtyFlags & 0x7L) != 0) {
                if (missingMobileNumber) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Last and first name have only a missing check: each gets its string resource when
            // flagged and an empty string otherwise. Each message is resolved through the layout
            // that will show it.
            lastNameError = missingLastName ? lastNameLayout.getResources().getString(R.string.error_missing_last_name) : "";
            firstNameError = missingFirstName ? firstNameLayout.getResources().getString(R.string.error_missing_first_name) : "";
        } else {
            viewModelFormErrors = null;
            missingMobileNumber = false;
            lastNameError = null;
            firstNameError = null;
            trimmedEmail = null;
            trimmedMobileNumber = null;
            trimmedLastName = null;
            trimmedFirstName = null;
            missingEmail = false;
        }
        // This block runs only when 0x200 was set above, that is, when the mobile number is not
        // flagged missing. For example, errors [INVALID_MOBILE_NUMBER] give
        // error_invalid_mobile_number, and an empty list gives an empty string.
        long mobileFormatDirtyFlags = 0x200L & dirtyFlags;
        String mobileNumberError;
        if (mobileFormatDirtyFlags != 0) {
            boolean invalidMobileNumber;
            if (viewModelFormErrors != null) {
                invalidMobileNumber = viewModelFormErrors.contains(FormErrors.INVALID_MOBILE_NUMBER);
            } else {
                invalidMobileNumber = false;
            }
            if (mobileFormatDirtyFlags != 0) {
                dirtyFlags |= invalidMobileNumber ? 0x40L : 0x20L;
            }
            mobileNumberError = invalidMobileNumber ? phoneLayout.getResources().getString(R.string.error_invalid_mobile_number) : "";
        } else {
            mobileNumberError = null;
        }
        // Same scheme for email through 0x800: INVALID_EMAIL yields error_invalid_email; otherwise
        // the message is an empty string.
        long emailFormatDirtyFlags = dirtyFlags & 0x800L;
        String emailError;
        if (emailFormatDirtyFlags != 0) {
            boolean invalidEmail;
            if (viewModelFormErrors != null) {
                invalidEmail = viewModelFormErrors.contains(FormErrors.INVALID_EMAIL);
            } else {
                invalidEmail = false;
            }
            if (emailFormatDirtyFlags != 0) {
                dirtyFlags |= invalidEmail ? 0x100L : 0x80L;
            }
            emailError = invalidEmail ? emailLayout.getResources().getString(R.string.error_invalid_email) : "";
        } else {
            emailError = null;
        }
        // The missing messages are applied last, so they replace whatever the format checks
        // produced. For example, errors [MISSING_MOBILE_NUMBER] skip the format block, leaving
        // mobileNumberError null, and it then becomes error_missing_mobile_number. With no input
        // bit set, both messages are nulled instead.
        long errorDirtyFlags = 0x7L & dirtyFlags;
        if (errorDirtyFlags != 0) {
            if (missingMobileNumber) {
                mobileNumberError = phoneLayout.getResources().getString(R.string.error_missing_mobile_number);
            }
            if (missingEmail) {
                emailError = emailLayout.getResources().getString(R.string.error_missing_email);
            }
        } else {
            emailError = null;
            mobileNumberError = null;
        }
        // Skipped when only 0x1 is set, so a change to the error list never overwrites what is in
        // the inputs.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, trimmedEmail);
            TextViewBindingAdapter.setText(this.lastNameInput, trimmedLastName);
            TextViewBindingAdapter.setText(this.firstNameInput, trimmedFirstName);
            TextViewBindingAdapter.setText(this.phoneInput, trimmedMobileNumber);
        }
        // Watchers and reset-on-update are attached only on full invalidation (0x4), which the
        // constructor makes sure of on the first pass; setViewModel alone does not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, mobileWatcher);
            CheckoutViewBindings.bindResetErrorOnUpdate(this.emailLayout, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(this.lastNameLayout, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(this.firstNameLayout, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(this.phoneLayout, true);
        }
        // Runs whenever any input bit is set, so every pass that rereads the error list also
        // refreshes all four messages, including clearing them to empty strings.
        if (errorDirtyFlags != 0) {
            CheckoutViewBindings.setErrorMessage(this.emailLayout, emailError);
            CheckoutViewBindings.setErrorMessage(this.lastNameLayout, lastNameError);
            CheckoutViewBindings.setErrorMessage(this.firstNameLayout, firstNameError);
            CheckoutViewBindings.setErrorMessage(this.phoneLayout, mobileNumberError);
        }
    }
}
