/*
 * Shows a growing list of reviews in a RecyclerView. The adapter appends new pages to the list it
 * was constructed with and notifies only the inserted range. Each view holder pushes its review,
 * the shared click listener and its position into a data-binding layout.
 */
package products.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.ReviewListener
import app.databinding.ReviewBinding
import com.selravik.base.products.model.reviewRating.Review
import com.selravik.ksa.tortalio.R

class ReviewRatingAdapter(
    private var reviewRatingList: ArrayList<Review>,
    val reviewRatingClickListener: ReviewListener
) : RecyclerView.Adapter<ReviewRatingAdapter.ReviewRatingViewHolder>() {

    /**
     * Null or empty input is ignored. The old size is read before addAll because it is the start
     * of the inserted range: with 10 shown and 5 added, items 10 to 14 are announced.
     */
    fun updateReviewList(reviewRatingList: List<Review>?) {
        if (!reviewRatingList.isNullOrEmpty()) {
            val recyclerViewSize = this.reviewRatingList.size

            this.reviewRatingList.addAll(reviewRatingList)
            notifyItemRangeInserted(recyclerViewSize, reviewRatingList.size)
        }
    }

    override fun onBindViewHolder(holder: ReviewRatingViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewRatingViewHolder {
        val binding =
            DataBindingUtil.inflate<ReviewBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_rv_review_rating,
                parent,
                false
            )

        return ReviewRatingViewHolder(binding)
    }

    override fun getItemCount(): Int = reviewRatingList.size

    /**
     * Declared inner so bind can read the adapter's list and listener.
     */
    inner class ReviewRatingViewHolder(private val binding: ReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            binding.setReviewData(reviewRatingList[position])
            binding.setListener(reviewRatingClickListener)
            binding.setPosition(position)
        }
    }
}
