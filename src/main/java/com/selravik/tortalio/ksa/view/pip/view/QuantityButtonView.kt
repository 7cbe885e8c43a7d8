/*
 * A quantity stepper that takes the place of an add-to-cart button once the item is in cart 555 of
 * ShoppingCartManager. initButton picks which of the two to show, fills the label from the cart's
 * stored quantity, and wires the plus and minus images so that each tap writes a new quantity into
 * the cart. Plus taps are counted and reported as one add-to-cart analytics event when the timer
 * finishes. A minus tap at quantity 1 removes the item, reports the removal and shows the
 * add-to-cart button again.
 */
package com.selravik.tortalio.ksa.view.pip.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.utils.CartProductManager
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.util.StockTypeCache
import com.selravik.ksa.tortalio.R
import com.selravik.shared.analytics.Actions
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.cart.ShoppingCartManager

import app.databinding.RelativeImageBinding

import app.analytics.AnalyticsTracker as AppAnalyticsTracker

class QuantityButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleRes) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * RelativeLayout and are reached through binding.
     */
    private val binding: RelativeImageBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.quantity_button,
            this,
            true
        )

    /**
     * Set by the plus listener to the cart's product, and cloned by the timer when it reports.
     */
    private var selectedProduct: RetailItemCommunication? = null
    /**
     * Plus taps not yet reported; zero means no report is pending.
     */
    private var pendingClickCount = 0

    // Reports the accumulated quantity increases once clicking has paused for two seconds
    val timer: CountDownTimer = object : CountDownTimer(2000, 1000) {
        // Only onFinish matters, so ticks are ignored.
        override fun onTick(millisUntilFinished: Long) {}
        // The timer starts on the first tap of a batch and later taps do not restart it, so this
        // runs two seconds after that first tap. Example: three taps in that window leave
        // pendingClickCount at 3, and a clone with quantity "3" is reported rather than the cart's
        // total.
        override fun onFinish() {
            (selectedProduct?.deepClone() as RetailItemCommunication?)?.let {
                // Only the clone gets the tapped amount, so the cart's own product keeps its real
                // quantity.
                it.quantity.quantity = pendingClickCount.toString()
                it.productType = ProductTypeUtils.checkProductType(it)
                TealiumAnalytics.trackAddToCart("", it)
                AppAnalyticsTracker.trackAddToCart("", it)
                AnalyticsTracker.trackUpdateCart(
                    "", Actions.ADD.value, it,
                    ShoppingCartManager.getInstance().getProductListWithSelfServeSPRAndStockDetail(555,StockTypeCache.getInstance().stockType),
                    ShoppingCartManager.getInstance().getShoppingItemCount(555),
                    ShoppingCartManager.getInstance().getReceipt(555).total
                )
            }
            // Reset so that the next plus tap starts a new batch and starts the timer again.
            pendingClickCount = 0
        }
    }

    /**
     * Every listener is attached here, so the buttons do nothing until this has been called.
     * strResourceId must be a format string that takes the quantity as an integer.
     */
    fun initButton(
        view: View? = null,
        btAddToCart: View,
        retailItemComm: RetailItemCommunication,
        strResourceId: Int = R.string.quantity_added,
        textSize: Int = 12
    ) {
        val shoppingManager: ShoppingCartManager = ShoppingCartManager.getInstance()

        // If the item is already in the cart, the stepper is shown and the add-to-cart views are
        // hidden; otherwise the reverse.
        if (shoppingManager.isExits(retailItemComm.itemNo, 555)) {
            view?.visibility = GONE
            btAddToCart.visibility = GONE
            this.visibility = VISIBLE
            val selectedProduct: RetailItemCommunication? = shoppingManager.getProduct(retailItemComm.itemNo, 555)
            selectedProduct?.let {
                binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
                val prexistingQuantity = selectedProduct.quantity.quantity
                // Quantities are stored as strings that may hold a decimal, so they go through
                // Float: "2.0" becomes 2. A non-numeric string throws here.
                val newQuantity = prexistingQuantity.toFloat().toInt()
                binding.labelText.text = String.format(context!!.resources.getString(strResourceId), newQuantity)

                if (CartProductManager.getInstance().checkForQuantityMaxReached(retailItemComm, 555)) {
                    binding.rightImage.isEnabled = false
                } else {
                    binding.rightImage.isEnabled = true
                    binding.rightImage.alpha = 1f
                }

                // At 99 the plus image is disabled and dimmed, whatever the max check decided.
                if (newQuantity == 99) {
                    binding.rightImage.isEnabled = false
                    binding.rightImage.alpha = 0.15f
                }
            }
        } else {
            view?.visibility = VISIBLE
            btAddToCart.visibility = VISIBLE
            this.visibility = GONE
        }

        // Each tap reads the product from the cart again, so the new quantity is built on the
        // cart's current value.
        binding.rightImage.setOnClickListener {
           if (CartProductManager.getInstance().checkForQuantityMaxReached(retailItemComm, 555)) {
                binding.rightImage.isEnabled = false
                binding.rightImage.alpha = 0.15f
            } else {
                binding.rightImage.isEnabled = true
                binding.rightImage.alpha = 1f
                selectedProduct =
                    shoppingManager.getProduct(retailItemComm.itemNo, 555)
                selectedProduct?.let {
                    val prexistingQuantity = it.quantity.quantity
                    // Example: a stored "4.0" gives 5, which is written back as "5".
                    val result = prexistingQuantity.toFloat().toInt() + 1
                    selectedProduct!!.quantity = Quantity(it.itemUnitCode, result.toString())
                    shoppingManager.updateProductFromQuantityButton(it)
                    // The reporting timer starts only on the first tap of a batch.
                    if (pendingClickCount == 0) {
                        timer.start()
                    }
                    pendingClickCount++
                    binding.labelText.text =
                        String.format(context!!.resources.getString(strResourceId), result)

                    if (result == 99) {
                        binding.rightImage.isEnabled = false
                        binding.rightImage.alpha = 0.15f
                    }
                }
            }
        }

        // Above 1 a minus tap lowers the quantity by one; at 1 it removes the item instead of
        // reaching 0.
        binding.leftImage.setOnClickListener {
            val selectedProduct: RetailItemCommunication? = shoppingManager.getProduct(retailItemComm.itemNo, 555)
            selectedProduct?.let {
                val prexistingQuantity = it.quantity.quantity
                val newQuantity = prexistingQuantity.toFloat().toInt()

                if (newQuantity > 1) {
                    val result = newQuantity - 1
                    it.quantity = Quantity(it.itemUnitCode, result.toString())
                    shoppingManager.updateProductFromQuantityButton(it)
                    binding.labelText.text =
                        String.format(context!!.resources.getString(strResourceId), result)

                    // Going below 99 re-enables the plus image that the ceiling disabled.
                    if (result < 99) {
                        binding.rightImage.isEnabled = true
                        binding.rightImage.alpha = 1f
                    }
                } else {
                    // The removal is reported after the item is gone, so the cart list, count and
                    // total sent with it no longer include it.
                    shoppingManager.remove(it, 555)
                    AnalyticsTracker.trackUpdateCart(
                        "", Actions.REMOVE.value, it,
                        shoppingManager.getProductListWithSelfServeSPRAndStockDetail(555,StockTypeCache.getInstance().stockType),
                        shoppingManager.getShoppingItemCount(555),
                        shoppingManager.getReceipt(555).total
                    )
                    // Restores the same visibility as the not-in-cart branch of initButton.
                    view?.visibility = VISIBLE
                    btAddToCart.visibility = VISIBLE
                    this.visibility = GONE
                }
            }
        }

        binding.labelText.setOnClickListener {
            onTextClicked(it)
        }
    }

    /**
     * Sets the label directly; the next tap or initButton call replaces it with the formatted
     * quantity.
     */
    fun setButtonText(text: String){
        binding.labelText.text = text
    }

    private fun onTextClicked(view: View) {

    }
}
