/*
 * Adapter for a dialog's product list that shows either three shimmer placeholder rows or one row
 * per recommended item. While `viewType` is LOADING, the item count is fixed at 3 and binding does
 * nothing. `updateData` switches to SHOW_DATA, installs the real list and rebinds every row. Each
 * product row receives the item's retail communication, its position, the shared click listener,
 * the animation flag and an empty add-to-bag marker through data binding.
 */
package com.selravik.tortalio.ksa.view.recommendation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.WishlistDialogListener
import app.databinding.ListItemRecommendationDialogProductBinding
import app.databinding.ShimmerLayoutBinding
import com.selravik.base.products.model.RecommendedItem
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.ksa.tortalio.R

/**
 * `productList` must be non-null whenever `viewType` is SHOW_DATA, because the count and binding
 * dereference it with `!!`; passing LOADING lets the list start as null until `updateData`
 * supplies one.
 */
class RecommendationDialogProductAdapter(private var productList: ArrayList<RecommendedItem>?, val otherItemClickListener: WishlistDialogListener,
                                         private var viewType: ViewType? = ViewType.SHOW_DATA, val showOutgoingAnimation: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One empty marker object is shared by every product row and passed to the layout as its
     * add-to-bag callback.
     */
    private var addToBagCallback: WishlistDialogListener.Marker = object : WishlistDialogListener.Marker {}

    enum class ViewType(value: Int) {
        LOADING(0),
        SHOW_DATA(1)
    }

    override fun getItemCount(): Int {
        // While loading, exactly three placeholder rows are shown, whatever the list holds.
        return if (viewType == ViewType.LOADING) 3 else productList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same view type, so a single adapter never mixes shimmer rows and
        // product rows.
        return if (viewType == ViewType.LOADING) ViewType.LOADING.ordinal else ViewType.SHOW_DATA.ordinal

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading holders have nothing to bind, so only product holders are touched here.
        if (viewType == ViewType.SHOW_DATA) {
            (holder as ProductViewHolder).bind(position, productList!![position].retailItemComm)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // `viewType` here is the parameter from `getItemViewType`, which shadows the adapter's
        // field of the same name.
        if (viewType == ViewType.LOADING.ordinal) {
            val shimmerBinding = DataBindingUtil.inflate<ShimmerLayoutBinding>(inflater, R.layout.list_item_recommendation_dialog_loading, parent, false)
            return LoadingViewHolder(shimmerBinding)
        }
        val productBinding = DataBindingUtil.inflate<ListItemRecommendationDialogProductBinding>(inflater, R.layout.list_item_recommendation_dialog_product, parent, false)

        return ProductViewHolder(productBinding)
    }

    inner class LoadingViewHolder(private val binding: ShimmerLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ProductViewHolder(private val binding: ListItemRecommendationDialogProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, item: RetailItemCommunication) {
            // The flag is set directly on the button and again as a binding variable, so both the
            // view and the layout expressions see it.
            binding.addToBagButton.showOutgoingAnimation = showOutgoingAnimation
            binding.setRetailItemCommunication(item)
            binding.setShowOutgoingAnimation(showOutgoingAnimation)
            binding.setClickListener(otherItemClickListener)
            binding.setPosition(position)
            binding.setAddToBagCallback(addToBagCallback)
            // Applies the variables now rather than on the next frame, so a recycled row never
            // shows the previous item's data.
            binding.executePendingBindings()
        }
    }


    /**
     * The only way to leave the loading state; `notifyDataSetChanged` is needed because the count
     * changes from 3 to the list size and every row's view type changes.
     */
    fun updateData(productList: ArrayList<RecommendedItem>) {
        this.viewType = ViewType.SHOW_DATA
        this.productList = productList
        this.notifyDataSetChanged()
    }


}
