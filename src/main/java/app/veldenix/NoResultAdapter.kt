/*
 * Binds ErrorModel tips to pages inflated from no_result_item through data binding. ListAdapter
 * diffs each submitted list off the main thread with ErrorModelDiffCallback, then creates and
 * binds pages only where the list changed.
 */
package app.veldenix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VeldeNixErrorBinding
import com.selravik.ksa.tortalio.R
import com.selravik.shared.veldeNix.model.ErrorModel

/**
 * The pages of the camera search's "no result" pager: one page per tip (icon, title and subtitle)
 * in the list submitted with submitList.
 */
class NoResultAdapter(private val context: Context) :
    ListAdapter<ErrorModel, NoResultAdapter.NoResultViewHolder>(ErrorModelDiffCallback()) {

    class NoResultViewHolder(private val binding: VeldeNixErrorBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(errorModel: ErrorModel) {
            binding.setErrorModel(errorModel)
            // Applies the model at once so a recycled page does not show the previous tip for a
            // frame.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoResultViewHolder {
        // Inflated with the adapter's own context and not attached, since the RecyclerView adds
        // the page itself.
        val binding = DataBindingUtil.inflate<VeldeNixErrorBinding>(
            LayoutInflater.from(context), R.layout.no_result_item, parent, false
        )
        return NoResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NoResultViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class ErrorModelDiffCallback : DiffUtil.ItemCallback<ErrorModel>() {
        /**
         * The title is the identity: tips with equal titles count as the same page, and equals
         * then decides whether it is rebound.
         */
        override fun areItemsTheSame(oldItem: ErrorModel, newItem: ErrorModel) = oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: ErrorModel, newItem: ErrorModel) = oldItem == newItem
    }
}
