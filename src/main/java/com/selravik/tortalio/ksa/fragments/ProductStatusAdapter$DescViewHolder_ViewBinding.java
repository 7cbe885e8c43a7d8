/*
 * Butter Knife binding for ProductStatusAdapter$DescViewHolder. The constructor looks up the
 * required unavailable_product_info view in source as a TextView, and unbind reports the bindings
 * as already cleared by throwing IllegalStateException.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class ProductStatusAdapter$DescViewHolder_ViewBinding implements Unbinder {
    public ProductStatusAdapter$DescViewHolder_ViewBinding(ProductStatusAdapter$DescViewHolder target, View source) {
        TextView unavailableAmount = Utils
                .findRequiredViewAsType(source, R.id.unavailable_product_info, "field 'mUnavailableAmount'",
                        TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
