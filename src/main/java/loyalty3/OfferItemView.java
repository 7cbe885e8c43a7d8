/*
 * Shows one loyalty offer or coupon as a row: it inflates a layout, fills in the name, short
 * description and a validity or expiry line, and posts bus events when tapped. The selectable
 * flag, fixed at construction, decides whether an icon or a radio button is shown and which
 * sub-views receive clicks. populateData should run before any click, since onClick posts the
 * stored offer, which is null until then. Coupons show a relative or absolute expiry taken from
 * their expiry date. Other offers show a start-end range, which is reversed for right-to-left
 * languages.
 */
package loyalty3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.checkout.loyalty.OffersValidity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import logging.Logger;
import events.OfferRadioSelected;
import events.OfferCardClicked;

public class OfferItemView extends LinearLayout implements View.OnClickListener {

	private LoyaltyOffersDetail offer;

	private TextView headerView;

	private TextView descView;

	private TextView timeView;

	private ImageView radioButton;

	private ImageView icon;

	/**
	 * Read in initViews to choose the icon or radio layout, and in populateData to decide whether
	 * an icon image is loaded.
	 */
	private boolean selectable;

	private View dividerView;

	public OfferItemView(Context context, boolean selectable) {
		super(context);
		this.selectable = selectable;
		initViews();
	}

	private void initViews() {
		// Passing true attaches the inflated layout to this LinearLayout, so the findViewById
		// calls below find its children.
		View rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loyality_offer_view, this, true);

		icon = (ImageView) findViewById(R.id.loyality_offer_icon);
		headerView = (TextView) findViewById(R.id.loyality_offer_header);
		descView = (TextView) findViewById(R.id.loyality_offer_desc);
		timeView = (TextView) findViewById(R.id.loyality_offer_time);
		radioButton = (ImageView) findViewById(R.id.radio_button);
		dividerView = findViewById(R.id.devider);
		// Selectable rows register the radio area and the right-hand area separately so onClick
		// can tell them apart by id; non-selectable rows take clicks on the whole row.
		if (selectable) {
			icon.setVisibility(View.GONE);
			radioButton.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.radio_btn_root).setOnClickListener(OfferItemView.this);
			rootView.findViewById(R.id.right_view).setOnClickListener(OfferItemView.this);
		} else {
			icon.setVisibility(View.VISIBLE);
			radioButton.setVisibility(View.GONE);
			rootView.setOnClickListener(OfferItemView.this);
		}
	}

	private void setExpiryText(String endDate, TextView timeView) {
		try {
			// endDate must be yyyyMMdd. On a parse failure the error is logged and timeView stays
			// empty (populateData clears it first).
			Date date = new SimpleDateFormat("yyyyMMdd").parse(endDate);

			// A zero difference is raised to 1; otherwise it would fail the greater-than-zero
			// check and fall through to showing the absolute date.
			long offerEndDifferenceInDays = LoyaltyUtils.getDifferenceDays(Calendar.getInstance().getTime(), date);

			if (offerEndDifferenceInDays == 0) {
				offerEndDifferenceInDays = 1;
			}
			String expiryDate = "";
			int resId = 0;

			// A difference of 1 to 6 shows the day count with expires_in_days_txt; a negative
			// value shows already_expired and returns; 7 or more shows the yyyyMMdd end date
			// reformatted as dd.MM.yyyy with expires_date.
			if (offerEndDifferenceInDays < 7 && offerEndDifferenceInDays > 0) {
				expiryDate = "" + offerEndDifferenceInDays;
				resId = R.string.expires_in_days_txt;
			} else if (offerEndDifferenceInDays < 0) {
				timeView.setText(R.string.already_expired);
				return;
			} else {
				expiryDate = LoyaltyUtils.getDate(endDate, "yyyyMMdd", "dd.MM.yyyy");
				resId = R.string.expires_date;
			}
			// Both remaining string resources are format templates that take the single expiryDate
			// argument.
			timeView.setText(String.format(getContext().getString(resId), expiryDate));
		} catch (ParseException e) {
			Logger.e(e);
		}
	}

	@Override
	public void onClick(View view) {
		// Any click outside the radio area, whether on the right-hand area or the whole row, posts
		// OfferCardClicked; only the radio area posts OfferRadioSelected.
		if (view.getId() != R.id.radio_btn_root) {
			BusHelper.post(new OfferCardClicked(offer));
		} else {
			BusHelper.post(new OfferRadioSelected(offer));
		}
	}

	public void populateData(LoyaltyOffersDetail loyaltyOffersDetail) {
		// Stored so that onClick and getLoyaltyOffersDetail refer to the offer shown most
		// recently.
		this.offer = loyaltyOffersDetail;

		boolean isCoupon = loyaltyOffersDetail.isCoupon();
		// Selectable rows hide the icon, so no image is loaded for them; coupons and offers fall
		// back to different placeholder drawables.
		if (!selectable) {
			if (isCoupon) {
				ImageLoader.loadImageAsyncWithPlaceHolder(icon, loyaltyOffersDetail.getImgUrl(), R.drawable.ic_coupons);
			} else {
				ImageLoader.loadImageAsyncWithPlaceHolder(icon, loyaltyOffersDetail.getImgUrl(), R.drawable.ic_offers);
			}
		}

		headerView.setText(loyaltyOffersDetail.getOfferName());

		descView.setText(loyaltyOffersDetail.getShortDescription());

		OffersValidity offerValidity = loyaltyOffersDetail.getOfferValidity();
		// Any exception here, such as a null validity, is logged, leaving timeView empty.
		timeView.setText("");
		try {

			String offerStart = "";
			if (!isCoupon) {
				offerStart = LoyaltyUtils.getFormattedDate(offerValidity.getStartDate(), "yyyyMMdd");
			}
			String offerEnd = LoyaltyUtils.getFormattedDate(offerValidity.getEndDate(), "yyyyMMdd");
			// For coupons the text comes from getExpiryDate through setExpiryText; for other
			// offers it is the formatted start and end pair.
			if (isCoupon) {
				setExpiryText(this.offer.getExpiryDate(), timeView);
			} else {
				String strValidText;
				// In right-to-left languages offerEnd is placed before offerStart in the valid_txt
				// argument.
				if(UiUtil.isLanguageRTLSupported()) {
					strValidText = String.format(getContext().getString(R.string.valid_txt), offerEnd + "-" + offerStart);
				} else {
					strValidText = String.format(getContext().getString(R.string.valid_txt), offerStart + "-" + offerEnd);
				}
				timeView.setText(strValidText);
			}
		} catch (Exception e) {
			Logger.e(e);
		}
	}

	/**
	 * Returns null until populateData has been called.
	 */
	public LoyaltyOffersDetail getLoyaltyOffersDetail() {
		return offer;
	}

	/**
	 * Hides the divider; nothing in this view shows it again.
	 */
	public void hideDevider() {
		dividerView.setVisibility(View.GONE);
	}

}
