/*
 * Looks up each view of an order summary row by its id in the row's root view and stores it in the
 * matching field of the given holder, then sets those same fields back to null on unbind. The
 * constructor does all lookups at once, so the layout must contain every id listed, and unbind can
 * run only once per binding object.
 */
package com.selravik.tortalio.ksa.checkout.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.tortalio.util.DashedLine;
import com.selravik.ksa.tortalio.R;

public class OrderSummaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderSummaryAdapter.ViewHolder target;

  public OrderSummaryAdapter$ViewHolder_ViewBinding(OrderSummaryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view is not of the
    // requested class, and the quoted field name goes into that error message.
    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'mProductIcon'", ImageView.class);
    target.mProductType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'mProductType'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductDimen = Utils.findRequiredViewAsType(source, R.id.sl_dimensions_txt, "field 'mProductDimen'", TextView.class);
    target.mArticleNumber = Utils.findRequiredViewAsType(source, R.id.product_article_nr, "field 'mArticleNumber'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'mProductPrice'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantity'", TextView.class);
    // The divider is looked up as a plain View, so any view class is accepted for this id.
    target.mDivider = Utils.findRequiredView(source, R.id.sl_item_divider, "field 'mDivider'");
    target.mAssemblyPrice = Utils.findRequiredViewAsType(source, R.id.tv_assembly_price, "field 'mAssemblyPrice'", TextView.class);
    target.mDashLine = Utils.findRequiredViewAsType(source, R.id.dl_assembly_divider, "field 'mDashLine'", DashedLine.class);
    target.mRlAssemblyProductPrice = Utils.findRequiredViewAsType(source, R.id.rl_assembly_product_price, "field 'mRlAssemblyProductPrice'", RelativeLayout.class);
    target.mShowLoyaltyPointsView = Utils.findRequiredViewAsType(source, R.id.item_loyality_point, "field 'mShowLoyaltyPointsView'", TextView.class);
    target.mShowAssemblyLoyaltyPointsView = Utils.findRequiredViewAsType(source, R.id.tv_assembly_loyalty_points, "field 'mShowAssemblyLoyaltyPointsView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSummaryAdapter.ViewHolder target = this.target;
    // A second call finds the field already null and throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductIcon = null;
    target.mProductType = null;
    target.mProductName = null;
    target.mProductDimen = null;
    target.mArticleNumber = null;
    target.mProductPrice = null;
    target.mTotalPrice = null;
    target.mQuantity = null;
    target.mDivider = null;
    target.mAssemblyPrice = null;
    target.mDashLine = null;
    target.mRlAssemblyProductPrice = null;
    target.mShowLoyaltyPointsView = null;
    target.mShowAssemblyLoyaltyPointsView = null;
  }
}
