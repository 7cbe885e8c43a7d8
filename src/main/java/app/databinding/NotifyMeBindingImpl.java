/*
 * Binds a notify-me layout to a NotifyMeVM, a KSAWelcomeActivity and a BottomSheetListener.
 * Setters and change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits, then reads the view model's progress flag, form-error list,
 * border state and notification channel. From them it derives visibilities, field error messages,
 * border drawables and error colours, and writes each group of views only when a bit it depends on
 * was set. Three ClickHandler listeners route clicks through _internalCallbackOnClick to whichever
 * BottomSheetListener is current at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.view.pip.NotifyMeVM;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.ksa.view.pip.util.BorderState;
import com.selravik.tortalio.ksa.view.pip.util.MyTextInputEditText;
import com.selravik.tortalio.ksa.view.pip.util.Notification;
import com.selravik.tortalio.ksa.view.profile.util.FormErrors;
import com.selravik.ksa.tortalio.R;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import androidx.appcompat.content.res.AppCompatResources;
import app.category.BottomSheetListener;

public class NotifyMeBindingImpl extends NotifyMeBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids listed here fill slots 11 to 18; slots 1 to 10 hold the views that carry binding
     * expressions, found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.border, 11);
        sViewsWithIds.put(R.id.tv_status, 12);
        sViewsWithIds.put(R.id.tv_sorry, 13);
        sViewsWithIds.put(R.id.tv_get_notified, 14);
        sViewsWithIds.put(R.id.rg_notification, 15);
        sViewsWithIds.put(R.id.rb_email, 16);
        sViewsWithIds.put(R.id.rb_sms, 17);
        sViewsWithIds.put(R.id.cl_container, 18);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark observed slots 0 to 3, 0x10 the listener, 0x20 the activity,
     * 0x40 the view model and 0x80 a full invalidate. Larger bits are only set on the local copy
     * inside executeBindings, to record which branch each condition took.
     */
    private long mDirtyFlags = -1L;

    public NotifyMeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private NotifyMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 declares four observed slots, matching the four cases in onFieldChange; the 19
        // slots are the root, ten tagged views and eight id-mapped ones.
        super(bindingComponent, root, 4
            , (View) bindings[11]
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[10]
            , (RadioButton) bindings[16]
            , (RadioButton) bindings[17]
            , (RadioGroup) bindings[15]
            , (MyTextInputEditText) bindings[3]
            , (MyTextInputEditText) bindings[6]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            );
        // Clears the binding tags on the tagged views after mapping; the id-mapped views are left
        // as they are.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.emailContainer.setTag(null);
        this.phoneContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.emailLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit. Every mask tested in executeBindings includes
                // 0x80, so the next pass recomputes and writes every view and attaches the click
                // listeners.
                mDirtyFlags = 0x80L;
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
        // Each accepted id is the same one its setter passes to notifyPropertyChanged; any other
        // id returns false and changes nothing.
        if (115 == variableId) {
            setNotifyListener((BottomSheetListener) variable);
        }
        else if (8 == variableId) {
            setActivity((KSAWelcomeActivity) variable);
        }
        else if (184 == variableId) {
            setViewModel((NotifyMeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotifyListener(BottomSheetListener Listener) {
        this.notifyListener = Listener;
        synchronized(this) {
            // 0x10 appears in no mask in executeBindings, so no view is rewritten; the click
            // callbacks read notifyListener only when a click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setActivity(KSAWelcomeActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x20 reaches only the policy-text step, whose mask is 0xa0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setViewModel(NotifyMeVM ViewModel) {
        this.notifyMeVM = ViewModel;
        synchronized(this) {
            // 0x40 is part of every view-model mask, so a new view model makes the next pass
            // re-read all four observables and re-point each registration slot at the new objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeShowProgressBar((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFormErrors((ObservableArrayList<FormErrors>) object, fieldId);
            case 2 :
                return onChangeBorderState((LiveData<BorderState>) object, fieldId);
            case 3 :
                return onChangeNotification((LiveData<Notification>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowProgressBar(ObservableBoolean ShowProgressBar, int fieldId) {
        // Only whole-object notifications (field id 0) set the bit, and returning true lets the
        // base class schedule a rebind; the other three handlers follow the same rule for bits
        // 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormErrors(ObservableArrayList<FormErrors> FormErrors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBorderState(LiveData<BorderState> BorderState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotification(LiveData<Notification> Notification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving mid-pass sets
        // fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KSAWelcomeActivity activity = this.activity;
        NotifyMeVM viewModel = this.notifyMeVM;
        int viewModelShowProgressBarViewVISIBLEViewGONE = 0;
        ObservableArrayList<FormErrors> viewModelFormErrors = null;
        boolean viewModelFormErrorsContainsFormErrorsMISSING_MOBILE_NUM = false;
        boolean viewModelFormErrorsContainsFormErrorsMISSING_EMAIL = false;
        boolean viewModelFormErrorsContainsFormErrorsINVALID_MOBILE_NUM = false;
        boolean viewModelFormErrorsContainsFormErrorsINVALID_EMAIL = false;
        boolean viewModelBorderStateValueDEFAULT = false;
        boolean viewModelBorderStateValueSUCCESS = false;
        int emailLayoutErrorTextColor = 0;
        int phoneLayoutErrorTextColor = 0;
        int emailContainerVisibility = 0;
        int phoneContainerVisibility = 0;
        Drawable emailInputBorder = null;
        Drawable phoneInputBorder = null;
        Drawable emailInputBackground = null;
        Drawable phoneInputBackground = null;
        String phoneLayoutMessage = null;
        String emailLayoutMessage = null;
        String phoneLayoutError = null;
        String emailLayoutError = null;

        // 0xcf combines the four observed slots with the view-model and invalidate bits, so a pass
        // triggered only by the listener or the activity skips every view-model read.
        if (((dirtyFlags & 0xcfL) != 0)) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.showProgressBar
                ObservableBoolean viewModelShowProgressBar = ((viewModel != null) ? viewModel.getShowProgressBar() : null);

                // Points slot 0 at the current view model's ObservableBoolean, replacing any
                // earlier one, so later changes arrive as onFieldChange case 0. A null view model
                // leaves the value false, so the bar is GONE.
                updateRegistration(0, viewModelShowProgressBar);

                boolean viewModelShowProgressBarGet = false;
                if (viewModelShowProgressBar != null) {
                    viewModelShowProgressBarGet = viewModelShowProgressBar.get();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelShowProgressBarGet) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // read viewModel.showProgressBar.get() ? View.VISIBLE : View.GONE
                viewModelShowProgressBarViewVISIBLEViewGONE = ((viewModelShowProgressBarGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.formErrors
                viewModelFormErrors = ((viewModel != null) ? viewModel.getFormErrors() : null);

                // With a null view model the list is null, both MISSING checks stay false, and
                // both fields therefore go on to the INVALID checks below.
                updateRegistration(1, viewModelFormErrors);

                if (viewModelFormErrors != null) {
                    viewModelFormErrorsContainsFormErrorsMISSING_MOBILE_NUM = viewModelFormErrors.contains(FormErrors.MISSING_MOBILE_NUM);
                    viewModelFormErrorsContainsFormErrorsMISSING_EMAIL = viewModelFormErrors.contains(FormErrors.MISSING_EMAIL);
                }
                // Records whether the mobile number is missing: 0x800 if it is, otherwise 0x400,
                // which later gates the invalid and correct checks for the phone field.
                if ((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelFormErrorsContainsFormErrorsMISSING_MOBILE_NUM) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Same for email: 0x1000000 marks a present email and gates its later invalid and
                // correct checks.
                if ((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelFormErrorsContainsFormErrorsMISSING_EMAIL) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.borderState
                LiveData<BorderState> viewModelBorderState = ((viewModel != null) ? viewModel.getBorderState() : null);

                updateLiveDataRegistration(2, viewModelBorderState);

                // read viewModel.borderState.getValue()
                BorderState viewModelBorderStateValue = ((viewModelBorderState != null) ? viewModelBorderState.getValue() : null);

                // A null view model or a LiveData without a value gives a null state, which equals
                // neither constant. It therefore takes the non-default, non-success path: red
                // borders and the error colour.
                viewModelBorderStateValueDEFAULT = ((viewModelBorderStateValue) == (BorderState.DEFAULT));
                viewModelBorderStateValueSUCCESS = ((viewModelBorderStateValue) == (BorderState.SUCCESS));
                // A non-DEFAULT state sets 0x4000000 and 0x400000000, the bits that cause the
                // phone and email border drawables to be built after this block.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelBorderStateValueDEFAULT) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelBorderStateValueSUCCESS) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x400000000L) != 0) {
                    dirtyFlags |= viewModelBorderStateValueSUCCESS ? 0x2000L : 0x1000L;
                }
                if((dirtyFlags & 0x4000000L) != 0) {
                    dirtyFlags |= viewModelBorderStateValueSUCCESS ? 0x8000L : 0x4000L;
                }

                // green error text on success, red otherwise
                emailLayoutErrorTextColor = ((viewModelBorderStateValueSUCCESS) ? (getColorFromResource(emailLayout, R.color.text_color_0a8a00)) : (getColorFromResource(emailLayout, R.color.error_color)));
                phoneLayoutErrorTextColor = ((viewModelBorderStateValueSUCCESS) ? (getColorFromResource(phoneLayout, R.color.text_color_0a8a00)) : (getColorFromResource(phoneLayout, R.color.error_color)));
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read viewModel.notification
                LiveData<Notification> viewModelNotification = ((viewModel != null) ? viewModel.getNotification() : null);

                updateLiveDataRegistration(3, viewModelNotification);

                // read viewModel.notification.getValue()
                Notification viewModelNotificationValue = ((viewModelNotification != null) ? viewModelNotification.getValue() : null);

                boolean viewModelNotificationValueBYSMS = ((viewModelNotificationValue) == (Notification.BY_SMS));
                boolean viewModelNotificationValueBYMAIL = ((viewModelNotificationValue) == (Notification.BY_MAIL));
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelNotificationValueBYSMS) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelNotificationValueBYMAIL) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // only the container of the chosen notification channel is shown
                phoneContainerVisibility = ((viewModelNotificationValueBYSMS) ? (View.VISIBLE) : (View.GONE));
                emailContainerVisibility = ((viewModelNotificationValueBYMAIL) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Built only for a non-DEFAULT state: SUCCESS gives green_border and any other state,
        // including null, gives red_border.
        if ((dirtyFlags & 0x400000000L) != 0) {
            emailInputBorder = ((viewModelBorderStateValueSUCCESS) ? (AppCompatResources.getDrawable(emailInput.getContext(), R.drawable.green_border)) : (AppCompatResources.getDrawable(emailInput.getContext(), R.drawable.red_border)));
        }
        if ((dirtyFlags & 0x4000000L) != 0) {
            phoneInputBorder = AppCompatResources.getDrawable(phoneInput.getContext(), (viewModelBorderStateValueSUCCESS ? R.drawable.green_border : R.drawable.red_border));
        }
        // 0x1000400 is set when either field is not missing. The list is read again and slot 1
        // re-registered before testing for INVALID codes.
        if ((dirtyFlags & 0x1000400L) != 0) {
            if (viewModel != null) {
                viewModelFormErrors = viewModel.getFormErrors();
            }
            updateRegistration(1, viewModelFormErrors);
            // 0x80000 marks an invalid number and 0x40000 a number that is not invalid. Only the
            // 0x40000 case goes on to test CORRECT_MOBILE_NUM.
            if ((dirtyFlags & 0x400L) != 0) {
                if (viewModelFormErrors != null) {
                    viewModelFormErrorsContainsFormErrorsINVALID_MOBILE_NUM = viewModelFormErrors.contains(FormErrors.INVALID_MOBILE_NUM);
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    if(viewModelFormErrorsContainsFormErrorsINVALID_MOBILE_NUM) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (viewModelFormErrors != null) {
                    viewModelFormErrorsContainsFormErrorsINVALID_EMAIL = viewModelFormErrors.contains(FormErrors.INVALID_EMAIL);
                }
                if ((dirtyFlags & 0x1000000L) != 0) {
                    if(viewModelFormErrorsContainsFormErrorsINVALID_EMAIL) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // the default state uses the neutral border
            phoneInputBackground = ((viewModelBorderStateValueDEFAULT) ? (AppCompatResources.getDrawable(phoneInput.getContext(), R.drawable.change_city_border)) : (phoneInputBorder));
            emailInputBackground = ((viewModelBorderStateValueDEFAULT) ? (AppCompatResources.getDrawable(emailInput.getContext(), R.drawable.change_city_border)) : (emailInputBorder));
        }
        // Reached only when the mobile number is neither missing nor invalid. Without
        // CORRECT_MOBILE_NUM the message is an empty string, not null, which clears any shown
        // error.
        if ((dirtyFlags & 0x40000L) != 0) {
            boolean viewModelFormErrorsContainsFormErrorsCORRECT_MOBILE_NUM = false;
            if (viewModelFormErrors != null) {
                viewModelFormErrorsContainsFormErrorsCORRECT_MOBILE_NUM = viewModelFormErrors.contains(FormErrors.CORRECT_MOBILE_NUM);
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if(viewModelFormErrorsContainsFormErrorsCORRECT_MOBILE_NUM) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            phoneLayoutMessage = ((viewModelFormErrorsContainsFormErrorsCORRECT_MOBILE_NUM) ? (phoneLayout.getResources().getString(R.string.correct_mobile_num)) : (""));
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {
            boolean viewModelFormErrorsContainsFormErrorsCORRECT_EMAIL = false;
            if (viewModelFormErrors != null) {
                viewModelFormErrorsContainsFormErrorsCORRECT_EMAIL = viewModelFormErrors.contains(FormErrors.CORRECT_EMAIL);
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if(viewModelFormErrorsContainsFormErrorsCORRECT_EMAIL) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            emailLayoutMessage = ((viewModelFormErrorsContainsFormErrorsCORRECT_EMAIL) ? (emailLayout.getResources().getString(R.string.correct_email)) : (""));
        }
        // An invalid number overrides the message. When 0x400 is absent the message is null, but
        // in that case the MISSING string below takes its place.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModelFormErrorsContainsFormErrorsINVALID_MOBILE_NUM) {
                phoneLayoutMessage = phoneLayout.getResources().getString(R.string.invalid_mobile_number);
            }
        }
        else {
            phoneLayoutMessage = null;
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (viewModelFormErrorsContainsFormErrorsINVALID_EMAIL) {
                emailLayoutMessage = emailLayout.getResources().getString(R.string.invalid_email_address);
            }
        }
        else {
            emailLayoutMessage = null;
        }
        // For example, errors holding only INVALID_EMAIL contain no MISSING code, so the email
        // error becomes the invalid-email string. The phone, being neither invalid nor correct,
        // gets an empty string.
        if ((dirtyFlags & 0xc2L) != 0) {
            // a missing value takes precedence over invalid or correct
            phoneLayoutError = ((viewModelFormErrorsContainsFormErrorsMISSING_MOBILE_NUM) ? (phoneLayout.getResources().getString(R.string.enter_mobile_number)) : (phoneLayoutMessage));
            emailLayoutError = ((viewModelFormErrorsContainsFormErrorsMISSING_EMAIL) ? (emailLayout.getResources().getString(R.string.enter_email_address)) : (emailLayoutMessage));
        }
        // Listeners are attached only on a full invalidate, not when the listener changes, because
        // they look up notifyListener at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.primaryButton.setOnClickListener(mCallback3);
            this.secondaryButton.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Receives the error list, the radio group and both inputs whenever the list, the view
            // model or a full invalidate is dirty.
            ProductDetailBindingAdapterKt.notifyBtnEnabled(this.secondaryButton, viewModelFormErrors, this.contactTypeGroup, this.emailInput, this.phoneInput);
            CheckoutViewBindings.setErrorMessage(this.emailLayout, emailLayoutError);
            CheckoutViewBindings.setErrorMessage(this.phoneLayout, phoneLayoutError);
        }
        // BY_SMS shows only the phone container, BY_MAIL only the email container, and a null
        // value hides both.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.emailContainer.setVisibility(emailContainerVisibility);
            this.phoneContainer.setVisibility(phoneContainerVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.progressBar.setVisibility(viewModelShowProgressBarViewVISIBLEViewGONE);
        }
        // Backgrounds and error-text colours are written together whenever the border state, view
        // model or full-invalidate bit is set.
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingAdapter.setBackground(this.emailInput, emailInputBackground);
            ViewBindingAdapter.setBackground(this.phoneInput, phoneInputBackground);
            this.emailLayout.setErrorTextColor(Converters.convertColorToColorStateList(emailLayoutErrorTextColor));
            this.phoneLayout.setErrorTextColor(Converters.convertColorToColorStateList(phoneLayoutErrorTextColor));
        }
        // 0xa0 reruns this step for a new activity or a full invalidate, but not for view-model
        // changes.
        if ((dirtyFlags & 0xa0L) != 0) {
            ProductDetailBindingAdapterKt.setPolicyText(this.titleText, activity);
        }
    }
    // callback listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads notifyListener at click time and ignores the click when it is null, so
        // replacing the listener needs no rebind.
        switch(sourceId) {
            case 1: {
                BottomSheetListener listener = this.notifyListener;
                if (listener != null) {
                    listener.dismissBottomSheet();
                }
                break;
            }
            case 2: {
                BottomSheetListener listener = this.notifyListener;
                if (listener != null) {
                    listener.onNotifyMeClick();
                }
                break;
            }
            case 3: {
                BottomSheetListener listener = this.notifyListener;
                if (listener != null) {
                    listener.onCheckStoresClick();
                }
                break;
            }
        }
    }
}
