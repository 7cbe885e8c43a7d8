/*
 * After the favorite tap's delay, colors the listener's store name view blue and posts a
 * StoreSelection event for the listener's store on the bus.
 */
package com.selravik.tortalio.view;

import com.selravik.tortalio.bus.BusHelper;
import com.selravik.ksa.tortalio.R;

import events.StoreSelection;

class FavoriteHighlightRunnable implements Runnable {

  final FavoriteClickListener clickListener;

  public void run() {
    clickListener.storeNameView.setTextColor(clickListener.layout.getResources().getColor(R.color.blue));
    BusHelper.post(new StoreSelection(clickListener.storeRef));
  }

  FavoriteHighlightRunnable(FavoriteClickListener favoriteClickListener) {
    clickListener = favoriteClickListener;
  }
}
