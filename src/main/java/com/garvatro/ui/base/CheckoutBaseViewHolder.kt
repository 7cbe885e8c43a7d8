/*
 * Base RecyclerView holder whose subclasses bind their item for a given adapter position through
 * onBind.
 */
package com.garvatro.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CheckoutBaseViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onBind(position : Int)
}
