/*
 * Feeds checkout order lines into a RecyclerView, with one inflated row for each item in the list
 * passed to the constructor. Each bind copies the item's name, type, article number, image,
 * prices, quantity and dimensions onto the row, then decides whether the assembly section shows.
 * That decision uses the set of item numbers chosen for assembly, and the assembly cost is read
 * from the product map keyed by the same item number. The list and set are held by reference, so
 * the row count follows the list's current size.
 */
package com.selravik.tortalio.ksa.checkout.adapters;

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
import com.selravik.checkout.Product;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.DashedLine;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.ViewHolder> {
	private List<RetailItemCommunication> items;
	/**
	 * Item numbers whose rows show an assembly price; a null or empty set hides the assembly
	 * section on every row.
	 */
	private final Set<String> itemNos;
	/**
	 * Looked up by item number only for rows whose number is in itemNos.
	 */
	private final HashMap<String, Product> products;

	class ViewHolder extends RecyclerView.ViewHolder {
		final View rootView;
		RetailItemCommunication item;
		@BindView(R.id.product_icon) ImageView mProductIcon;
		@BindView(R.id.product_type) TextView mProductType;
		@BindView(R.id.product_name) TextView mProductName;
		@BindView(R.id.sl_dimensions_txt) TextView mProductDimen;
		@BindView(R.id.product_article_nr) TextView mArticleNumber;
		@BindView(R.id.item_price) TextView mProductPrice;
		@BindView(R.id.total_price) TextView mTotalPrice;
		@BindView(R.id.quantity) TextView mQuantity;
		@BindView(R.id.sl_item_divider) View mDivider;
		@BindView(R.id.tv_assembly_price) TextView mAssemblyPrice;
		@BindView(R.id.item_loyality_point) TextView mShowLoyaltyPointsView;
		@BindView(R.id.tv_assembly_loyalty_points) TextView mShowAssemblyLoyaltyPointsView;
		@BindView(R.id.dl_assembly_divider) DashedLine mDashLine;
		@BindView(R.id.rl_assembly_product_price) RelativeLayout mRlAssemblyProductPrice;

		ViewHolder(View rootView) {
			super(rootView);
			this.rootView = rootView;
			// Fills the annotated fields from rootView, so rows must be inflated from a layout
			// that contains every bound id.
			ButterKnife.bind(this, rootView);
		}
	}

	public OrderSummaryAdapter(List<RetailItemCommunication> items, Set<String> itemNos, HashMap<String, Product> products) {
		this.items = items;
		this.itemNos = itemNos;
		this.products = products;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing false leaves attaching the row to the RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_summary_item_view, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		holder.item = items.get(position);
		holder.mProductName.setText(holder.item.getProductName());
		// Keeps the product name laid out left to right even when the app runs in a right-to-left
		// language.
		holder.mProductName.setTextDirection(View.TEXT_DIRECTION_LTR);
		holder.mProductType.setText(holder.item.getProductTypeName());
		holder.mArticleNumber.setText(UiUtil.getFormattedArticle(holder.item.getItemNo()));
		String imageUrl = "";
		if (holder.item.getRetailItemImageList() != null && holder.item.getRetailItemImageList().getRetailItemImage() != null && !holder.item.getRetailItemImageList().getRetailItemImage().isEmpty()) {
			imageUrl = UiUtil.getHighResolutionUrl(holder.item.getRetailItemImageList().getRetailItemImage());
		}
		if(!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.loadImageAsyncWithPause(holder.mProductIcon, imageUrl);
		} else {
			// Rows are reused, so clearing the drawable stops a previous item's image from showing
			// on a row that has no image URL.
			holder.mProductIcon.setImageDrawable(null);
		}
		// An empty quantity string leaves the price and quantity views empty for this row.
		String quantityText = holder.item.getQuantity().getQuantity();
		if(!TextUtils.isEmpty(quantityText)) {
			// Parses as a float and truncates, so "2.7" gives 2.
			int quantity = (int) Float.parseFloat(quantityText);
			float priceFl = holder.item.getPrice();
			// The item_price view gets the line total: for example, quantity 2 at price 15.5 shows
			// 31.0 formatted, while total_price below gets the unit price 15.5.
			holder.mProductPrice.setText(UiUtil.getFractionDigitsFormattedPrice(quantity * priceFl));
			// The multiplier sign goes before the count in right-to-left languages
			String text = quantity + holder.mProductPrice.getContext().getResources().getString(R.string.x);
			if(UiUtil.isLanguageRTLSupported()){
				text = holder.mProductPrice.getContext().getString(R.string.x)+quantity;
			}
			holder.mQuantity.setText(text + " ");
			holder.mTotalPrice.setText(UiUtil.getFractionDigitsFormattedPrice(priceFl));
		} else {
			holder.mProductPrice.setText("");
			holder.mQuantity.setText("");
			holder.mTotalPrice.setText("");
		}
		holder.mDivider.setVisibility(View.VISIBLE);
		if (holder.mProductDimen != null) {
			String dim = KSAUtils.getItemDimensions(holder.mProductDimen.getContext(), holder.item);
			holder.mProductDimen.setText(dim);
		}
		updateAssemblyPrice(holder, position);
	}

	private void updateAssemblyPrice(ViewHolder holder, int position) {
		if (itemNos != null && !itemNos.isEmpty()) {
			if (itemNos.contains(holder.item.getItemNo())) {
				// Set to visible explicitly because a recycled row may have had these views hidden
				// by an earlier bind.
				holder.mRlAssemblyProductPrice.setVisibility(View.VISIBLE);
				holder.mDashLine.setVisibility(View.VISIBLE);
				// Stays 0 when no product is mapped to this item number, so the row then shows a
				// formatted zero assembly price.
				float assemblyCharge = 0;
				Product product = products.get(holder.item.getItemNo());
				if (product != null) {
					assemblyCharge = product.getAssemblyCost();
				}
				holder.mAssemblyPrice.setText(UiUtil.getFractionDigitsFormattedPrice(assemblyCharge));

			} else {
				holder.mRlAssemblyProductPrice.setVisibility(View.GONE);
				holder.mDashLine.setVisibility(View.GONE);
				holder.mShowAssemblyLoyaltyPointsView.setVisibility(View.GONE);
			}
		} else {
			holder.mRlAssemblyProductPrice.setVisibility(View.GONE);
			holder.mDashLine.setVisibility(View.GONE);
			holder.mShowAssemblyLoyaltyPointsView.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
