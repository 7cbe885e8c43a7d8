/*
 * Shows the delivery stock product list as a checkout step. onCreateView lets the base class
 * inflate the binding, then obtains ProductsViewModel from the injected factory and adjusts the
 * shared checkout toolbar. onViewCreated then feeds the product list from the DeliveryStockManager
 * singleton into the view model and attaches a vertical adapter to the item list. The lateinit
 * viewModel must be assigned in onCreateView before getViewModel or onViewCreated read it.
 */
package com.garvatro.ui.fragments.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ItemListBinding
import app.di.LoadingView
import checkout.productlist.ProductListAdapter
import checkout.productlist.ProductsViewModel
import com.garvatro.ui.base.CheckoutBaseFragment
import com.tortalio.api.managers.DeliveryStockManager
import javax.inject.Inject
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R

class ProductsFragment : CheckoutBaseFragment<ItemListBinding, ProductsViewModel>(),
    LoadingView {

    /**
     * Must be injected before onCreateView runs, or reading this lateinit property throws.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ProductsViewModel
    override fun getViewModel() = viewModel

    override val bindingVariable: Int get() = BR.viewModel

    override val layoutId: Int get() = R.layout.fragment_products


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment lives.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            ProductsViewModel::class.java
        )

        checkoutVM.run {
            setToolbarTitle(resources.getString(R.string.product_list))
            setToolbarPriceViewVisibility(false)
            setToolbarRightIconVisibility(false)
            isFromViewProduct = true

        }
        // The non-null assertion relies on super.onCreateView having created the binding.
        return viewDataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The totals and the adapter both use this list.
        this.viewModel.getTotalQuantityOfProducts(DeliveryStockManager.getInstance().productList)

        this.viewModel.setProductList(DeliveryStockManager.getInstance().productList);

        // A LinearLayoutManager gives a single vertical column of rows.
        viewDataBinding!!.itemList!!.run {
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = ProductListAdapter()
        }
    }
}
