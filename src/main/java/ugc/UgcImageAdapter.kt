/*
 * Feeds a RecyclerView of UGC media images and shows shimmer placeholders while more are loading.
 * Rows come from a mutable list that updateData appends to. addLoadingFooter appends four empty
 * Media entries, and removeLoadingFooter deletes entries with an empty URL. For each row,
 * getItemViewType chooses between the image layout and the shimmer layout, and onBindViewHolder
 * dispatches to the matching holder.
 */
package ugc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShimmerItemBinding
import app.databinding.UgcImageBinding
import app.pagination.ProductActionListener
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.ugc.Media

class UgcImageAdapter(
    private var imageList: ArrayList<Media>, val ugcComponentImageClickListener: ProductActionListener.ImageClickListener?,
    private var showLoadingView: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True while placeholders sit in the list; only then are empty-URL entries drawn as shimmer
     * instead of as images.
     */
    private var isLoadingAdded = false

    private fun addItem(item: Media) {
        imageList.add(item)
        // Only the new last position is notified, so existing rows are not rebound.
        notifyItemInserted(imageList.size - 1)
    }

    private fun removeItem(position: Int) {
        imageList.removeAt(position)
        notifyItemRemoved(position)
    }

    // Items with an empty media URL are shown as shimmer placeholders
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(Media())
        addItem(Media())
        addItem(Media())
        addItem(Media())
    }

    override fun getItemCount() : Int {
        // In loading mode the count is fixed at five shimmer rows whatever the list holds;
        // getItemViewType tests showLoadingView first, so it never indexes the list for those
        // rows.
        return if(showLoadingView){
            5
        }else{
            imageList.size
        }
    }

    override fun getItemViewType(position: Int) : Int {
        return if (showLoadingView || (isLoadingAdded && imageList[position].mediaUrl.isEmpty())){
           LOADING
        }else{
            ITEM
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            ITEM ->{ (viewHolder as ImageViewHolder).bind(position, imageList[position]) }
            LOADING ->{ (viewHolder as LoadingViewHolder).bind(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM -> {
                val binding: UgcImageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_ugc_image, parent, false)
                ImageViewHolder(binding)
            }
            LOADING ->{
                val binding : ShimmerItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_ugc_image_loading, parent, false)
                LoadingViewHolder(binding)
            }
            else->{
                val binding : ShimmerItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_ugc_image_loading, parent, false)
                LoadingViewHolder(binding)
            }
        }
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Walking from the end keeps the indexes still to visit valid after each removal; every
        // entry with an empty URL is removed, not only the ones addLoadingFooter added.
        for(i in imageList.size-1 downTo 0){
            val result = imageList[i]
            if (result.mediaUrl.isEmpty()) {
                removeItem(i)
            }
        }
    }

    fun updateData(imageList: ArrayList<Media>) {
        // Items are appended one at a time with an insert notification for each, and existing
        // entries are kept.
        for(image in imageList){
            addItem(image)
        }
    }

    private companion object {
      private const val LOADING = 1
      private const val ITEM = 2
      const val maxImageCount = 8
    }

    inner class ImageViewHolder(private val binding: UgcImageBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, media: Media) {
            binding.setPosition(position)
            binding.setMedia(media)
            binding.setUgcComponentImageClickListener(ugcComponentImageClickListener)
            binding.executePendingBindings()
        }
    }

    inner class LoadingViewHolder(private val binding : ShimmerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.setPosition(position)
            // The shimmer restarts on every bind, including when a recycled holder is reused.
            binding.shimmerLayout.startShimmerAnimation()
        }
    }
}
