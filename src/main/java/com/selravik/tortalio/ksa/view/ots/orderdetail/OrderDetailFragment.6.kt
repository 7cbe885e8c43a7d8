package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selravik.checkout.StatusHistory
import com.selravik.tortalio.ksa.view.ots.util.CompletionStatus
import com.selravik.tortalio.ksa.view.skapa.Dimensions
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import databinding.FragmentOrderDetailBinding
import app.ksa.helper.KsaAppHelper
import listener.OrderDetailListener
import net.selravik.skapa.foundation.j_2
import net.selravik.skapa.foundation.k_2
import net.selravik.skapa.icons.SkapaIcons
import order.text.OrderTextUtils

class OrderDetailFragment : BaseFragment<FragmentOrderDetailBinding, OrderDetailVM>(),
    View.OnClickListener, OrderDetailListener {

    lateinit var orderDetailVM: OrderDetailVM

    /**
     * Only the chevron on the first row reads this flag.
     */
    val expandedState = mutableStateOf(false)

    companion object {
        // The id and detail are stored under "order_id" and "order_info". Readers of the arguments
        // must use the same keys.
        fun newInstance(orderId: String, orderDetail: String): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val args = Bundle()
            args.putString("order_id", orderId)
            args.putString("order_info", orderDetail)
            fragment.arguments = args
            return fragment
        }
    }

    @Composable
    fun OrderStatusTracking() {
        // The value is read once per composition. A null order draws no rows.
        val order = getViewModel().orderDetail.value
        order?.let {
            // A single interaction source is shared by every row. With indication set to null,
            // taps show no ripple.
            val remember = remember { MutableInteractionSource() }
            val statusHistory = it.statusHistory
            var lastCompletedStatus = -1
            Column(modifier = Modifier.padding(start = j_2.space150, end = j_2.space150)) {
                for (position in 0 until statusHistory.size) {
                    // Both branches below overwrite this default, so shown rows never rely on it.
                    var completionStatus = CompletionStatus.CURRENT
                    if (statusHistory[position].isShowInApp) {
                        val statusHistoryEntry = statusHistory[position]
                        if (statusHistory[position].isLastStatus) {
                            completionStatus = CompletionStatus.CURRENT
                            // ATTENTION applies only when the last-status entry is also the final
                            // element of the list, including hidden entries.
                            if (statusHistory.size - 1 == position) {
                                val tempHistoryBeans: List<StatusHistory>? =
                                    it.tempStatusHistory
                                // Only the first temporary entry is checked. A null or empty list
                                // counts as no temporary status.
                                val isTempStatus: Boolean =
                                    tempHistoryBeans != null && tempHistoryBeans.size > 0 && tempHistoryBeans[0] != null && tempHistoryBeans[0].isTempStatus
                                // The match uses the English description and ignores case, so
                                // "CANCELLED" and "cancelled" both trigger ATTENTION.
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
                            // After this point lastCompletedStatus is no longer -1, which sends
                            // every later shown entry to the PENDING branch.
                            lastCompletedStatus = statusHistory[position].orderStatusCustomerId
                        } else {
                            // Entries before the one marked isLastStatus still see -1 and show as
                            // COMPLETED. Entries after it see the stored id and show as PENDING.
                            // For example, with five shown entries where index 2 is the last
                            // status, 0 and 1 are COMPLETED, 2 is CURRENT, and 3 and 4 are
                            // PENDING.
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

                        // Chooses between the English and Arabic descriptions.
                        val value = KsaAppHelper.getCurrentLocalValue(
                            statusHistoryEntry.orderStatusCustomerDescriptionEnglish,
                            statusHistoryEntry.orderStatusCustomerDescriptionArabic
                        )

                        Row(
                            modifier = Modifier.clickable(
                                interactionSource = remember,
                                indication = null,
                                onClick = {
                                    onStatusClick(position,this@OrderDetailFragment)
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
                                    Spacer(Modifier.width(j_2.space75))
                                    // Status Tracking Text
                                    GetTextComponentWithStyle(
                                        text = value.trim(),
                                        padding = Modifier.padding(Dimensions.space0),
                                        color = k_2.colors.textAndIcon1,
                                        textStyle = if (completionStatus == CompletionStatus.CURRENT || completionStatus == CompletionStatus.ATTENTION) k_2.typesets.heading.headingXS else k_2.typesets.body.bodyM
                                    )
                                }
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.height(IntrinsicSize.Min)
                                ) {
                                    //Timeline Left Vertical Line
                                    if (position < statusHistory.size - 1) {
                                        Spacer(
                                            modifier = Modifier
                                                .padding(start = 3.dp)
                                                .background(
                                                    color =
                                                        if (completionStatus == CompletionStatus.COMPLETED || completionStatus == CompletionStatus.CURRENT)
                                                            k_2.colors.textAndIcon1
                                                        else
                                                            k_2.colors.textAndIcon4)
                                                .width(Dimensions.space12)
                                                .fillMaxHeight()
                                                .requiredHeight(j_2.space200)
                                        )
                                    }
                                    if (statusHistory[position].isLastStatus) {
                                        // The extra 3.dp matches the start padding on the timeline
                                        // line beside it.
                                        Spacer(Modifier.width(j_2.space75 + 3.dp))
                                        // Gray sub-text shown beside the current active status
                                        val subStringForOrderHistory = OrderTextUtils.getSubStringForOrderHistory(
                                            requireContext(),
                                            it,
                                            statusHistoryEntry.orderStatusCustomerDescriptionEnglish
                                        )
                                        GetTextComponentWithStyle(
                                            text = subStringForOrderHistory,
                                            color = k_2.colors.textAndIcon3,
                                            padding = Modifier.padding(vertical = j_2.space75),
                                            textStyle = k_2.typesets.body.bodyM
                                        )
                                    }
                                }
                            }
                            // Expand / collapse chevron on the first status row
                            if (position == 0) {
                                // The chevron flips with expandedState. If entry 0 is hidden, no
                                // chevron is drawn.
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
        // This sits outside the let, so the bottom gap appears even when there is no order.
        Spacer(modifier = Modifier.height(j_2.space200))
    }
}
