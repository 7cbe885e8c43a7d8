package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.ViewModelProvider

import app.di.LoadingView

import com.google.gson.Gson
import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.space0
import com.tortalio.api.base.BaseFragment

import app.databinding.OrderDetailBinding3

import app.binding.errors.MiscUtils.isLanguageRTLSupported
import app.locale.LocaleHelper.getCurrentLocalValue
import javax.inject.Inject
import net.selravik.skapa.foundation.j_2
import net.selravik.skapa.foundation.k_2
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.Divider

class OrderDetailFragment : BaseFragment<OrderDetailBinding3, OrderDetailVM>(),
    View.OnClickListener, LoadingView {
    var TAG = "OrderDetailFragment"
    private var loading: Loading? = null
    private var mOrderId: String? = null
    private var mOrderDetail: String? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated because the observers use viewLifecycleOwner, which
        // exists only once the view is created.
        initObservers()
        loading = Loading(activity as AppCompatActivity, this)
        // The view model drives the same Loading instance that the fragment creates.
        baseViewModel.loading = loading

        syncInstanceState(savedInstanceState)
        // Gson returns null for a null JSON string, so the current order can start out null.
        val mOrder = Gson().fromJson(mOrderDetail, Order::class.java)
        // The order decoded from JSON is shown first. The observer below may replace it once the
        // order list arrives.
        baseViewModel.setCurrentOrderData(mOrder)
        LogUtils.LOGE(TAG, "Order Id $mOrderId")
        // With no user or a guest user, the order history is always fetched by id. Logged-in users
        // reuse container data once CheckOutWorker reports that history was fetched.
        if (DataManager.getInstance().user == null || DataManager.getInstance().user.isGuest) {
            baseViewModel.getOrderHistoryData(mOrderId)
        } else if (CheckOutWorker.isOrderHistoryFetched) {
            // This is read only for its getter; the result is discarded.
            baseViewModel.containerData
        } else {
            baseViewModel.getOrderHistoryData(mOrderId)
        }

        baseViewModel.setCurrentFragment(DataManager.getInstance().handlePOV)

        baseViewModel.viewContainerData?.let {
            observe(it) { orders ->
                if (orders != null)
                    // A null id or an empty list keeps the order decoded from JSON.
                    if (mOrderId != null && orders.isNotEmpty()) {
                        val order = getOrderById(mOrderId, orders)
                        LogUtils.LOGE(TAG, "Order by id $order")
                        // If no order in the list has this id, the earlier order stays current.
                        if (order != null) {
                            baseViewModel.setCurrentOrderData(order)
                        }
                    }
            }
        }
    }

    /**
     * This reads only the saved-state bundle. With a null bundle, both fields keep their current
     * values.
     */
    private fun syncInstanceState(bundle: Bundle?) {
        if (bundle != null) {
            // These keys must match the ones newInstance writes.
            mOrderId = bundle.getString("order_id")
            mOrderDetail = bundle.getString("order_info")
        }
    }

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
                // The tab shows only when the flag is true. A null app context counts as disabled.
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
            // Null login states are not written to shared preferences.
            if (it != null) DataManager.getInstance().putIntoSharedPref(
                PreferenceConstants.PROJECT_USER_LOGGED_IN, it
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(orderId: String, orderDetail: String): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val args = Bundle()
            // These keys are read back by syncInstanceState and must stay in step with it.
            args.putString("order_id", orderId)
            args.putString("order_info", orderDetail)
            fragment.arguments = args
            return fragment
        }
    }

    @Composable
    private fun OrderDetailSectionItem(
        title: String, description: String, titleIcon: Int, isShowActionButton: Boolean = false,
        actionClickListener: (() -> Unit) = {},
    ) {
        // This is remembered so the same source survives recomposition. With indication null, taps
        // show no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Row(
            modifier = Modifier
                .padding(j_2.space125, j_2.space150)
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
                    .padding(horizontal = j_2.space125)
                    .weight(1f)
            ) {
                GetTextComponentWithStyle(
                    text = title,
                    modifier = Modifier.padding(space0),
                    textStyle = k_2.typesets.heading.headingXS
                )
                GetTextComponentWithStyle(
                    text = description,
                    modifier = Modifier.padding(space0),
                    textColor = k_2.colors.textAndIcon2,
                    textStyle = k_2.typesets.body.bodyM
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
        // The divider sits outside the Row, so it is not part of the clickable area.
        Divider(
            modifier = Modifier
                .padding(horizontal = j_2.space150)
        )
    }

    @Composable
    private fun OrderStatusDetailSection(orderData: Order) {
        var orderStatusHeader = ""
        var orderStatusDescription = ""
        // Only the first status entry is used. A null or empty history leaves the header blank.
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
        // A blank header hides the whole card, even when the description has text.
        if (orderStatusHeader.isNotBlank())
            Card(
                shape = RoundedCornerShape(j_2.space50),
                elevation = j_2.space25,
                modifier = Modifier.padding(
                    start = j_2.space150,
                    end = j_2.space150,
                    top = j_2.space150
                ),
                backgroundColor = k_2.colors.staticWhite,
            ) {
                Column(
                    Modifier
                        .padding(
                            horizontal = j_2.space150,
                            vertical = j_2.space150,
                        ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    GetTextComponentWithStyle(
                        modifier = Modifier.fillMaxWidth(),
                        padding = space0,
                        text = orderStatusHeader,
                        textStyle = k_2.typesets.heading.headingXS
                    )
                    GetTextComponentWithStyle(
                        modifier = Modifier.fillMaxWidth(),
                        padding = space0,
                        text = orderStatusDescription,
                        textStyle = k_2.typesets.body.bodyM,
                        textColor = k_2.colors.textAndIcon2
                    )
                }
            }
    }
}
