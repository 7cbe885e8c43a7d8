/*
 * Fills TransactionDetailAdapter.ViewHolder's view fields from an item layout and clears them
 * again on unbind. Each field is found by resource id and checked against its declared type. The
 * lookups throw when a required view is missing or has another type, so the item layout must
 * contain all thirteen ids. No listeners are attached, so unbind only nulls fields.
 */
package com.selravik.tortalio.ksa.loyalty.transactionDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.tortalio.util.DashedLine;
import com.selravik.ksa.tortalio.R;

public class TransactionDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionDetailAdapter.ViewHolder target;

  public TransactionDetailAdapter$ViewHolder_ViewBinding(TransactionDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'mProductIcon'", ImageView.class);
    target.mProductType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'mProductType'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductDimen = Utils.findRequiredViewAsType(source, R.id.sl_dimensions_txt, "field 'mProductDimen'", TextView.class);
    target.mArticleNumber = Utils.findRequiredViewAsType(source, R.id.product_article_nr, "field 'mArticleNumber'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'mProductPrice'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantity'", TextView.class);
    // The divider is bound as a plain View, so this id accepts any view type.
    target.mDivider = Utils.findRequiredView(source, R.id.sl_item_divider, "field 'mDivider'");
    target.mAssemblyPrice = Utils.findRequiredViewAsType(source, R.id.tv_assembly_price, "field 'mAssemblyPrice'", TextView.class);
    // DashedLine is the app's own view class, so the layout must declare that type for the cast
    // check to pass.
    target.mDashLine = Utils.findRequiredViewAsType(source, R.id.dl_assembly_divider, "field 'mDashLine'", DashedLine.class);
    target.mRlAssemblyProductPrice = Utils.findRequiredViewAsType(source, R.id.rl_assembly_product_price, "field 'mRlAssemblyProductPrice'", RelativeLayout.class);
    target.mShowLoyaltyPointsView = Utils.findRequiredViewAsType(source, R.id.item_loyality_point, "field 'mShowLoyaltyPointsView'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionDetailAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields are nulled, so calling unbind again throws
    // instead of touching a released holder.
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
  }
}
