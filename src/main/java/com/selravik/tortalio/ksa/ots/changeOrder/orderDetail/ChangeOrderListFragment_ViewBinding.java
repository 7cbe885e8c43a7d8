/*
 * Binds the items RecyclerView of ChangeOrderListFragment on construction and nulls it on unbind.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.orderDetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class ChangeOrderListFragment_ViewBinding implements Unbinder {
    private ChangeOrderListFragment target;

    public ChangeOrderListFragment_ViewBinding(ChangeOrderListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.items_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChangeOrderListFragment target = this.target;
        // A second unbind throws, because the target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
