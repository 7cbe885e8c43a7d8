/*
 * Shows feedback reaction Options as grid cells, one data-bound cell per option. Each cell
 * inflates feedback_reaction_item and gets a fixed width derived from the parent's measured width.
 * bind hands the option, the shared reaction listener and the position to the layout, and
 * ReactionDiffCallback drives list diffs.
 */
package app.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.user.model.Option
import app.databinding.FeedbackReactionItemBinding
import ui.listeners.ProfileClickListener

class FeedbackReactionAdapter(
    val feedbackReactionClickListener: ProfileClickListener.ReactionClickListener,
) :
    ListAdapter<Option, FeedbackReactionAdapter.ReactionViewHolder>(
        ReactionDiffCallback()
    ) {
    override fun onBindViewHolder(holder: ReactionViewHolder, position: Int) {
        holder.bind(currentList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.feedback_reaction_item,
            parent,
            false
        ) as FeedbackReactionItemBinding
        // The width is a fifth of the parent's measured width plus the padding_8dp offset, using
        // integer division: a 1000 px parent with a 16 px offset gives 1000 / 5 + 16 = 216 px. If
        // the parent is not yet measured, the width is just the offset.
        val margin =
            parent.context.resources.getDimensionPixelOffset(com.selravik.ksa.tortalio.R.dimen.padding_8dp)
        // This cast holds only when the RecyclerView uses GridLayoutManager, which supplies these
        // params; any other layout manager makes it throw.
        val params = binding.root.layoutParams as GridLayoutManager.LayoutParams
        params.width = (parent.measuredWidth) / 5 + margin
        binding.root.layoutParams = params

        return ReactionViewHolder(binding)
    }

    override fun getItemCount() = currentList.size

    inner class ReactionViewHolder(
        private val binding: FeedbackReactionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(reactionModel: Option, position: Int) {
            // data binding variable ids
            binding.setVariable(BR.reactionModel, reactionModel)
            binding.setVariable(BR.reactionClickListener, feedbackReactionClickListener)
            binding.setVariable(BR.itemPosition, position)

            binding.executePendingBindings()
        }
    }

    private class ReactionDiffCallback : DiffUtil.ItemCallback<Option>() {

        override fun areItemsTheSame(oldItem: Option, newItem: Option): Boolean {
            // The id and title must both match; full equality then decides whether the cell is
            // rebound.
            return (oldItem.id == newItem.id) &&
                    (oldItem.title == newItem.title)
        }

        override fun areContentsTheSame(
            oldItem: Option,
            newItem: Option
        ): Boolean {
            return oldItem == newItem
        }
    }
}
