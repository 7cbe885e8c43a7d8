package wishlist2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selravik.tortalio.MainContentActivity
import com.selravik.ksa.tortalio.R
import com.exponea.sdk.R.id as ExponeaIds
import com.selravik.shared.cart.model.CreateListRequestModel
import com.selravik.shared.cart.model.RenameWishListRequestModel
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ShoppingListRequest

object WishlistUtils {

/**
 * Formats the request body by clearing the retail item communications of every item in it.
 * @param[renameWishListRequestModel] The actual renameWishListRequestModel object.
 * @return [RenameWishListRequestModel] returns the updated renameWishListRequestModel object.
 */
@JvmStatic
fun formatWishlistReqBody(renameWishListRequestModel: RenameWishListRequestModel):
        RenameWishListRequestModel {
    val shoppingListRequest: ShoppingListRequest? =
        renameWishListRequestModel.shoppingList
    // The Gson round trip builds new item objects, so clearing fields below leaves the objects
    // previously held by the model untouched.
    val jsonStr: String =
        Gson().toJson(shoppingListRequest)
    val type: java.lang.reflect.Type =
        object : TypeToken<ShoppingListRequest>() {}.type
    val shoppingListRequest1: ShoppingListRequest =
        Gson().fromJson(
            jsonStr,
            type
        )
    for (shoppingBagItem in shoppingListRequest1.ShoppingBagItemList.shoppingBagItem) {
        shoppingBagItem.retailItemCommunications = null
    }
    // The model passed in is mutated and the same instance is returned.
    renameWishListRequestModel.shoppingList = shoppingListRequest1
    return renameWishListRequestModel
}

/**
 * @param mContext - current context
 * @param snackBarMessage - message string to be shown on SnackBar
 * @param actionText - optional parameter; text on 'action' button
 * @param listener - optional parameter; onClick listener for 'action' button
 * Shows the message in a styled SnackBar when the context is the main content activity.
 */
@JvmStatic
@JvmOverloads
fun showSnackBar(mContext: Context, snackBarMessage: String, actionText: String? = null, listener: View.OnClickListener? = null) {

    // For any other context, nothing is shown.
    if (mContext is MainContentActivity) {
        // The snackbar is anchored to the cl_snackbar view of the activity.
        val snackbar =  Snackbar.make(
            mContext.findViewById<View>(R.id.cl_snackbar),
            snackBarMessage,
            Snackbar.LENGTH_SHORT
        ).setAction(actionText)
        {
            // With no listener, the action click only dismisses the snackbar.
            invokeListener(listener, it)
        }
        val snackLayout = snackbar.view
        snackLayout.background = ContextCompat.getDrawable(mContext, R.drawable.bg_snackbar)

        // These views are looked up by the ids imported as ExponeaIds.
        val snackText: TextView = snackLayout.findViewById(ExponeaIds.snackbar_text)
        val snackAction: TextView = snackLayout.findViewById(ExponeaIds.snackbar_action)
        snackText.setTextColor(Color.WHITE)
        snackText.setTypeface(
            ResourcesCompat.getFont(
                mContext, R.font.noto
            ), Typeface.NORMAL)
        // This keeps the action text as given instead of upper-casing it.
        snackAction.isAllCaps = false
        snackAction.setTextColor(Color.WHITE)
        snackAction.setTypeface(
            ResourcesCompat.getFont(
                mContext, R.font.noto_bold
            ), Typeface.BOLD)
        // Styling is applied before showing, so the snackbar never appears unstyled.
        snackbar.show()
    }
}

/**
 * Formats the request body by clearing the retail item communications of every item in it.
 * @param[listShoppingBagItem] The actual listShoppingBagItem object.
 * @return [CreateListRequestModel] returns the updated createRequestModel object.
 */
@JvmStatic
fun formatWishlistReqBody(listShoppingBagItem: CreateListRequestModel):
        CreateListRequestModel {
    val shoppingBagItem: List<ShoppingBagItem> =
        listShoppingBagItem.ShoppingBagItem
    val jsonStr: String =
        Gson().toJson(shoppingBagItem)
    // The TypeToken keeps the element type; without it, Gson would return the elements as maps
    // instead of ShoppingBagItem.
    val type: java.lang.reflect.Type =
        object : TypeToken<List<ShoppingBagItem>>() {}.type
    val shoppingBagItem1: MutableList<ShoppingBagItem> =
        Gson().fromJson(
            jsonStr,
            type
        )
    // These are the copies from the round trip, not the items the list held before.
    for (i in shoppingBagItem1) {
        i.retailItemCommunications = null
    }

    listShoppingBagItem.ShoppingBagItem = shoppingBagItem1
    return listShoppingBagItem
}

/**
 * @param listener - optional click listener
 * Forwards the click on the SnackBar action to the listener, if there is one.
 */
private fun invokeListener(listener: View.OnClickListener?, view: View) {
    listener?.onClick(view)
}
}
