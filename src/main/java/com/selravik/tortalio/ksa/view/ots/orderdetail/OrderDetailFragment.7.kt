package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.di.LoadingView
import com.selravik.checkout.Order
import com.selravik.checkout.PaymentOption
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.ksa.view.skapa.space1
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment

import databinding.OrderDetailBinding

import app.binding.errors.MiscUtils
import app.order.view.OrderBindings
import order.text.OrderTextUtils
import listeners.TrackOrderListener

import net.selravik.skapa.foundation.j_2
import net.selravik.skapa.foundation.k_2
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.Divider

class OrderDetailFragment : BaseFragment<OrderDetailBinding, OrderDetailVM>(), View.OnClickListener, LoadingView {

    companion object Companion {
        /**
         * The fragment reads its order back from these two argument keys, so any new caller must
         * keep them unchanged.
         */
        fun newInstance(orderId: String, orderDetail: String): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val args = Bundle()
            args.putString("order_id", orderId)
            args.putString("order_info", orderDetail)
            fragment.arguments = args
            return fragment
        }

    }

    private val trackOrderListener = object : TrackOrderListener {
        override fun onTrackOrderButtonClick(order: Order) {
            // Tapping track opens the order's tracking URL in an outside app.
            UiUtil.launchExternalApplication(context, order.trackingURL)
        }

    }

    private val expandedState = mutableStateOf(false)

    @Composable
    private fun PaymentDetailSection(
        showCardUi: Boolean,
        order: Order
    ) {
        if (showCardUi) {
            // This stays null when the order has no payment option, so the icon is left out and
            // only the card text is drawn.
            val imgPayment = order.paymentOption?.let {
                // The payment type is matched case-insensitively, so "tamara" and "TAMARA" both
                // get the Tamara logo. Any other non-null option falls back to the generic card
                // icon.
                if ((it.paymentType != null) && it.paymentType.equals("TAMARA", true)) {
                    // The Tamara logo follows the layout direction: RTL languages get the Arabic
                    // artwork.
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
                        start = j_2.space125,
                        end = j_2.space150,
                        bottom = j_2.space75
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
                            modifier = Modifier.padding(end = j_2.space50),
                        )
                    }
                    GetTextComponentWithStyle(
                        text = OrderTextUtils.setCardDetail(requireContext(), order),
                        style = k_2.typesets.heading.headingXS,
                        modifier = Modifier.padding(end = space0)
                    )
                }
                GetTextComponentWithStyle(
                    modifier = Modifier.padding(space0),
                    text = UiUtil.getFractionDigitsFormattedPrice(order.totalPrice),
                    style = k_2.typesets.heading.headingS,
                )
            }
            Divider(
                modifier
                    = Modifier
                    .padding(
                        horizontal = j_2.space150,
                        vertical = j_2.space50
                    ),
            )
        }


        // Everything from here on is drawn whether or not the card header is shown.
        paymentInfoItemSection(
            stringResource(id = R.string.products_total),
            UiUtil.getFractionDigitsFormattedPrice(order.productTotal)
        )

        renderDeliveryAndAssemblyFees(order)//delivery and assembly fee section

        val discountAmt = OrderBindings.getDiscountAndCouponAmt(order)
        // Null and blank both mean there is no discount, so the row is skipped rather than showing
        // an empty amount.
        if (!discountAmt.isNullOrBlank()) {
            paymentInfoItemSection(
                stringResource(id = R.string.discount),
                discountAmt
            )
        }

        val paymentOption: PaymentOption? = order.paymentOption
        val paymentType: String? = paymentOption?.paymentType
        paymentType?.let {
            // The fee row needs both a Tamara payment and a positive fee. A zero or negative fee,
            // or a missing payment type, hides it.
            if (it.equals("TAMARA", true) && order.tamaraServiceFees > 0) {
                paymentInfoItemSection(
                    stringResource(id = R.string.payment_service_fee),
                    UiUtil.getFractionDigitsFormattedPrice(order.tamaraServiceFees)
                )
            }
        }

        // A plain Spacer with a fixed height and background colour draws the solid rule above the
        // grand total.
        Spacer(
            modifier = Modifier
                .padding(
                    end = j_2.space150,
                    start = j_2.space150,
                    bottom = j_2.space100,
                    top = j_2.space150
                )
                .fillMaxWidth()
                .height(space1)
                .background(
                    color = k_2.colors.textAndIcon1,
                )
        )

        Row(
            modifier = Modifier
                .padding(
                    end = j_2.space150,
                    start = j_2.space150,
                    bottom = j_2.space75
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GetTextComponentWithStyle(
                modifier = Modifier
                    .padding(end = j_2.space50)
                    .weight(1f),
                text =stringResource(id =R.string.ots_total_paid_vat),
                style = k_2.typesets.heading.headingXS,
            )
            // This is the same totalPrice shown beside the card detail, so the header and the
            // grand total always agree.
            GetTextComponentWithStyle(
                modifier = Modifier.padding(space0),
                text = UiUtil.getFractionDigitsFormattedPrice(order.totalPrice),
                style = k_2.typesets.heading.headingL
            )
        }
        val refundAmt = OrderBindings.getRefundAmount(order)
        // The refund row and its info icon appear only when a refund amount exists.
        if (refundAmt.isNotBlank()) {
            paymentInfoItemSection(
                stringResource(id = R.string.refund_amount),
                refundAmt,
               SkapaIcons.InformationCircle.drawableId,
            )
        }
    }

}
