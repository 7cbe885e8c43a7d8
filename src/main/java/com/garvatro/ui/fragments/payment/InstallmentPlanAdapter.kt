/*
 * Shows installment plans in a RecyclerView, one data-bound row per plan. Each holder writes the
 * plan, the shared click listener and the row position into the binding, so click handling is
 * wired through the layout.
 */
package com.garvatro.ui.fragments.payment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding2.InstallmentPlanBinding
import com.selravik.ksa.tortalio.R
import app.ui.click.ItemClickListener

import com.selravik.checkout.installments.InstallmentPlan

class InstallmentPlanAdapter(
    val installmentPlanList: List<InstallmentPlan>?,
    itemClickListener: ItemClickListener<InstallmentPlan>
) : RecyclerView.Adapter<InstallmentPlanAdapter.InstallmentPlanViewHolder>() {

    /**
     * The listener is only assigned from the constructor, so every row binds the same listener.
     */
    var itemClickListener = itemClickListener
        private set

    override fun onBindViewHolder(holder: InstallmentPlanViewHolder, position: Int) {
        holder.bind(position, this.installmentPlanList!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentPlanViewHolder {
        val binding = DataBindingUtil.inflate<InstallmentPlanBinding>(
            LayoutInflater.from(parent.context), R.layout.installment_plan_item, parent, false
        )
        return InstallmentPlanViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // This and onBindViewHolder both require a non-null list; a null list throws once the
        // RecyclerView asks for the count.
        return this.installmentPlanList!!.size
    }

    inner class InstallmentPlanViewHolder(private val binding: InstallmentPlanBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: InstallmentPlan) {
            binding.setInstallmentPlan(item)
            binding.setItemClickListener(itemClickListener)
            binding.setPosition(position)
            // Applies the variables now instead of on the next frame, so a recycled row is never
            // measured with the previous plan.
            binding.executePendingBindings()
        }
    }
}
