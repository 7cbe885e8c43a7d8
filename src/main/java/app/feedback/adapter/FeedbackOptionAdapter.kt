/*
 * Shows feedback Options as data-bound check rows. ListAdapter diffs each submitted list with
 * OptionDiffCallback. Each row inflates feedback_option_item, and bind pushes the option, its
 * position and the constructor's listener into the layout, so that listener handles clicks.
 */
package app.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.user.model.Option
import app.databinding.OptionCheckBinding
import ui.listeners.ProfileClickListener

class FeedbackOptionAdapter(
    val feedbackOptionsListener: ProfileClickListener.OptionClickListener
) : ListAdapter<Option, FeedbackOptionAdapter.OptionViewHolder>(
    OptionDiffCallback()
) {
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val feedbackOptionsModel = currentList[position]
        // The position is bound as a plain value, so the layout holds the index the row had when
        // it was last bound.
        holder.bind(feedbackOptionsModel, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.feedback_option_item, parent, false
        ) as OptionCheckBinding
        return OptionViewHolder(binding)
    }

    inner class OptionViewHolder(private val binding: OptionCheckBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(optionsModel: Option, position: Int) {
            // data binding variable ids
            binding.setVariable(BR.optionsModel, optionsModel)
            binding.setVariable(BR.itemPosition, position)
            binding.setVariable(BR.optionsCheckListener, feedbackOptionsListener)
            // Applies the variables now rather than on the next frame, so a recycled row never
            // draws its previous option.
            binding.executePendingBindings()
        }
    }

    private class OptionDiffCallback : DiffUtil.ItemCallback<Option>() {
        /**
         * A changed title counts as a different item, so DiffUtil removes and reinserts the row
         * instead of updating it in place.
         */
        override fun areItemsTheSame(oldItem: Option, newItem: Option): Boolean {
            return (oldItem.id == newItem.id) &&
                    (oldItem.title == newItem.title)
        }

        override fun areContentsTheSame(oldItem: Option, newItem: Option): Boolean {
            return oldItem == newItem
        }
    }
}
