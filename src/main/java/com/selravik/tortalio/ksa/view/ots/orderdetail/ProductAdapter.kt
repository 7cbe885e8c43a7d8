/*
 * Shows an order's products as a RecyclerView list, with one data-bound row per product.
 * onCreateViewHolder inflates the same row layout for every position. onBindViewHolder passes the
 * product at that position to ProductViewHolder.bind, which also binds the shared order and hides
 * the divider on the last row.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderProductBinding
import com.selravik.checkout.Order
import com.selravik.checkout.Product
import com.selravik.ksa.tortalio.R

class ProductAdapter(
    itemList: List<Product>,
    val order: Order
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * items and productList both start as the constructor list; counting and binding below read
     * only productList.
     */
    private var items: List<Product>
    private val productList: List<Product>

    init {
        this.items = itemList
        this.productList = itemList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a ProductViewHolder.
        val product: Product = productList[position]
        (holder as ProductViewHolder).bind(product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val productListInflater = DataBindingUtil.inflate<OrderProductBinding>(LayoutInflater.from(parent.context), R.layout.ots_product_layout, parent, false)
        return ProductViewHolder(productListInflater)
    }


    override fun getItemCount(): Int {
        return productList.size
    }

    inner class ProductViewHolder(private val binding: OrderProductBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(product: Product) {
            binding.setProduct(product)
            binding.setOrder(order)

            // With 3 products, rows 0 and 1 show the divider and row 2 hides it. INVISIBLE keeps
            // the divider's space, so the last row keeps the same height as the others.
            if (adapterPosition == productList.size - 1) {
                binding.divider.visibility = View.INVISIBLE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
            // Applies the bindings now instead of on the next frame, so a recycled row does not
            // briefly show the previous product's data.
            binding.executePendingBindings()
        }

    }

}
