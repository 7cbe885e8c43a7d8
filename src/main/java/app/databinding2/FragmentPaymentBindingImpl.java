/*
 * Keeps the payment screen's views in step with a PaymentViewModel and a CheckoutVM, and writes
 * user input back into the view model. Observed sources, the two setters and invalidateAll each
 * set a bit in the first of two long dirty words. executeBindings takes and clears both words
 * under the lock, recomputes only the values whose masks meet that snapshot, then updates
 * visibility, text, error messages, drawables, lengths and enabled state. Edits flow back through
 * InverseBindingListeners into the view model's CardDetail and fields, ClickHandler callbacks
 * route clicks to view-model toggles, and included bindings share this binding's lifecycle owner,
 * invalidation and execution.
 */
package app.databinding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.garvatro.ui.fragments.payment.PaymentViewModel;
import com.garvatro.utils.CheckoutUtils;
import com.garvatro.utils.FormErrors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.card.CardDetail;
import com.selravik.checkout.phase2.model.Coupon;

import app.binding.errors.CheckoutViewBindings;
import app.binding.errors.MiscUtils;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import state.variants.DiscountType;

import java.util.AbstractCollection;

/**
 * Implements ClickHandler.ClickCallback so that each ClickHandler built with an id from 1 to 5
 * reports its clicks to _internalCallbackOnClick, which picks the view-model action by that id
 * alone.
 */
public class FragmentPaymentBindingImpl extends PaymentBinding implements ClickHandler.ClickCallback {
    /**
     * Describes the included layouts. The view in slot 7 includes one
     * payment_installment_component, whose binding lands in slot 41. The view in slot 40 includes
     * four list_item_sadad_instruction layouts, whose bindings land in slots 42 to 45.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry an id but no binding expression to slots 46 to 59,
     * so mapBindings can still place them in the object array handed to the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root layout taken from slot 0; its tag is cleared in the constructor like the other bound
     * views.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bindings of the four included instruction rows from slots 42 to 45. A full invalidation
     * gives them the numbers "01" to "04" and their step titles and contents once.
     */
    @Nullable
    private final TitleContentBinding mboundView391;
    @Nullable
    private final TitleContentBinding mboundView392;
    @Nullable
    private final TitleContentBinding mboundView393;
    @Nullable
    private final TitleContentBinding mboundView394;
    /**
     * Click listeners created in the constructor as ClickHandler instances with ids 1 to 5. The
     * full-invalidation pass attaches 1 to backButton, 2 to continueButton, 3 to helperText, 4 to
     * visaIcon and 5 to totalLabel.
     */
    @Nullable
    private final View.OnClickListener mcallback1;
    @Nullable
    private final View.OnClickListener mcallback2;
    @Nullable
    private final View.OnClickListener mcallback3;
    @Nullable
    private final View.OnClickListener mcallback4;
    @Nullable
    private final View.OnClickListener mcallback5;
    /**
     * Inverse listeners for the text fields and the checkbox. The full-invalidation pass attaches
     * them, and each one copies the view's current value back into the view model whenever the
     * user edits it.
     */
    private InverseBindingListener cardNumbermEandroidIdAttrTextAtt;
    private InverseBindingListener cvvMandatorymEandroidIdAttrTextAtt;
    private InverseBindingListener holderNamemEandroidIdAttrTextAtt;
    /**
     * First dirty word. Bits 0 to 14 match the observed slots in onFieldChange, bit 15 (32768)
     * marks a new view model, bit 16 (65536) marks a new CheckoutVM and bit 17 (131072) marks a
     * full invalidation. executeBindings adds higher bits only to its local copy, to remember
     * which side of a condition it took.
     */
    private long mDirtyFlags;
    /**
     * Second dirty word. invalidateAll clears it, and executeBindings reads and clears it together
     * with the first word. Its local copy holds further condition bits that do not fit in the
     * first word.
     */
    private long mDirtyFlags_1;
    private InverseBindingListener mboundView18androidCheckedAttrChanged;
    private InverseBindingListener mboundView33androidTextAttrChanged;
    private InverseBindingListener sadadOLPmEandroidIdAttrTextAtt;

    static {
        // Sixty slots: the bound views and included bindings from 0 to 45, plus the id-only views
        // from 46 to 59 registered below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(60);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(7, new String[]{"payment_installment_component"}, new int[]{41}, new int[]{R.layout.payment_installment_component});
        includedLayouts.setIncludes(40, new String[]{"list_item_sadad_instruction", "list_item_sadad_instruction", "list_item_sadad_instruction", "list_item_sadad_instruction"}, new int[]{42, 43, 44, 45}, new int[]{R.layout.list_item_sadad_instruction, R.layout.list_item_sadad_instruction, R.layout.list_item_sadad_instruction, R.layout.list_item_sadad_instruction});
        // Each entry pairs a view id with its slot. The slot numbers must stay in step with the
        // casts in the private constructor, which reads views from the array by these indices.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.constraintLayout, 46);
        sparseIntArray.put(R.id.constraintLayout2, 47);
        sparseIntArray.put(R.id.constraintLayout3, 48);
        sparseIntArray.put(R.id.constraintLayout4, 49);
        sparseIntArray.put(R.id.textView, 50);
        sparseIntArray.put(R.id.linearLayout, 51);
        sparseIntArray.put(R.id.guideline, 52);
        sparseIntArray.put(R.id.linearLayout2, 53);
        sparseIntArray.put(R.id.imageView, 54);
        sparseIntArray.put(R.id.textView2, 55);
        sparseIntArray.put(R.id.editText, 56);
        sparseIntArray.put(R.id.imageView2, 57);
        sparseIntArray.put(R.id.textView3, 58);
        sparseIntArray.put(R.id.constraintLayout5, 59);
    }

    /**
     * mapBindings walks the inflated view tree once and fills a 60-entry array with views and
     * included bindings by slot, using sIncludes and sViewsWithIds. The private constructor then
     * casts each entry to its expected type.
     */
    public FragmentPaymentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 60, sIncludes, sViewsWithIds));
    }

    private FragmentPaymentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Passes 15 as the number of observed-field slots, matching cases 0 to 14 in
        // onFieldChange, along with each slot cast to its view or binding type. A slot holding a
        // view of another type would throw ClassCastException here.
        super(dataBindingComponent, view, 15, (FrameLayout) objArr[30], (Button) objArr[8], (Button) objArr[9], (CheckBox) objArr[23], (ConstraintLayout) objArr[7], (ConstraintLayout) objArr[26], (ConstraintLayout) objArr[33], (ConstraintLayout) objArr[47], (ConstraintLayout) objArr[49], (ConstraintLayout) objArr[48], (ConstraintLayout) objArr[18], (ConstraintLayout) objArr[59], (ConstraintLayout) objArr[46], (TextInputEditText) objArr[17], (TextInputEditText) objArr[15], (TextInputEditText) objArr[56], (TextInputEditText) objArr[22], (TextInputEditText) objArr[20], (TextInputEditText) objArr[38], (Guideline) objArr[52], (Guideline) objArr[3], (ImageView) objArr[57], (ImageView) objArr[6], (ImageView) objArr[28], (ImageView) objArr[54], (ImageView) objArr[13], (ImageView) objArr[10], (ImageView) objArr[11], (ImageView) objArr[12], (PaymentInstallmentComponentBinding) objArr[41], (LinearLayout) objArr[51], (LinearLayout) objArr[40], (LinearLayout) objArr[53], (ProgressBar) objArr[32], (LinearLayout) objArr[25], (RelativeLayout) objArr[24], (TextInputLayout) objArr[16], (TextInputLayout) objArr[14], (TextInputLayout) objArr[29], (TextInputLayout) objArr[21], (TextInputLayout) objArr[19], (TextInputLayout) objArr[37], (TextView) objArr[34], (TextView) objArr[58], (TextView) objArr[35], (TextView) objArr[36], (TextView) objArr[50], (TextView) objArr[1], (TextView) objArr[27], (TextView) objArr[39], (TextView) objArr[55], (TextView) objArr[4], (TextView) objArr[31], (View) objArr[2], (View) objArr[5]);
        // Pushes the checkbox state into the view model's remember-card flag. With no view model
        // set the change is dropped, and the next rebind under bit 15 or 17 copies
        // getMRememberCard back into the checkbox.
        this.mboundView18androidCheckedAttrChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                boolean isChecked = FragmentPaymentBindingImpl.this.saveCardCheckBox.isChecked();
                PaymentViewModel paymentViewModel = FragmentPaymentBindingImpl.this.paymentViewModel;
                if (paymentViewModel != null) {
                    paymentViewModel.setMRememberCard(isChecked);
                }
            }
        };
        // Writes the name field back. The text is trimmed through CheckoutUtils.instance and
        // stored with setHolderName on the view model's current CardDetail. Nothing is stored when
        // the view model, its card detail or the CheckoutUtils instance is null. hasViewModel only
        // guards the card-detail lookup, so the check reduces to a non-null card detail.
        this.holderNamemEandroidIdAttrTextAtt = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                boolean hasViewModel;
                CardDetail cardDetail;
                String textString = TextViewBindingAdapter.getTextString(FragmentPaymentBindingImpl.this.nameInput);
                PaymentViewModel paymentViewModel = FragmentPaymentBindingImpl.this.paymentViewModel;
                if (paymentViewModel != null) {
                    cardDetail = paymentViewModel.getMCardDetails();
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                    cardDetail = null;
                }
                if (hasViewModel && cardDetail != null) {
                    CheckoutUtils checkoutUtils = CheckoutUtils.instance;
                    if (checkoutUtils != null) {
                        checkoutUtils.toTrim(textString);
                        cardDetail.setHolderName(checkoutUtils.toTrim(textString));
                    }
                }
            }
        };
        // Same path as the name listener, but the trimmed card number goes to setNumber.
        // executeBindings trims the stored number again before showing it, so both directions
        // agree.
        this.cardNumbermEandroidIdAttrTextAtt = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                boolean hasViewModel;
                CardDetail cardDetail;
                String textString = TextViewBindingAdapter.getTextString(FragmentPaymentBindingImpl.this.cardNumberInput);
                PaymentViewModel paymentViewModel = FragmentPaymentBindingImpl.this.paymentViewModel;
                if (paymentViewModel != null) {
                    cardDetail = paymentViewModel.getMCardDetails();
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                    cardDetail = null;
                }
                if (hasViewModel && cardDetail != null) {
                    CheckoutUtils checkoutUtils = CheckoutUtils.instance;
                    if (checkoutUtils != null) {
                        checkoutUtils.toTrim(textString);
                        cardDetail.setNumber(checkoutUtils.toTrim(textString));
                    }
                }
            }
        };
        // Same path for the CVV field: the trimmed text is stored with setCvv on the current
        // CardDetail. Nothing happens while the view model, the card detail or
        // CheckoutUtils.instance is null.
        this.cvvMandatorymEandroidIdAttrTextAtt = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                boolean hasViewModel;
                CardDetail cardDetail;
                String textString = TextViewBindingAdapter.getTextString(FragmentPaymentBindingImpl.this.cvvInput);
                PaymentViewModel paymentViewModel = FragmentPaymentBindingImpl.this.paymentViewModel;
                if (paymentViewModel != null) {
                    cardDetail = paymentViewModel.getMCardDetails();
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                    cardDetail = null;
                }
                if (hasViewModel && cardDetail != null) {
                    CheckoutUtils checkoutUtils = CheckoutUtils.instance;
                    if (checkoutUtils != null) {
                        checkoutUtils.toTrim(textString);
                        cardDetail.setCvv(checkoutUtils.toTrim(textString));
                    }
                }
            }
        };
        // Copies voucherInput's text, untrimmed, into the card detail's expiry date.
        // executeBindings shows getExpiryDate in voucherInput and attaches the view model's
        // expiry-date text watcher to the same field.
        this.mboundView33androidTextAttrChanged = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                boolean hasViewModel;
                CardDetail cardDetail;
                String textString = TextViewBindingAdapter.getTextString(FragmentPaymentBindingImpl.this.voucherInput);
                PaymentViewModel paymentViewModel = FragmentPaymentBindingImpl.this.paymentViewModel;
                if (paymentViewModel != null) {
                    cardDetail = paymentViewModel.getMCardDetails();
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                    cardDetail = null;
                }
                if (hasViewModel && cardDetail != null) {
                    cardDetail.setExpiryDate(textString);
                }
            }
        };
        // Stores couponInput's raw text in the view model through setMSadadOLP. executeBindings
        // reads it back with getMSadadOLP into the same field.
        this.sadadOLPmEandroidIdAttrTextAtt = new InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                String textString = TextViewBindingAdapter.getTextString(FragmentPaymentBindingImpl.this.couponInput);
                PaymentViewModel paymentViewModel = FragmentPaymentBindingImpl.this.paymentViewModel;
                if (paymentViewModel != null) {
                    paymentViewModel.setMSadadOLP(textString);
                }
            }
        };
        // Marks everything dirty while the fields below are wired. invalidateAll at the end of the
        // constructor replaces both words with the single full-invalidation bit.
        this.mDirtyFlags = -1L;
        this.mDirtyFlags_1 = -1L;
        // Clears the tags mapBindings used to locate each bound view, so the views no longer carry
        // those binding markers.
        this.progressContainer.setTag(null);
        this.backButton.setTag(null);
        this.continueButton.setTag(null);
        this.saveCardCheckBox.setTag(null);
        this.walletSection.setTag(null);
        this.codSection.setTag(null);
        this.cardSection.setTag(null);
        this.couponSection.setTag(null);
        this.nameInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.cvvInput.setTag(null);
        this.voucherInput.setTag(null);
        this.couponInput.setTag(null);
        this.endGuideline.setTag(null);
        this.infoIcon.setTag(null);
        this.visaIcon.setTag(null);
        this.amexIcon.setTag(null);
        this.tamaraIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.deleteIcon.setTag(null);
        // Registers the included binding as contained in this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.paymentSummary);
        this.bottomBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView391 = (TitleContentBinding) objArr[42];
        setContainedBinding(this.mboundView391);
        this.mboundView392 = (TitleContentBinding) objArr[43];
        setContainedBinding(this.mboundView392);
        this.mboundView393 = (TitleContentBinding) objArr[44];
        setContainedBinding(this.mboundView393);
        this.mboundView394 = (TitleContentBinding) objArr[45];
        setContainedBinding(this.mboundView394);
        this.progressBar.setTag(null);
        this.voucherRow.setTag(null);
        this.toolbar.setTag(null);
        this.nameLayout.setTag(null);
        this.cardNumberLayout.setTag(null);
        this.expiryLayout.setTag(null);
        this.cvvLayout.setTag(null);
        this.voucherLayout.setTag(null);
        this.couponLayout.setTag(null);
        this.titleText.setTag(null);
        this.cardHolderLabel.setTag(null);
        this.cardHolderValue.setTag(null);
        this.installmentLabel.setTag(null);
        this.helperText.setTag(null);
        this.totalLabel.setTag(null);
        this.voucherLabel.setTag(null);
        this.errorText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can later find
        // it.
        setRootTag(view);
        // Each ClickHandler keeps this binding and its id. The id is the only thing
        // _internalCallbackOnClick uses to tell the five clickable views apart.
        this.mcallback4 = new ClickHandler(this, 4);
        this.mcallback5 = new ClickHandler(this, 5);
        this.mcallback2 = new ClickHandler(this, 2);
        this.mcallback3 = new ClickHandler(this, 3);
        this.mcallback1 = new ClickHandler(this, 1);
        // Requests the first full pass, which attaches the listeners and fills every view.
        invalidateAll();
    }

    /**
     * Sets only bit 17 in the first word and clears the second. Each mask that guards a view-model
     * value or a view write in executeBindings, such as 0x28000 or 0x30020, contains bit 17, so
     * the next pass recomputes all of them. The included bindings are invalidated too, and
     * requestRebind schedules the pass.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 131072L;
            this.mDirtyFlags_1 = 0L;
        }
        this.paymentSummary.invalidateAll();
        this.mboundView391.invalidateAll();
        this.mboundView392.invalidateAll();
        this.mboundView393.invalidateAll();
        this.mboundView394.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either dirty word is non-zero or any included binding still has
     * pending work. The lock covers only the reads of the two words; the included bindings are
     * checked outside it.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0 || this.mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (this.paymentSummary.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView391.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView392.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView393.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView394.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called by the base class when an observed object in slot i changes. The slot numbers are the
     * ones given to updateRegistration and updateLiveDataRegistration in executeBindings; for
     * example, slot 7 is the selected payment option. A true result tells the base class a rebind
     * is needed, and unknown slots return false.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeAddNewCardFormErrors((ObservableArrayList) obj, i2);
            case 1:
                return onChangeRememberCard((ObservableBoolean) obj, i2);
            case 2:
                return onChangeCardEnabled((LiveData) obj, i2);
            case 3:
                return onChangeCouponIncludedBinding((PaymentInstallmentComponentBinding) obj, i2);
            case 4:
                return onChangeCouponApplied((MutableLiveData) obj, i2);
            case 5:
                return onChangeDiscountType((LiveData) obj, i2);
            case 6:
                return onChangeSavedCardAvailable((LiveData) obj, i2);
            case 7:
                return onChangeSelectedPaymentOption((LiveData) obj, i2);
            case 8:
                return onChangeSadadInstructionViewVisible((LiveData) obj, i2);
            case 9:
                return onChangeVoucherFormErrors((ObservableArrayList) obj, i2);
            case 10:
                return onChangeCouponViewExpanded((LiveData) obj, i2);
            case 11:
                return onChangeSadadFormErrors((ObservableArrayList) obj, i2);
            case 12:
                return onChangeSadadEnabled((LiveData) obj, i2);
            case 13:
                return onChangeAddNewCardViewVisible((LiveData) obj, i2);
            case 14:
                return onChangeCardType((LiveData) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Handles a change of the new-card form error list, reported as BR._all, by setting bit 0
     * (value 1). executeBindings picks it up through mask 0x28001 and recomputes the card form
     * error messages. Other property ids return false and leave the flags alone.
     */
    private boolean onChangeAddNewCardFormErrors(ObservableArrayList<FormErrors> observableArrayList, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 1 (value 2) for the voucher progress ObservableBoolean; mask 0x28002 then
     * recomputes the visibility of progressBar and errorText.
     */
    private boolean onChangeRememberCard(ObservableBoolean observableBoolean, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 2 (value 4) for the card-enabled LiveData; masks 0x28004 and 0x29004 then recompute
     * installmentLabel's enabled state and the guideline position.
     */
    private boolean onChangeCardEnabled(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Sets bit 3 (value 8) when the included payment component binding reports a full change.
     */
    private boolean onChangeCouponIncludedBinding(PaymentInstallmentComponentBinding couponIncludedBinding, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Sets bit 4 (value 16) for the applied-coupon LiveData; mask 0x28010 recomputes the coupon
     * sections, the coupon texts and the exceeds-price warning.
     */
    private boolean onChangeCouponApplied(MutableLiveData<Coupon> couponLiveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Sets bit 5 (value 32) for the CheckoutVM discount type. This bit sits outside the view-model
     * masks and is read through mask 0x30020 after the view-model block.
     */
    private boolean onChangeDiscountType(LiveData<DiscountType> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Sets bit 6 (value 64) for the saved-card-available LiveData; masks 0x28040 and 0x2a040
     * recompute the visibility of backButton and continueButton.
     */
    private boolean onChangeSavedCardAvailable(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Sets bit 7 (value 128) for the selected payment option; mask 0x28080 recomputes the card and
     * SADAD indicators and the radio drawable.
     */
    private boolean onChangeSelectedPaymentOption(LiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Sets bit 8 (value 256) for the SADAD instruction visibility; mask 0x28100 updates bottomBar.
     */
    private boolean onChangeSadadInstructionViewVisible(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Sets bit 9 (value 512) for the voucher form error list; mask 0x28200 recomputes the
     * missing-coupon-number message.
     */
    private boolean onChangeVoucherFormErrors(ObservableArrayList<FormErrors> observableArrayList, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Sets bit 10 (value 1024) for the coupon-expanded LiveData; mask 0x28400 updates the expanded
     * views and the expand or collapse icon.
     */
    private boolean onChangeCouponViewExpanded(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Sets bit 11 (value 2048) for the SADAD form error list; mask 0x28800 recomputes the
     * missing-OLP message.
     */
    private boolean onChangeSadadFormErrors(ObservableArrayList<FormErrors> observableArrayList, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Sets bit 12 (value 4096) for the SADAD-enabled LiveData; masks 0x29000 and 0x29004 update
     * voucherLabel and the guideline.
     */
    private boolean onChangeSadadEnabled(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Sets bit 13 (value 8192) for the add-new-card visibility; masks 0x2a000 and 0x2a040 update
     * the new-card views, the remember-card checkbox and the saved-card buttons.
     */
    private boolean onChangeAddNewCardViewVisible(LiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Sets bit 14 (value 16384) for the card type; mask 0x2c000 recomputes the maximum lengths of
     * the card number and CVV fields.
     */
    private boolean onChangeCardType(LiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Forwards the owner to the included bindings as well. LiveData-backed expressions in each
     * binding only observe while that binding has a lifecycle owner.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.paymentSummary.setLifecycleOwner(lifecycleOwner);
        this.mboundView391.setLifecycleOwner(lifecycleOwner);
        this.mboundView392.setLifecycleOwner(lifecycleOwner);
        this.mboundView393.setLifecycleOwner(lifecycleOwner);
        this.mboundView394.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets bit 16 (value 65536), which only the discount-type mask 0x30020 contains, so a new
     * CheckoutVM refreshes just the coupon apply button state. notifyPropertyChanged informs
     * listeners on this binding, and requestRebind schedules the pass.
     */
    @Override // app.databinding2.PaymentBindingBase
    public void setCheckoutVM(@Nullable CheckoutVM checkoutVM) {
        this.checkoutVM = checkoutVM;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(BR.checkoutVM);
        super.requestRebind();
    }

    /**
     * Sets bit 15 (value 32768), which each view-model mask such as 0x28001 or 0x2c000 contains. A
     * new view model therefore re-reads all its LiveData, lists and plain getters, and moves the
     * observers onto the new objects.
     */
    @Override // app.databinding2.PaymentBindingBase
    public void setViewModel(@Nullable PaymentViewModel paymentViewModel) {
        this.paymentViewModel = paymentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes the two layout variables by BR id. Any other id returns false, so the caller knows
     * this layout does not declare it. A value of the wrong type throws ClassCastException in the
     * cast.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.viewModel == i) {
            setViewModel((PaymentViewModel) obj);
        } else if (BR.checkoutVM != i) {
            return false;
        } else {
            setCheckoutVM((CheckoutVM) obj);
        }
        return true;
    }

    // Takes the pending dirty flags, recomputes the expressions that depend on them and pushes the results to the views.
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Taking and zeroing both words under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags_1 = this.mDirtyFlags_1;
            this.mDirtyFlags_1 = 0L;
        }
        // Both variables are read once, so a setter called during the pass does not change which
        // view model this pass reads; that setter's own bit brings a later pass.
        PaymentViewModel paymentViewModel = this.paymentViewModel;
        CheckoutVM checkoutVM = this.checkoutVM;
        boolean missingCardNumber;
        int couponProgressVisibility;
        Boolean cardEnabledValue;
        LiveData<Boolean> cardEnabled;
        Coupon couponApplied;
        boolean isSadadEnabled;
        boolean isAddNewCardViewVisible;
        Boolean addNewCardViewVisibleValue;
        LiveData<Boolean> addNewCardViewVisible;
        boolean sadadOptionEnabled;
        boolean cardOptionEnabled;
        boolean mRememberCard;
        String holderNameError;
        // The visibility values below use the View constants: 0 is VISIBLE, 4 is INVISIBLE and 8
        // is GONE.
        int appliedCouponVisibility;
        int couponEntryVisibility;
        String couponNumberError;
        Drawable cardRadioDrawable;
        int sadadOptionVisibility;
        int cardNumberMaxLength;
        int sadadIndicatorVisibility;
        int hasCoupon;
        int couponExpandedVisibility;
        String sadadOlpError;
        boolean missingExpiry;
        boolean missingCvv;
        String trimmedHolderName;
        Drawable couponExpandDrawable;
        String trimmedNumber;
        int couponApplyTextVisibility;
        int sadadInstructionVisibility;
        boolean savedCardSupported;
        boolean isCardEnabled;
        int cvvMaxLength;
        int couponSectionVisibility;
        String mSadadOLP;
        TextWatcher expiryDateTextWatcher;
        ObservableArrayList addNewCardFormErrors;
        String expiryDate;
        String trimmedCvv;
        TextWatcher cardNumberTextWatcher;
        int newCardVisibility;
        int cardIndicatorVisibility;
        // 0x2ffd7 is the union of all view-model masks: bits 0 to 2, 4, 6 to 15 and 17. When none
        // is set, the else branch gives placeholders. Each later view write that could use them is
        // guarded by a mask contained in 0x2ffd7, so the placeholders are never shown.
        if ((0x2ffd7L & dirtyFlags) != 0L) {
            // 0x28000 is bits 15 and 17 only. The card detail values, text watchers, remember
            // flag, OLP text and coupon-section flag come from plain getters with no observer.
            // They refresh only when a view model is set or everything is invalidated, not when
            // the user types.
            long cardDetailsDirty = dirtyFlags & 0x28000L;
            if (cardDetailsDirty != 0L) {
                CardDetail mCardDetails;
                boolean showCouponInCheckout;
                if (paymentViewModel != null) {
                    expiryDateTextWatcher = paymentViewModel.getExpiryDateTextWatcher();
                    mCardDetails = paymentViewModel.getMCardDetails();
                    showCouponInCheckout = paymentViewModel.getShowCouponInCheckout();
                    mRememberCard = paymentViewModel.getMRememberCard();
                    mSadadOLP = paymentViewModel.getMSadadOLP();
                    cardNumberTextWatcher = paymentViewModel.getCardNumberTextWatcher();
                } else {
                    showCouponInCheckout = false;
                    mRememberCard = false;
                    expiryDateTextWatcher = null;
                    mCardDetails = null;
                    mSadadOLP = null;
                    cardNumberTextWatcher = null;
                }
                if (cardDetailsDirty != 0L) {
                    // Records the chosen branch in the local copy only; the field was already
                    // cleared, so these condition bits never outlive the pass.
                    if (showCouponInCheckout) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                String cvv;
                String holderName;
                String number;
                if (mCardDetails != null) {
                    cvv = mCardDetails.getCvv();
                    holderName = mCardDetails.getHolderName();
                    number = mCardDetails.getNumber();
                    expiryDate = mCardDetails.getExpiryDate();
                } else {
                    cvv = null;
                    holderName = null;
                    number = null;
                    expiryDate = null;
                }
                // The coupon row is VISIBLE (0) when getShowCouponInCheckout is true and GONE (8)
                // otherwise; voucherRow receives this value.
                if (showCouponInCheckout) {
                    couponSectionVisibility = 0;
                } else {
                    couponSectionVisibility = 8;
                }
                // Trims the stored card values before display, matching the trimming the inverse
                // listeners apply on the way back.
                CheckoutUtils checkoutUtils = CheckoutUtils.instance;
                trimmedCvv = checkoutUtils.toTrim(cvv);
                trimmedHolderName = checkoutUtils.toTrim(holderName);
                trimmedNumber = checkoutUtils.toTrim(number);
            } else {
                couponSectionVisibility = 0;
                mRememberCard = false;
                trimmedCvv = null;
                trimmedNumber = null;
                trimmedHolderName = null;
                expiryDateTextWatcher = null;
                expiryDate = null;
                mSadadOLP = null;
                cardNumberTextWatcher = null;
            }
            // Mask 0x28001 adds bit 0, so the error list is re-read when its contents change as
            // well as on a new view model. updateRegistration moves the slot-0 observer to the
            // current list, dropping the one on a previous view model's list.
            long cardErrorsDirty = dirtyFlags & 0x28001L;
            if (cardErrorsDirty != 0L) {
                if (paymentViewModel != null) {
                    addNewCardFormErrors = paymentViewModel.getAddNewCardFormErrors();
                } else {
                    addNewCardFormErrors = null;
                }
                updateRegistration(0, addNewCardFormErrors);
                boolean missingHolderName;
                if (addNewCardFormErrors != null) {
                    missingCvv = addNewCardFormErrors.contains(FormErrors.MISSING_CARD_CVV);
                    missingExpiry = addNewCardFormErrors.contains(FormErrors.MISSING_CARD_EXPIRY);
                    missingHolderName = addNewCardFormErrors.contains(FormErrors.MISSING_CARD_HOLDER_NAME);
                    missingCardNumber = addNewCardFormErrors.contains(FormErrors.MISSING_CARD_NUMBER);
                } else {
                    missingHolderName = false;
                    missingCardNumber = false;
                    missingExpiry = false;
                    missingCvv = false;
                }
                // Each missing-field check records its outcome as one of a pair of condition bits.
                // The "not missing" bits (0x100000 for CVV, 0x400000000000000 for expiry,
                // 0x100000000000000 for card number) enable the INVALID_CVV, INVALID_EXPIRY_DATE
                // and INVALID_CARD_NUMBER checks further down. A missing error therefore always
                // wins over an invalid one for the same field.
                if (cardErrorsDirty != 0L) {
                    if (missingCvv) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x28001L) != 0L) {
                    if (missingExpiry) {
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
                if ((dirtyFlags & 0x28001L) != 0L) {
                    // 33554432 is 0x2000000 and 16777216 is 0x1000000; like the other pairs, they
                    // only record which branch was taken.
                    dirtyFlags |= missingHolderName ? 33554432L : 16777216L;
                }
                if ((dirtyFlags & 0x28001L) != 0L) {
                    if (missingCardNumber) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                // Only the missing-name error is checked for the holder name. When the field is
                // fine, an empty string, not null, is passed to setErrorMessage for nameLayout.
                if (missingHolderName) {
                    holderNameError = nameLayout.getResources().getString(R.string.error_missing_card_holder_name);
                } else {
                    holderNameError = "";
                }
            } else {
                holderNameError = null;
                missingCardNumber = false;
                missingExpiry = false;
                addNewCardFormErrors = null;
                missingCvv = false;
            }
            // Mask 0x28002 covers the ObservableBoolean in slot 1. With showProgress true,
            // errorText becomes INVISIBLE (4), keeping its space, and progressBar becomes VISIBLE
            // (0). With false, errorText is VISIBLE and progressBar is GONE (8). A null
            // ObservableBoolean counts as false.
            long voucherProgressDirty = dirtyFlags & 0x28002L;
            if (voucherProgressDirty != 0L) {
                ObservableBoolean showVoucherProgressBar;
                if (paymentViewModel != null) {
                    showVoucherProgressBar = paymentViewModel.getShowVoucherProgressBar();
                } else {
                    showVoucherProgressBar = null;
                }
                updateRegistration(1, showVoucherProgressBar);
                boolean showProgress;
                if (showVoucherProgressBar != null) {
                    showProgress = showVoucherProgressBar.get();
                } else {
                    showProgress = false;
                }
                if (voucherProgressDirty != 0L) {
                    long progressFlag;
                    if (showProgress) {
                        dirtyFlags |= 0x20000000L;
                        progressFlag = 524288L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                        progressFlag = 262144L;
                    }
                    // The progress outcome is also noted as a condition bit in the second word's
                    // local copy.
                    dirtyFlags_1 |= progressFlag;
                }
                if (showProgress) {
                    couponApplyTextVisibility = 4;
                } else {
                    couponApplyTextVisibility = 0;
                }
                if (showProgress) {
                    couponProgressVisibility = 0;
                } else {
                    couponProgressVisibility = 8;
                }
            } else {
                couponProgressVisibility = 0;
                couponApplyTextVisibility = 0;
            }
            // Mask 0x28004 covers the card-enabled LiveData in slot 2. safeUnbox turns a null
            // value or missing LiveData into false, so installmentLabel stays disabled until the
            // view model reports true.
            long cardEnabledDirty = dirtyFlags & 0x28004L;
            if (cardEnabledDirty != 0L) {
                if (paymentViewModel != null) {
                    cardEnabled = paymentViewModel.isCardEnabled();
                } else {
                    cardEnabled = null;
                }
                updateLiveDataRegistration(2, cardEnabled);
                if (cardEnabled != null) {
                    cardEnabledValue = cardEnabled.getValue();
                } else {
                    cardEnabledValue = null;
                }
                isCardEnabled = ViewDataBinding.safeUnbox(cardEnabledValue);
                if (cardEnabledDirty != 0L) {
                    // 131072 and 65536 are bits 17 and 16 of the second word's local copy,
                    // recording whether the card option was enabled.
                    dirtyFlags_1 |= isCardEnabled ? 131072L : 65536L;
                }
                cardOptionEnabled = isCardEnabled;
            } else {
                cardEnabled = null;
                cardEnabledValue = null;
                cardOptionEnabled = false;
                isCardEnabled = false;
            }
            // Mask 0x28010 covers the applied-coupon LiveData in slot 4. hasCoupon and noCoupon
            // are complementary 0/1 flags. With a coupon, cardSection becomes VISIBLE and
            // codSection GONE; with null it is the other way round.
            long couponDirty = dirtyFlags & 0x28010L;
            if (couponDirty != 0L) {
                LiveData mCouponApplied;
                if (paymentViewModel != null) {
                    mCouponApplied = paymentViewModel.getMCouponApplied();
                } else {
                    mCouponApplied = null;
                }
                updateLiveDataRegistration(4, mCouponApplied);
                if (mCouponApplied != null) {
                    couponApplied = (Coupon) mCouponApplied.getValue();
                } else {
                    couponApplied = null;
                }
                if (couponApplied != null) {
                    hasCoupon = 1;
                } else {
                    hasCoupon = 0;
                }
                int noCoupon;
                if (couponApplied == null) {
                    noCoupon = 1;
                } else {
                    noCoupon = 0;
                }
                // A present coupon sets bits 3 and 15 in the second word's local copy. These later
                // enable formatting the coupon's value and reading the non-discounted cart price
                // for the exceeds-price check. Without a coupon, bits 2 and 14 are set instead and
                // those steps are skipped.
                if (couponDirty != 0L) {
                    long couponFlags;
                    long couponFlagsExtra;
                    if (hasCoupon != 0) {
                        dirtyFlags |= 0x2000000000000000L;
                        couponFlags = dirtyFlags_1 | 8L | 0x8000L;
                        couponFlagsExtra = 34359738368L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                        couponFlags = dirtyFlags_1 | 4L | 0x4000L;
                        couponFlagsExtra = 17179869184L;
                    }
                    dirtyFlags_1 = couponFlags | couponFlagsExtra;
                }
                if ((dirtyFlags & 0x28010L) != 0L) {
                    dirtyFlags |= noCoupon != 0 ? 549755813888L : 274877906944L;
                }
                if (hasCoupon != 0) {
                    appliedCouponVisibility = 0;
                } else {
                    appliedCouponVisibility = 8;
                }
                if (noCoupon != 0) {
                    couponEntryVisibility = 0;
                } else {
                    couponEntryVisibility = 8;
                }
            } else {
                couponApplied = null;
                hasCoupon = 0;
                appliedCouponVisibility = 0;
                couponEntryVisibility = 0;
            }
            // Mask 0x28080 covers the selected option in slot 7. The literal comes first in
            // equals, so a null option matches neither. For example, "SADAD" gives isCardPayment 0
            // and isSadad 1: walletSection and topDivider become GONE, infoIcon shows the
            // unselected radio, and bottomDivider becomes VISIBLE.
            long paymentOptionDirty = dirtyFlags & 0x28080L;
            if (paymentOptionDirty != 0L) {
                LiveData<String> selectedPaymentOption;
                if (paymentViewModel != null) {
                    selectedPaymentOption = paymentViewModel.getSelectedPaymentOption();
                } else {
                    selectedPaymentOption = null;
                }
                updateLiveDataRegistration(7, selectedPaymentOption);
                String selectedOption;
                if (selectedPaymentOption != null) {
                    selectedOption = selectedPaymentOption.getValue();
                } else {
                    selectedOption = null;
                }
                int isCardPayment;
                if ("CARDPAYMENT".equals(selectedOption)) {
                    isCardPayment = 1;
                } else {
                    isCardPayment = 0;
                }
                int isSadad;
                if ("SADAD".equals(selectedOption)) {
                    isSadad = 1;
                } else {
                    isSadad = 0;
                }
                if (paymentOptionDirty != 0L) {
                    long optionFlag;
                    if (isCardPayment != 0) {
                        dirtyFlags |= 0x80000L;
                        optionFlag = 512L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        optionFlag = 256L;
                    }
                    dirtyFlags_1 |= optionFlag;
                }
                if ((dirtyFlags & 0x28080L) != 0L) {
                    dirtyFlags_1 |= isSadad != 0 ? 2199023255552L : 1099511627776L;
                }
                if (isCardPayment != 0) {
                    cardIndicatorVisibility = 0;
                } else {
                    cardIndicatorVisibility = 8;
                }
                if (isCardPayment != 0) {
                    cardRadioDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(infoIcon.getContext(), R.drawable.ic_radio_selected);
                } else {
                    cardRadioDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(infoIcon.getContext(), R.drawable.ic_radio_unselected);
                }
                sadadIndicatorVisibility = isSadad != 0 ? 0 : 8;
            } else {
                cardRadioDrawable = null;
                sadadIndicatorVisibility = 0;
                cardIndicatorVisibility = 0;
            }
            // Mask 0x28100 covers slot 8. A null or false value hides bottomBar (GONE), and true
            // shows it.
            long sadadInstructionDirty = dirtyFlags & 0x28100L;
            if (sadadInstructionDirty != 0L) {
                LiveData<Boolean> sadadInstructionViewVisible;
                if (paymentViewModel != null) {
                    sadadInstructionViewVisible = paymentViewModel.isSadadInstructionViewVisible();
                } else {
                    sadadInstructionViewVisible = null;
                }
                updateLiveDataRegistration(8, sadadInstructionViewVisible);
                boolean instructionVisible = ViewDataBinding.safeUnbox(sadadInstructionViewVisible != null
                        ? sadadInstructionViewVisible.getValue() : null);
                if (sadadInstructionDirty != 0L) {
                    dirtyFlags |= instructionVisible ? 137438953472L : 68719476736L;
                }
                if (!instructionVisible) {
                    sadadInstructionVisibility = 8;
                } else {
                    sadadInstructionVisibility = 0;
                }
            } else {
                sadadInstructionVisibility = 0;
            }
            // Mask 0x2a040 is bits 6, 13, 15 and 17. isSavedCardSupported is a plain getter,
            // re-read whenever saved-card availability, add-new-card visibility or the view model
            // changes. A true result sets bit 63 (Long.MIN_VALUE), which later enables the
            // getAllCardsExpired check.
            long savedCardDirty = dirtyFlags & 0x2a040L;
            if (savedCardDirty != 0L) {
                if (paymentViewModel != null) {
                    savedCardSupported = paymentViewModel.isSavedCardSupported();
                } else {
                    savedCardSupported = false;
                }
                if (savedCardDirty != 0L) {
                    dirtyFlags |= savedCardSupported ? Long.MIN_VALUE : 4611686018427387904L;
                }
            } else {
                savedCardSupported = false;
            }
            // Mask 0x28200 covers the voucher error list in slot 9. Only MISSING_COUPON_NUMBER is
            // checked; its message is set on expiryLayout, with an empty string when the error is
            // absent.
            long voucherErrorsDirty = dirtyFlags & 0x28200L;
            if (voucherErrorsDirty != 0L) {
                ObservableArrayList<FormErrors> voucherNumberFormErrors;
                if (paymentViewModel != null) {
                    voucherNumberFormErrors = paymentViewModel.getVoucherNumberFormErrors();
                } else {
                    voucherNumberFormErrors = null;
                }
                updateRegistration(9, voucherNumberFormErrors);
                boolean missingCouponNumber;
                if (voucherNumberFormErrors != null) {
                    missingCouponNumber = voucherNumberFormErrors.contains(FormErrors.MISSING_COUPON_NUMBER);
                } else {
                    missingCouponNumber = false;
                }
                if (voucherErrorsDirty != 0L) {
                    dirtyFlags_1 |= missingCouponNumber ? 8192L : 4096L;
                }
                if (missingCouponNumber) {
                    couponNumberError = expiryLayout.getResources().getString(R.string.error_missing_coupon_number);
                } else {
                    couponNumberError = "";
                }
            } else {
                couponNumberError = null;
            }
            // Mask 0x28400 covers slot 10. Expanded shows progressContainer and expiryLayout and
            // gives visaIcon the collapse drawable. Collapsed, or a null value, hides both and
            // gives the expand drawable.
            long couponExpandedDirty = dirtyFlags & 0x28400L;
            if (couponExpandedDirty != 0L) {
                LiveData<Boolean> couponViewExpanded;
                if (paymentViewModel != null) {
                    couponViewExpanded = paymentViewModel.isCouponViewExpanded();
                } else {
                    couponViewExpanded = null;
                }
                updateLiveDataRegistration(10, couponViewExpanded);
                boolean couponExpanded = ViewDataBinding.safeUnbox(couponViewExpanded != null
                        ? couponViewExpanded.getValue() : null);
                if (couponExpandedDirty != 0L) {
                    dirtyFlags |= couponExpanded ? 36028797018963968L : 18014398509481984L;
                }
                boolean couponCollapsed = !couponExpanded;
                if (couponExpanded) {
                    couponExpandedVisibility = 0;
                } else {
                    couponExpandedVisibility = 8;
                }
                if ((dirtyFlags & 0x28400L) != 0L) {
                    dirtyFlags |= couponCollapsed ? 35184372088832L : 17592186044416L;
                }
                Context context;
                int drawableId;
                if (couponCollapsed) {
                    context = visaIcon.getContext();
                    drawableId = R.drawable.ic_expand;
                } else {
                    context = visaIcon.getContext();
                    drawableId = R.drawable.ic_collapse;
                }
                couponExpandDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
            } else {
                couponExpandedVisibility = 0;
                couponExpandDrawable = null;
            }
            // Mask 0x28800 covers the SADAD error list in slot 11. Only MISSING_SADAD_OLP is
            // checked, and its message goes to couponLayout.
            long sadadErrorsDirty = dirtyFlags & 0x28800L;
            if (sadadErrorsDirty != 0L) {
                ObservableArrayList<FormErrors> sadadFormErrors;
                if (paymentViewModel != null) {
                    sadadFormErrors = paymentViewModel.getSadadFormErrors();
                } else {
                    sadadFormErrors = null;
                }
                updateRegistration(11, sadadFormErrors);
                boolean missingSadadOlp;
                if (sadadFormErrors != null) {
                    missingSadadOlp = sadadFormErrors.contains(FormErrors.MISSING_SADAD_OLP);
                } else {
                    missingSadadOlp = false;
                }
                if (sadadErrorsDirty != 0L) {
                    dirtyFlags |= missingSadadOlp ? 34359738368L : 17179869184L;
                }
                if (missingSadadOlp) {
                    sadadOlpError = couponLayout.getResources().getString(R.string.error_missing_sadad_olp);
                } else {
                    sadadOlpError = "";
                }
            } else {
                sadadOlpError = null;
            }
            // Mask 0x29004 is bits 2, 12, 15 and 17. It is wider than the SADAD-only mask 0x29000
            // because the guideline below depends on both the card and SADAD flags. The narrower
            // mask decides voucherLabel's visibility and enabled state.
            if ((dirtyFlags & 0x29004L) != 0L) {
                LiveData<Boolean> sadadEnabled;
                if (paymentViewModel != null) {
                    sadadEnabled = paymentViewModel.isSadadEnabled();
                } else {
                    sadadEnabled = null;
                }
                updateLiveDataRegistration(12, sadadEnabled);
                isSadadEnabled = ViewDataBinding.safeUnbox(sadadEnabled != null ? sadadEnabled.getValue() : null);
                if ((dirtyFlags & 0x29000L) != 0L) {
                    long sadadFlag;
                    if (isSadadEnabled) {
                        dirtyFlags |= 0x800000000000L;
                        sadadFlag = 8388608L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                        sadadFlag = 4194304L;
                    }
                    dirtyFlags_1 |= sadadFlag;
                }
                // When SADAD is enabled, bit 21 of the second word's local copy is set. It lets
                // the next stage re-read the card-enabled LiveData, which the guideline
                // computation needs.
                if ((dirtyFlags & 0x29004L) != 0L) {
                    if (isSadadEnabled) {
                        dirtyFlags_1 |= 0x200000L;
                    } else {
                        dirtyFlags_1 |= 0x100000L;
                    }
                }
                if ((dirtyFlags_1 & 0x100000000L) != 0L) {
                    dirtyFlags_1 |= isSadadEnabled ? 33554432L : 16777216L;
                }
                // For example, isSadadEnabled false makes voucherLabel GONE (8) and disabled.
                if ((dirtyFlags & 0x29000L) != 0L) {
                    sadadOptionVisibility = isSadadEnabled ? 0 : 8;
                    sadadOptionEnabled = isSadadEnabled;
                } else {
                    sadadOptionEnabled = false;
                    sadadOptionVisibility = 0;
                }
            } else {
                isSadadEnabled = false;
                sadadOptionEnabled = false;
                sadadOptionVisibility = 0;
            }
            // Mask 0x2a000 covers slot 13. When the new-card view is visible, bit 31 of the second
            // word's local copy enables the isUserLoggedIn read used for the remember-card
            // checkbox. newCardVisibility shows or hides the seven new-card views together.
            long addNewCardDirty = dirtyFlags & 0x2a000L;
            if (addNewCardDirty != 0L) {
                if (paymentViewModel != null) {
                    addNewCardViewVisible = paymentViewModel.isAddNewCardViewVisible();
                } else {
                    addNewCardViewVisible = null;
                }
                updateLiveDataRegistration(13, addNewCardViewVisible);
                if (addNewCardViewVisible != null) {
                    addNewCardViewVisibleValue = addNewCardViewVisible.getValue();
                } else {
                    addNewCardViewVisibleValue = null;
                }
                isAddNewCardViewVisible = ViewDataBinding.safeUnbox(addNewCardViewVisibleValue);
                if (addNewCardDirty != 0L) {
                    if (isAddNewCardViewVisible) {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags_1 |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags_1 |= 0x40000000L;
                    }
                }
                if ((dirtyFlags_1 & 0x20000000L) != 0L) {
                    dirtyFlags_1 |= isAddNewCardViewVisible ? 128L : 64L;
                }
                if (isAddNewCardViewVisible) {
                    newCardVisibility = 0;
                } else {
                    newCardVisibility = 8;
                }
            } else {
                addNewCardViewVisible = null;
                addNewCardViewVisibleValue = null;
                newCardVisibility = 0;
                isAddNewCardViewVisible = false;
            }
            // Mask 0x2c000 covers slot 14. A card type of "AMEX" picks the amex integer resources
            // for both the CVV and card number lengths; any other value, including null, picks the
            // standard ones. The lengths are applied with setMaxLength.
            long cardTypeDirty = dirtyFlags & 0x2c000L;
            if (cardTypeDirty != 0L) {
                LiveData<String> cardType;
                if (paymentViewModel != null) {
                    cardType = paymentViewModel.getCardType();
                } else {
                    cardType = null;
                }
                updateLiveDataRegistration(14, cardType);
                int isAmex;
                if ("AMEX".equals(cardType != null ? (String) cardType.getValue() : null)) {
                    isAmex = 1;
                } else {
                    isAmex = 0;
                }
                if (cardTypeDirty != 0L) {
                    long cardTypeFlag;
                    if (isAmex != 0) {
                        dirtyFlags |= 0x800000L;
                        cardTypeFlag = 2L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        cardTypeFlag = 1L;
                    }
                    dirtyFlags_1 |= cardTypeFlag;
                }
                if (isAmex != 0) {
                    cvvMaxLength = cvvInput.getResources().getInteger(R.integer.amex_cvv_length);
                } else {
                    cvvMaxLength = cvvInput.getResources().getInteger(R.integer.cvv_length);
                }
                cardNumberMaxLength = cardNumberInput.getResources().getInteger(isAmex != 0 ? R.integer.amex_card_number_length : R.integer.card_number_length);
            } else {
                cardNumberMaxLength = 0;
                cvvMaxLength = 0;
            }
        } else {
            // No view-model bit is set, for example when only setCheckoutVM ran. These
            // placeholders are not written to any view.
            expiryDate = null;
            couponSectionVisibility = 0;
            couponExpandedVisibility = 0;
            mSadadOLP = null;
            expiryDateTextWatcher = null;
            trimmedHolderName = null;
            cardNumberTextWatcher = null;
            trimmedCvv = null;
            trimmedNumber = null;
            couponExpandDrawable = null;
            mRememberCard = false;
            sadadOlpError = null;
            couponNumberError = null;
            holderNameError = null;
            missingExpiry = false;
            couponApplyTextVisibility = 0;
            addNewCardFormErrors = null;
            missingCardNumber = false;
            couponProgressVisibility = 0;
            sadadInstructionVisibility = 0;
            cvvMaxLength = 0;
            cardNumberMaxLength = 0;
            cardEnabled = null;
            cardEnabledValue = null;
            sadadIndicatorVisibility = 0;
            cardRadioDrawable = null;
            couponApplied = null;
            cardIndicatorVisibility = 0;
            missingCvv = false;
            hasCoupon = 0;
            isCardEnabled = false;
            savedCardSupported = false;
            isSadadEnabled = false;
            isAddNewCardViewVisible = false;
            addNewCardViewVisible = null;
            addNewCardViewVisibleValue = null;
            sadadOptionEnabled = false;
            cardOptionEnabled = false;
            appliedCouponVisibility = 0;
            couponEntryVisibility = 0;
            sadadOptionVisibility = 0;
            newCardVisibility = 0;
        }
        DiscountType discountTypeValue;
        // Mask 0x30020 is bits 5, 16 and 17. The discount type is re-read when its LiveData
        // changes, when a new CheckoutVM is set or on a full invalidation. It is registered in
        // slot 5, so later changes come back through onFieldChange.
        if ((dirtyFlags & 0x30020L) != 0L) {
            LiveData<DiscountType> discountType;
            if (checkoutVM != null) {
                discountType = checkoutVM.getDiscountType();
            } else {
                discountType = null;
            }
            updateLiveDataRegistration(5, discountType);
            if (discountType != null) {
                discountTypeValue = discountType.getValue();
            } else {
                discountTypeValue = null;
            }
        } else {
            discountTypeValue = null;
        }
        // Fallback guideline value, used when none of the card or SADAD bits is set.
        float noGuideBegin = 0.0F;
        boolean invalidCardNumber;
        boolean canShowSavedCards;
        boolean invalidExpiryDate;
        String cvvError;
        float nonDiscountedCartPrice;
        // The second stage runs only if a condition bit from above asks for it. In the first word
        // these are bit 20 (CVV not missing), bit 56 (number not missing), bit 58 (expiry not
        // missing) and bit 63 (saved cards supported); in the second word they are bit 21 (SADAD
        // enabled) and bit 15 (coupon present). Otherwise its results fall back to false, 0 and
        // null.
        if ((dirtyFlags & 0x8500000000100000L) == 0L && (dirtyFlags_1 & 0x208000L) == 0L) {
            nonDiscountedCartPrice = 0.0F;
            cvvError = null;
            invalidCardNumber = false;
            canShowSavedCards = false;
            invalidExpiryDate = false;
        } else {
            if ((dirtyFlags & 0x500000000100000L) != 0L) {
                // Fetches the form error list again from the view model when one is set,
                // re-registering slot 0 on it.
                addNewCardFormErrors = paymentViewModel != null ? paymentViewModel.getAddNewCardFormErrors() : addNewCardFormErrors;
                updateRegistration(0, addNewCardFormErrors);
                // INVALID_EXPIRY_DATE is looked at only when the expiry is not missing. If it is
                // absent, bit 4 of the second word's local copy enables the INVALID_EXPIRY_MONTH
                // check further down. If it is present, bit 5 is set instead and the month and
                // year checks are skipped.
                long expiryErrorsDirty = dirtyFlags & 0x400000000000000L;
                if (expiryErrorsDirty != 0L) {
                    if (addNewCardFormErrors != null) {
                        invalidExpiryDate = addNewCardFormErrors.contains(FormErrors.INVALID_EXPIRY_DATE);
                    } else {
                        invalidExpiryDate = false;
                    }
                    if (expiryErrorsDirty != 0L) {
                        if (invalidExpiryDate) {
                            dirtyFlags_1 |= 0x20L;
                        } else {
                            dirtyFlags_1 |= 0x10L;
                        }
                    }
                } else {
                    invalidExpiryDate = false;
                }
                // INVALID_CARD_NUMBER is looked at only when the number is not missing. If it is
                // absent, bit 50 (1125899906842624) enables the NOT_SUPPORTED_CARD_NUMBER check
                // further down. The order of card number messages is therefore missing, then
                // invalid, then unsupported.
                long numberErrorsDirty = dirtyFlags & 0x100000000000000L;
                if (numberErrorsDirty != 0L) {
                    if (addNewCardFormErrors != null) {
                        invalidCardNumber = addNewCardFormErrors.contains(FormErrors.INVALID_CARD_NUMBER);
                    } else {
                        invalidCardNumber = false;
                    }
                    if (numberErrorsDirty != 0L) {
                        dirtyFlags |= invalidCardNumber ? 2251799813685248L : 1125899906842624L;
                    }
                } else {
                    invalidCardNumber = false;
                }
                // INVALID_CVV is looked at only when the CVV is not missing. For example, a list
                // holding just INVALID_CVV gives missingCvv false, sets bit 20, finds invalidCvv
                // true and yields the invalid-CVV message. The missing-CVV step below leaves it in
                // place because missingCvv is false.
                long cvvErrorsDirty = dirtyFlags & 0x100000L;
                if (cvvErrorsDirty != 0L) {
                    boolean invalidCvv;
                    if (addNewCardFormErrors != null) {
                        invalidCvv = addNewCardFormErrors.contains(FormErrors.INVALID_CVV);
                    } else {
                        invalidCvv = false;
                    }
                    if (cvvErrorsDirty != 0L) {
                        dirtyFlags_1 |= invalidCvv ? 2048L : 1024L;
                    }
                    cvvError = invalidCvv ? cvvLayout.getResources().getString(R.string.error_invalid_cvv) : "";
                } else {
                    cvvError = null;
                }
            } else {
                cvvError = null;
                invalidCardNumber = false;
                invalidExpiryDate = false;
            }
            // With SADAD enabled, the card-enabled value is re-read. Without a view model it falls
            // back to the first-stage LiveData and value.
            if ((dirtyFlags_1 & 0x200000L) != 0L) {
                LiveData<Boolean> cardEnabledData = paymentViewModel != null ? paymentViewModel.isCardEnabled() : cardEnabled;
                updateLiveDataRegistration(2, cardEnabledData);
                isCardEnabled = ViewDataBinding.safeUnbox(cardEnabledData != null ? cardEnabledData.getValue() : cardEnabledValue);
                if ((dirtyFlags & 0x28004L) != 0L) {
                    dirtyFlags_1 |= isCardEnabled ? 131072L : 65536L;
                }
            }
            // canShowSavedCards is true only when bit 63 was set (saved cards supported) and the
            // view model does not report all cards expired. With no view model, the expired check
            // counts as false.
            canShowSavedCards = (0x8000000000000000L & dirtyFlags) != 0L ? !(paymentViewModel != null ? paymentViewModel.getAllCardsExpired() : false) : false;
            // The cart price is read only when a coupon is present and a view model is set;
            // otherwise it stays 0.
            if ((dirtyFlags_1 & 0x8000L) != 0L && paymentViewModel != null) {
                nonDiscountedCartPrice = paymentViewModel.getNonDiscountedCartPrice();
            } else {
                nonDiscountedCartPrice = 0.0F;
            }
        }
        // The coupon number is read only when a coupon is present.
        String couponNumber = (dirtyFlags & 0x2000000000000000L) != 0L && couponApplied != null ? couponApplied.getCouponNo() : null;
        Float couponValue;
        int couponExceedsPrice;
        String formattedPrice;
        // Mask 0x8008 is bits 3 and 15 of the second word, both set when a coupon is present. A
        // null coupon value unboxes to 0. For example, a value of 150 with a cart price of 100
        // sets couponExceedsPrice to 1. The value is formatted through MiscUtils.getFormatedPrice
        // and then MiscUtils.getFormattedPrice.
        if ((dirtyFlags_1 & 0x8008L) != 0L) {
            if (couponApplied != null) {
                couponValue = couponApplied.getCouponValue();
            } else {
                couponValue = null;
            }
            float couponValueAmount = ViewDataBinding.safeUnbox(couponValue);
            if ((dirtyFlags_1 & 0x8000L) != 0L && nonDiscountedCartPrice < couponValueAmount) {
                couponExceedsPrice = 1;
            } else {
                couponExceedsPrice = 0;
            }
            if ((dirtyFlags_1 & 8L) != 0L) {
                formattedPrice = MiscUtils.getFormattedPrice(MiscUtils.getFormatedPrice(couponValueAmount, true));
            } else {
                formattedPrice = null;
            }
        } else {
            formattedPrice = null;
            couponExceedsPrice = 0;
            couponValue = null;
        }
        // A missing CVV overrides any invalid-CVV message from above. Outside mask 0x28001, no CVV
        // message is set.
        if ((dirtyFlags & 0x28001L) != 0L) {
            if (missingCvv) {
                cvvError = cvvLayout.getResources().getString(R.string.error_missing_cvv);
            }
        } else {
            cvvError = null;
        }
        // Without a coupon, the price and number texts become empty and the warning flag is
        // cleared. An exceeding coupon sets bit 31 of the local copy, which enables the warning
        // text. couponWarningVisibility then shows or hides toolbar and cardHolderValue together.
        long couponBindingDirty = dirtyFlags & 0x28010L;
        int couponWarningVisibility;
        if (couponBindingDirty != 0L) {
            if (hasCoupon == 0) {
                couponNumber = "";
            }
            if (hasCoupon == 0) {
                formattedPrice = "";
            }
            if (hasCoupon == 0) {
                couponExceedsPrice = 0;
            }
            if (couponBindingDirty != 0L) {
                long warningFlags;
                long warningFlagsExtra;
                if (couponExceedsPrice != 0) {
                    warningFlags = dirtyFlags | 0x80000000L;
                    warningFlagsExtra = 562949953421312L;
                } else {
                    warningFlags = dirtyFlags | 0x40000000L;
                    warningFlagsExtra = 281474976710656L;
                }
                dirtyFlags = warningFlags | warningFlagsExtra;
            }
            if (couponExceedsPrice != 0) {
                couponWarningVisibility = 0;
            } else {
                couponWarningVisibility = 8;
            }
        } else {
            formattedPrice = null;
            couponNumber = null;
            couponWarningVisibility = 0;
            couponExceedsPrice = 0;
        }
        // Saved cards can only be shown when supported. When they can be shown, bit 27 of the
        // second word's local copy enables reading savedCardAvailable, and bit 29 enables
        // re-reading the add-new-card flag, both in the stage that follows.
        long savedCardsDirty = dirtyFlags & 0x2a040L;
        if (savedCardsDirty != 0L) {
            if (!savedCardSupported) {
                canShowSavedCards = false;
            }
            if ((dirtyFlags & 0x28040L) != 0L) {
                if (canShowSavedCards) {
                    dirtyFlags_1 |= 0x8000000L;
                } else {
                    dirtyFlags_1 |= 0x4000000L;
                }
            }
            if (savedCardsDirty != 0L) {
                if (canShowSavedCards) {
                    dirtyFlags_1 |= 0x20000000L;
                } else {
                    dirtyFlags_1 |= 0x10000000L;
                }
            }
        } else {
            canShowSavedCards = false;
        }
        // The card option only counts as enabled when SADAD is enabled too. The outcome sets bit
        // 33 (enabled) or bit 32 (not enabled) of the second word's local copy for the guideline
        // computation.
        long sadadCardDirty = dirtyFlags & 0x29004L;
        if (sadadCardDirty != 0L) {
            if (!isSadadEnabled) {
                isCardEnabled = false;
            }
            if (sadadCardDirty != 0L) {
                if (isCardEnabled) {
                    dirtyFlags_1 |= 0x200000000L;
                } else {
                    dirtyFlags_1 |= 0x100000000L;
                }
            }
        } else {
            isCardEnabled = false;
        }
        String unsupportedCardError;
        LiveData<Boolean> savedCardAvailable;
        Boolean savedCardAvailableValue;
        boolean invalidExpiryMonth;
        AbstractCollection cardFormErrors;
        int savedCardVisibility;
        boolean isSavedCardAvailable;
        // The third stage runs when, in the first word, a coupon exceeds the price (bit 31) or the
        // unsupported-card check is due (bit 50). It also runs when, in the second word, the
        // expiry month check (bit 4), saved-card availability (bit 27) or the add-new-card re-read
        // (bit 29) is due.
        if ((dirtyFlags & 0x4000080000000L) == 0L && (dirtyFlags_1 & 0x28000010L) == 0L) {
            savedCardVisibility = 0;
            unsupportedCardError = null;
            savedCardAvailable = null;
            savedCardAvailableValue = null;
            invalidExpiryMonth = false;
            isSavedCardAvailable = false;
            cardFormErrors = addNewCardFormErrors;
        } else {
            if ((dirtyFlags & 0x4000000000000L) == 0L && (dirtyFlags_1 & 0x10L) == 0L) {
                cardFormErrors = addNewCardFormErrors;
                invalidExpiryMonth = false;
                unsupportedCardError = null;
            } else {
                // Re-fetches the card form error list and keeps slot 0 registered on it.
                // cardFormErrors carries the list on to the expiry-year check below.
                ObservableArrayList formErrors = paymentViewModel != null ? paymentViewModel.getAddNewCardFormErrors() : addNewCardFormErrors;
                updateRegistration(0, formErrors);
                long expiryMonthDirty = dirtyFlags_1 & 0x10L;
                // INVALID_EXPIRY_MONTH is checked only after an expiry that is neither missing nor
                // invalid. If it is absent, bit 26 of the local copy enables the
                // INVALID_EXPIRY_YEAR check further down.
                if (expiryMonthDirty != 0L) {
                    if (formErrors != null) {
                        invalidExpiryMonth = formErrors.contains(FormErrors.INVALID_EXPIRY_MONTH);
                    } else {
                        invalidExpiryMonth = false;
                    }
                    if (expiryMonthDirty != 0L) {
                        if (invalidExpiryMonth) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                } else {
                    invalidExpiryMonth = false;
                }
                long unsupportedDirty = dirtyFlags & 0x4000000000000L;
                // NOT_SUPPORTED_CARD_NUMBER is checked last in the card number chain. Its message,
                // or an empty string, becomes the fallback for the card number error.
                if (unsupportedDirty != 0L) {
                    boolean notSupported;
                    if (formErrors != null) {
                        notSupported = formErrors.contains(FormErrors.NOT_SUPPORTED_CARD_NUMBER);
                    } else {
                        notSupported = false;
                    }
                    if (unsupportedDirty != 0L) {
                        dirtyFlags |= notSupported ? 2199023255552L : 1099511627776L;
                    }
                    if (notSupported) {
                        unsupportedCardError = cardNumberLayout.getResources().getString(R.string.error_card_not_supported);
                    } else {
                        unsupportedCardError = "";
                    }
                    cardFormErrors = formErrors;
                } else {
                    cardFormErrors = formErrors;
                    unsupportedCardError = null;
                }
            }
            long savedCardAvailableDirty = dirtyFlags_1 & 0x8000000L;
            // Bit 27 of the second word means savedCardAvailable (slot 6) is read only when saved
            // cards can be shown at all. True gives savedCardVisibility VISIBLE, and null or false
            // gives GONE.
            if (savedCardAvailableDirty != 0L) {
                if (paymentViewModel != null) {
                    savedCardAvailable = paymentViewModel.isSavedCardAvailable();
                } else {
                    savedCardAvailable = null;
                }
                updateLiveDataRegistration(6, savedCardAvailable);
                if (savedCardAvailable != null) {
                    savedCardAvailableValue = savedCardAvailable.getValue();
                } else {
                    savedCardAvailableValue = null;
                }
                isSavedCardAvailable = ViewDataBinding.safeUnbox(savedCardAvailableValue);
                if (savedCardAvailableDirty != 0L) {
                    if (isSavedCardAvailable) {
                        dirtyFlags_1 |= 0x80000000000L;
                    } else {
                        dirtyFlags_1 |= 0x40000000000L;
                    }
                }
                savedCardVisibility = isSavedCardAvailable ? 0 : 8;
            } else {
                savedCardAvailable = null;
                savedCardVisibility = 0;
                savedCardAvailableValue = null;
                isSavedCardAvailable = false;
            }
            // Re-reads the cart price for the exceeds-price warning computed next.
            if ((dirtyFlags & 0x80000000L) != 0L && paymentViewModel != null) {
                nonDiscountedCartPrice = paymentViewModel.getNonDiscountedCartPrice();
            }
            if ((dirtyFlags_1 & 0x20000000L) != 0L) {
                // Re-reads the add-new-card flag when saved cards can be shown. Without a view
                // model it falls back to the first-stage LiveData and value. Its outcome bits
                // repeat those of the first stage.
                LiveData<Boolean> addNewCardVisibleData = paymentViewModel != null ? paymentViewModel.isAddNewCardViewVisible() : addNewCardViewVisible;
                updateLiveDataRegistration(13, addNewCardVisibleData);
                isAddNewCardViewVisible = ViewDataBinding.safeUnbox(addNewCardVisibleData != null ? addNewCardVisibleData.getValue() : addNewCardViewVisibleValue);
                if ((dirtyFlags & 0x2a000L) != 0L) {
                    if (isAddNewCardViewVisible) {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags_1 |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags_1 |= 0x40000000L;
                    }
                }
                if ((dirtyFlags_1 & 0x20000000L) != 0L) {
                    dirtyFlags_1 |= isAddNewCardViewVisible ? 128L : 64L;
                }
            }
        }
        // Worked guideline cases: card and SADAD both enabled give 0.5; SADAD disabled gives 1.0;
        // SADAD enabled with the card disabled gives 0.0. The value goes to
        // setLayoutConstraintGuideBegin on endGuideline.
        float sadadGuideBegin = (dirtyFlags_1 & 0x100000000L) != 0L && !isSadadEnabled ? 1.0F : 0.0F;
        String couponWarning;
        // The warning formats the amount by which the coupon exceeds the cart price into the
        // coupon_value_exceeds_price string. With a coupon of 150 and a price of 100, the
        // difference is 50.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            String priceDifference = MiscUtils.getFormattedPrice(MiscUtils.getFormatedPrice(ViewDataBinding.safeUnbox(couponApplied
                    != null ? couponApplied.getCouponValue() : couponValue) - nonDiscountedCartPrice, true));
            couponWarning = String.format(cardHolderValue.getResources().getString(R.string.coupon_value_exceeds_price), priceDifference);
        } else {
            couponWarning = null;
        }
        // Without an exceeding coupon the warning becomes empty. Outside mask 0x28010 it is null
        // and not written.
        if ((dirtyFlags & 0x28010L) != 0L) {
            if (couponExceedsPrice == 0) {
                couponWarning = "";
            }
        } else {
            couponWarning = null;
        }
        // Card number message, first pass: an invalid number wins when the number is not missing;
        // otherwise the unsupported-card message or an empty string is used. A missing number then
        // overrides both just below.
        String cardNumberError = (dirtyFlags & 0x100000000000000L) != 0L ? invalidCardNumber ? cardNumberLayout.getResources().getString(R.string.error_invalid_card_number) : unsupportedCardError : null;
        // backButton is GONE unless saved cards can be shown; when they can, it follows
        // savedCardVisibility. For example, supported cards that are not all expired with
        // savedCardAvailable true give VISIBLE, and savedCardAvailable false gives GONE.
        int addNewCardButtonVisibility = (dirtyFlags & 0x28040L) != 0L ? !canShowSavedCards ? 8 : savedCardVisibility : 0;
        float guideBegin = (dirtyFlags & 0x29004L) != 0L ? isCardEnabled ? 0.5F : sadadGuideBegin : noGuideBegin;
        if ((dirtyFlags & 0x28001L) != 0L) {
            if (missingCardNumber) {
                cardNumberError = cardNumberLayout.getResources().getString(R.string.error_missing_card_number);
            }
        } else {
            cardNumberError = null;
        }
        // INVALID_EXPIRY_YEAR is the lowest-priority expiry message; the month, invalid-date and
        // missing-date steps below may replace it, in that order. For example, a list holding only
        // INVALID_EXPIRY_YEAR is absent from every earlier check and ends with the invalid-year
        // message on voucherLayout.
        long expiryYearDirty = dirtyFlags & 0x4000000L;
        String expiryError;
        if (expiryYearDirty != 0L) {
            boolean invalidExpiryYear;
            if (cardFormErrors != null) {
                invalidExpiryYear = cardFormErrors.contains(FormErrors.INVALID_EXPIRY_YEAR);
            } else {
                invalidExpiryYear = false;
            }
            if (expiryYearDirty != 0L) {
                dirtyFlags_1 |= invalidExpiryYear ? 137438953472L : 68719476736L;
            }
            if (invalidExpiryYear) {
                expiryError = voucherLayout.getResources().getString(R.string.error_invalid_expiry_year);
            } else {
                expiryError = "";
            }
        } else {
            expiryError = null;
        }
        // Bit 7 of the second word's local copy requests a re-read of savedCardAvailable. It is
        // set when the add-new-card re-read above finds the view visible.
        if ((dirtyFlags_1 & 0x80L) != 0L) {
            LiveData<Boolean> savedCardAvailableData = paymentViewModel != null ? paymentViewModel.isSavedCardAvailable() : savedCardAvailable;
            updateLiveDataRegistration(6, savedCardAvailableData);
            isSavedCardAvailable = ViewDataBinding.safeUnbox(savedCardAvailableData != null ? savedCardAvailableData.getValue() : savedCardAvailableValue);
            if ((dirtyFlags_1 & 0x8000000L) != 0L) {
                if (isSavedCardAvailable) {
                    dirtyFlags_1 |= 0x80000000000L;
                } else {
                    dirtyFlags_1 |= 0x40000000000L;
                }
            }
        }
        // isUserLoggedIn is asked only when the add-new-card view is visible (bit 31 of the second
        // word) and a view model is set; otherwise it counts as false.
        boolean userLoggedIn = (dirtyFlags_1 & 0x80000000L) != 0L && paymentViewModel != null ? paymentViewModel.isUserLoggedIn() : false;
        // When the month check ran, an invalid month replaces the year message. If the month check
        // did not run, the expiry message is reset to null before the date check.
        if ((dirtyFlags_1 & 0x10L) != 0L) {
            if (invalidExpiryMonth) {
                expiryError = voucherLayout.getResources().getString(R.string.error_invalid_expiry_month);
            }
        } else {
            expiryError = null;
        }
        // continueButton's base visibility is VISIBLE only when the add-new-card view is visible
        // and saved cards are available; otherwise it is GONE.
        long savedCardsVisibleDirty = dirtyFlags_1 & 0x20000000L;
        int savedCardsButtonBaseVisibility;
        if (savedCardsVisibleDirty != 0L) {
            if (!isAddNewCardViewVisible) {
                isSavedCardAvailable = false;
            }
            if (savedCardsVisibleDirty != 0L) {
                dirtyFlags |= isSavedCardAvailable ? 9007199254740992L : 4503599627370496L;
            }
            if (!isSavedCardAvailable) {
                savedCardsButtonBaseVisibility = 8;
            } else {
                savedCardsButtonBaseVisibility = 0;
            }
        } else {
            savedCardsButtonBaseVisibility = 0;
        }
        long newCardViewDirty = dirtyFlags & 0x2a000L;
        // The remember-card checkbox is GONE unless the add-new-card view is visible and the user
        // is logged in. Outside mask 0x2a000, the value 0 is not written.
        int rememberCardVisibility = newCardViewDirty != 0L && (!isAddNewCardViewVisible ? true : !userLoggedIn) ? 8 : 0;
        // An invalid expiry date replaces the month or year message. If the expiry is missing,
        // this resets the message to null so the missing message below applies.
        if ((dirtyFlags & 0x400000000000000L) != 0L) {
            if (invalidExpiryDate) {
                expiryError = voucherLayout.getResources().getString(R.string.error_invalid_expiry_date);
            }
        } else {
            expiryError = null;
        }
        long savedCardsButtonDirty = dirtyFlags & 0x2a040L;
        int savedCardsButtonVisibility;
        if (savedCardsButtonDirty != 0L) {
            // continueButton also needs canShowSavedCards. For example, an open new-card form with
            // saved cards supported, not all expired and available gives VISIBLE; closing the form
            // gives GONE.
            savedCardsButtonVisibility = !canShowSavedCards ? 8 : savedCardsButtonBaseVisibility;
        } else {
            savedCardsButtonVisibility = 0;
        }
        // A missing expiry is the top-priority expiry message; the final value goes to
        // voucherLayout.
        long formErrorsDirty = dirtyFlags & 0x28001L;
        if (formErrorsDirty != 0L) {
            if (missingExpiry) {
                expiryError = voucherLayout.getResources().getString(R.string.error_missing_expiry_date);
            }
        } else {
            expiryError = null;
        }
        // View writes follow, each guarded by the mask of the values it uses, so a change to one
        // source touches only its own views.
        if ((dirtyFlags & 0x28400L) != 0L) {
            progressContainer.setVisibility(couponExpandedVisibility);
            ImageViewBindingAdapter.setImageDrawable(visaIcon, couponExpandDrawable);
            expiryLayout.setVisibility(couponExpandedVisibility);
        }
        // Passes the discount type, possibly null, to
        // CheckoutViewBindings.setCouponApplyButtonState for progressContainer.
        if ((dirtyFlags & 0x30020L) != 0L) {
            CheckoutViewBindings.setCouponApplyButtonState(progressContainer, discountTypeValue);
        }
        // Bit 17 is raised by invalidateAll, so listeners, text watchers, the included rows' fixed
        // texts and the error-reset hooks are attached once per full invalidation, not on each
        // view-model change.
        if ((0x20000L & dirtyFlags) != 0L) {
            backButton.setOnClickListener(mcallback1);
            continueButton.setOnClickListener(mcallback2);
            // The checked listener is null and the inverse listener receives each change, so
            // checkbox toggles reach setMRememberCard.
            CompoundButtonBindingAdapter.setListeners(saveCardCheckBox, null, mboundView18androidCheckedAttrChanged);
            // The before, on and after callbacks are null. The inverse listener runs on each text
            // change and writes the field back into the CardDetail or the view model.
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, holderNamemEandroidIdAttrTextAtt);
            TextViewBindingAdapter.setTextWatcher(cardNumberInput, null, null, null, cardNumbermEandroidIdAttrTextAtt);
            TextViewBindingAdapter.setTextWatcher(cvvInput, null, null, null, cvvMandatorymEandroidIdAttrTextAtt);
            TextViewBindingAdapter.setTextWatcher(voucherInput, null, null, null, mboundView33androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(couponInput, null, null, null, sadadOLPmEandroidIdAttrTextAtt);
            visaIcon.setOnClickListener(mcallback4);
            // paymentSummary receives the fixed string "fromNewCard" through setCalledFrom.
            paymentSummary.setCalledFrom("fromNewCard");
            mboundView391.setContent(getRoot().getResources().getString(R.string.sadad_step1_content));
            mboundView391.setNumber("01");
            mboundView391.setTitle(getRoot().getResources().getString(R.string.sadad_step1_title));
            mboundView392.setContent(getRoot().getResources().getString(R.string.sadad_step2_content));
            mboundView392.setNumber("02");
            mboundView392.setTitle(getRoot().getResources().getString(R.string.sadad_step2_title));
            mboundView393.setContent(getRoot().getResources().getString(R.string.sadad_step3_content));
            mboundView393.setNumber("03");
            mboundView393.setTitle(getRoot().getResources().getString(R.string.sadad_step3_title));
            mboundView394.setContent(getRoot().getResources().getString(R.string.sadad_step4_content));
            mboundView394.setNumber("04");
            mboundView394.setTitle(getRoot().getResources().getString(R.string.sadad_step4_title));
            // bindResetErrorOnUpdate is applied with true to each of the six input layouts.
            CheckoutViewBindings.bindResetErrorOnUpdate(nameLayout, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(cardNumberLayout, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(expiryLayout, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(cvvLayout, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(voucherLayout, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(couponLayout, true);
            helperText.setOnClickListener(mcallback3);
            totalLabel.setOnClickListener(mcallback5);
        }
        if ((0x28040L & dirtyFlags) != 0L) {
            backButton.setVisibility(addNewCardButtonVisibility);
        }
        if (savedCardsButtonDirty != 0L) {
            continueButton.setVisibility(savedCardsButtonVisibility);
        }
        // Under mask 0x28000, field texts refresh only when a view model is set or everything is
        // invalidated. TextViewBindingAdapter.setText skips text equal to the current one, so
        // writing back the value an inverse listener just stored does not move the cursor or loop.
        if ((0x28000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(saveCardCheckBox, mRememberCard);
            TextViewBindingAdapter.setText(nameInput, trimmedHolderName);
            TextViewBindingAdapter.setText(cardNumberInput, trimmedNumber);
            // The view model's own card number watcher is attached alongside the inverse listener.
            CheckoutViewBindings.bindTextWatcher(cardNumberInput, cardNumberTextWatcher);
            TextViewBindingAdapter.setText(cvvInput, trimmedCvv);
            TextViewBindingAdapter.setText(voucherInput, expiryDate);
            CheckoutViewBindings.bindTextWatcher(voucherInput, expiryDateTextWatcher);
            TextViewBindingAdapter.setText(couponInput, mSadadOLP);
            // The same view model is handed to paymentSummary, which rebinds when
            // executeBindingsOn runs at the end of this pass.
            paymentSummary.setViewModel(paymentViewModel);
            voucherRow.setVisibility(couponSectionVisibility);
        }
        // One flag shows or hides the new-card views together; the checkbox uses its own logged-in
        // rule.
        if (newCardViewDirty != 0L) {
            saveCardCheckBox.setVisibility(rememberCardVisibility);
            couponSection.setVisibility(newCardVisibility);
            amexIcon.setVisibility(newCardVisibility);
            tamaraIcon.setVisibility(newCardVisibility);
            clearIcon.setVisibility(newCardVisibility);
            deleteIcon.setVisibility(newCardVisibility);
            nameLayout.setVisibility(newCardVisibility);
            cardNumberLayout.setVisibility(newCardVisibility);
        }
        if ((0x28080L & dirtyFlags) != 0L) {
            walletSection.setVisibility(cardIndicatorVisibility);
            ImageViewBindingAdapter.setImageDrawable(infoIcon, cardRadioDrawable);
            topDivider.setVisibility(cardIndicatorVisibility);
            bottomDivider.setVisibility(sadadIndicatorVisibility);
        }
        // Coupon views: codSection and cardSection swap with the coupon's presence, and toolbar
        // and cardHolderValue share the warning visibility. titleText shows the formatted value
        // and cardHolderLabel shows the coupon number.
        if ((dirtyFlags & 0x28010L) != 0L) {
            codSection.setVisibility(couponEntryVisibility);
            cardSection.setVisibility(appliedCouponVisibility);
            toolbar.setVisibility(couponWarningVisibility);
            TextViewBindingAdapter.setText(titleText, formattedPrice);
            TextViewBindingAdapter.setText(cardHolderLabel, couponNumber);
            TextViewBindingAdapter.setText(cardHolderValue, couponWarning);
            cardHolderValue.setVisibility(couponWarningVisibility);
        }
        // The maximum lengths switch between the amex and standard integer resources as the card
        // type changes.
        if ((0x2c000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setMaxLength(cardNumberInput, cardNumberMaxLength);
            TextViewBindingAdapter.setMaxLength(cvvInput, cvvMaxLength);
        }
        if ((dirtyFlags & 0x29004L) != 0L) {
            CheckoutViewBindings.setLayoutConstraintGuideBegin(endGuideline, guideBegin);
        }
        if ((0x28100L & dirtyFlags) != 0L) {
            bottomBar.setVisibility(sadadInstructionVisibility);
        }
        if ((0x28002L & dirtyFlags) != 0L) {
            progressBar.setVisibility(couponProgressVisibility);
            errorText.setVisibility(couponApplyTextVisibility);
        }
        // The four card error messages are written together whenever the form error list or the
        // view model changes, so each layout shows the highest-priority message for its field.
        if (formErrorsDirty != 0L) {
            CheckoutViewBindings.setErrorMessage(nameLayout, holderNameError);
            CheckoutViewBindings.setErrorMessage(cardNumberLayout, cardNumberError);
            CheckoutViewBindings.setErrorMessage(cvvLayout, cvvError);
            CheckoutViewBindings.setErrorMessage(voucherLayout, expiryError);
        }
        if ((0x28200L & dirtyFlags) != 0L) {
            CheckoutViewBindings.setErrorMessage(expiryLayout, couponNumberError);
        }
        if ((0x28800L & dirtyFlags) != 0L) {
            CheckoutViewBindings.setErrorMessage(couponLayout, sadadOlpError);
        }
        // installmentLabel follows the card-enabled value alone, not the SADAD-adjusted one used
        // for the guideline.
        if ((dirtyFlags & 0x28004L) != 0L) {
            installmentLabel.setEnabled(cardOptionEnabled);
        }
        if ((dirtyFlags & 0x29000L) != 0L) {
            voucherLabel.setEnabled(sadadOptionEnabled);
            voucherLabel.setVisibility(sadadOptionVisibility);
        }
        // Included bindings run their own pending bindings at the end of this pass, so their
        // values are applied in the same pass as this binding's.
        ViewDataBinding.executeBindingsOn(paymentSummary);
        ViewDataBinding.executeBindingsOn(mboundView391);
        ViewDataBinding.executeBindingsOn(mboundView392);
        ViewDataBinding.executeBindingsOn(mboundView393);
        ViewDataBinding.executeBindingsOn(mboundView394);
    }

    /**
     * Dispatches by ClickHandler id. Id 1 (backButton) calls toggleAddNewCardView(true), 2
     * (continueButton) calls toggleAddNewCardView(false), 3 (helperText) and 4 (visaIcon) both
     * call toggleCouponViewExpanded, and 5 (totalLabel) calls toggleSadadInstructionView. The view
     * model is read at click time, and a null one makes the click a no-op; any other id is
     * ignored.
     */
    @Override // ClickHandler.ClickCallback
    public final void _internalCallbackOnClick(int i, View view) {
        if (i == 1) {
            PaymentViewModel paymentViewModel = this.paymentViewModel;
            if (paymentViewModel != null) {
                paymentViewModel.toggleAddNewCardView(true);
            }
        } else if (i == 2) {
            PaymentViewModel paymentViewModel2 = this.paymentViewModel;
            if (paymentViewModel2 != null) {
                paymentViewModel2.toggleAddNewCardView(false);
            }
        } else if (i != 3) {
            if (i != 4) {
                if (i == 5 && this.paymentViewModel != null) {
                    this.paymentViewModel.toggleSadadInstructionView();
                }
            } else if (this.paymentViewModel != null) {
                this.paymentViewModel.toggleCouponViewExpanded();
            }
        } else if (this.paymentViewModel != null) {
            this.paymentViewModel.toggleCouponViewExpanded();
        }
    }
}
