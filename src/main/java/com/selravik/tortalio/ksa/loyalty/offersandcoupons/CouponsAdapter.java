/*
 * Binds each coupon to a reused offer-row layout: background, texts, expiry and image. The same
 * row views are recycled, so every field is set on each bind, including the expiry text when its
 * date cannot be parsed. The click listener is set again on each bind and hands over the coupon at
 * that position.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;

import java.text.ParseException;
import java.util.List;

import logging.Logger;

/**
 * Rows of the coupons tab, in the offer row layout; a tap hands the coupon to the listener.
 */
class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.ViewHolder> {

  /**
   * The given list is kept as it is, not copied, so changes made to it show only after the adapter
   * is notified.
   */
  private final List<LoyaltyCoupons> coupons;
  private final OnCouponClickListener listener;

  CouponsAdapter(List<LoyaltyCoupons> coupons, OnCouponClickListener listener) {
    this.coupons = coupons;
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_list_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    LoyaltyCoupons coupon = coupons.get(position);
    // The row's context is used both for colours and for the formatted expiry string.
    Context context = holder.itemView.getContext();
    // As for offers, only a viewed state of 1 gets the viewed background.
    holder.background.setBackgroundColor(ContextCompat.getColor(context,
        coupon.getCouponViewedState() == 1 ? R.color.background_light : R.color.white));
    holder.title.setText(coupon.getOfferName());
    holder.details.setText(coupon.getShortDescription());
    // The expiry date is parsed with the pattern yyyyMMdd, as in 20261215.
    try {
      holder.validity.setText(context.getString(R.string.expires,
          LoyaltyUtils.getFormattedDate(coupon.getExpiryDate(), "yyyyMMdd")));
    } catch (ParseException exception) {
      // The text is cleared so that a recycled row does not keep the previous coupon's date.
      holder.validity.setText(null);
      Logger.e(exception);
    }
    // ic_offers is shown while the image loads.
    ImageLoader.loadImageAsyncWithPlaceHolder(holder.image, coupon.getImgUrl(), R.drawable.ic_offers);
    // The lambda captures this bind's coupon, so a recycled row always reports its current item.
    holder.itemView.setOnClickListener(v -> listener.onCouponClicked(coupon));
  }

  @Override
  public int getItemCount() {
    return coupons.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final View background;
    final TextView title;
    final TextView details;
    final TextView validity;
    final ImageView image;

    ViewHolder(View v) {
      super(v);
      // These ids come from offers_list_item, the layout shared with the offers rows.
      background = v.findViewById(R.id.layout_main_coupon_list_item);
      title = v.findViewById(R.id.text_offers_title);
      details = v.findViewById(R.id.text_offers_details);
      validity = v.findViewById(R.id.text_offers_expires_date);
      image = v.findViewById(R.id.img_coupon);
    }
  }

  /**
   * Callback for taps on coupon rows.
   */
  interface OnCouponClickListener {
    void onCouponClicked(LoyaltyCoupons coupon);
  }
}
