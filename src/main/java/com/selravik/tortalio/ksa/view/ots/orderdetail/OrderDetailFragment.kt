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
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing.space200
import net.selravik.skapa.foundation.Spacing.space25
import net.selravik.skapa.foundation.Spacing.space50
import net.selravik.skapa.foundation.Spacing.space75
import net.selravik.skapa.foundation.Spacing.space750
import com.selravik.tortalio.ksa.view.ots.orderproductdslist.OrderDetailViewModel

class OrderDetailFragment : Fragment(), TortalioComponentSkapaHelper {

    /**
     * The view model is scoped to the activity, so its orderDetail is shared with other fragments
     * of the same activity and outlives this fragment.
     */
    private val viewModel: OrderDetailViewModel by activityViewModels {
        OrderDetailViewModelFactory(applicationContext!!.app.repository)
    }
    private var orderId: String? = null
    /**
     * This getter reads the view model on every access; nothing is cached in the fragment.
     */
    private val orderDetail: CheckoutOrderResponse? get() = viewModel.orderDetail

    // Expanded state of the order status card
    private val expandedState = mutableStateOf(false)

    override fun getPrevScreenName(): String {
        return NavUtils.getPrevScreenForAnalytics(requireActivity() as OtsSubFlowContainer)
    }

    override fun getPreviousScreenName(): String {
        return "null"
    }

    override fun getScreenName(): String {
        return "Order Status"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val flowContainer = requireActivity() as OtsSubFlowContainer
        // The back stack is cleared every time the view is created, and only then is the back
        // handler replaced with NavUtils.onBackPressed.
        flowContainer.clearBackStack()
        flowContainer.setOnBackPressedHandler { NavUtils.onBackPressed() }
        (activity as TortalioActivity).supportActionBar?.title = getString(R.string.order)
        orderId = arguments?.getString(ARG_PARAM_ORDER_ID)

        val composeView = (view.findViewById(R.id.order_detail_composeView) as ComposeView).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached, so it stays alive across detach and reattach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TortalioTheme {
                    orderDetail(viewModel.orderDetail)
                }
            }
        }
        composeView.requestFocus()
        ServicesHelper.bringServicesStraightToFront()
        // The request starts only after the content is set and the order id has been read from the
        // arguments. A null id is passed on as is.
        viewModel.getOrderDetailInfo(orderId)
    }

    @Composable
    private fun orderDetail(orderDetailState: CheckoutOrderResponse?) {
        // With a Unit key this runs once when the composition first enters, not on each
        // recomposition. The observers passed in ignore every value.
        LaunchedEffect(Unit) {
            observeOrderResponse(OrderResponseIgnored)
            observeErrorEvent(ErrorObserver)
        }
        // While the view model has no order, nothing is drawn at all.
        if (orderDetailState != null) {
            orderDetailSection(details = orderDetailState)
        }
    }

    private object OrderResponseIgnored : (CheckoutOrderResponse) -> Unit {
        override fun invoke(it: CheckoutOrderResponse) {
            // No-op observer.
        }
    }

    private object ErrorObserver : Observer<Event<out Throwable>> {
        override fun onChanged(t: Event<out Throwable>?) {
            // No-op observer.
        }
    }

    @Suppress("ParamsComparedByRef")
    @Composable
    fun orderDetailSection(details: CheckoutOrderResponse?, paddingModifier: Modifier = Modifier.defaultPadding().padding(start = space25, end = space25)) {
        // A non-null delivery address decides two things: the fulfilment label reads as shipping
        // instead of the other string, and the address row is shown.
        val hasShippingAddress = details?.deliveryAddress != null
        // The address is formatted again only when details changes; a null address is passed to
        // formatAddress as is.
        val shippingAddress = remember(details) { formatAddress(details?.deliveryAddress) }
        Column {
            // The status card appears only when a status value is present, not merely when
            // orderDetailStatus exists.
            if (details?.orderDetailStatus?.status != null)
                OrderStatusDetailSection()

            TypographyComponent(
                modifier = paddingModifier.defaultPadding().fillMaxWidth()
                    .testTag(stringResource(R.string.test_tag_order_detail)),
                text = stringResource(R.string.order_information),
                isHeading = true,
                textStyle = SkapaTheme.getTypesets().heading.headingSm
            )
            Row(modifier = paddingModifier) {
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(stringResource(R.string.test_tag_order_confirmation)),
                    text = stringResource(R.string.order_details_confirmation_order),
                    isHeading = false,
                    textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material5)
                )
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.test_tag_confirmation_number)),
                    text = details?.confirmationNumber ?: "",
                    isHeading = false,
                    textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material1)
                )
            }

            Row(modifier = paddingModifier) {
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(stringResource(R.string.test_tag_order_number)),
                    text = stringResource(R.string.bo_text_order_number),
                    isHeading = false, textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material5)
                )
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.test_tag_confirmation_number)),
                    text = details?.invoiceNumber ?: "",
                    isHeading = false,
                    textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material1)
                )
            }

            Row(modifier = paddingModifier) {
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(stringResource(R.string.test_tag_order_fulfillment)),
                    text = stringResource(R.string.order_details_order_fulfillment),
                    isHeading = false,
                    textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material5)
                )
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
                    textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material1)
                )
            }

            // The date row is hidden when orderDetailStatus is null or its reservationDate is
            // blank. After this check, details is known to be non-null.
            if (details?.orderDetailStatus != null && details.orderDetailStatus.reservationDate.isNotBlank()) {
                Row(modifier = paddingModifier) {
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .testTag(stringResource(R.string.test_tag_order_date)),
                        text = stringResource(R.string.order_details_order_date),
                        isHeading = false,
                        textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material5)
                    )
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(stringResource(R.string.test_tag_reservation_date)),
                        text = details.orderDetailStatus.reservationDate,
                        isHeading = false,
                        textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material1)
                    )
                }
            }

            // The method row needs a non-null name; an empty name still shows the row.
            if (details?.payment?.paymentMethodName != null) {
                Row(modifier = paddingModifier) {
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .testTag(stringResource(R.string.test_tag_payment_method)),
                        text = stringResource(R.string.order_details_order_payment_method),
                        isHeading = false,
                        textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material5)
                    )
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(stringResource(R.string.test_tag_payment_method_name)),
                        text = stringWithAccessibility(R.string.order_details_order_payment_method, details.payment.paymentMethodName),
                        isHeading = false,
                        textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material4)
                    )
                }
            }

            // The card row is shown only for a card number that is neither null nor blank.
            if (!details?.payment?.cardNumber.isNullOrBlank()) {
                Row(modifier = paddingModifier) {
                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .testTag(stringResource(R.string.test_tag_card_number)),
                        text = stringResource(R.string.order_details_order_payment_card_number),
                        isHeading = false, textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material5)
                    )

                    // Only the part after the last '-' is kept, and every digit in it becomes '#';
                    // other characters stay. For example, "1234-5678-9012-3456" gives "####" and
                    // "VISA-12A4" gives "##A#". Without a '-', the whole value is masked. The
                    // result is cached until the card number changes.
                    val formattedCardNumber =
                        remember(details?.payment?.cardNumber) {
                            val cardNumberParts = details?.payment?.cardNumber?.split("-")
                            val extractedCardNumber = cardNumberParts?.lastOrNull()
                            extractedCardNumber?.replace("(\\d)".toRegex()) { matchResult ->
                                "#"
                            } ?: ""
                        }

                    TypographyComponent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(stringResource(R.string.test_tag_card_number_value)),
                        text = details?.payment?.paymentMethodName + " " + formattedCardNumber,
                        isHeading = false,
                        textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material4)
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
                    textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material5)
                )
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.test_tag_grand_total)),
                    text = details?.grandTotal?.formattedValue
                        ?: details?.grandTotal?.value.getString(PRICE_FORMAT),
                    isHeading = false,
                    textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material3)
                )
            }

            TypographyComponent(
                modifier = paddingModifier.fillMaxWidth().testTag(stringResource(R.string.test_tag_order_items)),
                text = stringResource(R.string.order_items),
                isHeading = true, textStyle = SkapaTheme.getTypesets().heading.headingSm
            )

            ShowProductImagesSection()
            Row(modifier = paddingModifier) {
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .testTag(stringResource(R.string.test_tag_total_product)),
                    text = stringResource(R.string.order_details_total_items),
                    isHeading = false,
                    textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material5)
                )
                TypographyComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(stringResource(R.string.test_tag_total_product_count)),
                    text = "${details?.orderEntries?.size ?: ""}",
                    isHeading = false,
                    textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material1)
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
                        textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = material5)
                    )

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
     * This flips the fragment-held expandedState, which lives outside the composition. Any index
     * other than 0 does nothing.
     */
    private class OrderStatusTrackingToggle(
        private val index: Int,
        private val fragment: OrderDetailFragment
    ) : () -> Unit {
        override fun invoke() {
            if (index == 0) fragment.expandedState.value = !fragment.expandedState.value
        }
    }

    @Composable
    private fun OrderStatusDetailSection() {
        // This reads orderDetail from the view model again rather than the value passed to
        // orderDetailSection. The whole card and its divider are skipped when orderDetailStatus is
        // null.
        orderDetail?.orderDetailStatus?.let {
            var statusTitle = ""
            var statusDetail = ""
            // This is true only for a non-CnC order whose deliveryStatus equals 1. A null status
            // or null orderDetailStatus gives false.
            val isDelivered: Boolean = !viewModel.isCnCOrder && orderDetail?.orderDetailStatus?.deliveryStatus.equals(1)
            // When getStatusTitle returns null, the generic status string is shown as the title.
            statusTitle = getStatusTitle(it.status, orderDetail!!) ?: getString(R.string.status)
            // The marker constants are read from the status object itself and compared against its
            // own status value.
            statusDetail = when (it.status) {
                //Set empty text if the marker value is set
                it.STATUS_DETAIL_MARKER -> ""
                it.IN_TRANSIT -> {
                    val orderDetailStatus = orderDetail!!.orderDetailStatus
                    // With an arrival date, the text is "<arrivalDate> (<arrivalInterval>)"; the
                    // interval is inserted even if it is null.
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

    @Composable
    private fun ShowProductImagesSection() {
        // There is no remember key, so the list is built once from the orderDetail value present
        // at first composition. A later change to orderDetail does not rebuild it.
        val productList = remember { mutableStateListOf<Product>(*orderDetail?.orderEntries?.map(
            ProductTransformer::toProduct).orEmpty().toTypedArray()) }
        // Entries without a retailCommItem get no thumbnail, but the item count below still
        // includes them, so the count can exceed the number of images.
        val productsLocal = productList.filter {
            it.retailCommItem != null
        }
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            item {
                Spacer(modifier = Modifier.width(space50))
            }

            items(count = productsLocal.size) { idx ->
                val item = productsLocal[idx]
                val productImageUrl = ProductUtils.getThumbnailImageURL(item.retailCommItem)
                GetSkapaImageComponent(
                    href = productImageUrl,
                    modifier = Modifier
                        .padding(start = space75, top = space75, end = space50, bottom = space0)
                        .size(space750),
                    placeholder = R.drawable.ots_product_placeholder
                )
            }
        }
    }

    @Composable
    private fun ShowAddress(shippingAddress: String?, paddingModifier: Modifier, clickListener: () -> Unit = {}) {
        // Address text is cut at two lines. With the default listener, a tap does nothing.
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
            textStyle = SkapaTheme.getTypesets().body.bodyNormal.copy(color = colorPrimary),
            maxLine = 2
        )
    }

    /**
     * This wraps the listener in a named class instead of passing the lambda straight to
     * clickableWithNoInteraction.
     */
    private class ShowAddressClickAction(
        private val clickListener: () -> Unit
    ) : () -> Unit {
        override fun invoke() {
            clickListener.invoke()
        }
    }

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
                    text = statusTitle,
                    modifier = Modifier.padding(space0),
                    textStyle = SkapaTheme.getTypesets().heading.headingXS
                )
                // The detail line is drawn only when it has non-blank text, so an empty detail
                // leaves only the title.
                if (statusDetail.isNotBlank()) {
                    GetTextComponentWithStyle(
                        text = statusDetail,
                        modifier = Modifier.padding(space0),
                        textStyle = SkapaTheme.getTypesets().heading.headingXS
                    )
                }
            }
        }
    }

    companion object {
        private const val ARG_PARAM_ORDER_ID = "orderId"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         *
         * @param orderId the order id of the order that needs to show.
         * @return A new instance of fragment OrderDetailFragment.
         */
        fun newInstance(orderId: String?): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val args = Bundle()
            args.putString(ARG_PARAM_ORDER_ID, orderId)
            fragment.arguments = args
            return fragment
        }

    }
}
