package com.selravik.tortalio.ksa.view.pip.binding

import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.category.ProductDetailListener
import app.cart2.ProductUtils
import logging.Logger
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.ItemRef
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.utils.SpanLinkMovementMethod
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.ksa.tortalio.R
import com.selravik.shared.util.ProductPriceHelper
import products.ui.ColourAdapter
import java.util.Locale

fun setPolicyText(textView: TextView, activity: KSAWelcomeActivity?) {
    val resources = textView.context.resources
    val sendingPolicy: String = resources.getString(R.string.by_sending, resources.getString(R.string.ikea_privacy_policy))
    // Only the privacy policy name is the link. Tapping it calls applyWelcomeActivity with
    // activity, which may be null.
    val mAndroidHubSpannableString = KSAUtils.makeSpannableString(textView.context, sendingPolicy, resources.getString(R.string.ikea_privacy_policy)) {
        applyWelcomeActivity(activity)
    }
    textView.text = mAndroidHubSpannableString
    // Clickable spans react to taps only when a link movement method is set.
    textView.movementMethod = SpanLinkMovementMethod()
}

fun setPrimaryRating(textView: TextView, primaryRating: Float) {
    // Locale.US keeps a dot as the decimal separator on any device. For example, 3.14 becomes
    // "3.1".
    textView.text = java.lang.String.format(Locale.US, "%.1f", primaryRating)
}

fun setProductBTIBackground(view: View, communication: RetailItemCommunication?) {
    communication?.let {
        // The display price info is filled in before it is read when it is missing.
        if (it.displayPriceInfo == null) {
            ProductPriceHelper.updateDisplayPriceInfo(communication)
        }
        val resources = view.context.resources
        val composePriceType = communication.displayPriceInfo
        if (ProductTypeUtils.isProductBTI(communication)) {
            view.background = resources.getDrawable(R.drawable.bti_drawable)
            view.setPadding(resources.getDimension(R.dimen.padding_2dp).toInt(), 0, resources.getDimension(R.dimen.padding_4dp).toInt(), 0)
        } else {
            view.background = null
            view.setPadding(0, 0, 0, 0)
        }
    }
}

fun setProductColourOptionsImages(recyclerView: RecyclerView, communication: RetailItemCommunication?, clickListener: ProductDetailListener) {
    communication?.let {
        // Hidden first, so the list is shown only when a COVER or COLOUR criterion has more than
        // one value. A single value or no matching criterion leaves it hidden.
        recyclerView.visibility = GONE
        val options: ArrayList<ItemRef> = ArrayList()
        // The adapter starts with an empty list and is attached right away, then filled later
        // through updateData.
        val colourAdapter = ColourAdapter(options, communication.itemNo, clickListener)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = colourAdapter
        try {
            communication.gprCommSelectionCriteriaList?.let {
                val colourOptions = it.gprCommSelectionCriteria
                if (!colourOptions.isNullOrEmpty()) {
                    ProductUtils.removeDuplicateColourOptions(colourOptions)
                    colourOptions.forEach {
                        if (it.selectionCriteriaName.equals("COVER", true) || it.selectionCriteriaName.equals("COLOUR", true)) {
                            val values = it.gprCommSelectionCriteriaValueList.gprCommSelectionCriteriaValueList
                            val numOfColourOptions = values.size
                            val colourOptionsValues: Array<String?> = arrayOfNulls(numOfColourOptions)
                            for (j in 0 until numOfColourOptions) {
                                colourOptionsValues[j] = values[j].selectionCriteriaValue
                            }
                            if (numOfColourOptions > 1) {
                                val itemRefs = ArrayList<ItemRef>()
                                values.forEach { item ->
                                    item.itemRefList.itemRefList.let {
                                        // Only the first item reference of each value is kept,
                                        // giving one entry per colour.
                                        itemRefs.add(it[0])
                                    }
                                }
                                colourAdapter.updateData(itemRefs)
                                // Scroll to the first option matching the shown item
                                for ((index, itemRef) in itemRefs.withIndex()) {
                                    if (itemRef.itemNo == communication.itemNo) {
                                        recyclerView.smoothScrollToPosition(index)
                                        break
                                    }
                                }
                                recyclerView.visibility = VISIBLE
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "Showing product options detail failed")
        }
    }
}

fun setProductDescription(textView: TextView, communication: RetailItemCommunication?) {
    communication?.let {
        val descrList: ArrayList<String?> = ArrayList()
        descrList.add(communication.productTypeName)
        // An empty or "-" colour counts as missing, and the valid design text is used in its
        // place.
        if (communication.getColor("COLOUR") == null || (communication.getColor("COLOUR")).isEmpty() || "-".equals(communication.getColor("COLOUR"), true)) {
            if (communication.validDesignText != null && communication.validDesignText.isNotEmpty())
                descrList.add(communication.validDesignText)
        } else
            descrList.add(communication.getColor("COLOUR"))

        if (communication.getMeasurement(AppConfigManager.getInstance().isMetric) != null && communication.getMeasurement(AppConfigManager.getInstance().isMetric).isNotEmpty())
            descrList.add(communication.getMeasurement(AppConfigManager.getInstance().isMetric))

        if (descrList.isEmpty()) {
            textView.visibility = GONE
        } else {
            // For example, "sofa", "white" and "200 cm" become "Sofa, white, 200 cm".
            textView.text = TextUtils.join(", ", descrList).capitalize()
            textView.visibility = VISIBLE
        }
    }
}
