package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment

import databinding.FragmentOrderDetailBinding

import listener.OrderDetailListener

import locale.LocaleManager

import net.selravik.skapa.foundation.SkapaSpacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.icons.SkapaIcons

class OrderDetailFragment : BaseFragment<FragmentOrderDetailBinding, OrderDetailVM>(), View.OnClickListener,
    OrderDetailListener {
    companion object {
        fun newInstance(orderId: String, orderDetail: String): OrderDetailFragment {
            val fragment = OrderDetailFragment()

            val bundle = Bundle()
            // Whatever reads these arguments must use the same "order_id" and "order_info" keys.
            bundle.putString("order_id", orderId)
            bundle.putString("order_info", orderDetail)

            fragment.arguments = bundle
            return fragment
        }
    }

    @Composable
    private fun ShowProductImagesSection(
        order: Order,
    ) {
        // Remembered so the same interaction source survives recomposition.
        val imageInteractionSource =
            remember { MutableInteractionSource() }

        // A null product list counts as empty, so the count line shows 0 and the section still
        // renders with no images.
        val images = order.products ?: mutableListOf()
        Spacer(modifier = Modifier.height(SkapaSpacing.space150))

        Column(
            modifier =
            Modifier.clickable(
                interactionSource = imageInteractionSource,
                indication = null,
            ) {
                // Hands the order to the parent fragment to show its full details
                val orderDetailBaseFragment = parentFragment as? OrderDetailBaseFragment
                // The fragment must be hosted inside an OrderDetailBaseFragment; any other parent
                // makes this throw on tap.
                orderDetailBaseFragment!!.updateOrderDetailFragment(order)
            }
        ) {
            Row(
                modifier = Modifier.padding(horizontal = SkapaSpacing.space125),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(SkapaIcons.ShoppingBag.drawableId),
                    contentDescription = "ICON",
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = SkapaSpacing.space25)
                        .weight(1f),
                ) {
                    GetTextComponentWithStyle(
                        text = stringResource(id = R.string.show_product_title),
                        modifier = Modifier
                            .padding(space0),
                        style = SkapaTheme.typesets.heading.headingS,
                    )

                    GetTextComponentWithStyle(
                        text = if (images.size > 1) {
                            stringResource(id = R.string.products_count, images.size)
                        } else {
                            stringResource(id = R.string.product_count, images.size)
                        },
                        modifier = Modifier
                            .padding(bottom = SkapaSpacing.space100, top = SkapaSpacing.space50),

                        style = SkapaTheme.typesets.body.bodyM,
                        color = SkapaTheme.colors.textAndIcon2,
                    )
                }
                Image(
                    painter = painterResource(
                        if (LocaleManager.isLanguageRTLSupported()) {
                            SkapaIcons.ChevronLeftSmall.drawableId
                        } else {
                            SkapaIcons.ChevronRightSmall.drawableId
                        },
                    ),
                    contentDescription = "ICON",
                )
            }
            LazyRow(
                modifier = Modifier
                    .padding(bottom = SkapaSpacing.space150),
            ) {
                items(images) { item ->

                    val splitUrl = item.productImageUrl?.split("?")
                    // Keeps the part before "?" and encodes each comma in the query as "%2C%20",
                    // so "a.jpg?w=1,2" becomes "a.jpg?w=1%2C%202". A null image URL yields just
                    // "?".
                    val modifiedUrl =
                        (splitUrl?.get(0) ?: "") + "?" + (splitUrl?.get(1)?.replace(",", "%2C%20") ?: "")
                    ImageLoadComponent(itemModel = modifiedUrl, errorType = ImageErrorType.NORMAL)

                }
            }
        }

    }


    @Composable
    private fun ShowSectionHeader(title: String) {
        GetTextComponentWithStyle(
            text = title,
            modifier = Modifier
                .padding(horizontal = SkapaSpacing.space150, vertical = SkapaSpacing.space150),
            style = SkapaTheme.typesets.heading.headingM,
        )
    }


}
