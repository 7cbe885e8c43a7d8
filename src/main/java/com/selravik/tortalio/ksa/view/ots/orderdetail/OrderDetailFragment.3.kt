package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.selravik.tortalio.ksa.view.ots.util.CompletionStatus
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import databinding.OrderDetailBinding
import app.di.LoadingView
import app.ksa.helper.KsaAppHelper
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons
import order.text.OrderTextUtils

class OrderDetailFragment : BaseFragment<OrderDetailBinding, OrderDetailVM>(),
    View.OnClickListener, LoadingView {

    companion object {
        private const val ORDER_ID = "order_id"
        private const val ORDER_INFO = "order_info"

        /**
         * Both values go into the arguments bundle, so they are restored when the fragment is
         * recreated.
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
     * This state lives on the fragment instance rather than in composition, so it survives
     * recomposition and is shared by every composable that reads it.
     */
    private val expandedState = mutableStateOf(false)

    @Composable
    private fun CurrentOrderStatus() {
        // A null order detail renders nothing.
        val orderDetails = viewModel.orderDetail.value
        // Remembered so the same source is kept across recompositions; the null indication below
        // means a tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        orderDetails?.let { orderDetail ->
            val statuses = orderDetail.statusHistory
            Column(modifier = Modifier
                .padding(start = Spacing.space150, end = Spacing.space150)) {
                for (i in statuses.indices) {
                    // Reset for each entry, so a status that is not flagged last always shows the
                    // pending icon.
                    var completionStatus = CompletionStatus.PENDING
                    // Statuses with isShowInApp false are skipped whole, so they get no icon and
                    // no row.
                    if (statuses[i].isShowInApp) {
                        val status = statuses[i]
                        if (statuses[i].isLastStatus) {
                            completionStatus = CompletionStatus.CURRENT
                            // Attention applies only when the last-flagged status is also the
                            // final list entry; an earlier last-flagged entry stays CURRENT.
                            if (statuses.size - 1 == i) {
                                // A pending temporary status also needs attention
                                val isPendingTempStatus = orderDetail.tempStatusHistory != null
                                        && orderDetail.tempStatusHistory.size > 0
                                        && orderDetail.tempStatusHistory[0] != null
                                        && orderDetail.tempStatusHistory[0].isTempStatus
                                // The English description is matched case-insensitively whatever
                                // language is shown, so "cancelled" or "RETURNED" also counts.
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
                        // Trimmed so padding in the stored description does not shift the heading
                        // beside the icon.
                        val descLocalValue = KsaAppHelper.getCurrentLocalValue(status.orderStatusCustomerDescriptionEnglish, status.orderStatusCustomerDescriptionArabic)
                        val text = descLocalValue.trim()
                        // Only the status flagged last is drawn; every other shown status computes
                        // an icon and text but produces no row.
                        if (statuses[i].isLastStatus) {
                            Row(modifier = Modifier
                                .clickable(interactionSource,
                                    null,
                                    onClick = { expandedState.value = !expandedState.value })) {
                                // Weight 1 lets the text take the remaining width and keeps the
                                // chevron at the end of the row.
                                Column(Modifier.weight(1f)) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {

                                        Image(painter = painter,
                                            contentDescription = "Status Icon")
                                        Spacer(Modifier.width(Spacing.space75))
                                        GetTextComponentWithStyle(text = text,
                                            style = SkapaTheme.typesets.heading.headingXS,
                                            modifier = Modifier
                                                .padding(space0)
                                                .weight(1f),
                                            color = SkapaTheme.colors.textAndIcon1)
                                    }
                                    Spacer(Modifier.width(Spacing.space50))
                                    // The English description is passed as the lookup value, not
                                    // the localized text.
                                    GetTextComponentWithStyle(
                                        text = OrderTextUtils.getSubStringForOrderHistory(
                                            requireContext(),
                                            orderDetail,
                                            status.orderStatusCustomerDescriptionEnglish),
                                        style = SkapaTheme.typesets.body.bodyM,
                                        modifier = Modifier
                                            .padding(start = Spacing.space125, top = Spacing.space75),
                                        color = SkapaTheme.colors.textAndIcon3)

                                }
                                // The chevron points up while expanded; each tap on the row flips
                                // it.
                                Image(painter = painterResource(id = if (expandedState.value) SkapaIcons.ChevronUp.drawableId else SkapaIcons.ChevronDown.drawableId),
                                    contentDescription = "Order Method Icon")

                            }
                        }
                    }
                }

            }
        }

    }
}
