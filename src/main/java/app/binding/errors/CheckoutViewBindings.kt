/*
 * Data-binding adapters and a few plain static helpers that fill the checkout screens: delivery
 * and assembly fee labels, stock-status panels, promotion cards, product rows, images, calendar
 * limits and input errors. Most adapters read bound values plus global state from the
 * DeliveryStockManager and CheckoutManager singletons. The container adapters follow a common
 * path: clear a LinearLayout, pick a layout from a stock status or response code, inflate it, bind
 * the view model into it and add it. Some of them also post a view-model call 200 ms later. The
 * only state kept here is two weak maps, one recording which input layouts already have an
 * error-reset watcher and one recording the watcher last attached to each EditText.
 */
package app.binding.errors

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.AdjustProductViewModel
import app.cart.CartAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.garvatro.calendar.CalendarDay
import com.garvatro.calendar.CalendarMode
import com.garvatro.calendar.MaterialCalendarView
import com.garvatro.databinding.InsufficentQtyOutOfStockTextBinding
import com.garvatro.databinding.InsufficentQtyTextBinding
import com.garvatro.databinding.LowInStockAdjustProductLayoutBinding
import com.garvatro.databinding.NoProductEligibleAssemblyLayoutBinding
import com.garvatro.databinding.ProductListItemBinding as ProductItemBinding
import com.garvatro.databinding.ProductListItemBinding
import com.garvatro.databinding.PromotionItemBinding
import com.garvatro.databinding.RemoveAllLowStockLayoutBinding
import com.garvatro.ui.activities.checkout.CheckoutActivity
import com.garvatro.ui.base.DeliveryViewModel
import com.garvatro.ui.fragments.addressbook.AddressBookAdapter
import com.garvatro.ui.fragments.assembly.AssemblyAdapter
import com.garvatro.ui.fragments.assembly.DeliveryAdapter
import com.garvatro.ui.fragments.deliveryaddress.CityDistrictAdapter
import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel
import com.garvatro.ui.fragments.payment.GenericPaymentViewFragment
import com.garvatro.utils.CheckoutUtils
import com.google.android.material.textfield.TextInputLayout
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.DisplayPriceInfo
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemImage
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.TimeSlot
import com.selravik.checkout.TimeSlotInfo
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.checkout.phase2.model.Product
import com.selravik.shared.util.ProductPriceHelper
import com.selravik.shared.util.StorePriceUtils
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.tortalio.api.managers.OptionSelectedInStockCheckDialog
import app.checkout.stock.DeliveryStockViewModel
import checkout.productlist.ProductListAdapter
import state.variants.DiscountType
import state.variants.VariantOne
import state.variants.VariantThree
import state.variants.VariantTwo
import extensions.infalteViewUsingDatabinding
import extensions.inflate

object CheckoutViewBindings {

    /**
     * Holds the current reset flag for each layout, and its presence marks that the watcher is
     * already installed. Weak keys let a discarded layout be collected together with its entry.
     */
    private val resetErrorFlags = WeakHashMap<TextInputLayout, Boolean>()

    /**
     * Maps each EditText to the watcher that bindTextWatcher last attached, so the next call can
     * detach it. The key is weak and the value is a WeakReference, so this map keeps neither the
     * view nor the watcher alive.
     */
    private val boundTextWatchers = WeakHashMap<EditText, WeakReference<TextWatcher?>>()

    /**
     * Clears the layout's error once the user types non-blank text, but only while the stored flag
     * is true. Because the watcher reads the map on every keystroke, a later binding that flips
     * the flag changes its behaviour without adding another watcher. If the layout has no EditText
     * yet, the && stops before put, so nothing is stored and nothing is added, and a later call
     * made once the EditText exists still installs the watcher.
     */
    @BindingAdapter("bindResetErrorOnUpdate")
    @JvmStatic
    fun bindResetErrorOnUpdate(textInputLayout: TextInputLayout, resetOnUpdate: Boolean) {
        // The watcher is added once per layout. Later runs only update the reset flag it reads.
        if (textInputLayout.editText != null && resetErrorFlags.put(textInputLayout, resetOnUpdate) != null) return
        textInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: typing "  " trims to empty and keeps the error, while typing "a" with
                // the flag true clears it. If the flag is false, or the map has no entry, the
                // error stays.
                if (s.toString().trim().isNotEmpty() && resetErrorFlags[textInputLayout] == true) {
                    // Error mode is turned off as well as the message being nulled, so the error
                    // area is dropped rather than left empty.
                    textInputLayout.error = null
                    textInputLayout.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    /**
     * Pushes the product list into whichever of three adapter types the RecyclerView holds. Any
     * other adapter, or no adapter, ignores the call.
     */
    @BindingAdapter("bindAssembly")
    @JvmStatic
    fun bindAssembly(recyclerView: RecyclerView, items: List<Product>) {
        val adapter = recyclerView.adapter

        when (adapter) {
            is AssemblyAdapter -> adapter.updateAssemblyListItems(items)
            is DeliveryAdapter -> adapter.updateDeliveryListItems(items)
            is ProductListAdapter -> adapter.updateViewProductListItems(items as MutableList<Product>)
        }

    }


    /**
     * Returns true only when DeliveryStockManager knows the item number and the product is classed
     * as FOOD_ITEM or NON_FOOD_ITEM. The current collection point must also be absent, a locker,
     * or an OCP whose ocpType differs from one fixed value (compared ignoring case). An unknown
     * product or an OTHER product gives false.
     */
    @JvmStatic
    fun isProductBuyableThroughCnC(product: Product): Boolean {
        var isProductListedForCnC = false
        val metaDataVO = DeliveryStockManager.getInstance().getProduct(product.itemNo)
        if (metaDataVO != null) {
            val productType = ProductPriceHelper.getProductTypeForBuyableCnCCategory(metaDataVO)
            // The !! throws NullPointerException if the helper returns no type, so a null stops
            // the check instead of being treated as OTHER.
            when (productType!!) {
                DisplayPriceInfo.PRODUCT_TYPE.FOOD_ITEM,
                DisplayPriceInfo.PRODUCT_TYPE.NON_FOOD_ITEM -> {
                    val cpObj = (CheckoutManager.getInstance().getCollectionPoints())
                    // Example: with no collection point chosen the result is true, with an OCP of
                    // a different type it is true, and with a point that is neither a locker nor
                    // an OCP it is false.
                    if (cpObj == null || cpObj.isLocker || (cpObj.isOCP && !cpObj.ocpType.equals("IKEASTORE", ignoreCase = true))
                    ) {
                        isProductListedForCnC = true
                    }
                }
                DisplayPriceInfo.PRODUCT_TYPE.OTHER -> {
                    //Do Nothing
                }
            }
        }
        return isProductListedForCnC
    }

    /**
     * Use by delivery address fragment to show different views for each option of selected delivery type
     */
    @JvmStatic
    @BindingAdapter("setDeliveryFee", "setDeliveryOrderType", requireAll = true)
    fun setDeliveryFee(view: TextView, addDeliveryAddressVM: DeliveryAddressViewModel, deliveryFee: String?) {
        // Data binding passes values in attribute order, so the setDeliveryFee attribute supplies
        // the view model and setDeliveryOrderType supplies the fee string. The order type chooses
        // the template, then the fee chooses the wording and the colour.
        view.apply {
            // Despite its name, this holds the delivery order type read from the view model, not
            // the fee.
            val fee= addDeliveryAddressVM.getDeliveryOrderType()
            var deliveryText: String?

             when (fee) {
                 "PARCEL"     ->
                     deliveryText = context.getString(R.string.parcel_delivery_fee_is)
                 "PALLET"   ->
                     deliveryText = context.getString(R.string.truck_delivery_fee_is)
                 else ->
                     deliveryText= context.getString(R.string.delivery_charges) + " %s"
            }
            when (deliveryFee) {
                "DELIVERY", "To be calcualted" -> text = resources.getString(R.string.tbc)
                "0" -> {
                    // Example: a fee of "0" fills the template with the free text in the
                    // configured locale and colours it green.
                    text = String.format(
                        AppConfigManager.getInstance().locale,
                        deliveryText,
                        resources.getString(R.string.free)
                    )
                    setTextColor(resources.getColor(R.color.color_green))
                }
                else -> {
                    // Example: a fee of "25" with the generic label gives the label, a space, then
                    // "25", in the delivery fee colour.
                    text = String.format(AppConfigManager.getInstance().locale,deliveryText, deliveryFee)
                    setTextColor(resources.getColor(R.color.delivery_fee_text_color))
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showFreeAssemblyLabel")
    fun showFreeAssemblyLabel(textView: TextView, response: HDAndAssemblyResponse?) {
        // A null response, or null or empty promotions, hides the label. A non-empty list shows it
        // when any promotion has type "ASSEMBLY"; otherwise the visibility is left as it was.
        response?.promotions?.run {
            if (!this.isNullOrEmpty()) {
                this.forEach {
                    if (it.type == "ASSEMBLY") {
                        textView.visibility = View.VISIBLE
                    }
                }

            } else {
                textView.visibility = View.GONE
            }

        } ?: run {
            textView.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("bindAddressList")
    fun bindAddressList(recyclerView: RecyclerView, addressList: ArrayList<UserAddress>) {
        // Forwards the addresses only to an AddressBookAdapter. Any other adapter leaves the list
        // unbound.
        val adapter = recyclerView.adapter
        if (adapter is AddressBookAdapter) {
            adapter.updateData(addressList)
        }
    }

    /**
     * Rebuilds the container with one product row chosen by the product's stock status.
     * LOW_IN_STOCK and AVAILABLE inflate product_item with delete and undo handlers, OUT_OF_STOCK
     * inflates a separate layout without handlers, and any other status leaves the container
     * empty. A null position maps to 0, and non-numeric text makes parseInt throw
     * NumberFormatException when the click fires.
     */
    @JvmStatic
    @BindingAdapter("addMyView")
    fun addMyView(linearLayout: LinearLayout, product: Product?, listener: CartAdapter.ItemClickListener, position: String?) {

        // Clearing first makes a rebinding replace the row instead of stacking a second one.
        linearLayout.removeAllViews()
        // product!! throws if null is bound, before any view is inflated.
        when(DeliveryStockManager.getInstance().getStockStatusProduct(product!!)){
            DeliveryStockManager.StockStatusType.LOW_IN_STOCK -> {

                val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout),
                        R.layout.product_item)
                viewDataBinding.setVariable(BR.product, product)

               // ProductItemBinding is an import alias of ProductListItemBinding, so both branches
               // test the same class. If the inflated binding is some other class, as? yields null
               // and no handler is attached.
               val binding = viewDataBinding as? ProductItemBinding
                binding?.ivDelete?.setOnClickListener {
                    listener.onItemClickWithView(if (position != null) Integer.parseInt(position) else 0, (viewDataBinding as ProductItemBinding).ivDelete)
                }
               val downBinding = viewDataBinding as? ProductItemBinding
                // Undo restores the row to full opacity before it notifies the listener, and it
                // uses the same position index as delete.
                downBinding?.tvUndoRemove?.setOnClickListener {
                    (viewDataBinding as ProductItemBinding).tvUndoRemove.alpha = 1f
                    listener.onItemClickWithView(if (position != null) Integer.parseInt(position) else 0, viewDataBinding.tvUndoRemove); }
                linearLayout.invalidate()
                linearLayout.addView(viewDataBinding.root)


            }
            DeliveryStockManager.StockStatusType.OUT_OF_STOCK -> {

                val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout),
                        R.layout.product_item_out_of_stock)
                viewDataBinding.setVariable(BR.product, product)
                linearLayout.invalidate()
                linearLayout.addView(viewDataBinding.root)
            }
            DeliveryStockManager.StockStatusType.AVAILABLE -> {
                val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout),
                        R.layout.product_item)
                viewDataBinding.setVariable(BR.product, product)

                val binding = viewDataBinding as? ProductListItemBinding
                binding?.ivDelete?.setOnClickListener {
                    listener.onItemClickWithView(if (position != null) Integer.parseInt(position) else 0, (viewDataBinding as ProductListItemBinding).ivDelete); }
                val downBinding = viewDataBinding as? ProductListItemBinding
                downBinding?.ivDelete?.setOnClickListener {
                    listener.onItemClickWithView(if (position != null) Integer.parseInt(position) else 0, (viewDataBinding as ProductListItemBinding).ivDelete); }
                val doBinding = viewDataBinding as? ProductListItemBinding
                doBinding?.tvUndoRemove?.setOnClickListener {
                    (viewDataBinding as ProductListItemBinding).tvUndoRemove.alpha = 1f
                    listener.onItemClickWithView(if (position != null) Integer.parseInt(position) else 0, viewDataBinding.tvUndoRemove); }
                linearLayout.invalidate()
                linearLayout.addView(viewDataBinding.root)

            }
            else -> {
            }
        }


    }

    @JvmStatic
    @BindingAdapter("bindTextView")
    fun bindTextView(textView:TextView, product:Product?){
        // The background comes from the product's isQuantityError flag. The !! throws if the bound
        // product is null.
        if(product!!.isQuantityError){
            textView.background = textView.context.getDrawable(R.drawable.text_quantity_qr_out_of_stock)
        }else{
            textView.background = textView.context.getDrawable(R.drawable.text_quantity_wr_out_of_stock)
        }
    }

    /**
     * Picks the layout from DeliveryStockManager's global product stock status, not from the view
     * model, and then fills the counts from the view model. Each count uses the singular template
     * when it is exactly 1 and the plural one otherwise. A null count fails == 1, so the plural
     * template receives 0. Any status not listed leaves the container empty.
     */
    @JvmStatic
    @BindingAdapter("addStockStatusLayout")
    fun addStockStatusLayout(linearLayout: LinearLayout, viewModel: AdjustProductViewModel) {

        linearLayout.removeAllViews()
        when(DeliveryStockManager.getInstance().getProductStockStatus()){

            DeliveryStockManager.StockStatusType.LOW_IN_STOCK -> {
                val dataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.remove_all_low_stock_layout)
                dataBinding.setVariable(BR.viewModel, viewModel)
                // Example: 1 low-stock product uses the one-product template with 1, and 3
                // products use the plural template with 3.
                if (viewModel.getLowofStockListCount() == 1) {
                    val template = linearLayout.context.getString(R.string.low_in_stock_update_qty_for_one_product)
                    (dataBinding as RemoveAllLowStockLayoutBinding).lowStockText.text = String.format(template, viewModel.getLowofStockListCount() ?: 0)
                } else {
                    val template = linearLayout.context.getString(R.string.low_in_stock_update_qty)
                    (dataBinding as RemoveAllLowStockLayoutBinding).lowStockText.text = String.format(template, viewModel.getLowofStockListCount() ?: 0)
                }
                linearLayout.addView(dataBinding.root)
            }

            DeliveryStockManager.StockStatusType.OUT_OF_STOCK -> {
                val dataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.product_out_of_stock_item)
                dataBinding.setVariable(BR.viewModel, viewModel)
                linearLayout.addView(dataBinding.root)
            }

            // This status fills two texts. The low-stock text works as above. The out-of-stock
            // text becomes a fixed message when getLowOutOfStockAndAvailableProductCount() is 0
            // and a count template otherwise.
            DeliveryStockManager.StockStatusType.BOTH_LOW_AND_OUT_OF_STOCK -> {
                val dataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.insufficent_qty_text)
                dataBinding.setVariable(BR.viewModel, viewModel)

                if (viewModel.getLowofStockListCount() == 1) {
                    val template = linearLayout.context.getString(R.string.low_in_stock_update_qty_for_one_product)
                    (dataBinding as InsufficentQtyTextBinding).lowStockText.text = String.format(template, viewModel.getLowofStockListCount() ?: 0)
                } else {
                    val template = linearLayout.context.getString(R.string.low_in_stock_update_qty)
                    (dataBinding as InsufficentQtyTextBinding).lowStockText.text = String.format(template, viewModel.getLowofStockListCount() ?: 0)
                }


                if (viewModel.getLowOutOfStockAndAvailableProductCount() == 0) {
                    (dataBinding as InsufficentQtyTextBinding).outOfStockText.text = String.format(linearLayout.context.resources.getString(R.string.out_of_stock_with_line_break))
                } else {
                    if (viewModel.getOutofStockListCount() == 1) {
                        val template = linearLayout.context.resources.getString(R.string.out_of_stock_update_qty_for_one_product)
                        (dataBinding as InsufficentQtyTextBinding).outOfStockText.text = String.format(template, viewModel.getOutofStockListCount() ?: 0)
                    } else {
                        val template = linearLayout.context.resources.getString(R.string.out_of_stock_update_qty)
                        (dataBinding as InsufficentQtyTextBinding).outOfStockText.text = String.format(template, viewModel.getOutofStockListCount() ?: 0)
                    }
                }
                linearLayout.addView(dataBinding.root)
            }

            DeliveryStockManager.StockStatusType.BOTH_OUT_OF_STOCK_AND_AVAILABLE -> {
                val dataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.insufficent_qty_out_of_stock_text)
                dataBinding.setVariable(BR.viewModel, viewModel)

                // When getOutOfStockAndAvailableProductCount() is 0 the text is the fixed
                // available-delivery message. Otherwise it is the singular or plural out-of-stock
                // template filled with the out-of-stock count.
                if (viewModel.getOutOfStockAndAvailableProductCount() == 0) {
                    (dataBinding as InsufficentQtyOutOfStockTextBinding).outOfStockText.text = linearLayout.context.resources.getString(R.string.available_delivery_text)
                } else {
                    if (viewModel.getOutofStockListCount() == 1) {
                        (dataBinding as InsufficentQtyOutOfStockTextBinding).outOfStockText.text = String.format(linearLayout.context.resources.getString(R.string.out_of_stock_update_qty_for_one_product), viewModel.getOutofStockListCount() ?: 0)
                    } else {
                        (dataBinding as InsufficentQtyOutOfStockTextBinding).outOfStockText.text = String.format(linearLayout.context.resources.getString(R.string.out_of_stock_update_qty), viewModel.getOutofStockListCount() ?: 0)
                    }
                }
                linearLayout.addView(dataBinding.root)
            }

            else -> {
            }
        }

    }

    @JvmStatic
    @BindingAdapter("addListView")
    fun addListView(linearLayout: LinearLayout, viewModel: AdjustProductViewModel) {
        // Always shows exactly one adjust-list row. Clearing first keeps a rebinding from
        // duplicating it.
        linearLayout.removeAllViews()
        val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.product_adjust_list_item)
        viewDataBinding.setVariable(BR.viewModel, viewModel)
        linearLayout.addView(viewDataBinding.root)
    }

    @JvmStatic
    @BindingAdapter("loadImage")
    fun loadImage(view: ImageView, image: List<RetailItemImage>?) {
        // Picks a high-resolution URL from a possibly null image list, then loads it with Glide. A
        // placeholder shows while loading, no_image shows on failure, both source and transformed
        // results are disk-cached (DiskCacheStrategy.ALL), and the image is scaled centerInside.
        // Another adapter below also uses the "loadImage" attribute but takes
        // RetailItemCommunication; data binding picks between them by the type of the bound value.
        val resolution_Image = MiscUtils.getHighResolutionUrl(image)
        val requestOptions = RequestOptions()
        requestOptions.error(R.drawable.no_image)
                .placeholder(R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()
        Glide.with(view.context)
                .applyDefaultRequestOptions(requestOptions)
                .load(MiscUtils.normalizeImageURILoader(resolution_Image))
                .into(view)
    }

    @JvmStatic
    @BindingAdapter("addMyAssemblyView")
    fun addMyAssemblyView(linearLayout: LinearLayout, viewModel: DeliveryStockViewModel) {
        // Only the STOCK_CHECK_FAILED response code fills the container, through the shared
        // assembly helper. Every other code leaves it cleared and empty.
        linearLayout.removeAllViews()
         when (DeliveryStockManager.getInstance().getResponseCode()) {
             DeliveryStockManager.ResponseCodeStatus.STOCK_CHECK_FAILED -> setViewAndBindDeliveryAndAssembly(linearLayout, viewModel)
             else -> {
             }
        }
    }


    @JvmStatic
    @BindingAdapter("setAssemblyPriceView")
    fun setAssemblyPrice(view: TextView, assemblyPrice: Float) {
        view.apply {
            // The comparison uses exact float equality, so 0.0 shows the free text while 0.01 goes
            // through the price formatter.
            when (assemblyPrice) {
                0f -> text = context.getString(R.string.free)
                else -> text = MiscUtils.getFractionDigitsFormattedPrice(assemblyPrice)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setTotalAssemblyTextView","setTotalAssemblyPriceView",requireAll = true)
    fun setTotalAssemblyPriceView(view:TextView, assemblyPrice:Float, totalAssemblyString: String){
        // In attribute order, setTotalAssemblyTextView supplies the price and
        // setTotalAssemblyPriceView supplies the ready-made string. A zero price shows the free
        // text; otherwise the string is shown unchanged.
        view.apply {
            when(assemblyPrice){
                0f -> text = context.getString(R.string.free)
                else -> text = totalAssemblyString
            }
        }
    }


    @JvmStatic
    @BindingAdapter("setMinAssemblyText")
    fun setMinAssemblyText(view: TextView, minPrice: Double?, isServiceFeeEnabled: Boolean){
        // toInt truncates toward zero, so 149.99 shows as "149", and a null price shows "0". The
        // number is passed as a String, so the templates need a string placeholder.
        var min = 0
        if(minPrice != null){
            min = minPrice.toInt()
        }
        if(isServiceFeeEnabled){
            view.apply {
                val template = context.getString(R.string.min_delivery_assembly_fee)
                text = String.format(template, min.toString())
            }
        }
        else{
            view.apply {
                val template = context.getString(R.string.min_assembly_cost)
                text = String.format(template, min.toString())
            }
        }

    }

    @JvmStatic
    @BindingAdapter("setMinAssemblyVisibility")
    fun setMinAssemblyViewVisibility(view: TextView, minPrice: Double?){
        // A null or zero minimum hides the view. Any other value, including a negative one, shows
        // it.
        if(minPrice !=null){
            if(minPrice.toFloat() == 0f){
                view.visibility = View.GONE
            }
            else{
                view.visibility = View.VISIBLE
            }

        }
        else{
            view.visibility = View.GONE
        }

    }



    @JvmStatic
    @BindingAdapter("setDeliveryAddOrAssemblyTitle")
    fun setDeliveryAssemblyTotalTitleText(view: TextView, isServiceFeeEnabled: Boolean){
        // The service-fee flag chooses between the two total-price titles.
        if(isServiceFeeEnabled){
            view.apply {
                text = context.getString(R.string.service_fee_total_price_title_label)
            }
        }
        else{
            view.apply {
                text = context.getString(R.string.total_delivery_assembly_price_title_label)
            }
        }

    }

    @JvmStatic
    @BindingAdapter("setDeliveryAndAssemblyChargesText","setDeliveryAndAssemblyChargesViewModel",requireAll = true)
    fun setDeliveryAndAsemblyCharges(view:TextView, assemblyPrice:Float, baseViewModel: DeliveryViewModel){
        // In attribute order, the Text attribute supplies the price and the ViewModel attribute
        // supplies the view model. A zero price shows no_charge. Otherwise, if
        // showDeliveryAndAssemblyView(true) is true, the bare formatted price is shown; if the
        // formatter returns null, the text is left unchanged. If it is false, the price is placed
        // in the assembly_fees template.
        view.apply {
            when(assemblyPrice){
                0f -> text = context.getString(R.string.no_charge)
                else -> {
                    if(baseViewModel.showDeliveryAndAssemblyView(true)){
                        if(MiscUtils.getFractionDigitsFormattedPrice(assemblyPrice) != null){
                            text = MiscUtils.getFractionDigitsFormattedPrice(assemblyPrice)
                        }
                    }
                    else{
                        val title = context.getString(R.string.assembly_fees)
                        val formattedFee = String.format(title, MiscUtils.getFractionDigitsFormattedPrice(assemblyPrice))
                        text = formattedFee
                    }
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setDiscountText")
    fun setDiscountText(textView:TextView,bestSellingVariant: DiscountType ?){
        // A null variant, or a DiscountType other than these three, leaves the text unchanged.
        bestSellingVariant?.let {
            when (it) {
                is VariantOne -> {
                    textView.text = textView.context.getString(R.string.enjoy_discounts_dlvry_sel_payment)
                }
                is VariantTwo -> {
                    textView.text = textView.context.getString(R.string.enjoy_discount_assemly_payment)
                }
                is VariantThree -> {
                    textView.text = textView.context.getString(R.string.enjoy_disocunt_delivery_assembly_payment)
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setDeliveryOptionsInfo","setDeliveryOptionsInfoBasket","setPostalCode",requireAll = true)
    fun setDeliveryOptionsInfo(deliveryOptionTitle:TextView, deliveryOptionInfo:TextView, timeSlotInfo: TimeSlotInfo ?, isFromBasket:String ?,checkoutBaseViewModel: DeliveryViewModel){
        // A null slot changes nothing. The DELIVERY charge is looked up before the type is
        // examined, whether or not it is used.
        timeSlotInfo?.let {

            val delieryChargeFor = DeliveryStockManager.getInstance().getDelieryChargeFor("DELIVERY")
            // The title colour is reset to blue first, so a red colour left by an earlier binding
            // does not carry over once a slot is present again.
            deliveryOptionTitle.setTextColor(deliveryOptionInfo.context.resources.getColor(R.color.blue))
            when (timeSlotInfo.type) {
                "DELIVERY" -> {
                    // DELIVERY changes the texts only when the basket type is PARCEL or PALLET,
                    // ignoring case. Null, empty or other values leave both title and info as they
                    // were, apart from the blue colour.
                    if (!isFromBasket.isNullOrEmpty()) {
                        if (isFromBasket.equals("PARCEL", ignoreCase = true)) {
                          deliveryOptionTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_parcel_delivery, 0, 0, 0)
                          // A charge of "0" shows the free text; any other charge string is
                          // inserted as-is, so "15" fills the template with "15".
                          deliveryOptionTitle.text = String.format(AppConfigManager.getInstance().locale, deliveryOptionTitle.context.getString(R.string.parcel_delivery_title), if (delieryChargeFor.equals("0")) deliveryOptionTitle.context.resources.getString(R.string.free) else delieryChargeFor)
                          // With a system time slot, the info text shows its start and end dates.
                          // Without one, it shows the to-be-calculated text and the title turns
                          // red.
                          if (timeSlotInfo.systemConfigTimeSlot != null) {
                              deliveryOptionInfo.text = String.format(deliveryOptionInfo.context.getString(R.string.truck_delivery_description), DateUtils.getDeliveryDate(timeSlotInfo.systemConfigTimeSlot.startDate), (DateUtils.getDeliveryDate(timeSlotInfo.systemConfigTimeSlot.endDate)))
                          } else {
                              deliveryOptionInfo.text = deliveryOptionInfo.context.resources.getString(R.string.to_be_calculated_modified_text)
                              deliveryOptionTitle.setTextColor(deliveryOptionInfo.context.resources.getColor(R.color.up_arrow_red))
                          }
                        } else if (isFromBasket.equals("PALLET", ignoreCase = true)) {
                            deliveryOptionTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_transportation_delivery, 0, 0, 0)
                            deliveryOptionTitle.text = String.format(AppConfigManager.getInstance().locale, deliveryOptionTitle.context.getString(R.string.truck_delivery_title), if (delieryChargeFor.equals("0")) deliveryOptionTitle.context.resources.getString(R.string.free) else delieryChargeFor)
                            if (timeSlotInfo.systemConfigTimeSlot != null) {
                                deliveryOptionInfo.text = String.format(deliveryOptionInfo.context.getString(R.string.truck_delivery_description), DateUtils.getDeliveryDate(timeSlotInfo.systemConfigTimeSlot.startDate), (DateUtils.getDeliveryDate(timeSlotInfo.systemConfigTimeSlot.endDate)))
                            } else {
                                deliveryOptionInfo.text = deliveryOptionInfo.context.resources.getString(R.string.to_be_calculated_transpotation_modified_text)
                                deliveryOptionTitle.setTextColor(deliveryOptionInfo.context.resources.getColor(R.color.up_arrow_red))
                            }
                        }
                    }
                }

                "EXPRESS-DELIVERY" -> {
                    // Express uses its own charge with the same "0" means free rule. The info text
                    // is the same-day message whether or not a slot exists.
                    deliveryOptionTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_express_delivery, 0, 0, 0)
                    val dEXPRESDeliveryChargeForPackage = DeliveryStockManager.getInstance().getDelieryChargeFor("EXPRESS-DELIVERY")
                    deliveryOptionTitle.text = String.format(AppConfigManager.getInstance().locale, deliveryOptionTitle.context.getString(R.string.express_delivery), if (dEXPRESDeliveryChargeForPackage == "0") deliveryOptionTitle.context.resources.getString(R.string.free) else dEXPRESDeliveryChargeForPackage)
                    val timeslot = timeSlotInfo.systemConfigTimeSlot
                    if (timeslot != null) {
                        if (timeslot.timeSlot != null && (timeslot.timeSlot).endTime != null) {
                            DateUtils.convertTimeInAmPm((timeslot.timeSlot).endTime)
                        }
                    }
                    deliveryOptionInfo.text = deliveryOptionTitle.context.getString(R.string.before_same_day_text)
                }
            }
        }

    }

    @JvmStatic
    @BindingAdapter("setSrcDelOption", "DeliverIsOff",requireAll = true)
    fun setSrcDelOption(imgView: ImageView, timeSlotInfo: TimeSlotInfo?, isQRCodeFlow: Boolean) {
        // A selected slot shows the checked radio. An unselected slot shows the deliver-off icon
        // in the QR flow and the unchecked radio otherwise. A null slot leaves the image
        // unchanged.
        timeSlotInfo?.run {
            if (isSelected) {
                imgView.setImageResource(R.drawable.ic_radio_checked)
            } else {
                if (isQRCodeFlow) {
                    imgView.setImageResource(R.drawable.ic_deliver_off)
                } else {
                    imgView.setImageResource(R.drawable.ic_radio_unchecked)
                }

            }
        }
    }

    @JvmStatic
    @BindingAdapter("sethandleExpressData")
    fun sethandleExpressData(view: TextView, checkoutBaseViewModel: DeliveryViewModel) {
        // The order type chooses the icon and the title template, and the price then fills the
        // template, with "0" replaced by the free text.
        checkoutBaseViewModel.run {
            var deliveryTextExperss: String?
            when(checkoutBaseViewModel.getDeliveryOrderType()){


                "EXPRESS-DELIVERY"                     -> {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_express_delivery, 0, 0, 0)
                    deliveryTextExperss = view.context.getString(R.string.express_delivery)
                }
                "PALLET" -> {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_transportation_delivery, 0, 0, 0)
                    deliveryTextExperss = view.context.getString(R.string.truck_delivery_title)
                }

                "PARCEL" -> {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_parcel_delivery, 0, 0, 0)
                    deliveryTextExperss = view.context.getString(R.string.parcel_delivery_title)
                }
                else -> {
                    // For an unknown order type the icon is left as it was, and String.format on
                    // an empty template returns "", so the text is cleared.
                    deliveryTextExperss =""
                }
            }
            when(getDeliveryPrice()){
                "0" -> {
                    view.text = String.format(AppConfigManager.getInstance().locale,deliveryTextExperss, view.context.resources.getString(R.string.free))
                }
                else -> {
                    view.text = String.format(AppConfigManager.getInstance().locale,deliveryTextExperss, getDeliveryPrice())
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setSelectedAssemblyIconBlue")
    fun setSelectedAssemblyIconBlueText(view: TextView, isBlue: Boolean){
        // The flag chooses blue or black text.
        if(isBlue){
            view.apply{
                setTextColor(resources.getColor(R.color.new_blue))
            }
        }
        else{
            view.apply{
                setTextColor(resources.getColor(R.color.black))
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setSelectedAssemblyIcon")
    fun setSelectedAssemblyIcon(view: TextView, isBlue: Boolean){
        // The flag chooses the blue assembly icon or the black unassembly icon, placed at the
        // start side.
        if(isBlue){
            view.apply{
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_assembly_blue,0,0,0);
            }
        }
        else{
            view.apply{
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_unassembly_black,0,0,0);
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setTamaraFee")
    fun setTamaraFee(view: TextView, tamaraFee: Float){
        // Converts the fee to Double and formats it in two steps: StorePriceUtils builds the price
        // string, and CheckoutUtils.getFormattedPrice is then applied to that string.
        view.apply{
            text = CheckoutUtils.getFormattedPrice(StorePriceUtils.getFormatedPrice(tamaraFee.toDouble(),true))
        }
    }

    @JvmStatic
    @BindingAdapter("setTotalSelectedAssembly","showProdsOutOfAllAsemblyProd",requireAll = true)
    fun setSelectedProductOutOfAllAssmblyProd(view: TextView, totalSel: Int,totalAssembly: Int){
        // Both counts are passed as Strings, so the template must use string placeholders; %d with
        // a String throws IllegalFormatConversionException. Example: 2 of 5 is formatted with "2"
        // and "5".
        view.apply{
            val selectedProducts = context.getString(R.string.product_added_to_assembly)
            text = String.format(selectedProducts,totalSel.toString(),totalAssembly.toString())
        }
    }

    @JvmStatic
    @BindingAdapter("setSelectedAssemblyText","showSelProdsOutOfAllAsemblyProd",requireAll = true)
    fun setShowAssemblyDetail(view: TextView, totalSel: Int,totalAssembly: Int){
        // The counts are passed as Ints here. The second template receives only the selected
        // count, and the first match of that short text inside the full sentence is bolded.
        view.apply{
            val selectedProductsText = context.getString(R.string.assembly_applied_to)
            val text1 = String.format(selectedProductsText,totalSel,totalAssembly)
            val selectedProductsTextBold = context.getString(R.string.span_text_count_assembly)
            val text2 = String.format(selectedProductsTextBold,totalSel)
            text =  setSpannableStringForView(view.context,text1,text2)
        }
    }

    /**
     * Bolds the first occurrence of boldText in text, and leaves the text plain if there is no
     * match. Example: in "x 2 items of 5", "2 items" starts at 2, so the span covers [2, 9).
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from becoming bold.
     */
    private fun setSpannableStringForView(context: Context, text: String, boldText: String): SpannableString {
        val spannable = SpannableString(text)
        if(text.indexOf(boldText)>=0) {
            spannable.setSpan(
                android.text.style.StyleSpan(Typeface.BOLD),
                text.indexOf(boldText),
                text.indexOf(boldText) + boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    @JvmStatic
    @BindingAdapter("setTotalProductText")
    fun setTotalProduct(view: TextView, totalProducts: Int){
        view.apply{
            // The resource text is parsed as HTML together with the count, so a < or & in the
            // string is read as markup. Example: 4 shows the label followed by a bold "4".
            val htmlAsSpanned = Html.fromHtml(context.getString(R.string.view_product)+" <b>"+totalProducts+"</b>")
            text = htmlAsSpanned
        }
    }

    @JvmStatic
    @BindingAdapter("setUpAndDwonArrow")
    fun setUpAndDwonArrow(view: ImageView, isUpArrow: Boolean){
        // The flag chooses the up or down arrow drawable.
        if(isUpArrow){
            view.apply{
                setImageDrawable(context.getDrawable(R.drawable.ic_up));
            }
        }
        else{
            view.apply{
                setImageDrawable(context.getDrawable(R.drawable.ic_down_arrow));
            }

        }
    }

    @JvmStatic
    @BindingAdapter("setCouponApplyButton")
    fun setCouponApplyButtonState(view:View, variant: DiscountType ?){

        // VariantOne disables the button and dims it to 10% opacity. Any other variant re-enables
        // it at full opacity. A null variant leaves the state unchanged.
        variant?.let {
            when (it) {
                VariantOne -> {
                    view.isClickable = false
                    view.isEnabled = false
                    view.setAlpha(0.1f)
                }
                else -> {

                    view.isClickable = true
                    view.isEnabled = true
                    view.setAlpha(1f)
                }
            }
        }

    }

    @JvmStatic
    @BindingAdapter("setDeliveryAssemblyFee")
    fun setDeliveryAndAssemblyFee(view: TextView, deliveryPrice:Float, assemblyPrice:Float){
        view.run {
            // The fee uses an exact float sum. A zero total shows the free text in green, and
            // values that cancel out, such as 5 and -5, show it too. Example: 10.5 plus 4.5
            // formats 15.0 in the total-price colour.
            if((deliveryPrice+assemblyPrice) == 0f){
                text = context.resources.getString(R.string.free)
                setTextColor(ContextCompat.getColor(context, R.color.color_green))
            }
            else{
                text = CheckoutUtils.getFormattedPrice(
                    StorePriceUtils.getFormatedPrice(
                        (deliveryPrice+assemblyPrice).toDouble(),true
                    )
                )
                setTextColor(ContextCompat.getColor(context, R.color.color_delivery_and_assembly_total_price))
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setTamaraIcon")
    fun setTamaraIcon(view: AppCompatImageView, isRtl:Boolean){
        view.run {
            // The RTL flag chooses which language variant of the icon is shown.
            if(isRtl){
                setImageResource(R.drawable.ic_tamara_ar)
            }
            else{
                setImageResource(R.drawable.ic_tamara_en)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("bindTextWatcher")
    fun bindTextWatcher(editText: EditText, watcher: TextWatcher?) {
        // put returns the previous entry. If that watcher is still reachable, it is removed first,
        // so rebinding replaces the watcher instead of adding one more. The EditText holds
        // attached watchers strongly, so the weak reference stays set while its watcher is
        // attached. Example: binding A then B removes A and adds B, and rebinding the same watcher
        // removes it and then re-adds it once.
        boundTextWatchers.put(editText, WeakReference(watcher))?.get()?.let { editText.removeTextChangedListener(it) }
        editText.addTextChangedListener(watcher)
    }

    @JvmStatic
    @BindingAdapter("formattedProductText")
    fun formattedProductText(view: TextView, retailItemCommunication: RetailItemCommunication) {
        // capitalize upper-cases only the first character, and only when it is lowercase. An empty
        // description stays empty.
        view.text = MiscUtils.getShoppingCartCommaSepartedItemDes(retailItemCommunication).capitalize()
    }

    @JvmStatic
    @BindingAdapter("retailItemProductDimension")
    fun setProductItemDimension(view: TextView, retailItemCommunication: RetailItemCommunication) {
        view.apply {
            // Shows the same comma-separated description as formattedProductText, without changing
            // its first letter.
            text = MiscUtils.getShoppingCartCommaSepartedItemDes(retailItemCommunication)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["loadImage"])
    fun loadImage(imageView: ImageView, retailItemCommunication: RetailItemCommunication) {
        // This URL is overwritten whenever the image list is present and non-empty. The MiscUtils
        // result is kept only when the list or its images are null or empty.
        var imageURL = MiscUtils.getHighResolutionUrl(retailItemCommunication.retailItemImageList?.retailItemImage)

        if (retailItemCommunication.retailItemImageList != null && retailItemCommunication.retailItemImageList.retailItemImage != null && retailItemCommunication.retailItemImageList.retailItemImage.isNotEmpty()) {
            imageURL = StorePriceUtils.getHighResolutionUrl(retailItemCommunication.retailItemImageList.retailItemImage)
        }

        loadImageAsyncWithPause(imageView, imageURL)

    }

    @JvmStatic
    @BindingAdapter("productArticleNumber")
    fun setProductArticleNumber(view: TextView, retailItemCommunication: RetailItemCommunication) {
        view.apply {
            val template = context.getString(R.string.article_number)

            // The item number goes through MiscUtils formatting before it is placed in the
            // template.
            text = String.format(template, MiscUtils.getFormattedArticle(retailItemCommunication.itemNo))
        }
    }

    @JvmStatic
    @BindingAdapter("quantity", "actualPriceValue")
    fun setQuantity(view: TextView, quatity: Int, actualPriceValue: Float) {
        var priceXquat = ""

        // In RTL the quantity comes first and the symbol follows with no space. In LTR the symbol
        // comes first, then a space, then the quantity.
        priceXquat = if (MiscUtils.isLanguageRTLSupported()) {
            quatity.toString() + view.context.getString(R.string.multiplication_symbol_text)
        } else {
            view.context.resources.getString(R.string.multiplication_symbol_text) + " " + quatity
        }

        // Example: in LTR, quantity 3 and a formatted price P give "P", a space, the symbol, a
        // space, then "3".
        view.text = MiscUtils.getFractionDigitsFormattedPrice(actualPriceValue).toString() + " " + priceXquat
    }

    @JvmStatic
    @BindingAdapter("productPrice", "productQuantity", requireAll = true)
    fun calculateProductPrice(view: TextView, productQuantity: Int, price: Float) {
        // The product is computed before formatting, so 2 × 4.5 formats 9.0. Float rounding, as in
        // 3 × 0.1, is left for the formatter's digit rules.
        view.text = MiscUtils.getFractionDigitsFormattedPrice(price * productQuantity)
    }

    @JvmStatic()
    @BindingAdapter("setGuidePercent")
    fun setLayoutConstraintGuideBegin(guideline: Guideline, percent: Float) {
        // guidePercent is a fraction of the parent from 0 to 1, so 0.5 places the guideline at the
        // middle. Reassigning layoutParams requests a new layout so the change takes effect. The
        // cast throws ClassCastException if the guideline's params are not
        // ConstraintLayout.LayoutParams.
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = percent
        guideline.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("setValueText")
    fun setGenericDeliveryFee(view: TextView, value: String?) {
        // value!! throws on null. "0" shows the free text in green, the TBC marker shows the dash
        // variant, and anything else is shown unchanged, each in the total-price colour.
        when(value!!) {
            "0" -> {
                view.apply {
                    text = context.resources.getString(R.string.free)
                    setTextColor(ContextCompat.getColor(context, R.color.color_green))
                }
            }
            "To be calcualted" -> {
                view.apply {
                    text = context.resources.getString(R.string.tbc_dash)
                    setTextColor(ContextCompat.getColor(context, R.color.color_delivery_and_assembly_total_price))
                }
            }
            else -> {
                view.apply {
                    text = value
                    setTextColor(ContextCompat.getColor(context, R.color.color_delivery_and_assembly_total_price))
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["setFormattedValueText", "setSelectedFulfillType"], requireAll = false)
    fun setDeliveryFeeText(textView: TextView,
                           checkoutBaseViewModel: DeliveryViewModel,
                           updateFee: kotlin.Unit) {
        // With requireAll = false, the adapter runs when either attribute is set. The updateFee
        // value is never read; binding it makes the adapter run again whenever its expression
        // changes, which refreshes the label from the view model's current order type.
        textView.text = getDeliveryFeeText(checkoutBaseViewModel, textView.context)
    }

    @JvmStatic
    @BindingAdapter("makeTextBold")
    fun makeTextBoldAndNormal(view: TextView, isMakeTextBold: Boolean) {
        // Loads the font resource and also passes the matching style.
        if (isMakeTextBold) {
            view.setTypeface(ResourcesCompat.getFont(view.context, R.font.futura_maxi_cond_normal_bold), Typeface.BOLD);
        } else {
            view.setTypeface(ResourcesCompat.getFont(view.context, R.font.futura_maxi_cond_normal_book), Typeface.NORMAL);
        }
    }

    @JvmStatic
    @BindingAdapter("addPaymentView")
    fun addPaymentViewFragment(frameLayout: FrameLayout, activity: CheckoutActivity) {
        // Each call creates a new fragment that replaces the container's content, so every
        // rebinding swaps the fragment. frameLayout must have an id. commit() schedules the
        // transaction and throws IllegalStateException if the activity's state has already been
        // saved.
        val fragment = GenericPaymentViewFragment()
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(frameLayout.id, fragment)
        fragmentTransaction.commit()
    }

    @JvmStatic
    @BindingAdapter(value = ["android:set_card_icon"])
    fun setCardIcon(view: AppCompatImageView, cardType: String?) {
        // One card type, matched exactly with case sensitivity, gets an RTL or LTR icon. Null or
        // any other value goes to MiscUtils.getPaymentIcons.
        if(cardType != null && cardType.equals("TAMARA",ignoreCase = false)){
            if(MiscUtils.isLanguageRTLSupported()){
                view.setImageResource(R.drawable.ic_tamara_ar)
            }
            else{
                view.setImageResource(R.drawable.ic_tamara_en)
            }
        }
        else{
            view.setImageResource(MiscUtils.getPaymentIcons(cardType))
        }
    }

    @JvmStatic
    @BindingAdapter("bind")
    fun bind(recyclerView: RecyclerView, items: ArrayList<BaseLocation>) {
        // Forwards the locations only to a CityDistrictAdapter. Any other adapter ignores them.
        val adapter = recyclerView.adapter
        if (adapter is CityDistrictAdapter) {
            adapter.updateData(items)
        }
    }

    @JvmStatic
    fun setCollectionFee(view: TextView, fee: String?) {
        // Shows the label, a colon and the fee; "0" shows the free text instead. A null fee is
        // formatted by %s as "null".
        if (fee == "0") {
            view.text = String.format(
                "%s: %s",
                view.context.resources.getString(R.string.collection_service_charges),
                view.context.resources.getString(R.string.free)
            )
        } else {
            view.text = String.format(
                "%s: %s",
                view.context.resources.getString(R.string.collection_service_charges),
                fee
            )
        }
    }

    @JvmStatic
    fun setDatesonCalendar(calendarView: MaterialCalendarView, list: ArrayList<CalendarDay>?) {
        // The first and last entries become the minimum and maximum dates, so the list must be in
        // ascending order. A null or empty list leaves the calendar untouched. Decorators are
        // added on every non-empty call, and nothing here removes earlier ones.
        if (!list.isNullOrEmpty()) {
            calendarView.state().edit()
                .setMinimumDate(list[0])
                .setMaximumDate(list[list.size - 1])
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit()
            calendarView.addDecorator(DisabledDaysDecorator())
            calendarView.addDecorator(CalendarDecorator(list, calendarView.context))
        }
    }

    @JvmStatic
    fun setErrorMessage(view: TextInputLayout, errorMessage: String) {
        // A non-empty message is set and shown. An empty one only turns error mode off.
        if (errorMessage.isNotEmpty()) {
            view.error = errorMessage
            view.isErrorEnabled = true
        } else {
            view.isErrorEnabled = false
        }
    }

    @JvmStatic
    fun setHintText(view: EditText, hint: String) {
        view.hint = hint
    }

    @JvmStatic
    fun setPromotionCard(
        linearLayout: LinearLayout,
        cardContainerView: CardView,
        view: View,
        deliveryType: String,
        hidePromotion: Boolean
    ) {
        // Builds the promotion rows from the global home delivery and assembly response. A null
        // response, empty promotions, or hidePromotion true hide both the view and the card
        // without clearing the rows.
        val homeDeliveryAssemblyResponse = DeliveryStockManager.getInstance().homeDeliveryAssemblyResponse
        if (homeDeliveryAssemblyResponse != null) {
            if (!homeDeliveryAssemblyResponse.promotions.isNullOrEmpty() && !hidePromotion) {
                linearLayout.removeAllViews()
                val promotions = homeDeliveryAssemblyResponse.promotions
                if (promotions != null) {
                    var hasAssemblyPromotion = false
                    var hasDeliveryPromotion = false
                    // Only the types "DELIVERY" and "ASSEMBLY" count; other types are ignored, and
                    // duplicates still add at most one row each.
                    for (promotion in promotions) {
                        when (promotion.type) {
                            "DELIVERY" -> hasDeliveryPromotion = true
                            "ASSEMBLY" -> hasAssemblyPromotion = true
                        }
                    }
                    // A non-empty list with neither type returns after the rows are cleared,
                    // leaving the view and card visibility as before.
                    if (!hasAssemblyPromotion && !hasDeliveryPromotion) {
                        return
                    }
                    // The divider is only shown when both promotion rows are added
                    if (hasDeliveryPromotion) {
                        val promotionBinding = DataBindingUtil.inflate<PromotionItemBinding>(
                            LayoutInflater.from(linearLayout.context), R.layout.promotion_item, linearLayout, false
                        )
                        if (hasAssemblyPromotion && hasDeliveryPromotion) {
                            promotionBinding.divider.visibility = View.VISIBLE
                        }
                        // The wording of the delivery row depends on whether the delivery type is
                        // exactly "COLLECTION POINT".
                        promotionBinding.promotionText.text = if (deliveryType == "COLLECTION POINT") {
                            linearLayout.resources.getString(R.string.collection_promotion_text)
                        } else {
                            linearLayout.resources.getString(R.string.delivery_promotion_text)
                        }
                        linearLayout.addView(promotionBinding.root)
                    }
                    if (hasAssemblyPromotion) {
                        val promotionBinding = DataBindingUtil.inflate<PromotionItemBinding>(
                            LayoutInflater.from(linearLayout.context), R.layout.promotion_item, linearLayout, false
                        )
                        if (hasAssemblyPromotion && hasDeliveryPromotion) {
                            promotionBinding.divider.visibility = View.VISIBLE
                        }
                        promotionBinding.promotionText.text = linearLayout.resources.getString(R.string.assembly_promotion_text)
                        linearLayout.addView(promotionBinding.root)
                    }
                    // The view and card are shown only on this path, which is reached after at
                    // least one row has been added.
                    view.visibility = View.VISIBLE
                    cardContainerView.visibility = View.VISIBLE
                }
                return
            }
        }
        view.visibility = View.GONE
        cardContainerView.visibility = View.GONE
    }

    @JvmStatic
    fun showSelectedAssemblyView(linearLayout: LinearLayout, viewModelCheckout: DeliveryViewModel) {
        // Shows one of three summaries. If any product has assembly selected, the selected summary
        // is shown with the updated selection data. Otherwise, if any product is eligible for
        // assembly, the plain assembly summary is shown. Otherwise the no-eligible layout is
        // shown.
        linearLayout.removeAllViews()

        val selectedAssemblyProducts = DeliveryStockManager.getInstance().productList.filter { it.isAssemblySelected }

        if (selectedAssemblyProducts.size > 0) {
            val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.selected_assembly_summary_item)
            viewDataBinding.setVariable(BR.viewModel, viewModelCheckout)
            viewDataBinding.setVariable(BR.showAssemblyView, CheckoutManager.getInstance().showDeliveryAndAssemblyView())
            viewDataBinding.setVariable(BR.selectedAssemblyData, DeliveryStockManager.getInstance().updatedSelectedAssemblyData)
            linearLayout.addView(viewDataBinding.root)
        } else {
            if (DeliveryStockManager.getInstance().getAssemblyProductList().size > 0) {
                val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.assembly_summary_item)
                viewDataBinding.setVariable(BR.viewModel, viewModelCheckout)
                viewDataBinding.setVariable(BR.showAssemblyView, CheckoutManager.getInstance().showDeliveryAndAssemblyView())
                linearLayout.addView(viewDataBinding.root)
            } else {
                val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.no_product_eligible_assembly_layout)
                // The title is replaced only when the response code for the view is DELIVERY;
                // other codes keep the layout's own title.
                if (DeliveryStockManager.getInstance().getResponseCodeForView() == DeliveryStockManager.ResponseCodeStatus.DELIVERY) {
                    (viewDataBinding as NoProductEligibleAssemblyLayoutBinding).assemblyTitleText.text =
                        linearLayout.context.getString(R.string.assembly_price_not_available)
                }
                viewDataBinding.setVariable(BR.viewModel, viewModelCheckout)
                linearLayout.addView(viewDataBinding.root)
            }
        }
    }


    fun getDeliveryFeeText(checkoutVM: DeliveryViewModel,context: Context): String {
        return when (checkoutVM.getDeliveryOrderType()) {
            "COLLECTION POINT" -> context.getString(R.string.collection_service_charges)
            "PALLET" -> context.getString(R.string.truck_delivery_fees)
            "PARCEL" -> context.getString(R.string.parcel_delivery_fees)
            "EXPRESS-DELIVERY" -> context.getString(R.string.express_delivery_fees)
            "DELIVERY" -> context.getString(R.string.delivery_charges)
            else -> context.getString(R.string.delivery_charges)
        }
    }

    @JvmStatic
    @BindingAdapter("showDeliveryAssemblyView")
    fun addMyView(linearLayout: LinearLayout, viewModel: DeliveryStockViewModel) {
        // For the DELIVERY, DELIVERY_AND_ASSEMBLY and COLLECTION_POINT response codes, the view
        // model's stock status chooses what to show. STOCK_CHECK_FAILED depends on the user's
        // choice in the stock-check dialog. Any other code leaves the container empty.
        linearLayout.removeAllViews()
        when (DeliveryStockManager.getInstance().getResponseCode()) {
            DeliveryStockManager.ResponseCodeStatus.DELIVERY, DeliveryStockManager.ResponseCodeStatus.DELIVERY_AND_ASSEMBLY, DeliveryStockManager.ResponseCodeStatus.COLLECTION_POINT -> {

                // This reads the view model's LiveData value, not the manager's status that
                // addStockStatusLayout uses. A null value falls into the empty else branch.
                when(viewModel.productStockStatus.value){
                    DeliveryStockManager.StockStatusType.LOW_IN_STOCK -> {
                        val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.low_in_stock_adjust_product_layout)
                        viewDataBinding.setVariable(BR.viewModel, viewModel)
                        if (viewModel.lowInStockProductCount.value == 1) {
                            val template = linearLayout.context.getString(R.string.insufficent_quantity_low_stock_for_one_product)
                            (viewDataBinding as LowInStockAdjustProductLayoutBinding).lowStockText.text = String.format(template, viewModel.lowInStockProductCount.value)
                        } else {
                            val template = linearLayout.context.getString(R.string.insufficent_quantity_low_stock)
                            (viewDataBinding as LowInStockAdjustProductLayoutBinding).lowStockText.text = String.format(template, viewModel.lowInStockProductCount.value)
                        }
                        linearLayout.addView(viewDataBinding.root)
                        // Handler() binds to the calling thread's Looper, so this must run on a
                        // looper thread. The adjust action runs 200 ms later, after this binding
                        // pass has returned. Each rebinding posts another call.
                        Handler().postDelayed({ viewModel.onClickAdjustProduct(viewModel, true) }, 200)
                    }
                    DeliveryStockManager.StockStatusType.OUT_OF_STOCK ->{
                        val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.out_of_stock_item)
                        viewDataBinding.setVariable(BR.viewModel, viewModel)
                        linearLayout.addView(viewDataBinding.root)
                    }
                    DeliveryStockManager.StockStatusType.AVAILABLE ->{
                        // AVAILABLE adds no view and only schedules the apply action.
                        Handler().postDelayed({ viewModel.onClickApplyButtonClicked(true) }, 200)
                    }
                    DeliveryStockManager.StockStatusType.BOTH_LOW_AND_OUT_OF_STOCK ->{
                        // Both mixed statuses use the same layout and schedule the same adjust
                        // action.
                        val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.both_both_out_of_stock_item)
                        viewDataBinding.setVariable(BR.viewModel, viewModel)
                        linearLayout.addView(viewDataBinding.root)
                        Handler().postDelayed({ viewModel.onClickAdjustProduct(viewModel, true) }, 200)
                    }
                    DeliveryStockManager.StockStatusType.BOTH_OUT_OF_STOCK_AND_AVAILABLE ->{
                        val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.both_both_out_of_stock_item)
                        viewDataBinding.setVariable(BR.viewModel, viewModel)
                        linearLayout.addView(viewDataBinding.root)
                        Handler().postDelayed({ viewModel.onClickAdjustProduct(viewModel, true) }, 200)
                    }
                    DeliveryStockManager.StockStatusType.ASSEMBLY_REQUIRED ->{
                        setViewAndBindDeliveryAndAssembly(linearLayout, viewModel)

                    }
                    DeliveryStockManager.StockStatusType.NO_ASSEMBLY_REQUIRED ->{

                        // With the FROM_PICKUP trigger no view is added, but the no-assembly flag
                        // is still set and the apply action is still scheduled.
                        if (CheckoutManager.getInstance().getUserTriggerPoint() != CheckoutManager.TriggerPoint.FROM_PICKUP){
                            val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.no_product_eligible_assembly_layout)
                            if (DeliveryStockManager.getInstance().getResponseCodeForView() == DeliveryStockManager.ResponseCodeStatus.DELIVERY) {
                                (viewDataBinding as NoProductEligibleAssemblyLayoutBinding).assemblyTitleText.text  = linearLayout.context.getString(R.string.assembly_price_not_available)
                            }
                            viewDataBinding.setVariable(BR.viewModel, viewModel)
                            linearLayout.addView(viewDataBinding.root)
                        }
                        viewModel.isNoAssemblyRequired = true
                        Handler().postDelayed({ viewModel.onClickApplyButtonClicked(true) }, 200)
                    }
                    else -> {

                    }
                }

            }
            DeliveryStockManager.ResponseCodeStatus.STOCK_CHECK_FAILED -> {
                // NOTHING asks the view model to show the stock-failed dialog and leaves the
                // container empty. CONTINUE builds the assembly view. Other choices leave the
                // container empty.
                when (DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed.value) {
                    OptionSelectedInStockCheckDialog.NOTHING -> {
                        viewModel.showStockFailedAlertDialog()
                    }
                    OptionSelectedInStockCheckDialog.CONTINUE -> {
                        setViewAndBindDeliveryAndAssembly(linearLayout, viewModel)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Shared by the stock-check-failed and assembly-required paths. It differs from
     * showSelectedAssemblyView in its layouts, its variable names and the extra count check.
     */
    private fun setViewAndBindDeliveryAndAssembly(linearLayout: LinearLayout, viewModel: DeliveryStockViewModel) {
        linearLayout.removeAllViews()

        val selectedAssemblyProducts = DeliveryStockManager.getInstance().productList.filter { it.isAssemblySelected }

        // Both conditions are needed: at least one product marked for assembly and a positive
        // selected count in the updated data. Example: a marked product with a count of 0 falls
        // through to the eligibility check.
        if (selectedAssemblyProducts.size > 0 && DeliveryStockManager.getInstance().updatedSelectedAssemblyData.selectedAssemblyCount > 0)      {
            val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.product_is_assembly_required_item)
            viewDataBinding.setVariable(BR.viewModel, viewModel)
            viewDataBinding.setVariable(BR.showAssemblyView, CheckoutManager.getInstance().showDeliveryAndAssemblyView())
            viewDataBinding.setVariable(BR.selectedAssemblyDataModel, DeliveryStockManager.getInstance().updatedSelectedAssemblyData)
            linearLayout.addView(viewDataBinding.root)

        } else {
            if (DeliveryStockManager.getInstance().getAssemblyProductList().size > 0) {
                val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.assembly_vehicle_item)
                viewDataBinding.setVariable(BR.viewModel, viewModel)
                viewDataBinding.setVariable(BR.showAssemblyView, CheckoutManager.getInstance().showDeliveryAndAssemblyView())
                linearLayout.addView(viewDataBinding.root)
            } else {
                // The flag is set before the layout is inflated, and the apply action is scheduled
                // 200 ms later, just as in the NO_ASSEMBLY_REQUIRED branch.
                viewModel.isNoAssemblyRequired = true
                val viewDataBinding = infalteViewUsingDatabinding(inflate(linearLayout), R.layout.no_product_eligible_assembly_layout)
                if (DeliveryStockManager.getInstance().getResponseCodeForView() == DeliveryStockManager.ResponseCodeStatus.DELIVERY) {
                    (viewDataBinding as NoProductEligibleAssemblyLayoutBinding).assemblyTitleText.text =
                        linearLayout.context.getString(R.string.assembly_price_not_available)
                }
                viewDataBinding.setVariable(BR.viewModel, viewModel)
                linearLayout.addView(viewDataBinding.root)
                Handler().postDelayed({ viewModel.onClickApplyButtonClicked(true) }, 200)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("showAssemblySchedulerTimeSlot")
    fun showTimeSlot(textView: TextView, timeSlot: TimeSlot) {
        // Both times go through convertTimeInAmPm before they are placed in the template as start
        // and end.
        textView.text = String.format(
            textView.context.getString(R.string.to_time_pick),
            DateUtils.convertTimeInAmPm(timeSlot.startTime),
            DateUtils.convertTimeInAmPm(timeSlot.endTime)
        )
    }
}
