package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.Space0
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import databinding.OrderDetailBinding
import app.di.LoadingView
import net.selravik.skapa.foundation.j_2
import net.selravik.skapa.foundation.k_2
import net.selravik.skapa.icons.SkapaIcons
import app.order.view.OrderBindings

class OrderDetailFragment : BaseFragment<OrderDetailBinding, OrderDetailVM>(),
    View.OnClickListener, LoadingView {

    private val expandedState = mutableStateOf(false)

    companion object {
        // These argument keys must match the keys used when the arguments are read back.
        fun newInstance(orderId: String, orderDetail: String): OrderDetailFragment {
            val args = Bundle()
            args.putString("order_id", orderId)
            args.putString("order_info", orderDetail)
            val fragment = OrderDetailFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    @Composable
    private fun PaymentInfoItemSection(
        title: String,
        price: String,
        titleIcon: Int? = null
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = j_2.space150,
                    top = j_2.space75,
                    end = j_2.space150
                ),
            verticalAlignment = Alignment.Top
        ) {
            // The weight makes the title group take the remaining width, which keeps the price at
            // the row's end.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Any non-null icon shows the information icon
                titleIcon?.let {
                    Image(
                        painter = painterResource(id = SkapaIcons.InformationCircle.drawableId),
                        contentDescription = "ICON",
                        modifier = Modifier.padding(end = j_2.space50)
                    )
                }
                GetTextComponentWithStyle(
                    text = title,
                    modifier = Modifier.padding(end = j_2.space50),
                    style = k_2.typesets.body.bodyM
                )
            }

            // A blank price leaves only the title in the row.
            if (price.isNotBlank()) {
                GetTextComponentWithStyle(
                    text = price,
                    modifier = Modifier.padding(Space0),
                    style = k_2.typesets.body.bodyM
                )
            }
        }
    }

    @Composable
    private fun SetDeliveryAndAssemblyFees(order: Order) {
        val context = requireContext()
        val deliveryFeeTitle = OrderBindings.getDeliveryFeeTitle(context, order)
        val assemblyChargesTitle = stringResource(id = R.string.cof_assembly_charges)
        // Without shipping info all three amounts are zero, so delivery shows as free, and so does
        // assembly when it is selected.
        var (deliveryCharges, assemblyCharges, serviceFeesCharges) = order.shippingInfo?.let {
            Triple(it.shippingCost, it.assemblyCost, it.minCost)
        } ?: run {
            Triple(0f, 0f, 0f)
        }
        // Picks the larger of the service fee and the assembly cost, but only when the service fee
        // is positive; otherwise the assembly cost is used. Example: 50 and 30 gives 50, while 0
        // and 30 gives 30.
        val serviceFeesChargesPrice =
            (serviceFeesCharges > 0f).takeIf { it }?.let {
                if (serviceFeesCharges > assemblyCharges) {
                    serviceFeesCharges
                } else {
                    assemblyCharges
                }
            }
                ?: assemblyCharges

            // The assembly row is then hidden, so this amount appears only within the delivery
            // fee.
            if (order.isServiceFeesEnabled && OrderBindings.isAssemblySelected(order)) {
                // If service fees are enabled and assembly is selected, include the service fees charges in the delivery charges.
               deliveryCharges += serviceFeesChargesPrice
            }
            // An exact zero, including one from missing shipping info, shows the free label
            // instead of a formatted price.
            val deliveryChargesPrice = if (deliveryCharges == 0f) {
                stringResource(id = R.string.free)
            } else {
                UiUtil.getFractionDigitsFormattedPrice(deliveryCharges)
            }

        // An empty string hides the assembly row. It is hidden when service fees are enabled or
        // when no assembly is selected.
        val assemblyChargesPrice = when {
            order.isServiceFeesEnabled -> "" // Handled in deliveryFees
            OrderBindings.isAssemblySelected(order) -> {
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

}
