package com.garvatro.ui.fragments.payment

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.errors.MiscUtils
import app.checkout.util.EventObserver
import app.databinding2.CardPaymentBinding
import app.databinding2.CheckoutBinding3
import app.di.LoadingView
import app.ui.click.ItemClickListener
import com.garvatro.ui.activities.checkout.CheckoutActivity
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.selravik.checkout.phase2.model.BankDiscount
import com.selravik.checkout.phase2.model.CardDiscountResponse
import com.selravik.checkout.phase2.model.Coupon
import com.selravik.checkout.installments.InstallmentPlan
import com.selravik.checkout.phase2.model.CouponValidationResponse
import com.tortalio.api.managers.CheckoutManager
import com.mivenix.mcommerce.utils.UserPaymentInfo
import javax.inject.Inject
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R

/**
 * The payment step of checkout. The user pays with a new card, a saved card, SADAD, Tamara
 * instalments, or nothing when coupons and discounts cover the order; may redeem a coupon (with a
 * code sent by SMS when the coupon asks for one); a card whose BIN carries a bank discount lowers the total.
 * Continue hands the chosen payment to CheckoutVM, which saves the order and opens the payment
 * gateway.
 */
class PaymentFragment : CheckoutBaseFragment<CheckoutBinding3, PaymentViewModel>(), LoadingView,
    ItemClickListener<InstallmentPlan> {

    override val bindingVariable: Int
        get() = BR.viewModel
    override val layoutId: Int
        get() = R.layout.fragment_payment

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PaymentViewModel
    override fun getViewModel() = viewModel

    /** The coupon OTP dialog's views while it is shown; the resend timer writes into them. */
    var dialogBinding: CouponOtpDialogBinding? = null
        private set
    private var otpDialog: AlertDialog? = null
    private var resendCountDownTimer: ResendCountDownTimer? = null
    private var installmentDialog: AlertDialog? = null

    /** The card BIN the bank discount was last asked for, so each BIN is asked once. */
    private var discountBin = ""

    /** The views of the coupon OTP dialog. */
    class CouponOtpDialogBinding(
        val root: View,
        val otpInput: EditText,
        val errorText: TextView,
        val timerText: TextView,
        val resendButton: Button
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(PaymentViewModel::class.java)
        // The collapsed steps above the form show what was chosen, as on the time-slot step: the
        // collection point and its contact, or the delivery address.
        if (viewModel.deliveryType == "COLLECTION POINT") {
            viewModel.setCollectionPoint(CheckoutManager.getInstance().getCollectionPoints())
            viewModel.setCustomerInformation(CheckoutManager.getInstance().getCustomerInformation())
        } else {
            viewModel.setUserAddress(ViewModelProvider(requireActivity(), viewModelProviderFactory)
                .get(EditDeliveryAddressViewModel::class.java).firstUserAddress?.get())
        }
        // Under them the date and time as the time-slot step said it, or, for a locker, which has
        // no time slot, that a message follows (as on the confirmation).
        val locker = viewModel.deliveryType == "COLLECTION POINT" && CheckoutManager.getInstance().getCollectionPoints()?.isLocker == true
        viewModel.setDateTimeMessage(if (locker) getString(R.string.locker_date_time_message) else CheckoutManager.getInstance().getDateTimeMessage())
        checkoutVM.setToolbarVisibility(true)
        checkoutVM.setToolbarPriceViewVisibility(true)
        checkoutVM.setToolbarLeftIconVisibility(true)
        checkoutVM.setToolbarRightIconVisibility(true)
        viewDataBinding!!.setCheckoutVM(checkoutVM)
        viewDataBinding!!.setCheckoutActivity(activity as? CheckoutActivity)
        return viewDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetches map their results through switchMap, which runs only while observed.
        viewModel.fetchSavedCardSuccess.observe(viewLifecycleOwner) { onSavedCards() }
        viewModel.fetchSavedCardFailed.observe(viewLifecycleOwner) { viewModel.setIsLoading(false) }
        viewModel.fetchPaymentOptionsSuccess.observe(viewLifecycleOwner) { selectDefaultPaymentOption() }
        viewModel.fetchPaymentOptionsFailed.observe(viewLifecycleOwner) { viewModel.setIsLoading(false) }
        viewModel.fetchInstallmentPlanDetailsSuccess.observe(viewLifecycleOwner) { onCardNumberChanged() }
        viewModel.fetchInstallmentPlanDetailsFailed.observe(viewLifecycleOwner) {
            viewModel.setFetchInstallmentInProgress(false)
            viewModel.setIsLoading(false)
        }
        viewModel.deleteSavedCardSuccess.observe(viewLifecycleOwner, EventObserver { onSavedCards() })
        viewModel.deleteSavedCardFailed.observe(viewLifecycleOwner) { viewModel.setIsLoading(false) }
        viewModel.cardType.observe(viewLifecycleOwner, Observer { onCardNumberChanged() })
        viewModel.getCardDiscountSuccess.observe(viewLifecycleOwner, EventObserver { onCardDiscount(it) })
        viewModel.getCardDiscountFailed.observe(viewLifecycleOwner) { clearCardDiscount() }
        viewModel.validateCouponNumberSuccess.observe(viewLifecycleOwner, EventObserver { onCouponValidated(it) })
        viewModel.validateCouponNumberFailed.observe(viewLifecycleOwner, EventObserver { onCouponRefused() })
        viewModel.validateCouponOtpSuccess.observe(viewLifecycleOwner, EventObserver { onCouponOtpValidated(it) })
        viewModel.validateCouponOtpFailed.observe(viewLifecycleOwner, EventObserver { showOtpError() })
        viewModel.navigateNext.observe(viewLifecycleOwner, EventObserver { proceedToPayment() })

        // The binding holds the coupon's field and its box as expiryInput and expiryLayout
        // (couponInput and couponLayout are the SADAD account's).
        viewDataBinding!!.mPayment.expiryInput.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                MiscUtils.hideKeyBoard(requireContext(), textView)
                validateCoupon(textView.text.toString())
                true
            } else false
        }
        viewDataBinding!!.mPayment.progressContainer.setOnClickListener { // Apply
            validateCoupon(viewDataBinding!!.mPayment.expiryInput.text.toString())
        }
        // The instalments' title (the card's instalment component) lists the plans; the card
        // option's words (installmentLabel) choose card payment, SADAD's (voucherLabel) SADAD.
        viewDataBinding!!.mPayment.paymentSummary.installmentLabel.setOnClickListener { showInstallmentPlans() }
        viewDataBinding!!.mPayment.installmentLabel.setOnClickListener { selectPaymentOption("CARDPAYMENT") }
        viewDataBinding!!.mPayment.voucherLabel.setOnClickListener { selectPaymentOption("SADAD") }
        viewDataBinding!!.mPayment.tamaraSection.setOnClickListener { selectPaymentOption("TAMARA") }
        // The saved cards' rows show while the new card's form is folded away; the SADAD account's
        // field and the link to its steps while SADAD is chosen.
        viewModel.isAddNewCardViewVisible.observe(viewLifecycleOwner) {
            viewDataBinding!!.mPayment.installmentsList.visibility = if (it == true) View.GONE else View.VISIBLE
        }
        viewModel.selectedPaymentOption.observe(viewLifecycleOwner) {
            viewDataBinding!!.mPayment.couponLayout.visibility = if (it == "SADAD") View.VISIBLE else View.GONE
            viewDataBinding!!.mPayment.totalLabel.visibility = viewDataBinding!!.mPayment.couponLayout.visibility
        }
        selectDefaultPaymentOption()
        onSavedCards()
    }

    override fun onDestroyView() {
        resendCountDownTimer?.cancel()
        otpDialog?.dismiss()
        otpDialog = null
        dialogBinding = null
        installmentDialog?.dismiss()
        installmentDialog = null
        super.onDestroyView()
    }

    /** Card payment is chosen until the user picks another enabled option. */
    private fun selectDefaultPaymentOption() {
        if (viewModel.getSelectedPaymentOptionVM().isEmpty() && viewModel.isCardEnabled.value != false) {
            viewModel.setSelectedPaymentOption("CARDPAYMENT")
        }
    }

    /**
     * Card, SADAD or Tamara. Tamara takes its first offered plan, and its transaction charge joins the
     * total; going back to card removes it.
     */
    private fun selectPaymentOption(paymentOption: String) {
        if (paymentOption == "TAMARA") {
            val option = viewModel.tamaraPaymentOptionList.value?.firstOrNull() ?: return
            viewModel.selectedTamaraPaymentOption = option
            checkoutVM.setTamaraFees(option.transactionCharge ?: 0f)
        } else {
            viewModel.selectedTamaraPaymentOption = null
            checkoutVM.setTamaraFees(0f)
        }
        if (paymentOption != "CARDPAYMENT") {
            discountBin = ""
            clearCardDiscount()
        }
        viewModel.setSelectedPaymentOption(paymentOption)
        if (paymentOption == "CARDPAYMENT") onCardNumberChanged()
    }

    /** The user's default saved card is preselected; without saved cards the new-card form shows. */
    private fun onSavedCards() {
        val cards = CheckoutManager.getInstance().getSaveCardList()
        val hasCards = !cards.isNullOrEmpty() && viewModel.isSavedCardSupported
        viewModel.isSavedCardAvailable(hasCards)
        if (hasCards) {
            viewModel.selectDefaultCard()
        } else {
            viewModel.isAddNewCardViewVisible(true)
        }
        // Each card's row (list_item_card) in the card section's list (installmentsList, the
        // layout's linearLayout): its brand, its last digits over its expiry date, and the chosen
        // card's CVV field, which writes the view model's mSelectedCardCvv.
        val list = viewDataBinding!!.mPayment.installmentsList
        list.removeAllViews()
        for (card in if (hasCards) cards else emptyList()) {
            val row = DataBindingUtil.inflate<CardPaymentBinding>(layoutInflater, R.layout.list_item_card, list, true)
            row.lifecycleOwner = viewLifecycleOwner
            row.setCard(card)
            row.setViewModel(viewModel)
            row.cardBrandIcon.setImageResource(MiscUtils.getPaymentIcons(MiscUtils.getCardType(card.number)))
        }
    }

    /**
     * While a new card number is typed: instalments are offered when the card's issuer has a plan
     * for the order total, and the bank discount is asked for once the first six digits are in.
     */
    private fun onCardNumberChanged() {
        val number = MiscUtils.getCardNumber(viewModel.mCardDetails.number ?: "")
        val bin = MiscUtils.getBinNumberFromCard(number)
        viewModel.isInstallmentForNewCardAvailable(
            bin.isNotEmpty() && viewModel.isInstallmentSupported &&
                viewModel.finalCartPrice >= viewModel.minValForInstallment &&
                viewModel.getInstallmentPlanDetails(number, viewModel.finalCartPrice) != null
        )
        if (bin != discountBin) {
            discountBin = bin
            if (bin.isEmpty()) clearCardDiscount() else viewModel.callCardDiscountAPI(bin)
        }
    }

    /**
     * The plans the new card's issuer offers for the order total, paying in full among them; the
     * chosen one goes with the payment.
     */
    private fun showInstallmentPlans() {
        val number = MiscUtils.getCardNumber(viewModel.mCardDetails.number ?: "")
        val plans = viewModel.getInstallmentPlanDetails(number, viewModel.finalCartPrice)?.installmentPlanList
        if (plans.isNullOrEmpty()) return
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = InstallmentPlanAdapter(plans, this)
        installmentDialog?.dismiss()
        installmentDialog = AlertDialog.Builder(requireContext())
            .setView(list)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** A plan with no instalments is paying in full. */
    override fun onItemClick(mPosition: Int, mSelectedItem: InstallmentPlan) {
        viewModel.mSelectedInstallmentPlan = if (mSelectedItem.numberOfInstallment > 0) mSelectedItem else null
        installmentDialog?.dismiss()
    }

    private fun onCardDiscount(response: CardDiscountResponse) {
        val applied = response.appliedDiscount ?: 0f
        if (applied > 0f && CheckoutManager.getInstance().getSelectedCoupon() == null) {
            CheckoutManager.getInstance().setBankDiscount(BankDiscount(response.name, response.percentage, applied))
            viewModel.isCardDiscountApplicable.value = true
            checkoutVM.setDiscount(applied)
        } else {
            clearCardDiscount()
        }
    }

    private fun clearCardDiscount() {
        if (CheckoutManager.getInstance().getBankDiscount() != null) {
            CheckoutManager.getInstance().setBankDiscount(null)
            checkoutVM.setDiscount(0f)
        }
        viewModel.isCardDiscountApplicable.value = false
    }

    /** Sends the typed coupon number for validation; an empty one is marked on the form. */
    fun validateCoupon(couponNumber: String) {
        viewModel.mCouponNumber.value = couponNumber.trim()
        viewDataBinding!!.mPayment.expiryLayout.error = null
        if (viewModel.isCouponNumberFormValid()) {
            viewModel.callCouponNumberValidationAPI()
        } else {
            viewDataBinding!!.mPayment.expiryLayout.error = getString(R.string.error_missing_coupon_number)
        }
    }

    private fun onCouponValidated(response: CouponValidationResponse) {
        val coupon = response.coupon
        if (coupon == null) {
            onCouponRefused()
        } else if (response.isOTPValidationRequired == true) {
            showOtpDialog()
        } else {
            applyCoupon(coupon)
        }
    }

    private fun onCouponRefused() {
        viewModel.showVoucherProgressBar.set(false)
        // The view model hands every failed call on one stream (BaseViewModel.handleFailed), which
        // this observer reads first: while the code's dialog shows, the failure is the code's.
        if (otpDialog?.isShowing == true) {
            showOtpError()
            return
        }
        viewDataBinding!!.mPayment.expiryLayout.error = getString(R.string.app_checkout_coupon_apply_error)
    }

    /**
     * The coupon replaces any bank discount: its redeemed amount comes off the total, and the
     * payment options are fetched again for the new total.
     */
    private fun applyCoupon(coupon: Coupon) {
        otpDialog?.dismiss()
        if (CheckoutManager.getInstance().getBankDiscount() != null) {
            CheckoutManager.getInstance().setBankDiscount(null)
            checkoutVM.setDiscount(0f)
        }
        CheckoutManager.getInstance().setSelectedCoupon(coupon)
        viewModel.mCouponApplied.value = coupon
        checkoutVM.setDiscount(coupon.amountToBeRedeemed ?: 0f)
        viewModel.finalCartPrice = checkoutVM._totalCartAmnt.value ?: 0f
        viewModel.fetchPaymentOptions(viewModel.finalCartPrice)
    }

    /** Asks for the code the coupon's owner received; resend is offered once a minute. */
    private fun showOtpDialog() {
        viewModel.showVoucherProgressBar.set(false)
        if (otpDialog?.isShowing == true && dialogBinding != null) {
            resendCountDownTimer?.cancel()
            resendCountDownTimer = ResendCountDownTimer(this).also { it.start() }
            return
        }
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
        }
        val otpInput = EditText(context).apply {
            hint = getString(R.string.coupon_otp_hint)
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val errorText = TextView(context).apply {
            setTextColor(Color.RED)
            visibility = View.GONE
        }
        val timerText = TextView(context)
        val resendButton = Button(context).apply {
            text = getString(R.string.coupon_otp_resend)
            isEnabled = false
            alpha = 0.5f
        }
        root.addView(otpInput)
        root.addView(errorText)
        root.addView(timerText)
        root.addView(resendButton)
        dialogBinding = CouponOtpDialogBinding(root, otpInput, errorText, timerText, resendButton)

        resendButton.setOnClickListener {
            resendButton.isEnabled = false
            resendButton.alpha = 0.5f
            viewModel.callCouponNumberValidationAPI()
        }
        otpDialog?.setOnDismissListener(null)
        otpDialog?.dismiss()
        otpDialog = AlertDialog.Builder(context)
            .setTitle(R.string.coupon_otp_title)
            .setView(root)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel) { _, _ -> resendCountDownTimer?.cancel() }
            .create()
        otpDialog!!.setOnShowListener { dialog ->
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { submitOtp() }
        }
        otpDialog!!.setOnDismissListener { resendCountDownTimer?.cancel() }
        otpDialog!!.show()
        resendCountDownTimer?.cancel()
        resendCountDownTimer = ResendCountDownTimer(this).also { it.start() }
    }

    private fun submitOtp() {
        val binding = dialogBinding ?: return
        val otp = binding.otpInput.text.toString().trim()
        if (otp.isEmpty()) {
            binding.errorText.text = getString(R.string.otp_cannot_be_empty)
            binding.errorText.visibility = View.VISIBLE
            return
        }
        binding.errorText.visibility = View.GONE
        viewModel.mCouponOTP.value = otp
        viewModel.callCouponOtpValidationAPI()
    }

    private fun onCouponOtpValidated(response: CouponValidationResponse) {
        val coupon = response.coupon
        if (coupon == null) showOtpError() else applyCoupon(coupon)
    }

    private fun showOtpError() {
        dialogBinding?.let {
            it.errorText.text = getString(R.string.coupon_otp_invalid)
            it.errorText.visibility = View.VISIBLE
        }
    }

    /**
     * Continue: an order that costs nothing is placed as a zero payment; otherwise the chosen
     * option's form must pass its checks (card number, holder, expiry, CVV; SADAD's account id)
     * before CheckoutVM saves the order.
     */
    private fun proceedToPayment() {
        if ((checkoutVM._totalCartAmnt.value ?: 0f) <= 0f) {
            checkoutVM.setUserPaymentInfo(viewModel.getPaymentInfoForZeroPayment())
            return
        }
        when (viewModel.getSelectedPaymentOptionVM()) {
            "TAMARA" -> checkoutVM.setUserPaymentInfo(
                viewModel.getPaymentInfoForTamara(viewModel.selectedTamaraPaymentOption?.paymentSubType)
            )
            "SADAD" -> if (viewModel.isSadadFormValid()) {
                checkoutVM.setUserPaymentInfo(UserPaymentInfo("SADAD").apply { sadadOlp = viewModel.mSadadOLP })
            }
            else -> if (viewModel.isAddNewCardViewVisible.value != false || viewModel.mSelectedCard == null) {
                if (viewModel.isAddNewCardFormValid()) {
                    checkoutVM.setUserPaymentInfo(viewModel.getPaymentInfoForNewCard())
                }
            } else if (viewModel.isSelectedCardFormValid()) {
                checkoutVM.setUserPaymentInfo(viewModel.getPaymentInfoForSelectedSavedCard())
            }
        }
    }
}
