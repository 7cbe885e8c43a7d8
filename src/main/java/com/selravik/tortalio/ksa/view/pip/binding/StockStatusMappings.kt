/*
 * Bundles a product page's store-stock views and texts into one Runnable, so whoever schedules it
 * can fill the stock section later with a single call. The class holds no logic of its own: run
 * passes all twenty-two constructor values, unchanged and in constructor order, to
 * updateProductStockViews.
 */
package com.selravik.tortalio.ksa.view.pip.binding

import android.content.res.Resources
import android.text.SpannableString
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selravik.base.products.model.RetailItemCommunication

/**
 * Defers filling the PIP's store-stock views (status text and icon, aisle/bin location, staff
 * contact line) until run executes, so it happens after the page's entry animation; every argument
 * is fixed at construction.
 */
internal class StockStatusMappings constructor(
    private val productLocation: TextView,
    private val childProductsLayout: LinearLayout,
    private val artStockViewContainer: ConstraintLayout,
    private val item: RetailItemCommunication,
    private val stockStatusText: TextView,
    private val resources: Resources,
    private val stockStatusIcon: ImageView,
    private val stockStatusArrowIcon: ImageView,
    private val stockStatusViewContainer: ConstraintLayout,
    private val stockCheckStoreName: String,
    private val clStockDetails: ConstraintLayout,
    private val storeLocationText: SpannableString,
    private val contactStaff: TextView,
    private val contactStaffText: SpannableString,
    private val artProductName: TextView,
    private val artProductDescription: TextView,
    private val artProductID: TextView,
    private val artAisleView: TextView,
    private val artBinView: TextView,
    private val artProductAisle: TextView,
    private val artProductBin: TextView,
    private val sprStoreLocation: SpannableString
) : Runnable {

    /**
     * Nothing here changes state, so running it again refills the same views with the same values.
     */
    override fun run() {
        // The argument order must match updateProductStockViews's parameters. Many neighbours
        // share a type (TextView, SpannableString, ConstraintLayout), so swapping two still
        // compiles but writes text into the wrong view.
        updateProductStockViews(
            productLocation, childProductsLayout, artStockViewContainer, item, stockStatusText,
            resources, stockStatusIcon, stockStatusArrowIcon, stockStatusViewContainer,
            stockCheckStoreName, clStockDetails, storeLocationText, contactStaff, contactStaffText,
            artProductName, artProductDescription, artProductID, artAisleView, artBinView,
            artProductAisle, artProductBin, sprStoreLocation
        )
    }
}
