package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import callback.FragmentCallback
import com.selravik.tortalio.ksa.view.skapa.GetHyperlinkComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import databinding.FragmentOrderDetailBinding
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.Divider

class OrderDetailFragment : BaseFragment<FragmentOrderDetailBinding, OrderDetailVM>(), View.OnClickListener,
    FragmentCallback {

    companion object {
        /**
         * The reading side must use the same "order_id" and "order_info" keys.
         */
        fun newInstance(orderId: String, orderDetail: String): OrderDetailFragment {
            val fragment = OrderDetailFragment()
            val i = Bundle()
            i.putString("order_id", orderId)
            i.putString("order_info", orderDetail)
            fragment.arguments = i
            return fragment
        }
    }

    /**
     * Draws the address heading, up to three address lines, an optional link, and a divider under
     * them.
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
                // The heading follows isHomeDelivery: the delivery address label when true, the
                // pick-up address label otherwise.
                GetTextComponentWithStyle(
                    text = if (isHomeDelivery) stringResource(R.string.delivery_address) else stringResource(
                        R.string.ots_pick_up_address
                    ),
                    modifier = Modifier.padding(space0),
                    textStyle = SkapaTheme.typesets.heading.headingS
                )


                Spacer(modifier = Modifier.height(Spacing.space75))

                // Blank lines are left out entirely, so missing address parts leave no empty rows
                // or gaps.
                if (adrInfo1.isNotBlank()) {
                    GetTextComponentWithStyle(
                        text = adrInfo1,
                        modifier = Modifier.padding(space0),
                        textStyle = SkapaTheme.typesets.body.bodyM,
                    )
                }
                if (adrInfo2.isNotBlank()) {
                    GetTextComponentWithStyle(
                        text = adrInfo2,
                        modifier = Modifier.padding(space0),
                        textStyle = SkapaTheme.typesets.body.bodyM,
                    )
                }
                if (adrInfo3.isNotBlank()) {
                    GetTextComponentWithStyle(
                        text = adrInfo3,
                        modifier = Modifier.padding(space0),
                        textStyle = SkapaTheme.typesets.body.bodyM,
                    )
                }
                // The link is shown only for pick-up; with the default clickListener it does
                // nothing when tapped.
                if (isHomeDelivery.not()) {
                    // The wrapper is rebuilt only when clickListener changes, so the link gets the
                    // same onClick instance on every recomposition in between.
                    val onClick1 = remember(clickListener) { { clickListener() } }
                    GetHyperlinkComponent(
                        text = stringResource(R.string.take_me_there),
                        modifier = Modifier.padding(vertical = Spacing.space50),
                        onClick = onClick1,
                        textStyle = SkapaTheme.typesets.heading.headingS
                    )
                }
            }
        }

        // Emitted beside the Row rather than inside it, so the caller's layout decides where it
        // sits; inside a Column it falls under the address block.
        Divider(
            modifier = Modifier.padding(horizontal = Spacing.space125),
        )

    }
}
