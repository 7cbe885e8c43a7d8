/*
 * RecyclerView view holder bound by its _ViewBinding class; declares only a protected constructor.
 */
package com.selravik.tortalio.ksa.fragments;

import androidx.recyclerview.widget.RecyclerView;

class ProductStatusAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {

    protected ProductStatusAdapter$HeaderViewHolder() {
        super(null);
    }
}
