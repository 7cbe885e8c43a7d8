/*
 * Shows the products of a single order as a Compose list hosted inside a data-binding layout.
 * `newInstance` stores the `Order` in the arguments under "ORDER_DATA". `onCreateView` builds the
 * view model, and `onViewCreated` hands the stored order to `setOrderDetailData`, then sets
 * Compose content that reads `viewModel.orderDetail`. `OrderProductListCM` draws a header, then
 * one row per product; `ProductDetailCM` renders each row's text and `ProductStatusCV` renders its
 * status lines. Because `viewModel` is `lateinit`, `onCreateView` must run before `onViewCreated`
 * or `getViewModel`.
 */
package com.selravik.tortalio.ksa.view.ots.orderproductdslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.selravik.checkout.Order
import com.selravik.checkout.Product
import com.selravik.tortalio.ksa.view.skapa.GetSkapaImageComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.ksa.view.skapa.space12
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import app.databinding.FragmentOrderProductListBinding
import app.cart2.ProductUtils
import javax.inject.Inject
import app.di.LoadingView
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import order.text.getProductTypeNameAndDesc
import order.text.productStatusMsg
import app.order.view.isSPRProduct
import app.binding.errors.MiscUtils

class OrderProductListFragment : BaseFragment<FragmentOrderProductListBinding, OrderDetailViewModel>(),
    LoadingView {
    /**
     * Read in `onCreateView`, so it must be injected before the view is created.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Assigned only in `onCreateView`; reading it earlier, including through `getViewModel`,
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var viewModel: OrderDetailViewModel
    override fun getViewModel() = viewModel

    /**
     * Reading `orderDetail.value` subscribes this composable to the state, so a new order redraws
     * the list. While the value is null, nothing is drawn.
     */
    @Composable
    private fun OrderProductListCM(orderDetail: State<Order?>){
        orderDetail.value?.let { order ->
            val productsLocal = order.products ?: arrayListOf()

            LazyColumn {

                // The header is the first lazy item, so it scrolls away together with the
                // products.
                item {
                    Column(
                        Modifier.padding(
                            horizontal = Spacing.space150,
                            vertical = Spacing.space200
                        )
                    ) {
                        GetTextComponentWithStyle(
                            stringResource(id = R.string.ots_order_list_msg),
                            textModifier = Modifier.padding(),
                            textStyle = SkapaTheme.typesets.heading.headingL
                        )
                        // `orderNumber` fills the placeholder of the order-number string resource.
                        val orderNo = order.orderNumber
                        GetTextComponentWithStyle(
                            stringResource(id = R.string.ots_order_list_order_no, orderNo),
                            textModifier = Modifier.padding(top = Spacing.space50),
                            textStyle = SkapaTheme.typesets.body.bodyL
                        )
                    }
                }

                // One lazy item per product. No keys are given, so items are identified by their
                // position.
                items(productsLocal) { product ->
                    Column(
                        Modifier
                            .padding(
                                horizontal = Spacing.space150
                            )
                    ) {
                        Row {

                            // A fixed square box holds the thumbnail; the image fills the box
                            // whatever its source size.
                            Box(modifier = Modifier.size(Spacing.space750, Spacing.space750)) {
                                GetSkapaImageComponent(
                                    ProductUtils.getThumbnailImageURL(product.retailCommItem),
                                    Modifier.fillMaxSize()
                                )
                            }

                            Column(
                                Modifier.padding(
                                    start = Spacing.space75,
                                )
                            ) {
                                // Returns a pair whose first part is capitalised and whose second
                                // part is appended after one space. When both parts are empty, the
                                // result is " ", which is blank, so `ProductDetailCM` skips the
                                // type line.
                                val productTypeAndDesc = getProductTypeNameAndDesc(product.retailCommItem)
                                // The price is formatted from a `Float`. A null formatting result
                                // becomes "", so the price line is still emitted but is empty. The
                                // status lambda lets `ProductStatusCV` render between the quantity
                                // and the price.
                                ProductDetailCM(
                                    UiUtil.capitalizeFirstLetter(product.retailCommItem?.productName),
                                    "${UiUtil.capitalizeFirstLetter(productTypeAndDesc.first)} ${productTypeAndDesc.second}",
                                    product.quantity.toString(),
                                    MiscUtils.getFractionDigitsFormattedPrice(product.price.toFloat()) ?: "",
                                    showProductStatus = { ProductStatusCV(product, order) }
                                )


                                // The "includes" section appears only when `retailCommItem` is
                                // non-null and `isSPRProduct` accepts it.
                                product.retailCommItem?.let { retailCommItem ->
                                    if (isSPRProduct(retailCommItem)) {

                                        GetTextComponentWithStyle(
                                            stringResource(id = R.string.ots_includes_str),
                                            textModifier = Modifier.padding(vertical = Spacing.space75),
                                            textColor = SkapaTheme.colors.textAndIcon4,
                                            textStyle = SkapaTheme.typesets.body.bodyM
                                        )

                                        // A missing wrapper or a missing child list yields an
                                        // empty list, so only the "includes" label is shown.
                                        val retailCommItemChildrenList = retailCommItem.retailItemCommChildList
                                            ?.retailItemCommChild ?: listOf()

                                        // Children pass no status lambda, so the empty default
                                        // applies and no status lines appear under them.
                                        retailCommItemChildrenList.forEachIndexed { index, element ->

                                            ProductDetailCM(
                                                UiUtil.capitalizeFirstLetter(element.productName),
                                                "${UiUtil.capitalizeFirstLetter(element.productTypeName)}",
                                                element.quantity.toString(),
                                                MiscUtils.getFractionDigitsFormattedPrice(element.price.toFloat()) ?: ""
                                            )

                                            // Spacer only between children, not after the last one
                                            if (index + 1 != retailCommItemChildrenList.size) {
                                                Spacer(
                                                    Modifier
                                                        .height(Spacing.space200)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Separates each product from the next one, and also follows the last
                        // product.
                        Spacer(
                            Modifier
                                .height(Spacing.space200)
                        )

                    }
                }

                item {
                    // Bottom padding as its own lazy item, so it appears after the last product,
                    // or right after the header when the list is empty.
                    Spacer(
                        Modifier
                            .height(Spacing.space200)
                    )
                }

            }

        }
    }

    /**
     * Draws, top to bottom: the name, the optional type line, the quantity, the caller-supplied
     * status slot and the price. The parent row and the child rows share this layout.
     */
    @Composable
    fun ProductDetailCM(
        productName: String,
        productType: String,
        qty: String,
        price: String,
        showProductStatus: @Composable () -> Unit = {}
    ) {
        // The name is capitalised here even though the caller already capitalised it, so passing
        // raw names also works.
        GetTextComponentWithStyle(
            UiUtil.capitalizeFirstLetter(productName),
            textModifier = Modifier.padding(space0),
            textStyle = SkapaTheme.typesets.heading.headingXS
        )
        // A blank type string drops this line entirely instead of leaving an empty gap.
        if (productType.isNotBlank())
            GetTextComponentWithStyle(
                productType,
                textModifier = Modifier.padding(top = Spacing.space25),
                textColor = SkapaTheme.colors.textAndIcon4,
                textStyle = SkapaTheme.typesets.body.bodyM
            )
        GetTextComponentWithStyle(
            stringResource(id = R.string.ots_order_list_qty, qty),
            textModifier = Modifier.padding(top = space12),
            textColor = SkapaTheme.colors.textAndIcon4,
            textStyle = SkapaTheme.typesets.body.bodyM
        )
        // The status content is placed between the quantity and the price; the default lambda adds
        // nothing.
        showProductStatus()
        GetTextComponentWithStyle(
            price,
            textModifier = Modifier.padding(top = space12),
            textStyle = SkapaTheme.typesets.heading.headingXS
        )

    }

    /**
     * Calls `productStatusMsg` with the codes 1, 3 and 4 and shows a line for each result that is
     * not blank.
     */
    @Composable
    fun ProductStatusCV(product: Product, order: Order) {
        // This result only acts as a flag: the text shown is a fixed string resource, not the
        // returned message. `requireContext` throws `IllegalStateException` if the fragment is not
        // attached.
        val assemblyReqStatus = productStatusMsg(requireContext(), product, order, 1)

        if (assemblyReqStatus.isNotBlank()) {
            GetTextComponentWithStyle(
                stringResource(id = R.string.ots_order_list_assesbly_added),
                textModifier = Modifier.padding(space0),
                textStyle = SkapaTheme.typesets.heading.headingXS
            )
        }

        // When non-blank, the returned message itself is shown in the caution colour.
        val deliveryStatus = productStatusMsg(requireContext(), product, order, 3)

        if (deliveryStatus.isNotBlank()) {
            GetTextComponentWithStyle(
                deliveryStatus,
                textModifier = Modifier.padding(space0),
                textColor = SkapaTheme.colors.semanticCaution,
                textStyle = SkapaTheme.typesets.heading.headingXS
            )
        }

        // Handled like the delivery result: the message is shown as returned, in the caution
        // colour.
        val assemblyServiceStatus = productStatusMsg(requireContext(), product, order, 4)
        if (assemblyServiceStatus.isNotBlank()) {
            GetTextComponentWithStyle(
                assemblyServiceStatus,
                textModifier = Modifier.padding(space0),
                textColor = SkapaTheme.colors.semanticCaution,
                textStyle = SkapaTheme.typesets.heading.headingXS
            )
        }

        // When all three results are blank, a single-space line is emitted, so the status slot
        // still takes up one line of heading text.
        if (assemblyReqStatus.isBlank() && deliveryStatus.isBlank() && assemblyServiceStatus.isBlank()) {
            GetTextComponentWithStyle(
                " ",
                textModifier = Modifier.padding(space0),
                textStyle = SkapaTheme.typesets.heading.headingXS
            )
        }
    }

    /**
     * Creates the view model right after the base class call and returns the binding root. The
     * `!!` throws if the base class left `viewDataBinding` null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment's `ViewModelStore`, so repeated calls for the same fragment
        // return the same instance.
        viewModel = ViewModelProvider(this, viewModelProviderFactory)[OrderDetailViewModel::class.java]
        return viewDataBinding!!.root
    }

    /**
     * The cast fails with an exception if there is no parent or the parent is not an
     * `OrderProductListBaseFragment`. Resetting the title on every resume restores it when the
     * user navigates back here.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as OrderProductListBaseFragment).updateTitleOnBackToolbar(
            getString(R.string.ots_order_list)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or a missing key pass null on. This runs on every view creation, so
        // the data is reset from the arguments each time.
        viewModel.setOrderDetailData(arguments?.getParcelable("ORDER_DATA"))
        // The Compose content reads the view model's state, which was populated just above.
        viewDataBinding!!.composeView.apply {
            setContent {
                OrderProductListCM(orderDetail = viewModel.orderDetail)
            }
        }
    }

    /**
     * `BR` id of the layout variable bound to the view model.
     */
    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_order_product_list
    }

    override fun hideLoading() {
    }

    companion object {

        // newInstance constructor for creating fragment with arguments
        fun newInstance(order: Order?): OrderProductListFragment {

            // The key must match the one read in `onViewCreated`. A null order is stored as null,
            // and the list then shows nothing.
            val args = Bundle()
            args.putParcelable("ORDER_DATA", order)

            val fragment = OrderProductListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
