/*
 * Handles a tap on a store's favorite button. With a network connection it saves the store as
 * favorite, swaps the button for the favorite label, schedules a FavoriteHighlightRunnable 100 ms
 * later, shows a toast naming the store, and sets an activity result. Without a connection it only
 * shows the network toast. The views and the store it works on are held in package-visible fields,
 * and FavoriteHighlightRunnable reads them later.
 */
package com.selravik.tortalio.view;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.util.NetworkUtil;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.selravik.shared.util.StorePriceUtils;

import logging.Logger;

class FavoriteClickListener implements View.OnClickListener {

  /**
   * Package-visible so FavoriteHighlightRunnable can read the layout, storeNameView and storeRef
   * after the delay.
   */
  final StoreDetailsLayout layout;
  final TextView myFavorite;
  final View favoriteButton;
  final TextView storeNameView;

  final StoreRef storeRef;
  final boolean favorite;

  public void onClick(View v) {
    if (NetworkUtil.isConnectionAvailable(layout.getContext())) {
      // A failure while saving is only logged. The label swap, toast and result below still run
      // after a failed save.
      try {
        IkeaLibTempStateCache.getInstance().setProductModified(true);
        StorePriceUtils.saveFavStore(storeRef);
        // The cart's favorite store is changed only when the flag given at construction is false.
        if(!favorite){
          ShoppingCartManager.getInstance().changeFavoriteStore(storeRef.getStoreNo());
        }
      } catch (Exception exception) {
        Logger.w(exception, "saving fav store error");
      }
      myFavorite.setVisibility(View.VISIBLE);
      favoriteButton.setVisibility(View.GONE);

      layout.postDelayed(new FavoriteHighlightRunnable(this), 100);

      String current_store_set = layout.context.getResources().getString(R.string.current_store_set_to_ikea) + " \n" + "\n";
      String storName = layout.getResources().getString(R.string.ikea) + " " + UiUtil.getFormattedStoreName(layout.context, storeRef.getStoreName());
      String final_text = current_store_set + storName;

      SpannableString ss1 = new SpannableString(final_text);
      // The bold span starts after the prefix, including its trailing space and two newlines, so
      // only the store-name line is bold.
      ss1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), current_store_set.length(), final_text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      // The context must be an Activity, because the line after this casts it to set result code
      // 29.
      UiUtil.showCustomToast(ss1, layout.context);
      ((Activity) layout.context).setResult(29);
    } else {
      UiUtil.showNetworkToast(layout.context, false);
    }
  }

  FavoriteClickListener(StoreDetailsLayout storeDetailsLayout, StoreRef storeRef, boolean isFavorite, TextView favoriteText, View favoriteLayout,TextView storeNameView) {
    layout = storeDetailsLayout;
    this.storeRef = storeRef;
    favorite = isFavorite;
    myFavorite = favoriteText;
    favoriteButton = favoriteLayout;
    this.storeNameView = storeNameView;
  }
}
