/*
 * A RecyclerView view holder with no fields whose constructor hands the superclass no item view.
 */
package com.selravik.tortalio.ksa.ots.adapter;

import androidx.recyclerview.widget.RecyclerView;

class CancelReasonAdapter$MyViewHolder extends RecyclerView.ViewHolder {

    protected CancelReasonAdapter$MyViewHolder() {
        super(null);
    }
}
