/*
 * Shows a product's media as a ListAdapter of RetailItem, turning each item into a plain image
 * row, a list-page image row or a video row according to its mType. DiffCallback treats items with
 * the same mUri as one item and rebinds when they are no longer equal. Video rows play in a
 * VideoView and keep their playback position in the shared ProductUtils.productVideoCurrentPos:
 * stopVideo, completion and a row tap write it, and the prepare callback reads it to resume. Only
 * the most recently created video binding is kept, so stopVideo reaches that row alone.
 */
package products.ui

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.ImageClickListener
import app.cart2.ProductUtils
import app.category.ProductDetailListener
import app.databinding.ImageClickBinding
import app.databinding.ImageItemBinding
import app.databinding.VideoBinding
import com.selravik.base.products.model.RetailItem
import com.selravik.base.products.model.RetailItemImage
import com.selravik.base.products.model.RetailItemType
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R

class ProductMediaAdapter(private val mContext: Context?,
                          private val clickListener: ProductDetailListener.ProductInfoListener?,
                          private val imageClickListener: ImageClickListener? = null)
    : ListAdapter<RetailItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * View type codes: getItemViewType maps each mType to one of them, and the create and bind
     * methods branch on the same values.
     */
    private val imageViewType = 0
    private val videoViewType = 1
    private val imagePlpViewType = 2
    /**
     * Replaced each time a video row is created; stopVideo reads it.
     */
    private var videoBinding: VideoBinding? = null
    private var currentViewType: Int = 0


    override fun getItemViewType(position: Int): Int {

        // VIDEO and IMAGE_PLP get their own types; any other mType value falls through to the
        // plain image type.
        return when (currentList[position].mType) {
            RetailItemType.VIDEO -> videoViewType
            RetailItemType.IMAGE_PLP -> imagePlpViewType
            else -> imageViewType
        }.also { currentViewType = it }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each type gets its own layout and holder. Plain image and video holders report to
        // clickListener, while the list-page holder reports to imageClickListener.
        return if (viewType == videoViewType) {
            videoBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_product_video, parent, false)
            VideoViewHolder(videoBinding!!, clickListener)
        } else if (viewType == imagePlpViewType) {
            val imageItemBinding = DataBindingUtil.inflate<ImageItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_product_image_plp, parent, false)
            PlpImageViewHolder(imageItemBinding, imageClickListener)
        } else {
            val binding = DataBindingUtil.inflate<ImageClickBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_product_image, parent, false)
            ImageViewHolder(binding, clickListener)
        }


    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView sets holder.itemViewType from the viewType the holder was created with, so
        // each cast matches the holder built in onCreateViewHolder.
        if (holder.itemViewType == videoViewType)
            (holder as VideoViewHolder).bind(currentList[position])
        else if (holder.itemViewType == imagePlpViewType)
            (holder as PlpImageViewHolder).bind(currentList[position])
        else
            (holder as ImageViewHolder).bind(currentList[position])

    }

    fun stopVideo() {
        // Does nothing before any video row exists. The position is read before stopPlayback so
        // the next prepared video can seek back to it.
        if (videoBinding != null && videoBinding!!.mVideoView != null) {
            videoBinding!!.setIsPlaying(false)
            ProductUtils.productVideoCurrentPos = videoBinding!!.mVideoView
                    .currentPosition
            videoBinding!!.mVideoView.stopPlayback()
        }
    }

    internal class ImageViewHolder(private val binding: ImageClickBinding,
                                   private val clickListener: ProductDetailListener.ProductInfoListener?) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(retailItem: RetailItem) {
            binding.setClickListener(clickListener)
            // Stores the holder's position at bind time so the listener can report which item was
            // tapped.
            binding.setPosition(position)
            binding.setImageUri(retailItem.mUri)
        }
    }

    internal class PlpImageViewHolder(private val binding: ImageItemBinding,
                                      private val imageClickListener: ImageClickListener?) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(retailItem: RetailItem) {
            // Leaves the listener variable untouched when the adapter was given none.
            if (null != imageClickListener)
                binding.setImageClickListener(imageClickListener)
            binding.setPosition(position)
            binding.setImageUri(retailItem.mUri)
        }
    }

    inner class VideoViewHolder(private val binding: VideoBinding,
                                private val clickListener: ProductDetailListener.ProductInfoListener?) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(retailItem: RetailItem) {
            // Every bind reloads the item's URI and attaches fresh listeners, all acting on this
            // holder's binding.
            binding.mVideoView.setVideoURI(Uri.parse(retailItem.mUri))
            binding.mVideoView.requestFocus()
            // Shared by this bind's completion and button closures: completion sets it, and the
            // next button tap reloads the URI, which runs preparation again, instead of calling
            // start.
            var replayPending = false
            binding.mVideoView
                    .setOnPreparedListener { mediaPlayer ->
                        Handler().postDelayed({
                            if (ProductUtils.productVideoCurrentPos > 0) {
                                binding.mVideoView.seekTo(ProductUtils.productVideoCurrentPos)
                            } else {
                                // this will show the first frame as player thumbnail
                                binding.mVideoView.seekTo(1)
                            }
                            binding.mVideoView.start()
                            binding.setIsPlaying(true)
                        }, 300)
                        // These player listeners are registered inside the prepare callback, so
                        // they exist only once the video has prepared.
                        mediaPlayer
                                .setOnCompletionListener {
                                    binding.setIsPlaying(false)
                                    // this will show the first frame as player thumbnail
                                    ProductUtils.productVideoCurrentPos = 1
                                    binding.mVideoView.stopPlayback()
                                    replayPending = true
                                }
                        mediaPlayer.setOnInfoListener { _, what, _
                            ->

                            when (what) {
                                // Hides the spinner once the first frame renders or buffering
                                // ends, and shows it while buffering; true marks the event
                                // handled, false leaves other events unhandled.
                                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                                    //video is rendered
                                    binding.mProgress.visibility = View.GONE
                                    true
                                }
                                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                                    binding.mProgress.visibility = View.VISIBLE
                                    true
                                }
                                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                                    binding.mProgress.visibility = View.GONE
                                    true
                                }
                                else -> false
                            }
                        }
                    }
            // The button pauses while playing; after completion it reloads the URI so the delayed
            // prepare callback restarts playback; otherwise it resumes.
            binding.mPlayButton.setOnClickListener {
                if (binding.mVideoView.isPlaying) {
                    binding.setIsPlaying(false)
                    binding.mVideoView.pause()
                } else if (replayPending) {
                    replayPending = false
                    binding.mVideoView.setVideoURI(Uri.parse(retailItem.mUri))
                } else {
                    binding.setIsPlaying(true)
                    binding.mVideoView.start()
                }
            }
            binding.root.setOnClickListener { _ ->
                if (retailItem.mType == RetailItemType.VIDEO) {
                    // Saves the position and stops playback before reporting the tap, so whatever
                    // opens next can resume from the shared value.
                    ProductUtils.productVideoCurrentPos = binding.mVideoView.currentPosition
                    binding.mVideoView.stopPlayback()
                    clickListener?.onProductImageClick(position)
                }
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<RetailItem>() {
        override fun areItemsTheSame(oldItem: RetailItem, newItem: RetailItem): Boolean {
            return oldItem.mUri == newItem.mUri
        }

        override fun areContentsTheSame(oldItem: RetailItem,
                                        newItem: RetailItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Orders images by their sortNo strings, reversed when UiUtil reports a right-to-left
     * language; a pair where either sortNo is empty counts as equal. The comparison is lexical, so
     * "10" sorts before "9".
     */
    private val imageComparator: Comparator<RetailItemImage> = kotlin.Comparator { lhs, rhs ->

        when {
            TextUtils.isEmpty(lhs.sortNo) || TextUtils.isEmpty(rhs.sortNo) -> 0
            else -> if (UiUtil.isLanguageRTLSupported()) rhs.sortNo.compareTo(lhs.sortNo)
            else lhs.sortNo.compareTo(rhs.sortNo)
        }
    }

}
