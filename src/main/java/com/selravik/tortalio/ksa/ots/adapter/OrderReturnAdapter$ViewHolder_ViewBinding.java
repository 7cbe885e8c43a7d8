/*
 * Copies the views of one order-return row into the fields of an OrderReturnAdapter.ViewHolder,
 * and clears those fields again later. The constructor runs when ButterKnife.bind is called from
 * the holder's constructor. It keeps the holder as its target and fills every field by resource
 * id. A missing id, or a view of the wrong type, stops binding with an exception. unbind nulls the
 * target and every field it set, so a second unbind finds no target and throws.
 */
package com.selravik.tortalio.ksa.ots.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.tortalio.util.DashedLine;
import com.selravik.ksa.tortalio.R;

public class OrderReturnAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views. It is set by the constructor and nulled by unbind, and that
     * null is what marks the bindings as cleared.
     */
    private OrderReturnAdapter.ViewHolder target;

    /**
     * Each lookup searches the given row view, so the view must already hold the
     * return_products_item_view layout. The quoted string is the field name used in the error
     * message if the id cannot be found.
     */
    public OrderReturnAdapter$ViewHolder_ViewBinding(OrderReturnAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mProductIcon = Utils.findRequiredViewAsType(view, R.id.product_icon, "field 'mProductIcon'", ImageView.class);
        viewHolder.mProductType = Utils.findRequiredViewAsType(view, R.id.product_type, "field 'mProductType'", TextView.class);
        viewHolder.mProductName = Utils.findRequiredViewAsType(view, R.id.product_name, "field 'mProductName'", TextView.class);
        viewHolder.mProductDimen = Utils.findRequiredViewAsType(view, R.id.sl_dimensions_txt, "field 'mProductDimen'", TextView.class);
        viewHolder.mArticleNumber = Utils.findRequiredViewAsType(view, R.id.product_article_nr, "field 'mArticleNumber'", TextView.class);
        viewHolder.mProductPrice = Utils.findRequiredViewAsType(view, R.id.item_price, "field 'mProductPrice'", TextView.class);
        viewHolder.mTotalPrice = Utils.findRequiredViewAsType(view, R.id.total_price, "field 'mTotalPrice'", TextView.class);
        viewHolder.mQuantity = Utils.findRequiredViewAsType(view, R.id.quantity, "field 'mQuantity'", TextView.class);
        // mDivider is a plain View, so the untyped lookup is used and no cast check is made.
        viewHolder.mDivider = Utils.findRequiredView(view, R.id.sl_item_divider, "field 'mDivider'");
        // The dashed divider is bound as the custom DashedLine type, so the view with this id must
        // be a DashedLine or binding fails.
        viewHolder.mDashLine = Utils.findRequiredViewAsType(view, R.id.dl_assembly_divider, "field 'mDashLine'", DashedLine.class);
        viewHolder.mLayoutQuantityContainer = Utils.findRequiredViewAsType(view, R.id.item_quantity_view_container, "field 'mLayoutQuantityContainer'", LinearLayout.class);
        viewHolder.mLayoutPartialQuantity = Utils.findRequiredViewAsType(view, R.id.rl_partial_quantity_price, "field 'mLayoutPartialQuantity'", RelativeLayout.class);
        viewHolder.mLayoutFullQuantity = Utils.findRequiredViewAsType(view, R.id.rl_full_quantity_price, "field 'mLayoutFullQuantity'", RelativeLayout.class);
        viewHolder.mLayoutQuantityReceived = Utils.findRequiredViewAsType(view, R.id.rl_quantity_received_price, "field 'mLayoutQuantityReceived'", RelativeLayout.class);
        viewHolder.mLayoutDamaged = Utils.findRequiredViewAsType(view, R.id.rl_damaged_price, "field 'mLayoutDamaged'", RelativeLayout.class);
        viewHolder.mPartialQuantityTv = Utils.findRequiredViewAsType(view, R.id.tv_partial_quantity, "field 'mPartialQuantityTv'", TextView.class);
        viewHolder.mFullQuantityTv = Utils.findRequiredViewAsType(view, R.id.tv_full_quantity, "field 'mFullQuantityTv'", TextView.class);
        viewHolder.mQuantityReceivedTv = Utils.findRequiredViewAsType(view, R.id.tv_quantity_received, "field 'mQuantityReceivedTv'", TextView.class);
        viewHolder.mDamagedTv = Utils.findRequiredViewAsType(view, R.id.tv_damaged, "field 'mDamagedTv'", TextView.class);
        viewHolder.mPartialQuantityPriceTv = Utils.findRequiredViewAsType(view, R.id.tv_partial_quantity_price, "field 'mPartialQuantityPriceTv'", TextView.class);
        viewHolder.mFullQuantityPriceTv = Utils.findRequiredViewAsType(view, R.id.tv_full_quantity_price, "field 'mFullQuantityPriceTv'", TextView.class);
        viewHolder.mQuantityReceivedPriceTv = Utils.findRequiredViewAsType(view, R.id.tv_quantity_received_price, "field 'mQuantityReceivedPriceTv'", TextView.class);
        viewHolder.mDamagedPriceTv = Utils.findRequiredViewAsType(view, R.id.tv_damaged_price, "field 'mDamagedPriceTv'", TextView.class);
    }

    /**
     * Drops the references to every bound view so the holder no longer keeps them reachable.
     */
    @Override
    public void unbind() {
        OrderReturnAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // The target is cleared before the fields, so any later call takes the throwing path
            // below.
            this.target = null;
            viewHolder.mProductIcon = null;
            viewHolder.mProductType = null;
            viewHolder.mProductName = null;
            viewHolder.mProductDimen = null;
            viewHolder.mArticleNumber = null;
            viewHolder.mProductPrice = null;
            viewHolder.mTotalPrice = null;
            viewHolder.mQuantity = null;
            viewHolder.mDivider = null;
            viewHolder.mDashLine = null;
            viewHolder.mLayoutQuantityContainer = null;
            viewHolder.mLayoutPartialQuantity = null;
            viewHolder.mLayoutFullQuantity = null;
            viewHolder.mLayoutQuantityReceived = null;
            viewHolder.mLayoutDamaged = null;
            viewHolder.mPartialQuantityTv = null;
            viewHolder.mFullQuantityTv = null;
            viewHolder.mQuantityReceivedTv = null;
            viewHolder.mDamagedTv = null;
            viewHolder.mPartialQuantityPriceTv = null;
            viewHolder.mFullQuantityPriceTv = null;
            viewHolder.mQuantityReceivedPriceTv = null;
            viewHolder.mDamagedPriceTv = null;
            return;
        }
        // Reached only when the target is already null, that is after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
