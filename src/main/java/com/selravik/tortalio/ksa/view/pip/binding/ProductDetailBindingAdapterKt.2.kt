package com.selravik.tortalio.ksa.view.pip.binding

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import bindinghelper.infalteViewUsingDatabinding
import bindinghelper.inflate
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.ksa.tortalio.databinding.LayoutSizeKeyValueBinding
import com.selravik.ksa.tortalio.databinding.LayoutSizePackageBinding
import com.selravik.ksa.tortalio.databinding.LayoutTitleArticleNumberBinding
import com.selravik.ksa.tortalio.databinding.LayoutTitleDimensionBinding
import com.selravik.ksa.tortalio.databinding.LayoutTitleGreyBinding
import com.selravik.ksa.tortalio.databinding.LayoutTitleGreyDimensionBinding
import logging.Logger

// Fills the layout with the dimension and package details of a product. Products made of
// several child items without own measures list every child with its own package measures.
@BindingAdapter("setProductDimensionDetail")
fun setProductDimensionDetail(linearLayout: LinearLayout, retailItemCommunication: RetailItemCommunication?) {
    // A null item leaves the layout untouched, including rows from an earlier binding.
    if (retailItemCommunication != null) {
        // This clears earlier rows so that rebinding the same layout does not append a second
        // copy.
        linearLayout.removeAllViews()
        try {
            val mesurementTypeList = retailItemCommunication.retailItemCommPackageMeasureList
                ?.retailItemCommPackageMeasure
            // Child items are listed only when the child list exists and the item has no measures
            // of its own. Otherwise the item's own measures are shown.
            if (retailItemCommunication.retailItemCommChildList!=null && (mesurementTypeList == null || mesurementTypeList.isEmpty())){
                val childList = retailItemCommunication!!.retailItemCommChildList!!.retailItemCommChild
                // The "comes as n packages" header is shown only for more than one child. Its
                // count comes from the parent item, and is 0 when that value is blank.
                if (retailItemCommunication!!.retailItemCommChildList!=null && retailItemCommunication!!.retailItemCommChildList!!.retailItemCommChild!=null && retailItemCommunication!!.retailItemCommChildList!!.retailItemCommChild.size > 1) {
                    val titleDimensionBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_dimension) as LayoutTitleDimensionBinding
                    var packageCount = 0
                    if (!TextUtils.isEmpty(retailItemCommunication.getItemNumberOfPackages())) {
                        // A non-numeric count throws NumberFormatException. The catch then leaves
                        // the layout only partly filled.
                        packageCount = retailItemCommunication.getItemNumberOfPackages().toInt()
                    }
                    // The trailing newline leaves an empty line under the header text.
                    titleDimensionBinding.storeNameText.text = String.format(linearLayout.context.resources.getString(R.string.this_product_comes_as_n_packages),packageCount)+"\n"
                    linearLayout.addView(titleDimensionBinding.root)
                }
                for (index in childList.indices) {
                    val titleDimensionBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_dimension) as LayoutTitleDimensionBinding
                    val titleGreyViewBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_grey_dimension) as LayoutTitleGreyDimensionBinding
                    val articleViewBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_article_number) as LayoutTitleArticleNumberBinding
                    titleDimensionBinding.storeNameText.text = childList!![index]!!.productName
                    // The first child's title container is hidden; every later child shows it.
                    if(index>=1){titleDimensionBinding.container.visibility = View.VISIBLE}else{titleDimensionBinding.container.visibility = View.GONE}
                    titleGreyViewBinding.labelText.text = childList!![index]!!.productTypeName
                    val packageMesureList = childList[index]?.retailItemCommPackageMeasureList?.retailItemCommPackageMeasure
                    articleViewBinding.textView.text = UiUtil.getFormattedArticle(childList!![index]!!.itemNo)
                    linearLayout.addView(titleDimensionBinding.root)
                    linearLayout.addView(titleGreyViewBinding.root)
                    linearLayout.addView(articleViewBinding.root)
                    // Unlike the parent count, this is parsed without an empty check. A blank or
                    // non-numeric value throws, and the catch below stops all remaining rows.
                    val itemPackageCount:String = childList[index]!!.itemNumberOfPackages
                    if (itemPackageCount.toInt()>1){
                        val titleGreyBinding = infalteViewUsingDatabinding(
                            inflate(linearLayout), R.layout.layout_title_grey) as LayoutTitleGreyBinding
                        titleGreyBinding.title.text = linearLayout.context.getString(R.string.this_product_has_multiple_packages)
                        linearLayout.addView(titleGreyBinding.root)
                    }
                    val space = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.layout_size_space)
                    linearLayout.addView(space.root)
                    // The counter starts at 1, so no label appears before the first pack. A label
                    // is added each time the consumer pack number changes, and once more after the
                    // last entry. For example, pack numbers 1,1,2,2 give rows, rows, label, rows,
                    // rows, label. A blank pack number counts as pack 1.
                    var pack_count = 1
                    if (packageMesureList != null) {
                        for (j in packageMesureList!!.indices) {
                            val summary = infalteViewUsingDatabinding(
                                inflate(linearLayout), R.layout.layout_size_key_value)
                            // Only these six measure types become rows, matched without regard to
                            // case. Other types are skipped but still count as list entries.
                            if ("HEIGHT".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "LENGTH".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "DIAMETER".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "WEIGHT".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "WEIGHT_GROSS".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true) ||
                                    "WIDTH".equals(packageMesureList!![j]!!.packageMeasureType, ignoreCase = true)) {
                                var tmpPackMes = 1
                                // A blank consumer pack number is treated as pack 1.
                                if (!TextUtils.isEmpty(packageMesureList!![j]!!.consumerPackNumber)) {
                                    tmpPackMes = packageMesureList!![j]!!.consumerPackNumber.toInt()
                                }
                                // A package header starts each new consumer pack
                                if (pack_count != tmpPackMes) {
                                    val packets = infalteViewUsingDatabinding(
                                        inflate(linearLayout), R.layout.layout_size_package) as LayoutSizePackageBinding
                                    // The label takes this child's quantity, not the parent's.
                                    packets.labelText.text = String.format(linearLayout.context.resources.getString(R.string.packages_new),childList[index]!!.quantity.toString() )
                                    linearLayout.addView(packets.root)
                                    val space_1 = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.layout_size_space)
                                    linearLayout.addView(space_1.root)
                                    pack_count = tmpPackMes
                                }
                                var packagetext =
                                    UiUtil.getLocalizeString(linearLayout.context, packageMesureList!![j]!!.packageMeasureType)
                                var packagetypeValue =
                                    packageMesureList!![j]!!.packageMeasureTextMetric
                                (summary as LayoutSizeKeyValueBinding).titleView.text = packagetext
                                summary.valueView.text = packagetypeValue
                                linearLayout.addView(summary.root)
                            }
                            // The closing label depends only on reaching the last list entry. It
                            // is added even when that entry's type was filtered out, and never
                            // when the list is empty.
                            if (j == packageMesureList!!.size - 1) {
                                val packets = infalteViewUsingDatabinding(
                                    inflate(linearLayout), R.layout.layout_size_package) as LayoutSizePackageBinding
                                packets.labelText.text = String.format(linearLayout.context.resources.getString(R.string.packages_new),childList[index]!!.quantity.toString() )
                                linearLayout.addView(packets.root)
                            }
                        }
                    }
                }

            }else{

                // The quantity is rebuilt from the item's unit code before any package label reads
                // getQuantity(), so this must stay ahead of the loop. It also changes the bound
                // model object, not just the views.
                retailItemCommunication.setQuantity(Quantity(retailItemCommunication.getItemUnitCode()))
                var packageCount = 0
                if (!TextUtils.isEmpty(retailItemCommunication.getItemNumberOfPackages())) {
                    packageCount = retailItemCommunication.getItemNumberOfPackages().toInt()
                }
                // The "comes as n packages" title and the multiple-packages note below appear only
                // for a count above 1.
                if (packageCount>1){
                    val titleDimensionBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_dimension) as LayoutTitleDimensionBinding
                    titleDimensionBinding.storeNameText.text = String.format(linearLayout.context.resources.getString(R.string.this_product_comes_as_n_packages),packageCount)+"\n"
                    linearLayout.addView(titleDimensionBinding.root)
                }
                val titleDimensionBinding = infalteViewUsingDatabinding(
                    inflate(linearLayout), R.layout.layout_title_dimension) as LayoutTitleDimensionBinding
                val titleGreyViewBinding = infalteViewUsingDatabinding(
                    inflate(linearLayout), R.layout.layout_title_grey_dimension) as LayoutTitleGreyDimensionBinding
                val articleViewBinding = infalteViewUsingDatabinding(
                    inflate(linearLayout), R.layout.layout_title_article_number) as LayoutTitleArticleNumberBinding
                titleDimensionBinding.storeNameText.text = retailItemCommunication.productName
                titleGreyViewBinding.labelText.text = retailItemCommunication.productTypeName
                articleViewBinding.textView.text = UiUtil.getFormattedArticle(retailItemCommunication!!.itemNo)
                linearLayout.addView(titleDimensionBinding.root)
                linearLayout.addView(titleGreyViewBinding.root)
                linearLayout.addView(articleViewBinding.root)
                if (packageCount>1){
                    val titleGreyBinding = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_title_grey) as LayoutTitleGreyBinding
                    titleGreyBinding.title.text = linearLayout.context.getString(R.string.this_product_has_multiple_packages)
                    linearLayout.addView(titleGreyBinding.root)
                }
                val space = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.layout_size_space)
                linearLayout.addView(space.root)

                // This uses the same pack-change labelling as the child branch. For example, pack
                // numbers 1,2 give row, label, row, and then the closing label after the loop.
                var pack_count = 1

                // With a null or empty measure list, neither rows nor the closing package label
                // are added.
                if (mesurementTypeList != null && !mesurementTypeList.isEmpty()) {
                    for (i in mesurementTypeList.indices) {

                        if ("HEIGHT".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "LENGTH".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "DIAMETER".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "WEIGHT".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "WEIGHT_GROSS".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true) ||
                            "WIDTH".equals(mesurementTypeList[i]!!.packageMeasureType, ignoreCase = true)) {
                            var tmpPackage = 1
                            if (!TextUtils.isEmpty(mesurementTypeList[i]!!.consumerPackNumber)) {
                                tmpPackage = mesurementTypeList[i]!!.consumerPackNumber.toInt()
                            }
                            // A package header starts each new consumer pack
                            if (pack_count != tmpPackage) {
                                val packets = infalteViewUsingDatabinding(
                                    inflate(linearLayout), R.layout.layout_size_package) as LayoutSizePackageBinding
                                // The quantity is read through a safe call, so a missing quantity
                                // is passed to the format as null.
                                packets.labelText.text = String.format(linearLayout.context.resources.getString(R.string.packages_new),retailItemCommunication.getQuantity()?.quantity )
                                linearLayout.addView(packets.root)
                                val space_1 = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.layout_size_space)
                                linearLayout.addView(space_1.root)
                                pack_count = tmpPackage
                            }
                            var packagetext =
                                UiUtil.getLocalizeString(linearLayout.context, mesurementTypeList[i]!!.packageMeasureType)
                            var packagetypeValue =
                                mesurementTypeList[i]!!.packageMeasureTextMetric
                            val summary = infalteViewUsingDatabinding(
                                inflate(linearLayout), R.layout.layout_size_key_value) as LayoutSizeKeyValueBinding
                            summary.titleView.text = packagetext
                            summary.valueView.text = packagetypeValue
                            linearLayout.addView(summary.root)

                        }
                    }
                    val packets = infalteViewUsingDatabinding(
                        inflate(linearLayout), R.layout.layout_size_package) as LayoutSizePackageBinding
                    packets.labelText.text = String.format(linearLayout.context.resources.getString(R.string.packages_new),retailItemCommunication.getQuantity()?.quantity )
                    linearLayout.addView(packets.root)
                }
            }

        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}


/**
 * The resize target is a single size taken from view_pager_image_size, truncated to whole pixels.
 */
@BindingAdapter("setProductImage")
fun setProductImage(imageView: ImageView, imageUri: String){
    // getDimension returns pixels as a float; toInt drops the fraction, so 120.7 becomes 120.
    val imageSize = imageView.context.resources.getDimension(R.dimen.view_pager_image_size).toInt()
    ImageLoader.loadImageAsyncWithResize(imageView,imageUri,imageSize)
}

@BindingAdapter("setProductImageAsync")
fun setProductImageAsync(imageView: ImageView, imageUri: String){
    val width = imageView.context.resources.getDimension(R.dimen.pip_banner_width).toInt()
    val height = imageView.context.resources.getDimension(R.dimen.pip_banner_height).toInt()
    val display =imageView.resources.displayMetrics
    // Each banner dimension is multiplied by the display density before loading. For example, a
    // width of 300 at density 2.0 is requested as 600.
    ImageLoader.loadImageAsyncWithWidthAndHeight(imageView,imageUri,(width * display.density).toInt(),(height * display.density).toInt())
}
