/*
 * RecyclerView view holder bound by its _ViewBinding class; declares only a protected constructor.
 */
package com.selravik.tortalio.ksa.fragments;

import androidx.recyclerview.widget.RecyclerView;

class ProductStatusAdapter$DescViewHolder extends RecyclerView.ViewHolder {

    protected ProductStatusAdapter$DescViewHolder() {
        super(null);
    }
}
