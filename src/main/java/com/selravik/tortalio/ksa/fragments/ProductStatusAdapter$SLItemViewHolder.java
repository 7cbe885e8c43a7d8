/*
 * RecyclerView view holder bound by its _ViewBinding class; only a protected constructor.
 */
package com.selravik.tortalio.ksa.fragments;

import androidx.recyclerview.widget.RecyclerView;

class ProductStatusAdapter$SLItemViewHolder extends RecyclerView.ViewHolder {

  protected ProductStatusAdapter$SLItemViewHolder() {
    super(null);
  }
}
