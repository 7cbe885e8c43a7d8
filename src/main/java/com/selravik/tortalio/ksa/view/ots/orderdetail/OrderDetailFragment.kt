/*
 * Shows one order's details in a fragment whose data-bound layout hosts a Compose view.
 * onCreateView builds OrderDetailVM from the injected factory. onViewCreated then binds it, gives
 * it the order id from the arguments, seeds it from RetailItemCache or calls the API, and sets the
 * Compose content. Two sets of composables render the order: orderDetailSection and its helpers
 * take a CheckoutOrderResponse, while CreateOrderDetailView lays out an Order as a lazy column of
 * status card, delivery info, timeline, address, products, order details and payment. The shared
 * expandedState decides whether the timeline shows only the current status or every status.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.cart2.ProductUtils
import app.checkout.util.Event
import checkout.CheckoutOrderResponse
import com.selravik.checkout.Product
import com.selravik.tortalio.ksa.view.skapa.GetSkapaImageComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.ksa.view.skapa.space12
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing.space200
import net.selravik.skapa.foundation.Spacing.space25
import net.selravik.skapa.foundation.Spacing.space50
import net.selravik.skapa.foundation.Spacing.space75
import net.selravik.skapa.foundation.Spacing.space750
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.view.skapa.ShowRetryView
import com.selravik.tortalio.util.UiUtil
import com.tortalio.api.base.BaseFragment
import app.di.LoadingView
import order.text.checkCardVisibility
import order.text.getSubStringForOrderHistory
import order.text.setCardDetail
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import com.selravik.tortalio.ksa.view.ots.util.CompletionStatus
import app.ksa.helper.KsaAppHelper
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons
import android.content.Context.ACCESSIBILITY_SERVICE
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextDirection
import androidx.core.os.bundleOf
import com.google.zxing.BarcodeFormat
import com.selravik.base.util.BaseAppUtil
import com.selravik.tortalio.util.StoreHoursUtil
import com.selravik.shared.util.BarcodeGenerator
import app.binding.errors.MiscUtils
import app.order.view.getDeliveryTypeWithIcon
import app.order.view.getDiscountAndCouponAmt
import app.order.view.getRefundAmount
import app.order.view.getDeliveryFeeTitle
import app.order.view.isAssemblySelected
import javax.inject.Inject
import voiceover.VoiceOverCallBack
import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import com.google.gson.Gson
import app.databinding.FragmentOrderDetailBinding
import app.binding.errors.MiscUtils.isLanguageRTLSupported
import app.ksa.helper.KsaAppHelper.getCurrentLocalValue
import net.selravik.skapa.ui.components.Divider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.ui.graphics.painter.Painter
import com.selravik.checkout.StatusHistory
import listener.OrderDetailListener
import com.selravik.checkout.PaymentOption
import com.selravik.tortalio.ksa.view.skapa.space1
import callback.FragmentCallback
import com.selravik.tortalio.ksa.view.skapa.GetHyperlinkComponent
import androidx.compose.foundation.lazy.items
import android.view.LayoutInflater
import android.view.ViewGroup
import app.checkout.util.EventObserver
import checkout2.TrackOrderListener
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.util.RetailItemCache
import net.selravik.skapa.ui.components.ButtonVariant
import com.selravik.tortalio.ksa.view.ots.orderproductdslist.OrderDetailViewModel
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM
import voiceover.VoiceOverSpeakerVM
import app.ksa.helper.KsaAppHelper.LaunchFragmentData

/**
 * Hosts the order detail screen as a data-bound fragment. viewModel is lateinit and is assigned
 * only in onCreateView, so getViewModel, the orderDetail getter and every composable that reads
 * viewModel must not run before that. The Compose tree is attached in onViewCreated, after the
 * view model has been created and bound.
 */
class OrderDetailFragment : BaseFragment<FragmentOrderDetailBinding, OrderDetailVM>(),
    View.OnClickListener, LoadingView, VoiceOverCallBack, OrderDetailListener, FragmentCallback,
    TortalioComponentSkapaHelper {

    private var orderId: String? = null
    /**
     * Re-reads viewModel.orderDetailResponse on every access, so it always reflects the view
     * model's latest response. Reading it before onCreateView has assigned viewModel throws,
     * because the property is lateinit.
     */
    private val orderDetail: CheckoutOrderResponse? get() = viewModel.orderDetailResponse

    /**
     * Compose state shared by the status card, CurrentOrderStatus, OrderStatusTracking and the
     * TrackingInfo item in CreateOrderDetailView. Any composable that reads .value recomposes when
     * it flips. It starts false, so the first frame shows the collapsed current-status row rather
     * than the full timeline.
     */
    val expandedState = mutableStateOf(false)

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView from ViewModelProvider with viewModelFactory, so it is scoped to
     * this fragment, and returned by getViewModel for the base class.
     */
    internal lateinit var viewModel: OrderDetailVM
    override fun getViewModel() = viewModel

    /**
     * Opens the order's trackingURL in an external application through UiUtil using the fragment's
     * context. TrackingInfo calls it only when that URL is non-empty and a tracking number is
     * present.
     */
    private val trackOrderListener = object : TrackOrderListener {
        override fun onTrackOrderButtonClick(order: Order) {
            UiUtil.launchExternalApplication(
                context,
                order.trackingURL
            )
        }
    }

    var TAG = "OrderDetailFragment"
    private var loading: LoadingView? = null
    private var mOrderId: String? = null
    /**
     * Filled only by syncInstanceState from the "order_id" and "order_info" keys, which are the
     * keys the two-argument newInstance writes.
     */
    private var mOrderDetail: String? = null

    /**
     * Factory that onCreateView passes to ViewModelProvider to build OrderDetailVM, so it must be
     * injected before onCreateView runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var orderDetailVM: OrderDetailVM

    var orderID = ""

    private var myAppsFragmentDirections = Bundle()


    @Inject
    lateinit var myOrdersViewModel: OrderListVM

    /**
     * Resolved the first time it is read, which needs an attached activity because requireActivity
     * throws otherwise. The safe cast yields null if the system service is not an
     * AccessibilityManager.
     */
    private val accessibilityManager: AccessibilityManager? by lazy {
        requireActivity().getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
    }
    private var voiceOverSpeaker: VoiceOverSpeakerVM? = null

    /**
     * Casts the host activity to OtsSubFlowContainer, so this fragment must be hosted by such an
     * activity or the cast throws.
     */
    override fun getPrevScreenName(): String {
        return NavUtils.getPrevScreenForAnalytics(requireActivity() as OtsSubFlowContainer)
    }

    override fun getPreviousScreenName(): String {
        return "null"
    }

    override fun getScreenName(): String {
        return "Order Status"
    }

    /**
     * The LaunchedEffect is keyed on Unit, so it runs once each time this composable enters
     * composition and not on every recomposition. It hands the two no-op observers to
     * observeOrderResponse and observeErrorEvent. Nothing is drawn while the response is null.
     */
    @Composable
    private fun orderDetail(orderDetailState: CheckoutOrderResponse?) {
        LaunchedEffect(Unit) {
            observeOrderResponse(OrderResponseIgnored)
            observeErrorEvent(ErrorObserver)
        }
        if (orderDetailState != null) {
            orderDetailSection(details = orderDetailState)
        }
    }

    /**
     * Singleton implementing the function type directly, so the same instance is passed every time
     * the effect runs.
     */
    private object OrderResponseIgnored : (CheckoutOrderResponse) -> Unit {
        override fun invoke(it: CheckoutOrderResponse) {
            // No-op observer.
        }
    }

    /**
     * Also registered for getOrderDetailFailed in onViewCreated. Its onChanged takes no action on
     * the event it receives.
     */
    private object ErrorObserver : Observer<Event<out Throwable>> {
        override fun onChanged(t: Event<out Throwable>?) {
            // No-op observer.
        }
    }

    /**
     * Builds the order information block as label/value rows. Inside each Row the label takes
     * fillMaxWidth(0.5f) of the width and the value then fills what remains, so labels line up at
     * half width. Rows for reservation date, payment method, card number and shipping address
     * appear only when their data is present. The default paddingModifier is applied to each row,
     * and the heading adds defaultPadding on top of it.
     */
    @Suppress("ParamsComparedByRef")
    @Composable
    fun orderDetailSection(details: CheckoutOrderResponse?, paddingModifier: Modifier = Modifier.defaultPadding().padding(start = space25, end = space25)) {
        // One flag drives both the fulfilment label and whether the shipping address row is drawn.
        val hasShippingAddress = details?.deliveryAddress != null
        // Keyed on details, so formatAddress runs again only when the details key changes, not on
        // every recomposition.
        val shippingAddress = remember(details) { formatAddress(details?.deliveryAddress) }
        Column {
            // OrderStatusDetailSection reads the fragment's orderDetail property, not this details
            // parameter. Only the status null check here comes from the parameter.
            if (details?.orderDetailStatus?.status != null)
                OrderStatusDetailSection()

            TypographyComponent(
                modifier = paddingModifier.defaultPadding().fillMaxWidth()
                    .testTag(stringResource(R.string.test_tag_order_detail)),
                text = stringResource(R.string.order_information),
                isHeading = true,
                textStyle = SkapaTheme.typesets.heading.headingSm
            )
            Row(modifier = paddingModifier) {
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(stringResource(R.string.test_tag_order_confirmation)),
                    text = stringResource(R.string.order_details_confirmation_order),
                    isHeading = false,
                    textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material5)
                )
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.test_tag_confirmation_number)),
                    text = details?.confirmationNumber ?: "",
                    isHeading = false,
                    textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material1)
                )
            }

            Row(modifier = paddingModifier) {
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(stringResource(R.string.test_tag_order_number)),
                    text = stringResource(R.string.bo_text_order_number),
                    isHeading = false, textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material5)
                )
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.test_tag_confirmation_number)),
                    text = details?.invoiceNumber ?: "",
                    isHeading = false,
                    textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material1)
                )
            }

            Row(modifier = paddingModifier) {
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(stringResource(R.string.test_tag_order_fulfillment)),
                    text = stringResource(R.string.order_details_order_fulfillment),
                    isHeading = false,
                    textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material5)
                )
                // A non-null delivery address selects the shipping label; otherwise the other
                // string resource is shown.
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.test_tag_fulfillment)),
                    text = if (hasShippingAddress) {
                        stringResource(R.string.delivery_type_shipping)
                    } else {
                        stringResource(R.string.bonus_main_hdr_cnc)
                    },
                    isHeading = false,
                    textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material1)
                )
            }

            // Shown only when the status object exists and its reservation date has non-whitespace
            // text. The smart cast after the null check lets the date be read without safe calls.
            if (details?.orderDetailStatus != null && details.orderDetailStatus.reservationDate.isNotBlank()) {
                Row(modifier = paddingModifier) {
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .testTag(stringResource(R.string.test_tag_order_date)),
                        text = stringResource(R.string.order_details_order_date),
                        isHeading = false,
                        textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material5)
                    )
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(stringResource(R.string.test_tag_reservation_date)),
                        text = details.orderDetailStatus.reservationDate,
                        isHeading = false,
                        textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material1)
                    )
                }
            }

            // The value text comes from stringWithAccessibility, which is given both the label
            // resource and the payment method name.
            if (details?.payment?.paymentMethodName != null) {
                Row(modifier = paddingModifier) {
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .testTag(stringResource(R.string.test_tag_payment_method)),
                        text = stringResource(R.string.order_details_order_payment_method),
                        isHeading = false,
                        textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material5)
                    )
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(stringResource(R.string.test_tag_payment_method_name)),
                        text = stringWithAccessibility(R.string.order_details_order_payment_method, details.payment.paymentMethodName),
                        isHeading = false,
                        textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material4)
                    )
                }
            }

            // Skipped when the card number is null, empty or only whitespace.
            if (!details?.payment?.cardNumber.isNullOrBlank()) {
                Row(modifier = paddingModifier) {
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .testTag(stringResource(R.string.test_tag_card_number)),
                        text = stringResource(R.string.order_details_order_payment_card_number),
                        isHeading = false, textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material5)
                    )

                    // Keyed on the raw card number. The number is split on "-", only the last part
                    // is kept, and each digit in it becomes "#" while other characters stay. For
                    // example "1111-2222-3333-4444" keeps "4444" and gives "####". "AB12" has no
                    // hyphen, so the whole string is kept and gives "AB##". A null number gives
                    // "".
                    val formattedCardNumber =
                        remember(details?.payment?.cardNumber) {
                            val cardNumberParts = details?.payment?.cardNumber?.split("-")
                            val extractedCardNumber = cardNumberParts?.lastOrNull()
                            extractedCardNumber?.replace("(\\d)".toRegex()) { matchResult ->
                                "#"
                            } ?: ""
                        }

                    // Method name, a space, then the masked digits. When the method name is null
                    // the text starts with the space.
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(stringResource(R.string.test_tag_card_number_value)),
                        text = (details?.payment?.paymentMethodName ?: "") + " " + formattedCardNumber,
                        isHeading = false,
                        textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material4)
                    )
                }
            }

            Row(modifier = paddingModifier) {
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(stringResource(R.string.test_tag_total_amount)),
                    text = stringResource(R.string.order_details_total_amount_payed),
                    isHeading = false,
                    textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material5)
                )
                // A preformatted value wins. Only when formattedValue is null is the raw value
                // formatted with PRICE_FORMAT.
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.test_tag_grand_total)),
                    text = details?.grandTotal?.formattedValue
                        ?: details?.grandTotal?.value.getString(PRICE_FORMAT),
                    isHeading = false,
                    textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material3)
                )
            }

            TypographyComponent(
                modifier = paddingModifier.fillMaxWidth().testTag(stringResource(R.string.test_tag_order_items)),
                text = stringResource(R.string.order_items),
                isHeading = true, textStyle = SkapaTheme.typesets.heading.headingSm
            )

            // This no-argument overload takes its products from the fragment's orderDetail, not
            // from details.
            ShowProductImagesSection()
            Row(modifier = paddingModifier) {
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(stringResource(R.string.test_tag_total_product)),
                    text = stringResource(R.string.order_details_total_items),
                    isHeading = false,
                    textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material5)
                )
                // Shows the number of order entries, not the sum of their quantities. Three
                // entries give "3" whatever each quantity is, and a null list gives an empty text.
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.test_tag_total_product_count)),
                    text = "${details?.orderEntries?.size ?: ""}",
                    isHeading = false,
                    textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material1)
                )
            }

            if (hasShippingAddress) {
                Row(modifier = paddingModifier) {
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .testTag(stringResource(R.string.test_tag_shipping_address)),
                        text = stringResource(R.string.order_details_shipping_address),
                        isHeading = false,
                        textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = material5)
                    )

                    // The paddingModifier passed here is ignored by ShowAddress; its text uses
                    // defaultPadding instead.
                    ShowAddress(shippingAddress, paddingModifier = paddingModifier)
                }
            }
            DividerComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .defaultPadding()
                    .testTag("order_detail_divider_comp1")
            )
        }
    }

    /**
     * Callable used as a click handler that flips expandedState only when built with index 0. The
     * status card builds it with 0, while each timeline row builds it with its own position.
     * Tapping the row at position 0 toggles the timeline; tapping the row at position 2 changes
     * nothing.
     */
    private class OrderStatusTrackingToggle(
        private val index: Int,
        private val fragment: OrderDetailFragment
    ) : () -> Unit {
        override fun invoke() {
            if (index == 0) fragment.expandedState.value = !fragment.expandedState.value
        }
    }

    companion object {
        /**
         * Key written by the one-argument newInstance; onViewCreated falls back to it when
         * ORDER_ID is absent.
         */
        private const val ARG_PARAM_ORDER_ID = "orderId"
        private const val ORDER_ID = "order_id"
        private const val ORDER_INFO = "order_info"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         *
         * @param orderId the order id of the order that needs to show.
         * @return A new instance of fragment OrderDetailFragment.
         */
        fun newInstance(orderId: String?): OrderDetailFragment {
            // Stores the id under ARG_PARAM_ORDER_ID. A null id is stored as null, and
            // onViewCreated then throws when neither key yields a value.
            val fragment = OrderDetailFragment()
            val args = Bundle()
            args.putString(ARG_PARAM_ORDER_ID, orderId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores the id under ORDER_ID, which onViewCreated reads first, and the serialized detail
         * under ORDER_INFO, which syncInstanceState reads.
         */
        fun newInstance(orderId: String, orderDetail: String): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val bundle = Bundle()
            bundle.putString(ORDER_ID, orderId)
            bundle.putString(ORDER_INFO, orderDetail)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Builds the expandable status card from the fragment's orderDetail and draws nothing when its
     * status object is null. The card starts green only when viewModel.isCnCOrder is false and
     * deliveryStatus equals 1. The title comes from getStatusTitle, falling back to the generic
     * status string.
     */
    @Composable
    private fun OrderStatusDetailSection() {
        orderDetail?.orderDetailStatus?.let {
            var statusTitle = ""
            var statusDetail = ""
            val isDelivered: Boolean = !viewModel.isCnCOrder && orderDetail?.orderDetailStatus?.deliveryStatus.equals(1)
            statusTitle = getStatusTitle(it.status, orderDetail!!) ?: getString(R.string.status)
            // The marker status gives an empty detail, so the content row shows only the title. In
            // transit shows the plain in-transit text when arrivalDate is blank; otherwise it
            // fills the arrival string with "A (B)", where A is arrivalDate and B is
            // arrivalInterval. Any other status uses statusDetailMessage, then getStatusDetail,
            // then "".
            statusDetail = when (it.status) {
                //Set empty text if the marker value is set
                it.STATUS_DETAIL_MARKER -> ""
                it.IN_TRANSIT -> {
                    val orderDetailStatus = orderDetail!!.orderDetailStatus
                    if (orderDetailStatus?.arrivalDate.isNullOrBlank()) {
                        getString(R.string.order_status_in_transit_detail)
                    } else {
                        getString(
                            R.string.order_status_in_transit_detail_arrival,
                            "${orderDetailStatus?.arrivalDate} (${orderDetailStatus?.arrivalInterval})"
                        )
                    }
                }
                else -> it.statusDetailMessage ?: getStatusDetail(
                    it.status,
                    orderDetail!!
                ) ?: ""
            }
            // Expansion is driven from outside: expandedState is passed in, makeToggleInCore is
            // false, and the toggle is an index-0 OrderStatusTrackingToggle, so the card and the
            // timeline rows share one state. The expanded body is OrderStatusTimeline for the same
            // status object.
            ExpandableCardScopeComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(stringResource(R.string.test_tag_order_details)),
                startingWithGreen = isDelivered,
                distinctTopBlock =
                    {
                        OrderStatusDetailSectionContent(
                            statusTitle = statusTitle,
                            statusDetail = statusDetail
                        )
                    },
                expandedState = expandedState.value,
                makeToggleInCore = false,
                makeToggle = OrderStatusTrackingToggle(
                    index = 0, fragment = this
                ),
                onExpanded = dummyBooleanHandler
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    OrderStatusTimeline(it)
                }
            }
            DividerComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("order_detail_divider_comp")
                    .wrapContentHeight()
            )
        }
    }

    /**
     * The remember has no key, so the product list is built once when this composable enters
     * composition and later changes to orderDetail do not rebuild it. Entries are mapped with
     * ProductTransformer.toProduct, and on each recomposition only products with a non-null
     * retailCommItem are shown as thumbnails after a leading spacer.
     */
    @Composable
    private fun ShowProductImagesSection() {
        val productList = remember { mutableStateListOf<Product>(*orderDetail?.orderEntries?.map(
            ProductTransformer::toProduct).orEmpty().toTypedArray()) }
        val productsLocal = productList.filter {
            it.retailCommItem != null
        }
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            item {
                Spacer(modifier = Modifier.width(space50))
            }

            items(count = productsLocal.size) { idx ->
                val item = productsLocal[idx]
                // Thumbnail URL taken from the product's retail item; the image component shows
                // the placeholder drawable while it loads or if it fails.
                val productImageUrl = ProductUtils.getThumbnailImageURL(item.retailCommItem)
                GetSkapaImageComponent(
                    imgUrl = productImageUrl,
                    imageModifier = Modifier
                        .padding(start = space75, top = space75, end = space50, bottom = space0)
                        .size(space750),
                    placeholder = R.drawable.ots_product_placeholder
                )
            }
        }
    }

    /**
     * Shows up to two lines of address text that responds to clicks without a ripple. A null
     * address shows as empty text.
     */
    @Composable
    private fun ShowAddress(shippingAddress: String?, paddingModifier: Modifier, clickListener: () -> Unit = {}) {
        TypographyComponent(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(
                    stringResource(R.string.test_tag_shipping_address_value)
                )
                .defaultPadding()
                .clickableWithNoInteraction(ShowAddressClickAction(clickListener)),
            text = shippingAddress ?: "",
            isHeading = false,
            textStyle = SkapaTheme.typesets.body.bodyNormal.copy(color = colorPrimary),
            maxLine = 2
        )
    }

    /**
     * Wraps a listener so that clickableWithNoInteraction receives a plain function object that
     * forwards each click to it.
     */
    private class ShowAddressClickAction(
        private val clickListener: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            clickListener.invoke()
        }
    }

    /**
     * Icon on the start side, then the title, then the detail. The detail line is dropped when
     * blank, as it is for the marker status.
     */
    @Composable
    private fun OrderStatusDetailSectionContent(
        statusTitle: String,
        statusDetail: String
    ) {
        Row(Modifier.padding(start = space75, end = space75, top = space75, bottom = space200).fillMaxWidth()) {
            Image(
                painter = painterResource(id = R.drawable.ic_ots_status_attention),
                contentDescription = "Information",
                modifier = Modifier.padding(top = space25 + space12, end = space75)
            )
            Column(modifier = Modifier.padding(space0)) {
                GetTextComponentWithStyle(
                    textLabel = statusTitle,
                    textModifier = Modifier.padding(space0),
                    textStyle = SkapaTheme.typesets.heading.headingXS
                )
                if (statusDetail.isNotBlank()) {
                    GetTextComponentWithStyle(
                        textLabel = statusDetail,
                        textModifier = Modifier.padding(space0),
                        textStyle = SkapaTheme.typesets.heading.headingXS
                    )
                }
            }
        }
    }

    /**
     * Reading order.value subscribes this composable to that State, so a new Order recomposes the
     * whole column. When the value is null only the retry view can appear. deliveryMode is the
     * trimmed delivery code, or "" when the code is null or blank.
     */
    @Composable
    internal fun CreateOrderDetailView(order: State<Order?>) {
        order.value?.let { order ->

            val deliveryMode = order.shippingInfo?.deliveryCode?.trim().takeUnless {
                it.isNullOrBlank()
            } ?: ""

            var totalQuantity = 0
            order.products?.forEach {
                totalQuantity += it.quantity ?: 0
            }

            // Any delivery code not starting with "COL" (collect) counts as home delivery
            val isHomeSelected = !deliveryMode.startsWith("COL", true)

            // requireContext throws if the fragment is detached. checkCardVisibility decides
            // whether PaymentDetailSection draws the card row.
            val context = requireContext()
            val isVisaCardShow =
                checkCardVisibility(context, order)

            LazyColumn {

                //Status card and delivery info
                item {
                    OrderStatusDetailSection(order)
                }
                item {
                    OrderDeliveryInfo(isHomeSelected, order)
                }

                //Current status while collapsed, the whole timeline while expanded
                item {
                    // Each item reads expandedState.value itself, so toggling swaps the collapsed
                    // current-status row for the full timeline without rebuilding the other items.
                    if (!expandedState.value) CurrentOrderStatus()
                }
                item {
                    if (expandedState.value) OrderStatusTracking()
                }
                item {
                    // Carrier and tracking details are shown only while expanded and only for home
                    // delivery.
                    if (expandedState.value && isHomeSelected) TrackingInfo()
                }

                //Delivery address, or the collection point with a map link
                item {
                    // Home delivery shows the first address line with its first letter
                    // capitalized, then "cityArea, district". Otherwise the collection point's
                    // name and address are shown with OpenMapsAction behind the link. The heading
                    // and link follow isHomeSelected from the delivery code, not the address's own
                    // isHomeDelivery flag. The third line is "", which ShowAddress skips.
                    viewModel.userAddress.value?.let {
                        if (it.isHomeDelivery) {
                            ShowAddress(isHomeSelected, UiUtil.capitalizeFirstLetter(it.address1),
                                "${it.cityArea.displayName}, ${it.district.displayName}", "")
                        } else {
                            ShowAddress(isHomeSelected, it.collectionPointName, it.collectionPointAddress, "",
                                OpenMapsAction(it, this@OrderDetailFragment))
                        }
                    }
                }

                //Products
                item {
                    ShowProductImagesSection(order)
                }

                //Order details
                item {
                    ShowSectionHeader(stringResource(id = R.string.order_details))
                    // The purchase time goes through StoreHoursUtil's 12-hour formatter. The
                    // "placed at" row always shows the fixed online string.
                    OrderDetailSectionItem(stringResource(id = R.string.ots_order_id_title), order.orderNumber,
                        SkapaIcons.ShoppingBag.drawableId)
                    OrderDetailSectionItem(stringResource(id = R.string.ots_purchase_details_title),
                        StoreHoursUtil.getDateAndTimeIn12HrMDYHMFormat(order.orderDate), SkapaIcons.Receipt.drawableId)
                    OrderDetailSectionItem(stringResource(id = R.string.ots_order_place_at_title),
                        stringResource(id = R.string.ots_online), SkapaIcons.Laptop.drawableId)
                }

                //Payment
                item {
                    ShowSectionHeader(stringResource(id = R.string.payment_details))
                    PaymentDetailSection(showCardUi = isVisaCardShow, order = order)
                }

                //Bottom spacing
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }

        // Outside the order's let, so the retry view can show even when no order has loaded.
        // Tapping retry calls callApi again.
        if (viewModel.isApiFailViewVisible.value == true) {
            ShowRetryView(retryClickListener = { viewModel.callApi() })
        }
    }

    /**
     * Collapsed view of the timeline: only entries that are both shown in the app and marked as
     * the last status produce a row. That row is CURRENT, or ATTENTION when it is also the final
     * entry in the history and its English description is "Cancelled" or "Returned" (any case) or
     * the first temporary status is pending. Tapping the row flips expandedState, and the chevron
     * shows which way it will go.
     */
    @Composable
    private fun CurrentOrderStatus() {
        val orderDetails = viewModel.orderDetail.value
        val interactionSource = remember { MutableInteractionSource() }
        orderDetails?.let { orderDetail ->
            val statuses = orderDetail.statusHistory
            Column(modifier = Modifier
                .padding(start = Spacing.space150, end = Spacing.space150)) {
                for (i in statuses.indices) {
                    var completionStatus = CompletionStatus.PENDING
                    if (statuses[i].isShowInApp) {
                        val status = statuses[i]
                        if (statuses[i].isLastStatus) {
                            completionStatus = CompletionStatus.CURRENT
                            if (statuses.size - 1 == i) {
                                // A pending temporary status also needs attention
                                val isPendingTempStatus = orderDetail.tempStatusHistory != null
                                        && orderDetail.tempStatusHistory.size > 0
                                        && orderDetail.tempStatusHistory[0] != null
                                        && orderDetail.tempStatusHistory[0].isTempStatus
                                if (statuses[i].orderStatusCustomerDescriptionEnglish.equals("Cancelled", true)
                                    || statuses[i].orderStatusCustomerDescriptionEnglish.equals(
                                        "Returned", true) || isPendingTempStatus) {
                                    completionStatus = CompletionStatus.ATTENTION
                                }
                            }
                            statuses[i].orderStatusCustomerId
                        }

                        val painter = when (completionStatus) {
                            CompletionStatus.PENDING -> painterResource(R.drawable.ic_ots_pending_status)
                            CompletionStatus.ATTENTION -> painterResource(R.drawable.ic_ots_status_attention)
                            CompletionStatus.CURRENT -> painterResource(R.drawable.ic_ots_complete_current_status)
                            else -> painterResource(R.drawable.ic_ots_complete_status)
                        }
                        // getCurrentLocalValue receives both the English and the Arabic
                        // description; its result is trimmed before display.
                        val descLocalValue = KsaAppHelper.getCurrentLocalValue(status.orderStatusCustomerDescriptionEnglish, status.orderStatusCustomerDescriptionArabic)
                        val text = descLocalValue.trim()
                        if (statuses[i].isLastStatus) {
                            Row(modifier = Modifier
                                .clickable(interactionSource,
                                    null,
                                    onClick = { expandedState.value = !expandedState.value })) {
                                Column(Modifier.weight(1f)) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {

                                        Image(painter = painter,
                                            contentDescription = "Status Icon")
                                        Spacer(Modifier.width(Spacing.space75))
                                        GetTextComponentWithStyle(textLabel = text,
                                            textStyle = SkapaTheme.typesets.heading.headingXS,
                                            textModifier = Modifier
                                                .padding(space0)
                                                .weight(1f),
                                            textColor = SkapaTheme.colors.textAndIcon1)
                                    }
                                    Spacer(Modifier.width(Spacing.space50))
                                    // Grey sub-text under the title, built by
                                    // getSubStringForOrderHistory from the order and the English
                                    // description.
                                    GetTextComponentWithStyle(
                                        textLabel = getSubStringForOrderHistory(
                                            requireContext(),
                                            orderDetail,
                                            status.orderStatusCustomerDescriptionEnglish),
                                        textStyle = SkapaTheme.typesets.body.bodyM,
                                        textModifier = Modifier
                                            .padding(start = Spacing.space125, top = Spacing.space75),
                                        textColor = SkapaTheme.colors.textAndIcon3)

                                }
                                Image(painter = painterResource(id = if (expandedState.value) SkapaIcons.ChevronUp.drawableId else SkapaIcons.ChevronDown.drawableId),
                                    contentDescription = "Order Method Icon")

                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Shows the delivery type with its icon and the order date. getDeliveryTypeWithIcon returns a
     * pair whose first is the label and second the drawable id. The icon is mirrored through
     * scaleX -1 when the language is right-to-left. TextDirection.Content lays out the date by its
     * own characters rather than the layout direction.
     */
    @Composable
    fun OrderDeliveryInfo(isHomeDelivery: Boolean, order: Order) {
        val iconAndText = getDeliveryTypeWithIcon(requireContext(), order)
        Row(
            modifier = Modifier
                .padding(
                    horizontal = Spacing.space125,
                    vertical = Spacing.space200
                )
        ) {
            Image(
                painter = painterResource(iconAndText.second),
                contentDescription = "ICON",
                modifier = Modifier.scale(
                    scaleX = if (MiscUtils.isLanguageRTLSupported()) {
                        -1f
                    } else {
                        1f
                    }, scaleY = 1f
                )
            )
            Column(
                modifier = Modifier.padding(
                    start = Spacing.space50
                )
            ) {
                GetTextComponentWithStyle(
                    textLabel = iconAndText.first,
                    textModifier = Modifier.padding(
                        horizontal = space0
                    ),
                    textStyle = SkapaTheme.typesets.heading.headingXS
                )
                val orderDate = StoreHoursUtil.getDateAndTimeIn12HrMDYHMFormat(order.orderDate)
                GetTextComponentWithStyle(
                    textLabel = orderDate,
                    textModifier = Modifier.padding(space0),
                    textStyle = SkapaTheme.typesets.heading.headingXS.copy(
                        textDirection = TextDirection.Content
                    )
                )
            }
        }

        // Pickup orders other than lockers show a scannable order barcode
        if (!isHomeDelivery && !BaseAppUtil.isLocker(order.ocpType)) {
            // Encodes the order number as a CODE_39 barcode. getDimension returns pixels, so the
            // 280 and 60 size resources set the bitmap size in pixels on this device.
            val barcodeBitmap = BarcodeGenerator.createBarcode(
                order.orderNumber,
                BarcodeFormat.CODE_39,
                resources.getDimension(R.dimen.size_280).toInt(),
                resources.getDimension(R.dimen.size_60).toInt(),
                true,
                0,
            )

            androidx.compose.foundation.Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Spacing.space200),
                bitmap = barcodeBitmap.asImageBitmap(),
                contentDescription = "Image",
                alignment = Alignment.Center,
            )
        }
    }

    /**
     * Reads the two keys only when a bundle is given; a null bundle leaves both fields unchanged.
     */
    private fun syncInstanceState(bundle: Bundle?) {
        if (bundle != null) {
            mOrderId = bundle.getString("order_id")
            mOrderDetail = bundle.getString("order_info")
        }
    }

    /**
     * Registers the base view model's observers on viewLifecycleOwner, so it can only be called
     * once the view exists, and they stop when the view is destroyed. A launch event opens a
     * fragment inside binding.layoutFragment. Tab content true shows the projects title, hides the
     * title text and shows the tab bar only when the 3D project feature flag is true; false shows
     * the title text instead. A non-null login state is stored in shared preferences.
     */
    private fun initObservers() {
        baseViewModel.setLaunchFragmentEvent().observe(
            viewLifecycleOwner,
            object : androidx.lifecycle.Observer<LaunchFragmentData?> {
                override fun onChanged(data: LaunchFragmentData?) {
                    KsaAppHelper.launchSkapaFragment(
                        data,
                        requireActivity(),
                        binding.layoutFragment.id
                    )
                }
            })


        baseViewModel.showTabStyleEvent.observe(viewLifecycleOwner) {
            mBinding.toolBar.setTabStyle(it)
        }

        baseViewModel.showTabContentEvent.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.toolBar.setTitle(getString(R.string.dashboard_projects_tab))
                mBinding.toolbarTitleTv.visibility = View.GONE
                if (BaseApp.getAppContext()?.isEnvThreeDProjectFeatureEnabled == true) {
                    mBinding.toolbarTab.visibility = View.VISIBLE
                }
            } else {
                mBinding.toolbarTab.visibility = View.GONE
                mBinding.toolbarTitleTv.visibility = View.VISIBLE
            }
        }

        baseViewModel.eventSetCurrentProjectId.observe(viewLifecycleOwner) { currentProjectId ->
            baseProjectViewModel.setCurrentProjectId(currentProjectId)
        }

        baseViewModel.projectUiData.observe(viewLifecycleOwner) { projectUiData ->
            if (projectUiData != null) {
                baseProjectViewModel.setProjectUiData(projectUiData)
            }
        }

        baseViewModel.isLoggedIn.observe(viewLifecycleOwner) {
            if (it != null) DataManager.getInstance().putIntoSharedPref(
                PreferenceConstants.PROJECT_USER_LOGGED_IN, it
            )
        }
    }

    /**
     * Row with an icon that mirrors for right-to-left, a title, a grey description and an optional
     * chevron whose direction also follows the text direction. Clicks run actionClickListener
     * without a ripple because indication is null. The divider sits outside the row, so it is
     * drawn even though only the row is clickable.
     */
    @Composable
    private fun OrderDetailSectionItem(
        title: String, description: String, titleIcon: Int, isShowActionButton: Boolean = false,
        actionClickListener: (() -> Unit) = {},
    ) {
        val interactionSource = remember { MutableInteractionSource() }

        Row(
            modifier = Modifier
                .padding(Spacing.space125, Spacing.space150)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, onClick = actionClickListener
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painterResource(id = titleIcon),
                contentDescription = "ICON",
                modifier = Modifier
                    .scale(if (isLanguageRTLSupported()) -1f else 1f, 1f)
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = Spacing.space125)
                    .weight(1f)
            ) {
                GetTextComponentWithStyle(
                    textLabel = title,
                    textModifier = Modifier.padding(space0),
                    textStyle = SkapaTheme.typesets.heading.headingXS
                )
                GetTextComponentWithStyle(
                    textLabel = description,
                    textModifier = Modifier.padding(space0),
                    textColor = SkapaTheme.colors.textAndIcon2,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }


            if (isShowActionButton) {
                Image(
                    painterResource(
                        id = if (isLanguageRTLSupported())
                            SkapaIcons.ChevronLeftSmall.drawableId
                        else
                            SkapaIcons.ChevronRightSmall.drawableId
                    ),
                    contentDescription = "ICON"
                )
            }
        }
        Divider(
            modifier = Modifier
                .padding(horizontal = Spacing.space150)
        )
    }

    /**
     * Uses only the first temporary status entry. A null or empty list leaves the header "", and
     * then no card is drawn. The header and message each come from getCurrentLocalValue with the
     * English and Arabic texts.
     */
    @Composable
    private fun OrderStatusDetailSection(orderData: Order) {
        var orderStatusHeader = ""
        var orderStatusDescription = ""
        if (orderData.tempStatusHistory != null && orderData.tempStatusHistory.size > 0) {
            val orderStatus = orderData.tempStatusHistory[0]
            orderStatusHeader = getCurrentLocalValue(
                orderStatus.orderStatusCustomerDescriptionEnglish,
                orderStatus.orderStatusCustomerDescriptionArabic
            )
            orderStatusDescription = getCurrentLocalValue(
                orderStatus.orderStatusCustomerMessageEnglish,
                orderStatus.orderStatusCustomerMessageArabic
            )
        }
        if (orderStatusHeader.isNotBlank())
            Card(
                shape = RoundedCornerShape(Spacing.space50),
                elevation = Spacing.space25,
                modifier = Modifier.padding(
                    start = Spacing.space150,
                    end = Spacing.space150,
                    top = Spacing.space150
                ),
                backgroundColor = SkapaTheme.colors.staticWhite,
            ) {
                Column(
                    Modifier
                        .padding(
                            horizontal = Spacing.space150,
                            vertical = Spacing.space150,
                        ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    GetTextComponentWithStyle(
                        textModifier = Modifier.fillMaxWidth(),
                        paddingStart = space0,
                        textLabel = orderStatusHeader,
                        textStyle = SkapaTheme.typesets.heading.headingXS
                    )
                    GetTextComponentWithStyle(
                        textModifier = Modifier.fillMaxWidth(),
                        paddingStart = space0,
                        textLabel = orderStatusDescription,
                        textStyle = SkapaTheme.typesets.body.bodyM,
                        textColor = SkapaTheme.colors.textAndIcon2
                    )
                }
            }
    }

    /**
     * Full timeline. lastCompletedStatus stays -1 until the entry marked last is reached, so
     * entries before it are COMPLETED and entries after it are PENDING. With visible entries A, B
     * (last) and C, A is COMPLETED, B CURRENT and C PENDING. If B were also the final entry and
     * its English description were "Returned", B would be ATTENTION. Entries hidden from the app
     * draw nothing but keep their position.
     */
    @Composable
    fun OrderStatusTracking() {
        val order = getViewModel().orderDetail.value
        order?.let {
            // One interaction source is shared by every row; indication is null, so no ripple is
            // shown on any of them.
            val remember = remember { MutableInteractionSource() }
            val statusHistory = it.statusHistory
            var lastCompletedStatus = -1
            Column(modifier = Modifier.padding(start = Spacing.space150, end = Spacing.space150)) {
                for (position in 0 until statusHistory.size) {
                    // The CURRENT initial value is always replaced by one of the two branches
                    // below.
                    var completionStatus = CompletionStatus.CURRENT
                    if (statusHistory[position].isShowInApp) {
                        val statusHistoryEntry = statusHistory[position]
                        if (statusHistory[position].isLastStatus) {
                            completionStatus = CompletionStatus.CURRENT
                            if (statusHistory.size - 1 == position) {
                                val tempHistoryBeans: List<StatusHistory>? =
                                    it.tempStatusHistory
                                val isTempStatus: Boolean =
                                    tempHistoryBeans != null && tempHistoryBeans.size > 0 && tempHistoryBeans[0] != null && tempHistoryBeans[0].isTempStatus
                                if (statusHistory[position].getOrderStatusCustomerDescriptionEnglish()
                                        .equals(
                                            "Cancelled",
                                            ignoreCase = true
                                        ) ||
                                    statusHistory[position].getOrderStatusCustomerDescriptionEnglish()
                                        .equals(
                                            "Returned",
                                            ignoreCase = true
                                        ) ||
                                    isTempStatus
                                ) {
                                    completionStatus = CompletionStatus.ATTENTION
                                }
                            }
                            // Any later row now counts as PENDING unless this id is itself -1, in
                            // which case later rows still count as COMPLETED.
                            lastCompletedStatus = statusHistory[position].orderStatusCustomerId
                        } else {
                            completionStatus = if (lastCompletedStatus != -1) {
                                CompletionStatus.PENDING
                            } else {
                                CompletionStatus.COMPLETED
                            }
                        }

                        var statusIcon: Painter = when (completionStatus) {
                            CompletionStatus.PENDING -> painterResource(id = R.drawable.ic_ots_pending_status)
                            CompletionStatus.CURRENT -> painterResource(id = R.drawable.ic_ots_complete_current_status)
                            CompletionStatus.ATTENTION -> painterResource(id = R.drawable.ic_ots_status_attention)
                            else -> painterResource(id = R.drawable.ic_ots_complete_status)
                        }

                        val value = KsaAppHelper.getCurrentLocalValue(
                            statusHistoryEntry.orderStatusCustomerDescriptionEnglish,
                            statusHistoryEntry.orderStatusCustomerDescriptionArabic
                        )

                        // Every row is clickable, but the toggle built with its position flips
                        // expandedState only for position 0. If the entry at position 0 is hidden
                        // from the app, no row in the timeline has the chevron or toggles.
                        Row(
                            modifier = Modifier.clickable(
                                interactionSource = remember,
                                indication = null,
                                onClick = {
                                    OrderStatusTrackingToggle(position, this@OrderDetailFragment)()
                                }
                            )
                        ) {
                            Column(
                                modifier = Modifier.weight(1f)
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = statusIcon,
                                        contentDescription = "Status Icon"
                                    )
                                    Spacer(Modifier.width(Spacing.space75))
                                    // Status Tracking Text
                                    GetTextComponentWithStyle(
                                        textLabel = value.trim(),
                                        textModifier = Modifier.padding(space0),
                                        textColor = SkapaTheme.colors.textAndIcon1,
                                        textStyle = if (completionStatus == CompletionStatus.CURRENT || completionStatus == CompletionStatus.ATTENTION) SkapaTheme.typesets.heading.headingXS else SkapaTheme.typesets.body.bodyM
                                    )
                                }
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.height(IntrinsicSize.Min)
                                ) {
                                    //Timeline Left Vertical Line
                                    if (position < statusHistory.size - 1) {
                                        // Connector to the next entry, drawn on every position but
                                        // the final one. It is dark under COMPLETED and CURRENT
                                        // rows and light under PENDING and ATTENTION rows.
                                        // requiredHeight comes after fillMaxHeight, so the line is
                                        // always space200 tall.
                                        Spacer(
                                            modifier = Modifier
                                                .padding(start = 3.dp)
                                                .background(
                                                    color =
                                                        if (completionStatus == CompletionStatus.COMPLETED || completionStatus == CompletionStatus.CURRENT)
                                                            SkapaTheme.colors.textAndIcon1
                                                        else
                                                            SkapaTheme.colors.textAndIcon4)
                                                .width(space12)
                                                .fillMaxHeight()
                                                .requiredHeight(Spacing.space200)
                                        )
                                    }
                                    // Only the entry marked last gets the indented grey sub-text
                                    // next to its connector.
                                    if (statusHistory[position].isLastStatus) {
                                        Spacer(Modifier.width(Spacing.space75 + 3.dp))
                                        // Gray sub-text shown beside the current active status
                                        val subStringForOrderHistory = getSubStringForOrderHistory(
                                            requireContext(),
                                            it,
                                            statusHistoryEntry.orderStatusCustomerDescriptionEnglish
                                        )
                                        GetTextComponentWithStyle(
                                            textLabel = subStringForOrderHistory,
                                            textColor = SkapaTheme.colors.textAndIcon3,
                                            textModifier = Modifier.padding(vertical = Spacing.space75),
                                            textStyle = SkapaTheme.typesets.body.bodyM
                                        )
                                    }
                                }
                            }
                            // Expand / collapse chevron on the first status row
                            if (position == 0) {
                                Image(
                                    painter = painterResource(
                                        id = (if (expandedState.value) SkapaIcons.ChevronUp
                                        else SkapaIcons.ChevronDown).drawableId
                                    ),
                                    contentDescription = "Order Method Icon"
                                )
                            }
                        }
                    }
                }
            }
        }
        // Outside the let, so this spacing is added even when no order is loaded.
        Spacer(modifier = Modifier.height(Spacing.space200))
    }

    /**
     * Lists the payment lines in a fixed order: an optional card row with the total, products
     * total, delivery and assembly fees, discount, a payment service fee, a separator line, the
     * total paid, and a refund line. Each optional line is skipped when its formatted amount is
     * blank or, for the service fee, not above zero.
     */
    @Composable
    private fun PaymentDetailSection(
        showCardUi: Boolean,
        order: Order
    ) {
        if (showCardUi) {
            // A null paymentOption gives no icon. A payment type equal, ignoring case, to the
            // string tested here picks the Arabic or English logo by text direction. Every other
            // type gets the credit card icon.
            val imgPayment = order.paymentOption?.let {
                if ((it.paymentType != null) && it.paymentType.equals("TAMARA", true)) {
                    if (MiscUtils.isLanguageRTLSupported()) {
                        R.drawable.ic_tamara_arabic
                    } else {
                        R.drawable.ic_tamara_english
                    }
                } else {
                    R.drawable.ic_credit_card
                }
            }
            Row(
                modifier
                    = Modifier
                    .padding(
                        start = Spacing.space125,
                        end = Spacing.space150,
                        bottom = Spacing.space75
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    imgPayment?.let {
                        Image(
                            painterResource(it),
                            "ICON",
                            modifier = Modifier.padding(end = Spacing.space50),
                        )
                    }
                    // Card label from setCardDetail, then totalPrice on the far side of the row.
                    GetTextComponentWithStyle(
                        textLabel = setCardDetail(requireContext(), order),
                        textStyle = SkapaTheme.typesets.heading.headingXS,
                        textModifier = Modifier.padding(end = space0)
                    )
                }
                GetTextComponentWithStyle(
                    textModifier = Modifier.padding(space0),
                    textLabel = UiUtil.getFractionDigitsFormattedPrice(order.totalPrice),
                    textStyle = SkapaTheme.typesets.heading.headingS,
                )
            }
            Divider(
                modifier
                    = Modifier
                    .padding(
                        horizontal = Spacing.space150,
                        vertical = Spacing.space50
                    ),
            )
        }


        PaymentInfoItemSection(
            stringResource(id = R.string.products_total),
            UiUtil.getFractionDigitsFormattedPrice(order.productTotal)
        )

        SetDeliveryAndAssemblyFees(order)//delivery and assembly fee section

        // getDiscountAndCouponAmt returns a formatted amount; null or blank hides the discount
        // line.
        val discountAmt = getDiscountAndCouponAmt(order)
        if (!discountAmt.isNullOrBlank()) {
            PaymentInfoItemSection(
                stringResource(id = R.string.discount),
                discountAmt
            )
        }

        val paymentOption: PaymentOption? = order.paymentOption
        val paymentType: String? = paymentOption?.paymentType
        paymentType?.let {
            // The service fee line needs both the matching payment type, compared ignoring case,
            // and a fee greater than zero.
            if (it.equals("TAMARA", true) && order.tamaraServiceFees > 0) {
                PaymentInfoItemSection(
                    stringResource(id = R.string.payment_service_fee),
                    UiUtil.getFractionDigitsFormattedPrice(order.tamaraServiceFees)
                )
            }
        }

        // A Spacer with a background, one space1 high, drawn as the rule above the total paid row.
        Spacer(
            modifier = Modifier
                .padding(
                    end = Spacing.space150,
                    start = Spacing.space150,
                    bottom = Spacing.space100,
                    top = Spacing.space150
                )
                .fillMaxWidth()
                .height(space1)
                .background(
                    color = SkapaTheme.colors.textAndIcon1,
                )
        )

        Row(
            modifier = Modifier
                .padding(
                    end = Spacing.space150,
                    start = Spacing.space150,
                    bottom = Spacing.space75
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GetTextComponentWithStyle(
                textModifier = Modifier
                    .padding(end = Spacing.space50)
                    .weight(1f),
                textLabel =stringResource(id =R.string.ots_total_paid_vat),
                textStyle = SkapaTheme.typesets.heading.headingXS,
            )
            // This is the same totalPrice shown beside the card detail, so the header and the
            // grand total always agree. Heading M leaves the label beside it room for its words
            // on a 360 dp phone (in heading L a four-digit total left it narrower than "(including").
            GetTextComponentWithStyle(
                textModifier = Modifier.padding(space0),
                textLabel = UiUtil.getFractionDigitsFormattedPrice(order.totalPrice),
                textStyle = SkapaTheme.typesets.heading.headingM
            )
        }
        // Shown with the information icon, since any non-null titleIcon makes
        // PaymentInfoItemSection draw it.
        val refundAmt = getRefundAmount(order)
        if (refundAmt.isNotBlank()) {
            PaymentInfoItemSection(
                stringResource(id = R.string.refund_amount),
                refundAmt,
               SkapaIcons.InformationCircle.drawableId,
            )
        }
    }

    /**
     * Title on the start side taking the remaining width, price at the end. Top alignment keeps
     * the price on the first line when a long title wraps. A blank price draws the title alone.
     */
    @Composable
    private fun PaymentInfoItemSection(
        title: String,
        price: String,
        titleIcon: Int? = null
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = Spacing.space150,
                    top = Spacing.space75,
                    end = Spacing.space150
                ),
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Any non-null icon shows the information icon
                titleIcon?.let {
                    Image(
                        painter = painterResource(id = SkapaIcons.InformationCircle.drawableId),
                        contentDescription = "ICON",
                        modifier = Modifier.padding(end = Spacing.space50)
                    )
                }
                GetTextComponentWithStyle(
                    textLabel = title,
                    textModifier = Modifier.padding(end = Spacing.space50),
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }

            if (price.isNotBlank()) {
                GetTextComponentWithStyle(
                    textLabel = price,
                    textModifier = Modifier.padding(space0),
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }
        }
    }

    /**
     * Missing shipping info gives all three charges as 0. serviceFeesChargesPrice is the larger of
     * minCost and assemblyCost when minCost is above 0, otherwise assemblyCost. With shipping 50,
     * assembly 30 and minCost 40 it is 40. If service fees are enabled and assembly is selected,
     * the delivery line shows 90 and no assembly line appears. If fees are disabled and assembly
     * is selected, delivery shows 50 and assembly 40.
     */
    @Composable
    private fun SetDeliveryAndAssemblyFees(order: Order) {
        val context = requireContext()
        val deliveryFeeTitle = getDeliveryFeeTitle(context, order)
        val assemblyChargesTitle = stringResource(id = R.string.cof_assembly_charges)
        // Destructured with var because deliveryCharges may be increased below.
        var (deliveryCharges, assemblyCharges, serviceFeesCharges) = order.shippingInfo?.let {
            Triple(it.shippingCost, it.assemblyCost, it.minCost)
        } ?: run {
            Triple(0f, 0f, 0f)
        }
        val serviceFeesChargesPrice =
            (serviceFeesCharges > 0f).takeIf { it }?.let {
                if (serviceFeesCharges > assemblyCharges) {
                    serviceFeesCharges
                } else {
                    assemblyCharges
                }
            }
                ?: assemblyCharges

            if (order.isServiceFeesEnabled && isAssemblySelected(order)) {
                // If service fees are enabled and assembly is selected, include the service fees charges in the delivery charges.
               deliveryCharges += serviceFeesChargesPrice
            }
            // Exactly 0 shows the free string instead of a formatted amount.
            val deliveryChargesPrice = if (deliveryCharges == 0f) {
                stringResource(id = R.string.free)
            } else {
                UiUtil.getFractionDigitsFormattedPrice(deliveryCharges)
            }

        // With service fees enabled the assembly line stays blank, because its amount was folded
        // into the delivery charge above. Assembly selected with an amount of 0 shows the free
        // string, and no assembly selected hides the line.
        val assemblyChargesPrice = when {
            order.isServiceFeesEnabled -> "" // Handled in deliveryFees
            isAssemblySelected(order) -> {
                if (serviceFeesChargesPrice > 0f) {
                    UiUtil.getFractionDigitsFormattedPrice(serviceFeesChargesPrice)
                } else {
                    stringResource(id = R.string.free)
                }
            }
            else -> ""
        }
          // Show delivery fees or assembly fees only if the price is not blank
            if (deliveryChargesPrice.isNotBlank()) {
                PaymentInfoItemSection(
                    title = deliveryFeeTitle,
                    price = deliveryChargesPrice
                )
            }
             if (assemblyChargesPrice.isNotBlank()) {
                PaymentInfoItemSection(
                    title = assemblyChargesTitle,
                    price = assemblyChargesPrice
                )
            }

    }

    /**
     * Pin icon, a delivery or pickup heading chosen by isHomeDelivery, then up to three address
     * lines, each skipped when blank. Only pickup adds the link that calls clickListener. A
     * divider always follows the row.
     */
    @Composable
    internal fun ShowAddress(
        isHomeDelivery: Boolean,
        adrInfo1: String,
        adrInfo2: String,
        adrInfo3: String,
        clickListener: () -> Unit = {},
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(
                horizontal = Spacing.space125,
                vertical = Spacing.space200
            )
        ) {
            Image(
                painter = painterResource(id = SkapaIcons.LocationPin.drawableId),
                contentDescription = "PIN"
            )

            Spacer(modifier = Modifier.width(Spacing.space50))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                GetTextComponentWithStyle(
                    textLabel = if (isHomeDelivery) stringResource(R.string.delivery_address) else stringResource(
                        R.string.ots_pick_up_address
                    ),
                    textModifier = Modifier.padding(space0),
                    textStyle = SkapaTheme.typesets.heading.headingS
                )


                Spacer(modifier = Modifier.height(Spacing.space75))

                if (adrInfo1.isNotBlank()) {
                    GetTextComponentWithStyle(
                        textLabel = adrInfo1,
                        textModifier = Modifier.padding(space0),
                        textStyle = SkapaTheme.typesets.body.bodyM,
                    )
                }
                if (adrInfo2.isNotBlank()) {
                    GetTextComponentWithStyle(
                        textLabel = adrInfo2,
                        textModifier = Modifier.padding(space0),
                        textStyle = SkapaTheme.typesets.body.bodyM,
                    )
                }
                if (adrInfo3.isNotBlank()) {
                    GetTextComponentWithStyle(
                        textLabel = adrInfo3,
                        textModifier = Modifier.padding(space0),
                        textStyle = SkapaTheme.typesets.body.bodyM,
                    )
                }
                if (isHomeDelivery.not()) {
                    // Keyed on clickListener, so the wrapper passed to the link is rebuilt only
                    // when a listener that is not equal to the previous one arrives.
                    val onClick1 = remember(clickListener) { { clickListener() } }
                    GetHyperlinkComponent(
                        linkLabel = stringResource(R.string.take_me_there),
                        linkModifier = Modifier.padding(vertical = Spacing.space50),
                        onClick = onClick1,
                        textStyle = SkapaTheme.typesets.heading.headingS
                    )
                }
            }
        }

        Divider(
            modifier = Modifier.padding(horizontal = Spacing.space125),
        )

    }

    /**
     * Header row with the product count and a chevron, then a row of thumbnails. Tapping anywhere
     * in the column, without a ripple, hands the order to the parent fragment. This requires the
     * parent to be an OrderDetailBaseFragment: the safe cast yields null for any other parent and
     * the !! then throws.
     */
    @Composable
    private fun ShowProductImagesSection(
        order: Order,
    ) {
        val imageInteractionSource =
            remember { MutableInteractionSource() }

        // A null product list is treated as empty, giving a count of 0 and no thumbnails.
        val images = order.products ?: mutableListOf()
        Spacer(modifier = Modifier.height(Spacing.space150))

        Column(
            modifier =
            Modifier.clickable(
                interactionSource = imageInteractionSource,
                indication = null,
            ) {
                // Hands the order to the parent fragment to show its full details
                val orderDetailBaseFragment = parentFragment as? OrderDetailBaseFragment
                orderDetailBaseFragment!!.updateOrderDetailFragment(order)
            }
        ) {
            Row(
                modifier = Modifier.padding(horizontal = Spacing.space125),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(SkapaIcons.ShoppingBag.drawableId),
                    contentDescription = "ICON",
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = Spacing.space25)
                        .weight(1f),
                ) {
                    GetTextComponentWithStyle(
                        textLabel = stringResource(id = R.string.show_product_title),
                        textModifier = Modifier
                            .padding(space0),
                        textStyle = SkapaTheme.typesets.heading.headingS,
                    )

                    // More than one product uses the plural resource, so 3 gives products_count
                    // with 3. Both 1 and 0 use the singular resource.
                    GetTextComponentWithStyle(
                        textLabel = if (images.size > 1) {
                            stringResource(id = R.string.products_count, images.size)
                        } else {
                            stringResource(id = R.string.product_count, images.size)
                        },
                        textModifier = Modifier
                            .padding(bottom = Spacing.space100, top = Spacing.space50),

                        textStyle = SkapaTheme.typesets.body.bodyM,
                        textColor = SkapaTheme.colors.textAndIcon2,
                    )
                }
                Image(
                    painter = painterResource(
                        if (MiscUtils.isLanguageRTLSupported()) {
                            SkapaIcons.ChevronLeftSmall.drawableId
                        } else {
                            SkapaIcons.ChevronRightSmall.drawableId
                        },
                    ),
                    contentDescription = "ICON",
                )
            }
            LazyRow(
                modifier = Modifier
                    .padding(bottom = Spacing.space150),
            ) {
                // Keeps the URL part before the first "?", then appends "?" and the second part
                // with each "," replaced by "%2C%20", an encoded comma and space. "path?f=a,b"
                // becomes "path?f=a%2C%20b". Any text after a second "?" is dropped, a URL with no
                // query gains a trailing "?", and a null URL gives just "?".
                items(images) { item ->

                    val splitUrl = ProductUtils.getThumbnailImageURL(item.retailCommItem)?.split("?")
                    val modifiedUrl =
                        (splitUrl?.get(0) ?: "") + "?" + (splitUrl?.getOrNull(1)?.replace(",", "%2C%20") ?: "")
                    GetSkapaImageComponent(imgUrl = modifiedUrl, imageModifier = Modifier)

                }
            }
        }

    }


    @Composable
    private fun ShowSectionHeader(title: String) {
        // Section heading with the same horizontal inset used by the payment rows.
        GetTextComponentWithStyle(
            textLabel = title,
            textModifier = Modifier
                .padding(horizontal = Spacing.space150, vertical = Spacing.space150),
            textStyle = SkapaTheme.typesets.heading.headingM,
        )
    }

    /**
     * Draws nothing unless the order has a non-blank service provider. The tracking number column
     * appears only for a non-blank number. The track button needs both a non-empty tracking URL
     * and that number. Tapping the button sends the order to trackOrderListener, which opens the
     * URL externally.
     */
    @Composable
    fun TrackingInfo() {
        val order = viewModel.orderDetail.value
        order?.serviceProvider?.let { serviceProvider ->
            if (serviceProvider.isNotBlank()) {
                val trackingNumber = order.trackingNumber
                // An empty tracking number becomes null, so both later checks treat it the same as
                // a missing one.
                val trackingIdTxt = if (!trackingNumber.isNullOrEmpty()) trackingNumber else null

                Row(
                    modifier = Modifier.padding(start = Spacing.space125),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        GetTextComponentWithStyle(
                            textLabel = stringResource(id = R.string.ots_delivering_by),
                            textStyle = SkapaTheme.typesets.heading.headingXS,
                            textModifier = Modifier.padding(space0)
                        )
                        GetTextComponentWithStyle(
                            textLabel = serviceProvider,
                            textStyle = SkapaTheme.typesets.heading.headingXS,
                            textModifier = Modifier.padding(space0),
                            textColor = SkapaTheme.colors.textAndIcon2
                        )
                    }

                    if (!trackingIdTxt.isNullOrBlank()) {
                        Column(modifier = Modifier.weight(1f)) {
                            GetTextComponentWithStyle(
                                textLabel = stringResource(id = R.string.ots_tracking_no),
                                textStyle = SkapaTheme.typesets.heading.headingXS,
                                textModifier = Modifier.padding(space0)
                            )
                            GetTextComponentWithStyle(
                                textLabel = trackingIdTxt ?: "",
                                textStyle = SkapaTheme.typesets.heading.headingXS,
                                textModifier = Modifier.padding(space0),
                                textColor = SkapaTheme.colors.textAndIcon2
                            )
                        }
                    }
                }

                Spacer(Modifier.height(Spacing.space50))
                // Button for Track Shipment
                val trackingURL = order.trackingURL
                if (!trackingURL.isNullOrEmpty() && !trackingIdTxt.isNullOrBlank()) {
                    GetButtonComponent(
                        stringResource(id = R.string.ots_track_shipment),
                        buttonVariant = ButtonVariant.Secondary,
                        paddingStart = Spacing.space125,
                        paddingEnd = Spacing.space125,
                        paddingTop = space0,
                        paddingBottom = space0,
                        onClick = {
                            trackOrderListener.onTrackOrderButtonClick(order)
                        }
                    )

                    Spacer(Modifier.height(Spacing.space200))
                }
            }
        }
    }

    /**
     * The base class's onCreateView is expected to inflate viewDataBinding; the !! throws if it
     * has not. The view model is created here, before onViewCreated binds it and reads its state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel =
            ViewModelProvider(this, viewModelFactory)[OrderDetailVM::class.java]
        return viewDataBinding!!.root
    }

    // Data binding variable id of the view model
    override val bindingVariable: Int get() = BR.viewModel

    override val layoutId: Int get() = R.layout.fragment_order_detail

    /**
     * Clears the cached order detail so a later view creation does not seed the view model from
     * it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        RetailItemCache.i().orderDetailInfo = null
    }

    /**
     * Refreshes the parent's toolbar title on each resume. The cast requires the parent to be an
     * OrderDetailBaseFragment and throws for any other parent.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as OrderDetailBaseFragment).updateTitleOnBackToolbar()
    }

    /**
     * Setting lifecycleOwner lets LiveData bound in the layout update the views. The steps run in
     * order: set the order number, seed from the cache, fetch only if still empty, observe the
     * results, then build the Compose content. Seeding comes before the empty check so that a
     * cached order does not trigger a network call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.lifecycleOwner = this
        viewDataBinding!!.setViewModel(viewModel)
        viewModel.apply {
            // The order id argument is required, under either key that a newInstance overload
            // writes, and a fragment created without it throws here.
            setOrderNo((requireArguments().getString(ORDER_ID)
                ?: requireArguments().getString(ARG_PARAM_ORDER_ID))!!)

            // When the cache holds an order detail it is given to the view model, and orderDetail
            // is then checked for null before callApi decides whether to fetch.
            if (RetailItemCache.i().orderDetailInfo != null) {
                setOrderDetail(RetailItemCache.i().orderDetailInfo)
            }

            // Fetch Order Detail
            if (orderDetail.value == null) {
                callApi()
            }

            // Observe Fetch Order Detail Success
            fetchOrderDetailSuccess.observe(
                viewLifecycleOwner,
                EventObserver(OrderDetailFetchSuccessHandler)
            )

            // Observe Fetch Order Detail failed
            getOrderDetailFailed.observe(
                viewLifecycleOwner,
                ErrorObserver
            )

            // Exceptions thrown while setting the content are printed to the stack trace and not
            // rethrown, so the fragment stays up without the Compose content.
            try {
                viewDataBinding!!.composeView.setContent {
                    SetSkapaTheme {
                        // The content composable receives this fragment, through which it can
                        // reach the composables above and the shared expandedState.
                        OrderDetailFragmentContent(this@OrderDetailFragment)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loading is turned off through the view model's flag, not by changing any view directly.
     */
    override fun hideLoading() {
        viewModel.setIsLoading(false)
    }

    override fun onClick(v: View?) {
    }
}
