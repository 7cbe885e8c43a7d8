/*
 * Lists an order's products as RecyclerView rows with name, type, article number, image, quantity
 * and prices. Rows also show an optional assembly price and, for loyalty-verified users, a
 * per-product points label. The product list is held by reference, and each bind stores the row's
 * product on the holder before later steps read it. Whether points are handled is decided once,
 * when the adapter is built.
 */
package com.selravik.tortalio.ksa.loyalty.transactionDetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemImageList;
import com.selravik.checkout.Product;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.DashedLine;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;

import java.util.List;

public class TransactionDetailAdapter extends RecyclerView.Adapter<TransactionDetailAdapter.ViewHolder> {
  private final boolean isLoyaltyUser;
  private final List<Product> products;


  TransactionDetailAdapter(final List<Product> products) {
    this.products = products;
    // Read only here, so a change in loyalty status shows up only in a newly created adapter.
    isLoyaltyUser = LoyaltyUtils.isLoyaltyVerifiedUser();
  }


  /**
   * The assembly row and its dashed divider are shown or hidden together. The price text is set
   * only when they are shown, so a hidden row keeps any earlier text.
   */
  private void bindAssemblyPrice(final ViewHolder holder, final int position) {
    final float assemblyCost = holder.product.getAssemblyCost();

    if (holder.product.getIsAssemblySelected()) {
      holder.mRlAssemblyProductPrice.setVisibility(View.VISIBLE);
      holder.mDashLine.setVisibility(View.VISIBLE);
      holder.mAssemblyPrice.setText(UiUtil.getFractionDigitsFormattedPrice(assemblyCost));
    } else {
      holder.mRlAssemblyProductPrice.setVisibility(View.GONE);
      holder.mDashLine.setVisibility(View.GONE);
    }
  }


  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    // Storing the product first lets bindAssemblyPrice read it from the holder.
    holder.product = products.get(position);
    final RetailItemCommunication item = holder.product.getRetailCommItem();
    holder.mProductName.setText(item.getProductName());
    // The product name is forced left-to-right whatever the app's layout direction.
    holder.mProductName.setTextDirection(View.TEXT_DIRECTION_LTR);
    holder.mProductType.setText(holder.product.getProductType());
    holder.mArticleNumber.setText(UiUtil.getFormattedArticle(holder.product.getArticleNum()));

    final RetailItemImageList retailItemImageList = item.getRetailItemImageList();
    // Clearing the image first stops a recycled row from showing the previous product's picture
    // while the new one loads, or when there is none to load.
    holder.mProductIcon.setImageDrawable(null);

    // An image is requested only when the list exists, is non-empty and yields a non-empty
    // high-resolution URL.
    if (retailItemImageList != null && retailItemImageList.getRetailItemImage() != null && !retailItemImageList.getRetailItemImage().isEmpty()) {
      String highResolutionUrl = UiUtil.getHighResolutionUrl(retailItemImageList.getRetailItemImage());

      if (!TextUtils.isEmpty(highResolutionUrl)) {
        ImageLoader.loadImageAsyncWithPause(holder.mProductIcon, highResolutionUrl);
      }
    }

    final String qty = Integer.toString(holder.product.getQuantity());

    if (!TextUtils.isEmpty(qty)) {
      final int quantity = (int) Float.parseFloat(qty);
      final float unitPrice = holder.product.getPrice();
      // The row total is quantity times unit price. For example, quantity 3 at 10.5 shows 31.5 in
      // mProductPrice, while mTotalPrice below shows the unit price 10.5.
      final float price = quantity * unitPrice;
      holder.mProductPrice.setText(UiUtil.getFractionDigitsFormattedPrice(price));

      String strQuantity;
      // In right-to-left languages the x string comes before the number, otherwise after it, e.g.
      // 3 followed by x. A trailing space is appended in both cases.
      if(UiUtil.isLanguageRTLSupported()) {
        strQuantity = holder.mQuantity.getContext().getString(R.string.x)+quantity;
      }
      else
        strQuantity = quantity + holder.mQuantity.getContext().getResources().getString(R.string.x);

      holder.mQuantity.setText(strQuantity+" ");
      holder.mTotalPrice.setText(UiUtil.getFractionDigitsFormattedPrice(unitPrice));
    }

    holder.mDivider.setVisibility(View.VISIBLE);

    // The dimensions text is filled only when this view is present.
    if (holder.mProductDimen != null) {
      final String dimensions = KSAUtils.getItemDimensions(holder.mProductDimen.getContext(), item);
      holder.mProductDimen.setText(dimensions);
    }

    bindAssemblyPrice(holder, position);

    // For users who are not loyalty-verified, the points view is left as the layout defines it,
    // because the flag is the same for every row.
    if (isLoyaltyUser) {
      final int points = holder.product.getProductPoints();
      // The points text is set even when decideVisibility hides the label.
      final boolean isVisible = LoyaltyUtils.decideVisibility(points);
      holder.mShowLoyaltyPointsView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
      holder.mShowLoyaltyPointsView.setText(holder.mShowLoyaltyPointsView.getContext().getString(R.string.sl_loyality_points, Integer.toString(points)));
    }
  }


  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View view = inflater.inflate(R.layout.order_summary_item_view, parent, false);
    return new ViewHolder(view);
  }


  @Override
  public int getItemCount() {
    return products.size();
  }


  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.product_article_nr)
    TextView mArticleNumber;
    @BindView(R.id.tv_assembly_price)
    TextView mAssemblyPrice;
    @BindView(R.id.dl_assembly_divider)
    DashedLine mDashLine;
    @BindView(R.id.sl_item_divider)
    View mDivider;

    @BindView(R.id.sl_dimensions_txt)
    TextView mProductDimen;
    @BindView(R.id.product_icon)
    ImageView mProductIcon;

    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.item_price)
    TextView mProductPrice;
    @BindView(R.id.product_type)
    TextView mProductType;
    @BindView(R.id.quantity)
    TextView mQuantity;
    @BindView(R.id.rl_assembly_product_price)
    RelativeLayout mRlAssemblyProductPrice;
    @BindView(R.id.item_loyality_point)
    TextView mShowLoyaltyPointsView;
    @BindView(R.id.total_price)
    TextView mTotalPrice;

    /**
     * Replaced on every bind and null until the holder is first bound.
     */
    Product product;
    final View itemView;


    ViewHolder(final View itemView) {
      super(itemView);
      this.itemView = itemView;
      // ButterKnife fills the annotated fields from itemView here, before the holder is returned
      // to onCreateViewHolder.
      ButterKnife.bind(this, itemView);
    }
  }
}
