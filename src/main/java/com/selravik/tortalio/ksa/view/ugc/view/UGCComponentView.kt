/*
 * Compound view that inflates a titled, horizontal two-row grid and fills it with UGC media. A
 * call with offset 0 sets the title and builds a fresh layout manager and adapter; any other
 * offset goes to the existing adapter's updateData, so it needs an earlier offset-0 call. Every
 * call re-links the scrollbar to the list and returns the RecyclerView so the caller can attach
 * listeners.
 */
package com.selravik.tortalio.ksa.view.ugc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CatalogSectionBinding
import app.pagination.ProductActionListener
import com.selravik.tortalio.ksa.view.ugc.adapter.UGCComponentAdapter
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.ugc.Media

class UGCComponentView : ConstraintLayout {

    private val binding: CatalogSectionBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0): super(
            context,
            attrs,
            defStyleRes
    ) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.ugc_component_view,
                this,
                true
        )
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.setHasFixedSize(false)
    }

    fun setUGCComponentView(title: String, imageList: ArrayList<Media>, ugcComponentImageClickListener : ProductActionListener.ImageClickListener?, showLoading : Boolean = false, offset: Int = 0) : RecyclerView {
        if (offset == 0) {
            binding.apply {
                setTitle(title)
                val layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
                layoutManager.spanSizeLookup = FeaturedSpanSizeLookup()
                binding.recyclerView.layoutManager = layoutManager
                val adapter = UGCComponentAdapter(imageList,ugcComponentImageClickListener,showLoading)
                binding.recyclerView.adapter = adapter
            }
        } else {
            val adapter = binding.recyclerView.adapter as UGCComponentAdapter
            adapter.updateData(imageList)
        }

        binding.scrollBarView.setScrollbarOnUGC(binding.recyclerView)
        return binding.recyclerView
    }

    /**
     * Every fifth position (0, 5, 10...) spans both rows of the horizontal grid and fills a whole
     * column; other items take one row, so items 1–2 and 3–4 share columns.
     */
    private class FeaturedSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            return if (position % 5 == 0) 2 else 1
        }
    }
}
