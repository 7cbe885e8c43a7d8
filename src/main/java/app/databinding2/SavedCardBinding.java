/*
 * Binds a saved-card row on the payment screen from a card, a showInstallmentView flag, a
 * PaymentViewModel and that view model's selected-card form-error list. It also drives an included
 * installment binding exposed as cardHeader. Input bits in dirtyFlags are 0x1 for errors, 0x2 for
 * local field 1, 0x4 for the card, 0x8 for the flag, 0x10 for the view model and 0x20 for a full
 * invalidation. executeBindings works on a cleared local copy, ORs in higher bits as values are
 * derived and tests them in later steps, so the order of those steps matters.
 */
package app.databinding2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.garvatro.ui.fragments.payment.PaymentViewModel;
import com.garvatro.utils.CheckoutUtils;
import com.garvatro.utils.FormErrors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.card.Card;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.CheckoutViewBindings;
import app.binding.errors.MiscUtils;

public class SavedCardBinding extends CardPaymentBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    /**
     * Inverse half of the CVV two-way binding. On each text change it reads cardNumberInput and
     * stores the text as the view model's selected-card CVV, and it does nothing while no view
     * model is set.
     */
    private InverseBindingListener cvvInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(cardNumberInput);
            PaymentViewModel currentViewModel = mViewModel;
            if (currentViewModel != null) {
                currentViewModel.setMSelectedCardCvv(value);
            }
        }
    };
    private long dirtyFlags;

    static {

        // Nine bound views. The payment_installment_component include inside the root goes into
        // slot 6, and clearIcon and cardBrandIcon are found by id into slots 7 and 8.
        INCLUDES = new IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"payment_installment_component"}, new int[]{6}, new int[]{R.layout.payment_installment_component});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.clearIcon, 7);
        VIEWS_WITH_IDS.put(R.id.cardBrandIcon, 8);

    }

    public SavedCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private SavedCardBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Two local fields: 0 is the form-error list and 1 is routed to onChangeViewModel.
        super(bindingComponent, view, 2, (ConstraintLayout) objArr[1], (TextInputEditText) objArr[5], (ImageView) objArr[8], (ImageView) objArr[7], (PaymentInstallmentComponentBinding) objArr[6], (TextInputLayout) objArr[4], (TextView) objArr[3], (TextView) objArr[2]);
        // invalidateAll below replaces this with 0x20.
        this.dirtyFlags = -1;
        this.cardLayout.setTag(null);
        this.cardNumberInput.setTag(null);
        setContainedBinding(this.cardHeader);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.cardNumberLayout.setTag(null);
        this.installmentText.setTag(null);
        this.expiryText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Card card = this.mCard;
        Boolean showInstallmentView = this.mShowInstallmentView;
        PaymentViewModel viewModel = this.mViewModel;
        // Mask 0x24 covers a card change or a full invalidation. For example, setCard leaves dirty
        // = 0x4, and 0x4 & 0x24 = 0x4, so the card's views are rebuilt.
        long cardDirty = dirty & 0x24L;
        String expiryDate;
        int inputLayoutVisibility;
        Drawable cardBackground;
        String lastEightDigitCard;
        if (cardDirty != 0) {
            boolean cardSelected;
            String number;
            // A null card reads as unselected, with no number and no expiry.
            if (card != null) {
                expiryDate = card.getExpiryDate();
                cardSelected = card.isCardSelected();
                number = card.getNumber();
            } else {
                cardSelected = false;
                number = null;
                expiryDate = null;
            }
            if (cardDirty != 0) {
                if (cardSelected) {
                    dirty |= 0x20000L | 0x800000L;
                } else {
                    dirty |= 0x10000L | 0x400000L;
                }
            }
            // A selected card shows the CVV input layout and the selected background; an
            // unselected card hides the layout with GONE and gets the unselected background.
            inputLayoutVisibility = cardSelected ? View.VISIBLE : View.GONE;
            cardBackground = cardSelected
                    ? AppCompatResources.getDrawable(this.cardLayout.getContext(), R.drawable.selectedCardBackground)
                    : AppCompatResources.getDrawable(this.cardLayout.getContext(), R.drawable.unselectedCardBackground);
            lastEightDigitCard = CheckoutUtils.instance.getLastEightDigitCard(number);
        } else {
            inputLayoutVisibility = 0;
            lastEightDigitCard = null;
            cardBackground = null;
            expiryDate = null;
        }
        ObservableArrayList<FormErrors> selectedCardFormErrors;
        boolean missingCvv;
        Card selectedCard;
        boolean hasSelectedCard;
        boolean savedCardSupported;
        String selectedCardCvv;
        // Mask 0x35 gathers every input the view-model values depend on: errors, card, view model
        // and a full invalidation.
        if ((dirty & 0x35L) != 0) {
            long formErrorsDirty = dirty & 0x31L;
            if (formErrorsDirty != 0) {
                if (viewModel != null) {
                    selectedCardFormErrors = viewModel.getSelectedCardFormErrors();
                } else {
                    selectedCardFormErrors = null;
                }
                // Registers the current error list as local field 0, replacing any earlier one, so
                // later additions or removals set bit 0x1 and rerun this pass.
                updateRegistration(0, selectedCardFormErrors);
                if (selectedCardFormErrors != null) {
                    missingCvv = selectedCardFormErrors.contains(FormErrors.MISSING_CARD_CVV);
                } else {
                    missingCvv = false;
                }
                if (formErrorsDirty != 0) {
                    // Bit 0x40000 (CVV not missing) gates the invalid-CVV check further down, so a
                    // missing CVV always takes priority over an invalid one.
                    dirty |= missingCvv ? 0x80000L : 0x40000L;
                }
            } else {
                missingCvv = false;
                selectedCardFormErrors = null;
            }
            // Mask 0x30: only a new view model or a full invalidation rereads the selected card
            // and its CVV.
            long viewModelDirty = dirty & 0x30L;
            if (viewModelDirty != 0) {
                if (viewModel != null) {
                    selectedCard = viewModel.getMSelectedCard();
                    selectedCardCvv = viewModel.getMSelectedCardCvv();
                } else {
                    selectedCard = null;
                    selectedCardCvv = null;
                }
                hasSelectedCard = selectedCard != null;
                if (viewModelDirty != 0) {
                    // Bit 0x8000 (a selected card exists) gates the card-type lookup that picks
                    // the CVV length.
                    dirty |= hasSelectedCard ? 0x8000L : 0x4000L;
                }
            } else {
                selectedCard = null;
                selectedCardCvv = null;
                hasSelectedCard = false;
            }
            // Mask 0x34 rereads saved-card support when the card, the view model or everything
            // changed.
            long savedCardDirty = dirty & 0x34L;
            if (savedCardDirty != 0) {
                if (viewModel != null) {
                    savedCardSupported = viewModel.isSavedCardSupported();
                } else {
                    savedCardSupported = false;
                }
                if (savedCardDirty != 0) {
                    // Bit 0x200000 (saved cards supported) gates the status read below, so status
                    // is read only when saved cards are supported.
                    dirty |= savedCardSupported ? 0x200000L : 0x100000L;
                }
            } else {
                savedCardSupported = false;
            }
        } else {
            selectedCardCvv = null;
            missingCvv = false;
            selectedCardFormErrors = null;
            selectedCard = null;
            hasSelectedCard = false;
            savedCardSupported = false;
        }
        long statusDirty = dirty & 0x200000L;
        int status;
        boolean statusNotOne;
        // A null card counts as status 0.
        if (statusDirty != 0) {
            if (card != null) {
                status = card.getStatus();
            } else {
                status = 0;
            }
            statusNotOne = status != 1;
            if (statusDirty != 0) {
                // Bit 0x80 records status != 1 for the root visibility check below.
                dirty |= statusNotOne ? 0x80L : 0x40L;
            }
        } else {
            status = 0;
            statusNotOne = false;
        }
        long invalidCvvDirty = dirty & 0x40000L;
        String cvvError;
        // Runs only when the CVV is not missing. Errors [INVALID_CVV] give missingCvv false, then
        // bit 0x40000, then the invalidCvv string; with neither CVV error the result is an empty
        // string.
        if (invalidCvvDirty != 0) {
            boolean invalidCvv;
            if (selectedCardFormErrors != null) {
                invalidCvv = selectedCardFormErrors.contains(FormErrors.INVALID_CVV);
            } else {
                invalidCvv = false;
            }
            if (invalidCvvDirty != 0) {
                dirty |= invalidCvv ? 0x800L : 0x400L;
            }
            cvvError = invalidCvv ? this.cardNumberLayout.getResources().getString(R.string.invalidCvv) : "";
        } else {
            cvvError = null;
        }
        long cardTypeDirty = dirty & 0x8000L;
        int cvvMaxLength;
        // Only with a selected card: amex picks R.integer.amexCvvLength, and anything else picks
        // R.integer.defaultCvvLength.
        if (cardTypeDirty != 0) {
            boolean amex = MiscUtils.getCardType(selectedCard != null ? selectedCard.getNumber() : "") == "AMEX";
            if (cardTypeDirty != 0) {
                dirty |= amex ? 0x2000L : 0x1000L;
            }
            Resources resources;
            int lengthRes;
            if (amex) {
                resources = this.cardNumberInput.getResources();
                lengthRes = R.integer.amexCvvLength;
            } else {
                resources = this.cardNumberInput.getResources();
                lengthRes = R.integer.defaultCvvLength;
            }
            cvvMaxLength = resources.getInteger(lengthRes);
        } else {
            cvvMaxLength = 0;
        }
        // With no selected card the default length applies. When mask 0x30 is clear the value is
        // 0, but it is not applied, since setMaxLength is gated by the same mask.
        if ((dirty & 0x30L) != 0) {
            if (!hasSelectedCard) {
                cvvMaxLength = this.cardNumberInput.getResources().getInteger(R.integer.defaultCvvLength);
            }
        } else {
            cvvMaxLength = 0;
        }
        // Overrides any invalid-CVV text. Errors [MISSING_CARD_CVV, INVALID_CVV] skip the invalid
        // check and end with the missingCvv string.
        if ((dirty & 0x31L) != 0) {
            if (missingCvv) {
                cvvError = this.cardNumberLayout.getResources().getString(R.string.missingCvv);
            }
        } else {
            cvvError = null;
        }
        // The root is shown only for supported saved cards whose status is neither 1 nor 2.
        boolean showRoot = (dirty & 0x80L) != 0 && status != 2;
        // Example: a supported saved card with status 3 sets 0x200000 and 0x80, so showRoot stays
        // true. Status 1 sets 0x40 instead and clears showRoot. A null card counts as status 0 and
        // is shown.
        if ((dirty & 0x200000L) == 0 || !statusNotOne) {
            showRoot = false;
        }
        long rootDirty = dirty & 0x34L;
        int rootVisibility;
        if (rootDirty != 0) {
            // An unsupported saved card hides the root whatever its status.
            if (!savedCardSupported) {
                showRoot = false;
            }
            if (rootDirty != 0) {
                dirty |= showRoot ? 0x200L : 0x100L;
            }
            // Hidden roots use GONE, so they take no layout space.
            rootVisibility = showRoot ? View.VISIBLE : View.GONE;
        } else {
            rootVisibility = 0;
        }
        if ((dirty & 0x24L) != 0) {
            ViewBindingAdapter.setBackground(this.cardLayout, cardBackground);
            this.cardNumberLayout.setVisibility(inputLayoutVisibility);
            // installmentText receives the expiry date, and expiryText receives the last eight
            // digits of the number.
            TextViewBindingAdapter.setText(this.installmentText, expiryDate);
            TextViewBindingAdapter.setText(this.expiryText, lastEightDigitCard);
        }
        if ((dirty & 0x30L) != 0) {
            // The length limit is set before the CVV text because TextView also runs its filters
            // on setText, so a stored CVV longer than the new limit is cut to it.
            TextViewBindingAdapter.setMaxLength(this.cardNumberInput, cvvMaxLength);
            TextViewBindingAdapter.setText(this.cardNumberInput, selectedCardCvv);
            // The include gets the same view model and is flushed by executeBindingsOn at the end
            // of the pass.
            this.cardHeader.setViewModel(viewModel);
        }
        if ((dirty & 0x20L) != 0) {
            // One-time setup, done only on a full invalidation (0x20): the CVV text watcher, the
            // header's caller tag and the error-reset hook.
            TextViewBindingAdapter.setTextWatcher(this.cardNumberInput, null, null, null, this.cvvInverseListener);
            this.cardHeader.setCalledFrom("fromSavedCard");
            CheckoutViewBindings.bindResetErrorOnUpdate(this.cardNumberLayout, true);
        }
        if ((dirty & 0x28L) != 0) {
            // Mask 0x28 forwards the installment flag when the flag changes or on a full
            // invalidation.
            this.cardHeader.setShowInstallmentView(showInstallmentView);
        }
        if ((dirty & 0x34L) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        if ((dirty & 0x31L) != 0) {
            // cvvError here is the missingCvv string, the invalidCvv string, or an empty string
            // when neither error is listed.
            CheckoutViewBindings.setErrorMessage(this.cardNumberLayout, cvvError);
        }
        // Runs on every pass, so the include applies what was just pushed into it plus any of its
        // own pending changes.
        ViewDataBinding.executeBindingsOn(this.cardHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in cardHeader counts as pending here too.
        if (this.cardHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20, which lies in every input mask used in executeBindings, and
            // invalidates the include as well.
            this.dirtyFlags = 32;
        }
        this.cardHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The error list arrives as local field 0, registered in executeBindings.
                return onChangeSelectedCardFormErrors((ObservableArrayList) object, fieldId);
            case 1:
                return onChangeViewModel((PaymentInstallmentComponentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(PaymentInstallmentComponentBinding viewModel, int fieldId) {
        // Only the generic dirty notification counts; other field ids return false.
        if (fieldId != BR.dirtyFieldId) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSelectedCardFormErrors(ObservableArrayList<FormErrors> observableArrayList, int fieldId) {
        if (fieldId != BR.dirtyFieldId) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setCard(Card card) {
        // Bit 0x4 rebuilds the card background, the input visibility, both texts and the root
        // visibility.
        this.mCard = card;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void setShowInstallmentView(Boolean showInstallmentView) {
        this.mShowInstallmentView = showInstallmentView;
        synchronized (this) {
            // Bit 0x8 only forwards the flag to cardHeader.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.showInstallmentView);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 rereads the errors, the selected card, the CVV and saved-card support, and
            // re-registers the error list.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes LiveData with the same lifecycle owner.
        this.cardHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Card, installment flag and view model ids are accepted; any other id returns false.
        if (BR.card == variableId) {
            setCard((Card) value);
        } else if (BR.showInstallmentView == variableId) {
            setShowInstallmentView((Boolean) value);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((PaymentViewModel) value);
        }
        return true;
    }
}
