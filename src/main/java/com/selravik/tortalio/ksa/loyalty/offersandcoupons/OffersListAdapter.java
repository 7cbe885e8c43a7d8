/*
 * Shows a flat list of OfferListItem entries as section headers and offer rows. getItemViewType
 * maps each item to 0 for a header or 1 for an offer. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it in, tinting an offer's background by its viewed state and
 * formatting its validity range. Each offer row keeps its adapter position in the item view's tag.
 * The holder's onClick uses that tag to look up the offer and pass it to the OnItemClickListener.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;

import java.text.ParseException;
import java.util.List;

import loyalty3.OfferListHeader;
import loyalty3.OfferListItem;
import logging.Logger;

/**
 * The type Offers list adapter.
 */
class OffersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Resolved from resources in onCreateViewHolder, which has a Context; binding reads them only
   * for holders created there.
   */
  private int viewedColor;
  private int unviewedColor;

  /**
   * Held as given, so the caller's list is the one read on every bind and click.
   */
  private final List<OfferListItem> items;
  private final OnItemClickListener listener;

  OffersListAdapter(List<OfferListItem> items, OnItemClickListener listener) {
    this.items = items;
    this.listener = listener;
  }

  @Override
  public int getItemViewType(int position) {
    // A position past the end yields -1, a type onCreateViewHolder has no layout for.
    if (position < items.size()) {
      OfferListItem item = items.get(position);
      // isRow true marks an offer row (type 1) and false a header (type 0); the same numbers
      // select the layout and the binding branch.
      return (item.isRow()) ? 1 : 0;
    } else {
      return -1;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    switch (viewHolder.getItemViewType()) {
      case 0:
        OfferListHeader offerListHeader = items.get(position).getOfferListHeader();
        ((HeaderViewHolder) viewHolder).getTitleView().setText(offerListHeader.getTitle());
        break;
      case 1:
        ViewHolderOffer viewOffers = (ViewHolderOffer) viewHolder;
        // The click handler reads this tag, so the list should change only together with a rebind
        // of the affected rows.
        viewOffers.itemView.setTag(position);
        LoyaltyOffersDetail offersCampaign = items.get(position).getOffersCampaign();
        viewOffers.setBackgroundColor(
            offersCampaign.getOfferViewedState() == 1 ? viewedColor : unviewedColor);
        viewOffers.getTitleView().setText(offersCampaign.getOfferName());
        viewOffers.getDetailsView().setText(offersCampaign.getShortDescription());
        String validityFrom, validityTo;
        // Dates are formatted with the pattern yyyyMMdd. On a ParseException the error is logged
        // and the validity text is cleared.
        try {
          validityFrom =
              LoyaltyUtils.getFormattedDate(offersCampaign.getOfferValidity().getStartDate(),
                  "yyyyMMdd");
          validityTo = LoyaltyUtils.getFormattedDate(offersCampaign.getOfferValidity().getEndDate(),
              "yyyyMMdd");
          String validTxt;
          // In right-to-left languages the two dates are joined end first (end-start instead of
          // start-end) before going into the valid_txt string.
          if (UiUtil.isLanguageRTLSupported()) {
            validTxt = ((ViewHolderOffer) viewHolder).getValidityView()
                .getContext()
                .getString(R.string.valid_txt, validityTo + "-" + validityFrom);
          } else {
            validTxt = ((ViewHolderOffer) viewHolder).getValidityView()
                .getContext()
                .getString(R.string.valid_txt, validityFrom + "-" + validityTo);
          }
          ((ViewHolderOffer) viewHolder).getValidityView().setText(validTxt);
        } catch (ParseException exception) {
          Logger.e(exception);
          ((ViewHolderOffer) viewHolder).getValidityView().setText("");
        }
        ImageLoader.loadImageAsyncWithPlaceHolder(viewOffers.getImageView(),
            offersCampaign.getImgUrl(), R.drawable.ic_offers);
        break;
      default:
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Stays null for any viewType other than 0 or 1.
    RecyclerView.ViewHolder viewholder = null;
    Context context = viewGroup.getContext();
    // Recomputed on each holder creation; the values depend only on resources, so every call gives
    // the same colors.
    viewedColor = ContextCompat.getColor(context, R.color.background_light);
    unviewedColor = ContextCompat.getColor(context, R.color.white);
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    switch (viewType) {
      case 0:
        View headerView = inflater.inflate(R.layout.offers_list_header, viewGroup, false);
        viewholder = new HeaderViewHolder(headerView);
        break;

      case 1:
        View offerView = inflater.inflate(R.layout.offers_list_item, viewGroup, false);
        viewholder = new ViewHolderOffer(offerView);
        break;
      default:
        break;
    }
    return viewholder;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * The type View holder offer.
   */
  class ViewHolderOffer extends RecyclerView.ViewHolder {

    @BindView(R.id.text_offers_title)
    TextView mTextViewTitleOffer;

    @BindView(R.id.text_offers_details)
    TextView mTextViewDetails;

    @BindView(R.id.text_offers_expires_date)
    TextView mTextViewValidity;

    @BindView(R.id.img_coupon)
    ImageView mImageViewOffer;

    @BindView(R.id.layout_main_coupon_list_item)
    View mBackGround;

    ViewHolderOffer(View v) {
      super(v);
      // Binding through ButterKnife also attaches the row click that calls onClick.
      ButterKnife.bind(this, v);
    }

    @OnClick
    public void onClick(View view) {
      // Example: a row bound at position 4 has tag 4, so a tap passes the offer of items.get(4) to
      // the listener.
      listener.onItemClicked(items.get((Integer) view.getTag()).getOffersCampaign());
    }

    ImageView getImageView() {
      return mImageViewOffer;
    }

    TextView getDetailsView() {
      return mTextViewDetails;
    }

    TextView getTitleView() {
      return mTextViewTitleOffer;
    }

    TextView getValidityView() {
      return mTextViewValidity;
    }

    void setBackgroundColor(int color) {
      mBackGround.setBackgroundColor(color);
    }
  }

  /**
   * Found with plain findViewById, not ButterKnife; headers get no click handling.
   */
  private class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView headerTitle;

    HeaderViewHolder(View itemView) {
      super(itemView);
      headerTitle = (TextView) itemView.findViewById(R.id.text_offers_list_header);
    }

    TextView getTitleView() {
      return headerTitle;
    }
  }

  /**
   * OffersFragment implements this with a lambda that opens the offer detail.
   */
  interface OnItemClickListener {
    void onItemClicked(LoyaltyOffersDetail detail);
  }
}
