/*
 * RecyclerView adapter that lists the items of an order return. Each row shows product details, a
 * line price built from quantity and unit price, and a returned-quantity line with its refund
 * amount. The product data comes from items, and the return data comes from returnDetails, read at
 * the same position. onCreateViewHolder inflates a row and binds its views through ButterKnife.
 * onBindViewHolder fills the product part and then calls showReturnQuantity for the return part.
 * The number of rows follows items alone, so returnDetails must hold at least as many entries.
 */
package com.selravik.tortalio.ksa.ots.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.DashedLine;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;

import java.util.List;

public class OrderReturnAdapter extends RecyclerView.Adapter<OrderReturnAdapter.ViewHolder> {

    /**
     * Source of the row count; getItemCount returns its size.
     */
    private List<RetailItemCommunication> items;

    /**
     * Parallel to items: entry i describes the return of item i. A null entry is allowed and shows
     * no return line, but a list shorter than items makes get(position) throw in
     * showReturnQuantity.
     */
    private final List<ReturnDetail> returnDetails;

    public OrderReturnAdapter(List<RetailItemCommunication> items, List<ReturnDetail> returnDetails) {
        this.items = items;
        this.returnDetails = returnDetails;
    }

    @Override
    public OrderReturnAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_products_item_view, parent, false);
        return new OrderReturnAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderReturnAdapter.ViewHolder holder, int position) {
        holder.item = items.get(position);
        holder.mProductName.setText(holder.item.getProductName());
        holder.mProductType.setText(holder.item.getProductTypeName());
        holder.mArticleNumber.setText(UiUtil.getFormattedArticle(holder.item.getItemNo()));
        // Starts empty so that rows without an image take the else branch and clear the icon.
        // Otherwise a recycled holder would keep the previous row's picture.
        String imageUrl = "";
        if (holder.item.getRetailItemImageList() != null && holder.item.getRetailItemImageList().getRetailItemImage() != null && !holder.item.getRetailItemImageList().getRetailItemImage().isEmpty()) {
            imageUrl = UiUtil.getHighResolutionUrl(holder.item.getRetailItemImageList().getRetailItemImage());
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageAsyncWithPause(holder.mProductIcon, imageUrl);
        } else {
            holder.mProductIcon.setImageDrawable(null);
        }
        // The quantity object from getQuantity is used without a null check; only its text is
        // checked for emptiness.
        String quantityStr = holder.item.getQuantity().getQuantity();
        // If the quantity text is empty, the price and quantity texts are cleared for this
        // row.
        if (!TextUtils.isEmpty(quantityStr)) {
            // The text is parsed as a float and then truncated, so "2.7" gives 2. Text that is not
            // numeric throws NumberFormatException.
            int quantity = (int) Float.parseFloat(quantityStr);
            float unitPrice = holder.item.getPrice();
            // mProductPrice receives quantity times unit price, while mTotalPrice below receives
            // the unit price alone. For example, "3" and 12.5 set mProductPrice to the formatted
            // 37.5 and mTotalPrice to 12.5.
            holder.mProductPrice.setText(UiUtil.getFormattedPrice(quantity * unitPrice));
            // In right-to-left languages the R.string.x text goes before the number; otherwise it
            // follows the number.
            String quantityFormatted = UiUtil.isLanguageRTLSupported() ? holder.mQuantity.getContext().getString(R.string.x) + quantity : quantity + holder.mQuantity.getContext().getResources().getString(R.string.x);
            holder.mQuantity.setText(quantityFormatted + " ");
            holder.mTotalPrice.setText(UiUtil.getFormattedPrice(unitPrice));
        } else {
            holder.mProductPrice.setText("");
            holder.mQuantity.setText("");
            holder.mTotalPrice.setText("");
        }
        // Only the last row hides its divider. The other rows set it to VISIBLE explicitly, so a
        // recycled former last row shows it again.
        if (getItemCount() == position + 1) {
            holder.mDivider.setVisibility(View.GONE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }
        // The dimensions text view is null-checked before use, and the text comes from KSAUtils
        // for this item.
        if (holder.mProductDimen != null) {
            String dimen = KSAUtils.getItemDimensions(holder.mProductDimen.getContext(), holder.item);
            holder.mProductDimen.setText(dimen);
        }
        showReturnQuantity(holder, position);
    }

    /**
     * Hides all four return layouts first, so a recycled row never keeps the previous row's state.
     * Only mLayoutFullQuantity can be shown again. Refund type 1 and type 2 both use that layout,
     * each with its own string. Any other type, a null type or a null entry leaves all four
     * hidden.
     */
    private void showReturnQuantity(ViewHolder holder, int position){
        holder.mLayoutPartialQuantity.setVisibility(View.GONE);
        holder.mLayoutFullQuantity.setVisibility(View.GONE);
        holder.mLayoutQuantityReceived.setVisibility(View.GONE);
        holder.mLayoutDamaged.setVisibility(View.GONE);
        String quantityStr = null;

        ReturnDetail returnDetail = returnDetails.get(position);
        if(returnDetail != null && returnDetail.getRefundTypeId() !=  null) {

            int refundType = returnDetail.getRefundTypeId();

            if (refundType == 1) { //partial qty
                // The returned quantity fills the format argument of the partial-return string,
                // and the context comes from the row's views.
                quantityStr = holder.mLayoutFullQuantity.getContext().getString(R.string.partial_return_quantity, returnDetail.getQuantityReturned());
            } else if (refundType == 2) { //full qty
                quantityStr = holder.mLayoutFullQuantity.getContext().getString(R.string.full_return_quantity, returnDetail.getQuantityReturned());
            }
        }

        if(TextUtils.isEmpty(quantityStr)) {
            holder.mLayoutFullQuantity.setVisibility(View.GONE);
        } else{
            holder.mLayoutFullQuantity.setVisibility(View.VISIBLE);
            holder.mFullQuantityTv.setText(quantityStr);
            // returnDetail is non-null here because quantityStr is set only inside the null check.
            holder.mFullQuantityPriceTv.setText(UiUtil.getFormattedPrice(returnDetail.getRefundAmount()));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_partial_quantity_price)
        TextView mPartialQuantityPriceTv;
        @BindView(R.id.tv_full_quantity)
        TextView mFullQuantityTv;
        @BindView(R.id.tv_full_quantity_price)
        TextView mFullQuantityPriceTv;
        @BindView(R.id.tv_quantity_received)
        TextView mQuantityReceivedTv;
        @BindView(R.id.tv_quantity_received_price)
        TextView mQuantityReceivedPriceTv;
        @BindView(R.id.tv_damaged)
        TextView mDamagedTv;
        @BindView(R.id.tv_damaged_price)
        TextView mDamagedPriceTv;
        @BindView(R.id.product_icon)
        ImageView mProductIcon;
        @BindView(R.id.product_name)
        TextView mProductName;
        @BindView(R.id.product_type)
        TextView mProductType;
        @BindView(R.id.tv_partial_quantity)
        TextView mPartialQuantityTv;
        @BindView(R.id.sl_dimensions_txt)
        TextView mProductDimen;
        @BindView(R.id.product_article_nr)
        TextView mArticleNumber;
        @BindView(R.id.item_price)
        TextView mProductPrice;
        @BindView(R.id.total_price)
        TextView mTotalPrice;
        @BindView(R.id.quantity)
        TextView mQuantity;
        @BindView(R.id.sl_item_divider)
        View mDivider;
        @BindView(R.id.dl_assembly_divider)
        DashedLine mDashLine;
        @BindView(R.id.item_quantity_view_container)
        LinearLayout mLayoutQuantityContainer;
        /**
         * Not bound by ButterKnife; onBindViewHolder sets it to the item of the current row.
         */
        RetailItemCommunication item;
        @BindView(R.id.rl_partial_quantity_price)
        RelativeLayout mLayoutPartialQuantity;
        @BindView(R.id.rl_full_quantity_price)
        RelativeLayout mLayoutFullQuantity;
        @BindView(R.id.rl_quantity_received_price)
        RelativeLayout mLayoutQuantityReceived;
        @BindView(R.id.rl_damaged_price)
        RelativeLayout mLayoutDamaged;

        ViewHolder(View view) {
            super(view);
            // Must run before any field is used, since every @BindView field is null until
            // binding.
            ButterKnife.bind(this, view);
            // The partial-quantity text is hidden once, when the holder is created.
            // showReturnQuantity never makes it visible.
            mPartialQuantityTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Plain holder for one item's return data. Callers fill it through the public setters, and the
     * adapter reads it through package-private getters.
     */
    public static class ReturnDetail{

        private int quantityReturned;
        private float refundAmount;
        /**
         * Boxed so that null can stand for no refund type; showReturnQuantity checks for null
         * before unboxing.
         */
        private Integer refundTypeId;


        public void setQuantityReturned(int quantityReturned) {
            this.quantityReturned = quantityReturned;
        }

        public void setRefundAmount(float refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setRefundTypeId(Integer refundTypeId) {
            this.refundTypeId = refundTypeId;
        }

        int getQuantityReturned(){
            return quantityReturned;
        }

        float getRefundAmount(){
            return refundAmount;
        }

        Integer getRefundTypeId(){
            return refundTypeId;
        }
    }
}
