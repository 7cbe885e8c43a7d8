/*
 * Butter Knife binding for ProductStatusAdapter$HeaderViewHolder. The constructor looks up the
 * required update_header view in source as a TextView, and unbind throws IllegalStateException
 * saying the bindings are already cleared.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class ProductStatusAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    public ProductStatusAdapter$HeaderViewHolder_ViewBinding(ProductStatusAdapter$HeaderViewHolder target, View source) {
        TextView titleView = Utils
                .findRequiredViewAsType(source, R.id.update_header, "field 'mTitleView'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
