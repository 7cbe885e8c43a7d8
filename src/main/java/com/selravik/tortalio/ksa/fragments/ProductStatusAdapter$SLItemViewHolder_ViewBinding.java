/*
 * Butter Knife binding for ProductStatusAdapter$SLItemViewHolder. The constructor looks up the
 * required product_icon view in source as an ImageView, and unbind throws IllegalStateException
 * saying the bindings are already cleared.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class ProductStatusAdapter$SLItemViewHolder_ViewBinding implements Unbinder {
    public ProductStatusAdapter$SLItemViewHolder_ViewBinding(ProductStatusAdapter$SLItemViewHolder target, View source) {
        ImageView productIcon = Utils
                .findRequiredViewAsType(source, R.id.product_icon, "field 'mProductIcon'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
