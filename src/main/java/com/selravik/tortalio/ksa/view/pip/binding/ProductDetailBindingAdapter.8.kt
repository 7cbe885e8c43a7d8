package com.selravik.tortalio.ksa.view.pip.binding

import android.animation.LayoutTransition
import android.content.res.Resources
import android.graphics.Rect
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.category.ToolbarListener
import app.click.RecommendationListener
import app.click.WishlistDialogListener
import com.selravik.base.products.model.ItemRef
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.BaseLocation
import com.selravik.tortalio.TypefaceUtil
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM
import com.selravik.tortalio.ksa.view.pip.SelectedExpendChildType
import com.selravik.tortalio.ksa.view.pip.SelectedExpendType
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView
import com.selravik.tortalio.ksa.view.plp.paging.PlpDataManager
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.tortalio.util.ImageLoader
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.ShoppingCartManager
import kotlin.jvm.internal.Ref

// Top-level binding helpers for the product detail screen.
// They cover the sticky bottom button and its scroll handling, the expand and click handlers,
// and the functions that bind product details, prices and recommendations to views.
private fun onMoreInfoClick(vm: ProductDetailHomeVM, constraintLayout: ConstraintLayout, view: View) {
    // Child selection is reset before toggling; passing the negated expanded state makes each
    // click flip the section.
    vm.currentExpendChildType = SelectedExpendChildType.NO_CHILD_SELECTED
    handleAnimation(constraintLayout.findViewById(R.id.product_more_info), !vm.isMoreInfoExpanded.get(), SelectedExpendType.MORE_INFO, vm)
}

private fun onSizingClick(vm: ProductDetailHomeVM, constraintLayout: ConstraintLayout, view: View) {
    // Same as onMoreInfoClick, but toggles the sizing section.
    vm.currentExpendChildType = SelectedExpendChildType.NO_CHILD_SELECTED
    handleAnimation(constraintLayout.findViewById(R.id.product_sizing_details), !vm.isProductSizingExpanded.get(), SelectedExpendType.SIZING, vm)
}

fun visibilityView(textview: TextView, isVisible: Boolean) {
    // GONE also removes the view's space from the layout.
    if (isVisible)
        textview.visibility = View.VISIBLE
    else
        textview.visibility = View.GONE

}


private fun updateStickyBottomButton(
    bottomButtonsContainer: ConstraintLayout,
    nameView: TextView, nameViewBounds: Rect,
    comm: RetailItemCommunication,
    addToBagButton: AnimatedRoundedButtonView,
    res: Resources,
    listener: ToolbarListener,
    price: Ref.ObjectRef<String>
) {
    // Clearing the LayoutTransition means the text and toolbar changes below are applied without
    // animating the container.
    bottomButtonsContainer.layoutTransition = null

    // getLocalVisibleRect fills nameViewBounds with the visible part of the name and returns false
    // once no part of it is on screen.
    if (!nameView.getLocalVisibleRect(nameViewBounds)) {
        //Product name scrolled out of view: show the price on the button and the name in the toolbar
        if (comm.isOnlineSellable) addToBagButton.primaryText = String.format(res.getString(R.string.add_to_bag_price), price.element)
        listener.showToolbarTitle(comm.productName)
    } else if (!(nameView.getLocalVisibleRect(nameViewBounds) && nameViewBounds.height() >= nameView.height)) {
        if (comm.isOnlineSellable) addToBagButton.primaryText = res.getString(R.string.add_to_bag)
        listener.showToolbarTitle(null)
    } else {
        if (comm.isOnlineSellable) addToBagButton.primaryText = res.getString(R.string.add_to_bag)
        listener.showToolbarTitle(null)
    }
}

private fun bindStickyBottomButton(
    scrollLayout: NestedScrollView,
    bottomButtonsContainer: ConstraintLayout,
    nameView: TextView, nameViewBounds: Rect,
    comm: RetailItemCommunication, addToBagButton: AnimatedRoundedButtonView,
    res: Resources, listener: ToolbarListener, price: Ref.ObjectRef<String>
) {


    // NestedScrollView keeps a single scroll listener, so binding again replaces any earlier one.
    scrollLayout.setOnScrollChangeListener { view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
        onStickyScrollChanged(nameView,nameViewBounds,comm,addToBagButton,res,listener,price,view,scrollX,scrollY,oldScrollX,oldScrollY)
    }

    // Set after the listener is attached, so later child changes in the container animate.
    bottomButtonsContainer.layoutTransition = LayoutTransition()
}

private fun onStickyScrollChanged(
    nameView: TextView,
    nameViewBounds: Rect,
    comm: RetailItemCommunication,
    addToBagButton: AnimatedRoundedButtonView,
    res: Resources,
    listener: ToolbarListener,
    price: Ref.ObjectRef<String>,
    scrollLayout: NestedScrollView,
    l: Int,
    t: Int,
    oldl: Int,
    oldt: Int
) {
    // Runs on every scroll step; the same three visibility cases as updateStickyBottomButton
    // decide the button text and toolbar title.
    if (!nameView.getLocalVisibleRect(nameViewBounds)) {
        //Product name scrolled out of view: show the price on the button and the name in the toolbar
        if (comm.isOnlineSellable) {
            addToBagButton.primaryText = String.format(res.getString(R.string.add_to_bag_price), price.element)
        }
        listener.showToolbarTitle(comm.productName)
    } else if (!(nameView.getLocalVisibleRect(nameViewBounds) && nameViewBounds.height() >= nameView.height)) {
        if (comm.isOnlineSellable) addToBagButton.primaryText = res.getString(R.string.add_to_bag)
        listener.showToolbarTitle(null)
    } else {
        if (comm.isOnlineSellable) addToBagButton.primaryText = res.getString(R.string.add_to_bag)
        listener.showToolbarTitle(null)
    }
}

/**
 * A null text1 leaves the text unchanged; a null text2 leaves a trailing space, for example "sofa"
 * gives "Sofa ". With both set, "sofa" and "bed" give "Sofa Bed".
 */
fun textWithCaptlizeFirstLetter(textView: TextView, text1: String?, text2: String?) {
    if (text1 != null) {
        textView.text = String.format("%s %s", text1.capitalize(), "")
        if (text2 != null) {
            textView.text = String.format("%s %s", text1.capitalize(), text2.capitalize())
        }
    }
}

fun setProductImage (image: ImageView?, comm: RetailItemCommunication?) {

    // A null comm leaves the ImageView untouched.
    if (comm != null) {
        var imageURL = ""
        if (comm.retailItemImageList != null && comm.retailItemImageList.retailItemImage != null) {
            if (comm.retailItemImageList.retailItemImage.isNotEmpty()) {
                imageURL = UiUtil.getHighResolutionUrl(comm.retailItemImageList.retailItemImage)
            }
        }
        // When the image list is null or empty, loading is still called, with an empty URL.
        ImageLoader.loadImageAsyncWithPause(image, imageURL)

    }
}

fun setOnlinePurchaseText(
    tvSubOnlinePurchase: TextView,
    anyStore: BaseLocation ?,
    cityFromOule: BaseLocation ?,
    statusOnlinePurchase: Boolean,
    ivStatus: ImageView,
    tvOnlinePurchase: TextView
) {
    val res = tvSubOnlinePurchase.context.resources
    // With no store, the row prompts for a city; INVISIBLE hides the icon but keeps its space in
    // the layout.
    if (anyStore==null){
        tvOnlinePurchase.text = res.getString(R.string.select_a_city)
        ivStatus.visibility =  View.INVISIBLE
        tvSubOnlinePurchase.text = TypefaceUtil.getStringSpannedWithUnderline(tvSubOnlinePurchase.context,res.getString(R.string.to_show_availability_in)+" "+res.getString(R.string.selected_city),res.getString(R.string.selected_city))
    } else {
        tvOnlinePurchase.text = res.getString(R.string.online_purchase)
        ivStatus.visibility =  View.VISIBLE
        tvSubOnlinePurchase.text = if (statusOnlinePurchase) {
            res.getString(
                    R.string.can_be_ordered_online_in, anyStore.displayName,
                    cityFromOule?.displayName ?: ""
            )
        } else {
            res.getString(
                    R.string.not_available_to_order_online, anyStore.displayName,
                    cityFromOule?.displayName ?: ""
            )
        }
    }
}

fun setRecommendedComponent(view : RecommendationComponentView, recommendationClickListener : RecommendationListener, position: Int){
    // Without similar-product data the component is removed from the layout entirely.
    if (!PlpDataManager.getInstance().shelvesSimilarViewData.isNullOrEmpty())
        view.updateViewFromTypeNewWithoutAdjust(RecommendationComponentView.ViewType.SIMILAR_PRODUCT,PlpDataManager.getInstance().shelvesSimilarViewData as ArrayList<RetailItemCommunication>,recommendationClickListener, false,position = position)
    else
        view.visibility= View.GONE

}

fun setProductImage(image : ImageView?, itemRef: ItemRef?){
    if (itemRef!=null){
        var imageURL=""
        if(itemRef.retailItemImageList!=null && itemRef.retailItemImageList.retailItemImage!=null) {
            for (retailItemImage in itemRef.retailItemImageList.retailItemImage) {
                // Only an S3 image with sortNo "1" matches, compared case-insensitively; if
                // several match, the last one wins, and with none the URL stays empty.
                if (retailItemImage.imageSize.equals("S3", true) && retailItemImage.sortNo.equals("1", true)) {
                    imageURL = retailItemImage.imageUrl
                }
            }

        }
        ImageLoader.loadImageAsync(image,imageURL)
    }

}

fun setAddToCartInRecommendationButtonClick(
    button: AnimatedRoundedButtonView,
    clickListener: WishlistDialogListener,
    position: Int,
    comm: RetailItemCommunication?,
    wishListedItems: Boolean
) {
    if (comm != null) {
        // An item already in the cart disables the button and shows a tick, except in the wishlist
        // context, where it stays addable.
        if (ShoppingCartManager.getInstance().isExits(comm.itemNo, 555) && !wishListedItems) {
            //if cart exits
            button.isEnabled = false
            button.alpha = 0.45f
            button.primaryIcon = R.drawable.ic_tick
        } else {
            button.isEnabled = true
            button.alpha = 1f
            button.primaryIcon = R.drawable.ic_shopping_bag_add

        }

        button.setClickListener(object : AnimatedRoundedButtonView.AnimationCallback {
            override fun onAnimationMiddle() {
                // The item is added at the animation midpoint, not at the start or the end.
                clickListener.onClickAddToBag(position, comm)
            }
            override fun onAnimationStart() {
            }
            override fun onAnimationEnd() {
            }
        })
    }
}


fun setProductRegularPrice(textView: TextView, communication: RetailItemCommunication?, constraintLayout: View, viewModel: ProductDetailHomeVM) {
    // A null communication leaves the container's visibility as it was.
    if (communication != null) {
        textView.context.resources
        //Set Price
        val displayPriceInfo = communication.displayPriceInfo
        // The price container is hidden when there is no price info or the regular price is not to
        // be displayed.
        if (displayPriceInfo != null && displayPriceInfo.isDisplayRegPrice) {
            val regPrice = displayPriceInfo.regPrice
            regPrice.priceSuffix
            setTamaraText(textView, regPrice.priceValue, constraintLayout) {
                viewModel.onKnowMoreClick()
            }
        } else constraintLayout.visibility = View.GONE
    }
}




fun refreshStickyBottomButton(
    bottomButtonsContainer: ConstraintLayout,
    nameView: TextView, nameViewBounds: Rect,
    comm: RetailItemCommunication,
    addToBagButton: AnimatedRoundedButtonView,
    res: Resources,
    listener: ToolbarListener,
    price: Ref.ObjectRef<String>
) {
    // Public entry point that applies the sticky button state once, without waiting for a scroll.
    updateStickyBottomButton(
        bottomButtonsContainer,
        nameView,
        nameViewBounds,
        comm,
        addToBagButton,
        res,
        listener,
        price
    )
}

fun attachStickyBottomButton(
    scrollLayout: NestedScrollView,
    bottomButtonsContainer: ConstraintLayout,
    nameView: TextView, nameViewBounds: Rect,
    comm: RetailItemCommunication, addToBagButton: AnimatedRoundedButtonView,
    res: Resources, listener: ToolbarListener, price: Ref.ObjectRef<String>
) {
    // Public entry point that attaches the scroll handling for the sticky button.
    bindStickyBottomButton(
        scrollLayout,
        bottomButtonsContainer,
        nameView,
        nameViewBounds,
        comm,
        addToBagButton,
        res,
        listener,
        price
    )
}

fun bindProductDetails(
    textView: TextView,
    linearLayout: LinearLayout,
    constraintLayout: ConstraintLayout,
    communication: RetailItemCommunication,
    textView1: TextView,
    resources: Resources,
    imageView: ImageView,
    imageView1: ImageView,
    constraintLayout1: ConstraintLayout,
    subtitle: String,
    constraintLayout2: ConstraintLayout,
    spannedText: SpannableString,
    textView2: TextView,
    spannedText1: SpannableString,
    textView3: TextView,
    textView4: TextView,
    textView5: TextView,
    textView6: TextView,
    textView7: TextView,
    textView8: TextView,
    textView9: TextView,
    spannedText2: SpannableString
) {

    updateProductStockViews(
        textView,
        linearLayout,
        constraintLayout,
        communication,
        textView1,
        resources,
        imageView,
        imageView1,
        constraintLayout1,
        subtitle,
        constraintLayout2,
        spannedText,
        textView2,
        spannedText1,
        textView3,
        textView4,
        textView5,
        textView6,
        textView7,
        textView8,
        textView9,
        spannedText2
    )
}

private fun applyWelcomeActivity(activity: KSAWelcomeActivity) {
    openPrivacyPolicy(activity)
}
