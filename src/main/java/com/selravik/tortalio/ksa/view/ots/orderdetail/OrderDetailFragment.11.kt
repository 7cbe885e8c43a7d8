package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.checkout.util.EventObserver
import app.databinding.OrderDetailBinding
import app.di.LoadingView
import checkout2.TrackOrderListener
import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.util.RetailItemCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import javax.inject.Inject
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.ButtonVariant

class OrderDetailFragment : BaseFragment<OrderDetailBinding, OrderDetailVM>(),
    View.OnClickListener,
    LoadingView {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    override lateinit var viewModel: OrderDetailVM

    private val trackOrderListener = object : TrackOrderListener {
        override fun onTrackOrderButtonClick(order: Order) {
            UiUtil.launchExternalApplication(
                context,
                order.trackingURL
            )
        }
    }

    @Composable
    fun TrackingInfo() {
        val order = viewModel.orderDetail.value
        // Nothing is drawn until an order with a non-blank service provider is present.
        order?.serviceProvider?.let { serviceProvider ->
            if (serviceProvider.isNotBlank()) {
                val trackingNumber = order.trackingNumber
                // An empty tracking number becomes null. The check below also hides blank ones, so
                // the tracking column and button appear only for a tracking number with visible
                // characters.
                val trackingIdTxt = if (!trackingNumber.isNullOrEmpty()) trackingNumber else null

                Row(
                    modifier = Modifier.padding(start = Spacing.space125),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Both columns use weight 1f, so with a tracking number they split the row
                    // equally. Otherwise the provider column fills it.
                    Column(modifier = Modifier.weight(1f)) {
                        GetTextComponentWithStyle(
                            text = stringResource(id = R.string.ots_delivering_by),
                            textStyle = SkapaTheme.typesets.heading.headingXS,
                            modifier = Modifier.padding(space0)
                        )
                        GetTextComponentWithStyle(
                            text = serviceProvider,
                            textStyle = SkapaTheme.typesets.heading.headingXS,
                            modifier = Modifier.padding(space0),
                            color = SkapaTheme.colors.textAndIcon2
                        )
                    }

                    if (!trackingIdTxt.isNullOrBlank()) {
                        Column(modifier = Modifier.weight(1f)) {
                            GetTextComponentWithStyle(
                                text = stringResource(id = R.string.ots_tracking_no),
                                textStyle = SkapaTheme.typesets.heading.headingXS,
                                modifier = Modifier.padding(space0)
                            )
                            GetTextComponentWithStyle(
                                text = trackingIdTxt ?: "",
                                textStyle = SkapaTheme.typesets.heading.headingXS,
                                modifier = Modifier.padding(space0),
                                color = SkapaTheme.colors.textAndIcon2
                            )
                        }
                    }
                }

                Spacer(Modifier.height(Spacing.space50))
                // Button for Track Shipment
                val trackingURL = order.trackingURL
                // The button needs both a non-empty URL and a non-blank tracking number, so a URL
                // without a tracking number shows no button.
                if (!trackingURL.isNullOrEmpty() && !trackingIdTxt.isNullOrBlank()) {
                    GetButtonComponent(
                        stringResource(id = R.string.ots_track_shipment),
                        type = ButtonVariant.Secondary,
                        startPadding = Spacing.space125,
                        endPadding = Spacing.space125,
                        topPadding = space0,
                        bottomPadding = space0,
                        onClick = {
                            trackOrderListener.onTrackOrderButtonClick(order)
                        }
                    )

                    Spacer(Modifier.height(Spacing.space200))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is assigned here, before onViewCreated and TrackingInfo read it.
        viewModel =
            ViewModelProvider(this, viewModelProviderFactory)[OrderDetailVM::class.java]
        // This relies on viewDataBinding being non-null after the super call, and throws
        // otherwise.
        return viewDataBinding!!.root
    }

    // Data binding variable id of the view model
    override fun getBindingVariable(): Int = 184

    override fun getLayoutId(): Int = R.layout.fragment_order_detail

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here means the next view created will not reuse this order and will
        // fetch it again, unless its view model still holds it.
        RetailItemCache.i().orderDetailInfo = null
    }

    override fun onResume() {
        // The parent must be an OrderDetailBaseFragment, or the cast throws.
        super.onResume()
        (parentFragment as OrderDetailBaseFragment).updateTitleOnBackToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.lifecycleOwner = this
        viewDataBinding!!.viewModel = viewModel
        viewModel.apply {
            // The "order_id" argument is required, and a fragment created without it throws here.
            // newInstance always supplies it.
            orderNo = requireArguments().getString("order_id")!!

            // The cached detail is applied before the null check, so a cached order skips the
            // network call.
            if (RetailItemCache.i().orderDetailInfo != null) {
                setOrderDetail(RetailItemCache.i().orderDetailInfo)
            }

            // Fetch Order Detail
            if (orderDetail.value == null) {
                // The API is called only when neither the cache nor an earlier load in this view
                // model has supplied the order.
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

            try {
                // The observers are registered before this, so if setting the content fails, they
                // stay active and only the Compose UI is missing.
                viewDataBinding!!.composeView.setContent {
                    SetSkapaTheme {
                        OrderDetailFragmentContent(this@OrderDetailFragment)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun newInstance(orderId: String, orderDetail: String) =
            OrderDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("order_id", orderId)
                    putString("order_info", orderDetail)
                }
            }
    }

    override fun hideLoading() {
        viewModel.setIsLoading(false)
    }

    override fun onClick(v: View?) {
    }
}
