/*
 * Shows a paged list of orders in a Compose view hosted inside a data-binding fragment, and reacts
 * to the results of single-order lookups. onCreateView builds the view model from the injected
 * factory. onViewCreated then wires the binding, sets Compose content that collects the paging
 * flow, and observes lookup success and failure events. OrderListCM picks one of four screens from
 * the item count and load states: full retry, the find-order form, a loading animation, or the
 * list. Taps and the find-another-order button go through clickListener to the parent
 * OrderListProfileBaseFragment. The order-list loading flag and the icon's bounce animation are
 * shared state that several composables switch on and off.
 */
package com.selravik.tortalio.ksa.view.ots.orderlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey

import app.analytics.AnalyticsHelper
import app.databinding.OrderListBinding
import app.checkout.util.EventObserver
import checkout2.OrderFragmentListener
import app.di.LoadingView
import app.cart2.ProductUtils

import com.selravik.tortalio.ksa.sqc.InquiryUtils
import com.selravik.tortalio.ksa.utils.ErrorDialogs
import com.selravik.tortalio.ksa.view.ots.FindOrderFragment
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetSkapaAlertDialog
import com.selravik.tortalio.ksa.view.skapa.GetSkapaImageComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.ShowRetryView
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.NetworkUtil
import com.selravik.userorderlist.Order
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.data.remote.NotOkException

import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Divider

class OrderListProfileFragment :
    BaseFragment<OrderListBinding, OrderListVM>(),
    LoadingView {

    companion object {
        fun newInstance(): OrderListProfileFragment {
            return OrderListProfileFragment()
        }
    }

    /**
     * Must be assigned before onCreateView runs, because it is read there; reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned only in onCreateView, so getViewModel and every composable below need onCreateView
     * to have run first.
     */
    private lateinit var viewModel: OrderListVM
    override fun getViewModel() = viewModel

    /**
     * Both callbacks cast the parent with as? and then apply !!, so a missing parent or one of
     * another type throws NullPointerException. The same listener is also handed to the layout
     * binding in onViewCreated.
     */
    private val clickListener = object : OrderFragmentListener {

        override fun orderListItemClickEvent(orderNumber: String) {
            (parentFragment as? OrderListProfileBaseFragment)!!.updateOrderDetailFragment(orderNumber)
        }

        override fun callFindOrderFragment() {
            (parentFragment as? OrderListProfileBaseFragment)!!.openFindOrderFragment()
        }
    }

    /**
     * Empty-state screen. It stops the loading state and animation, pans the window for the soft
     * keyboard, and fills orderModel's texts. It then renders FindOrderFragment's form composable
     * against this fragment's view model. These side effects run on every composition of this
     * function, not once.
     */
    @Composable
    private fun FindOrderUiCM() {
        viewModel.setOrderListLoading(false)
        viewDataBinding!!.iconImage.clearAnimation()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // activity?.resources!! throws if the fragment is not attached to an activity.
        viewModel.orderModel.description =
            activity?.resources!!.getString(R.string.login_user_empty_purchase_list_msg)
        viewModel.orderModel.descriptionTitle =
            activity?.resources!!.getString(R.string.login_user_empty_purchase_list_msg_title)
        // stringResource is itself composable, which is why this text can only be set here during
        // composition.
        viewModel.orderModel.submitBtnText = stringResource(R.string.find_order)
        // The new FindOrderFragment is never added to a fragment manager; it only lends its
        // composable, and its viewModel is pointed at this fragment's view model so both share
        // formErrors and orderModel.
        FindOrderFragment.newInstance().apply {
            viewModel = this@OrderListProfileFragment.viewModel
            FindOrderUiCM(
                this@OrderListProfileFragment.requireContext(),
                this@OrderListProfileFragment.viewModel.formErrors
            )
        }
    }

    @Composable
    internal fun OrderListCM(items: LazyPagingItems<Order>) {
        // All three empty checks need itemCount == 0, and an error is tested first. Zero items
        // with refresh Error gives the full-screen retry; zero with NotLoading gives the
        // find-order form. With at least one item, the list is shown whatever the refresh state
        // is.
        if (items.itemCount == 0 && items.loadState.refresh is LoadState.Error) {
            retryView(items)
        } else if (items.itemCount == 0 && items.loadState.refresh is LoadState.NotLoading) {
            FindOrderUiCM()
        } else if (items.itemCount == 0 && items.loadState.refresh is LoadState.Loading) {
            // Keyed on Unit, so this runs once while the branch stays composed and again only if
            // the branch leaves and returns. It starts the bounce animation on the binding's icon.
            // Item rendering, retryView or the empty state clears that animation.
            LaunchedEffect(Unit) {
                viewModel.setOrderListLoading(true)
                val animation: Animation = AnimationUtils.loadAnimation(
                    context,
                    R.anim.anim_bounce_progress_bar
                )
                viewDataBinding!!.iconImage.startAnimation(animation)
            }
        } else {
            Column {
                LazyColumn(
                    modifier = Modifier.weight(1f),
                ) {
                    // Header row showing the total count read from the view model, not
                    // items.itemCount, so it can exceed the number of pages loaded so far.
                    item {
                        GetTextComponentWithStyle(
                            textLabel = stringResource(
                                id = R.string.total_order,
                                viewModel.getTotalOrderCount().value
                            ).toString(),
                            textModifier = Modifier.padding(
                                start = Spacing.space125,
                                top = Spacing.space150,
                                bottom = Spacing.space100
                            ),
                            textStyle = SkapaTheme.typesets.heading.headingXS
                        )
                    }
                    // Keys by order number, with "" for a null number, so item identity stays
                    // stable as pages are appended.
                    this.items(
                        count = items.itemCount,
                        key = items.itemKey { item ->
                            item.orderNumber ?: ""
                        }) { index -> val order = items[index]
                        // Every visible item resets the loading flag and stops the icon animation,
                        // ending the initial Loading branch's state once data arrives.
                        viewModel.setOrderListLoading(false)
                        viewDataBinding!!.iconImage.clearAnimation()
                        purchasedOrderItem(order = order!!)
                    }
                    // Append state controls the list's tail. An error adds retryView, which shows
                    // a dialog here because items exist. Loading adds a centred spinner; any other
                    // state adds nothing.
                    when (items.loadState.append) {
                        is LoadState.Error -> {
                            item {
                                retryView(items)
                            }
                        }

                        is LoadState.Loading -> {
                            item {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.CenterHorizontally)
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.align(Alignment.Center),
                                        color = Color.Black
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                    item {
                        Spacer(modifier = Modifier.height(Spacing.space200))
                    }
                }

                // Placed below the LazyColumn, whose weight(1f) takes the remaining height, so the
                // button stays pinned under the scrolling list.
                GetButtonComponent(
                    buttonLabel = stringResource(R.string.find_another_order),
                    onClick = { clickListener.callFindOrderFragment() },
                    paddingEnd = Spacing.space150,
                    paddingStart = Spacing.space150,
                    paddingTop = Spacing.space75,
                    paddingBottom = Spacing.space200
                )
            }
        }
    }

    /**
     * One order card. The whole column is clickable with indication = null, so no ripple is drawn.
     * orderNumber, orderDate and totalPrice are all read with !!, so a null in any of them throws
     * while composing.
     */
    @Composable
    internal fun purchasedOrderItem(order: Order) {
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    clickListener.orderListItemClickEvent(
                        order.orderNumber!!
                    )
                }
        ) {
            Row(
                modifier = Modifier.padding(
                    start = Spacing.space75,
                    top = Spacing.space150,
                    end = space0,
                    bottom = space0
                )
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    GetTextComponentWithStyle(
                        textLabel = stringResource(
                            id = R.string.ots_purchase_date_title
                        ),
                        paddingStart = space0,
                        paddingEnd = space0,
                        paddingTop = space0,
                        paddingBottom = space0,
                        textStyle = SkapaTheme.typesets.body.bodyS.copy(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )

                    )
                    GetTextComponentWithStyle(
                        textLabel = InquiryUtils.getFormattedDate(order.orderDate!!),
                        paddingStart = space0,
                        paddingEnd = space0,
                        paddingTop = space0,
                        paddingBottom = space0,
                        textStyle = SkapaTheme.typesets.heading.headingM.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    GetTextComponentWithStyle(
                        textLabel = stringResource(
                            id = R.string.ots_order_number,
                            order.orderNumber!!
                        ),
                        paddingStart = space0,
                        paddingEnd = space0,
                        paddingTop = space0,
                        paddingBottom = space0,
                        textStyle = SkapaTheme.typesets.body.bodyS,
                        textColor = SkapaTheme.colors.textAndIcon2
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The status icon is drawn only when getStatusIcon finds a drawable; otherwise
                    // just the status text appears.
                    getStatusIcon(order)?.let {
                        Image(
                            painterResource(id = it),
                            contentDescription = "",
                            modifier = Modifier.padding(
                                start = space0,
                                top = space0,
                                end = Spacing.space50,
                                bottom = space0
                            )
                        )
                    }
                    // Unlimited lines, so long status text wraps instead of being cut off.
                    GetTextComponentWithStyle(
                        textLabel = UiUtil.getOrderStatusText(context, order),
                        isFullWidth = false,
                        textMaxLines = Int.MAX_VALUE,
                        paddingStart = space0,
                        paddingEnd = Spacing.space150,
                        paddingTop = space0,
                        paddingBottom = space0,
                        textStyle = SkapaTheme.typesets.heading.headingXS
                    )
                }
            }
            // totalPrice is converted to Float before formatting, so precision is limited to what
            // a Float holds.
            GetTextComponentWithStyle(
                textLabel = UiUtil.getFractionDigitsFormattedPrice(order.totalPrice!!.toFloat()),
                paddingStart = Spacing.space75,
                paddingEnd = space0,
                paddingTop = Spacing.space250,
                paddingBottom = space0,
                textStyle = SkapaTheme.typesets.heading.headingS,
                textColor = SkapaTheme.colors.textAndIcon2
            )
            // The thumbnail row appears only when products is non-null. The leading spacer adds to
            // each image's own start padding.
            order.products?.let { products ->
                LazyRow(
                    content = {
                        item {
                            Spacer(modifier = Modifier.padding(start = Spacing.space75))
                        }
                        items(count = products.size) { productIndex ->
                            GetSkapaImageComponent(
                                imgUrl = ProductUtils.getThumbnailImageURL(
                                    products[productIndex].retailCommItem
                                ),
                                imageModifier = Modifier
                                    .padding(
                                        start = Spacing.space75,
                                        top = Spacing.space75,
                                        end = Spacing.space50,
                                        bottom = Spacing.space75
                                    )
                                    .size(Spacing.space750),
                                placeholder = R.drawable.ots_product_placeholder
                            )
                        }
                    }
                )
            }
            Divider(
                modifier = Modifier.padding(
                    start = Spacing.space75,
                    end = Spacing.space150
                )
            )
        }
    }

    /**
     * Both paths stop the loading state first. With no items a full-screen retry view is shown.
     * Otherwise an alert dialog appears, and its retry turns the loading flag back on before
     * retrying the failed load.
     */
    @Composable
    internal fun retryView(items: LazyPagingItems<Order>) {
        viewModel.setOrderListLoading(false)
        viewDataBinding!!.iconImage.clearAnimation()
        if (items.itemCount == 0) {
            ShowRetryView(retryClickListener = { items.retry() })
        } else {
            GetSkapaAlertDialog(
                alertHeader = "",
                message = stringResource(R.string.ots_order_list_error),
                primaryButtonTitle = stringResource(R.string.retry),
                primaryBtnClickListener = {
                    viewModel.setOrderListLoading(true)
                    items.retry()
                }
            )
        }
    }

    /**
     * Maps an order to a status drawable. A non-empty tempStatusHistory whose first entry is
     * flagged isTempStatus wins outright. Otherwise the first statusHistory entry with
     * isLastStatus decides, by its case-insensitive English description. For example, "picked up"
     * gives ic_delivered_dot, "RETURNED" gives ic_sl_low_stock and "Shipped" gives
     * ic_blue_returned. If no entry is flagged, or both histories are null or empty, the result is
     * null.
     */
    private fun getStatusIcon(order: Order): Int? {
        return when {
            order.tempStatusHistory != null && order.tempStatusHistory!!.isNotEmpty() && order.tempStatusHistory!![0].isTempStatus ->
                R.drawable.ic_sl_low_stock

            order.statusHistory != null && order.statusHistory!!.isNotEmpty() -> {
                // Only the first entry flagged isLastStatus is used, because the inner when
                // returns straight from the function.
                for (item in order.statusHistory!!) {
                    if (item.isLastStatus) {
                        val status = item.orderStatusCustomerDescriptionEnglish
                        return when {
                            status.equals(
                                "Delivered",
                                ignoreCase = true
                            ) || status.equals("Picked up", ignoreCase = true) -> R.drawable.ic_delivered_dot

                            status.equals("Cancelled", ignoreCase = true) || status.equals("Returned", ignoreCase = true) -> R.drawable.ic_sl_low_stock

                            else -> R.drawable.ic_blue_returned
                        }
                    }
                }
                return null
            }

            else -> null
        }
    }

    /**
     * The view model is created before the binding root is returned. viewDataBinding!! throws if
     * the base class's onCreateView leaves it unset.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[OrderListVM::class.java]
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as OrderListProfileBaseFragment).updateTitleOnBackToolbar()
        AnalyticsHelper.getInstance().setScreenName(
            activity,
            "orders list",
            OrderListProfileFragment::class.java.simpleName
        )
    }

    /**
     * Binding variable id handed to BaseFragment for the layout's viewModel variable.
     */
    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.order_list_profile_fragment_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        viewDataBinding!!.setLifecycleOwner(this)
        viewDataBinding!!.setViewModel(viewModel)
        viewDataBinding!!.setClicklistener(clickListener)

        // The paging flow is collected inside the theme, and OrderListCM chooses what to draw from
        // the resulting LazyPagingItems.
        viewDataBinding!!.composeView.setContent {
            SetSkapaTheme {
                val items: LazyPagingItems<Order> =
                    viewModel.getOrderListPagingResult().collectAsLazyPagingItems()
                OrderListCM(items)
            }
        }

        // On a successful lookup, navigation to the order detail happens only when both mobileNo
        // and orderId are set; orderId is then passed as the order number.
        viewModel.fetchOrderDetailSuccess.observe(viewLifecycleOwner, EventObserver {
            if (it.isSuccessful) {
                if (viewModel.orderModel.mobileNo != null && viewModel.orderModel.orderId != null) {
                    clickListener.orderListItemClickEvent(viewModel.orderModel.orderId!!)
                }
            }
        })

        // Failures are handled in this order. NotOkException business codes 13404 and 13405 mark
        // the order invalid and stop. Any other NotOkException shows the order error dialog with
        // its error. Other throwables are checked for connection phrases in the message, then for
        // connectivity, before a generic dialog is shown.
        viewModel.getOrderDetailDataFailed.observe(viewLifecycleOwner, EventObserver { throwable ->
            val notOkException = throwable is NotOkException
            if (notOkException) {
                val isNoOrderSearchResult = (throwable as NotOkException).error?.businessCode == 13404
                if (isNoOrderSearchResult) {
                    viewModel.setOrderIsInvalid()
                    return@EventObserver
                }
                val orderNumberWithWrongMobile =
                    throwable.error?.businessCode == 13405
                if (orderNumberWithWrongMobile) {
                    viewModel.setOrderIsInvalid()
                    return@EventObserver
                }
            }
            if (notOkException) {
                // Reached only for NotOkException codes other than 13404 and 13405, since those
                // returned above.
                ErrorDialogs.showOrderErrorDialog(
                    activity,
                    (throwable as? NotOkException)?.error,
                    null
                )
            } else {
                // contains is case-sensitive here. "Failed to connect to host" matches and gives a
                // network toast, but "failed to connect" would not match and falls through to the
                // connectivity check.
                throwable.message?.let {
                    if (throwable.message!!.contains("connection abort")) {
                        UiUtil.showNetworkToast(activity, false)
                        return@EventObserver
                    } else if (throwable.message!!.contains("connection lost")) {
                        UiUtil.showNetworkToast(activity, false)
                        return@EventObserver
                    } else if (throwable.message!!.contains("Failed to connect")) {
                        UiUtil.showNetworkToast(activity, false)
                        return@EventObserver
                    }
                }
                // Fallback for errors whose message matched none of the phrases: no connection
                // shows the network toast, otherwise a dialog with no error details.
                if (!NetworkUtil.isConnectionAvailable(context)) {
                    UiUtil.showNetworkToast(activity, false)
                } else {
                    ErrorDialogs.showOrderErrorDialog(activity, null, null)
                }
            }
        })
    }

    /**
     * Clears the general isLoading flag through setIsLoading, which is separate from the
     * order-list loading flag changed by setOrderListLoading.
     */
    override fun hideLoading() {
        viewModel.setIsLoading(false)
    }
}
