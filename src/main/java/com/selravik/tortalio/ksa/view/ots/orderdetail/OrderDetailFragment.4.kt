package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.content.Context.ACCESSIBILITY_SERVICE
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDirection
import androidx.core.os.bundleOf
import com.google.zxing.BarcodeFormat
import com.selravik.base.util.BaseAppUtil
import com.selravik.checkout.Order
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.util.StoreHoursUtil
import com.selravik.shared.util.BarcodeGenerator
import com.tortalio.api.base.BaseFragment
import app.binding.errors.MiscUtils
import databinding.OrderDetailBinding
import app.order.view.OrderBindings
import javax.inject.Inject
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import voiceover.VoiceOverCallBack

class OrderDetailFragment : BaseFragment<OrderDetailBinding, OrderDetailVM>(), View.OnClickListener,
    VoiceOverCallBack {

    private var orderDetail: Order? = null
    var orderID = ""

    private var myAppsFragmentDirections = Bundle()


    @Inject
    lateinit var myOrdersViewModel: MyOrdersViewModel

    /**
     * Resolved on first use, so the fragment must be attached to an activity by then. It is null
     * when the service is not an AccessibilityManager.
     */
    private val accessibilityManager: AccessibilityManager? by lazy {
        requireActivity().getSystemService(ACCESSIBILITY_SERVICE) as? AccessibilityManager
    }
    private var voiceOverSpeaker: VoiceOverSpeakerVM? = null

    companion object {
        /**
         * Stores the id under "order_id" and the detail string under "order_info"; these keys must
         * match the ones used when the arguments are read back.
         */
        fun newInstance(orderId: String, orderDetail: String): OrderDetailFragment {

            return OrderDetailFragment().apply {
                arguments = bundleOf("order_id" to orderId, "order_info" to orderDetail)
            }
        }
    }

    @Composable
    fun OrderDeliveryInfo(isHomeDelivery: Boolean, order: Order) {
        // Pair of display text (first) and drawable resource id (second) for the order's delivery
        // type.
        val iconAndText = OrderBindings.getDeliveryTypeWithIcon(requireContext(), order)
        Row(
            modifier = Modifier
                .padding(
                    horizontal = Spacing.space125,
                    vertical = Spacing.space200
                )
        ) {
            // For RTL languages the icon is mirrored horizontally (scaleX -1) while keeping its
            // height (scaleY 1).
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
                    text = iconAndText.first,
                    modifier = Modifier.padding(
                        horizontal = space0
                    ),
                    textStyle = SkapaTheme.typesets.heading.headingXS
                )
                val orderDate = StoreHoursUtil.getDateAndTimeIn12HrMDYHMFormat(order.orderDate)
                // TextDirection.Content sets the date's direction from its own characters rather
                // than the layout direction.
                GetTextComponentWithStyle(
                    text = orderDate,
                    modifier = Modifier.padding(space0),
                    textStyle = SkapaTheme.typesets.heading.headingXS.copy(
                        textDirection = TextDirection.Content
                    )
                )
            }
        }

        // Pickup orders other than lockers show a scannable order barcode
        if (!isHomeDelivery && !BaseAppUtil.isLocker(order.ocpType)) {
            // Encodes the order number as CODE_39. Width and height come from dimension resources
            // in pixels, truncated to whole pixels by toInt().
            val barcodeBitmap = BarcodeGenerator.createBarcode(
                order.orderNumber,
                BarcodeFormat.CODE_39,
                resources.getDimension(R.dimen.size_280).toInt(),
                resources.getDimension(R.dimen.size_60).toInt(),
                true,
                0,
            )

            // Stretched to full width with the barcode centred and bottom spacing below it.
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

}
