/*
 * Turns a loyalty offer or coupon into calls on a CouponView: title, description, an expiry or
 * validity line, and image. bind must be called before either fillViewWithData overload, since
 * both use the view field directly. showExpiry is shared by both paths and picks one of three
 * expiry messages from the number of days left.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons.detail;

import android.text.TextUtils;

import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import app.coupon.CouponView;
import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.ksa.tortalio.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import logging.Logger;

class DetailPresenter extends BasePresenter {
    CouponView view;
    @Override
    public void bind(PresenterView view) {
        // Throws ClassCastException if the view passed in is not a CouponView.
        this.view = (CouponView) view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    private void showExpiry(final String expiryDate, final CouponView view) {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
            Date dateToBeCompared = inputFormat.parse(expiryDate);
            // A negative result counts as expired in the checks below.
            long daysLeft = LoyaltyUtils.getDifferenceDays(Calendar.getInstance().getTime(), dateToBeCompared);
            // Bumps a result of 0 to 1, so the "in N days" message shows 1 and never 0.
            if (daysLeft == 0) {
                daysLeft = 1;
            }
            // From 1 to 6 days, only the count is shown. For example, 3 gives "3" with
            // expires_in_days_txt. At 7 or more, the full date is shown in dd.MM.yyyy form.
            if (daysLeft < 7 && daysLeft > 0)
            {
                String days = "" + daysLeft;
                view.setCouponExpiry(days, R.string.expires_in_days_txt);
            }
            else if(daysLeft<0)
            {
                view.setCouponExpiry(R.string.already_expired);
            }else {
                String date = LoyaltyUtils.getDate(expiryDate, "yyyyMMdd",
                        "dd.MM.yyyy");
                view.setCouponExpiry(date, R.string.expires_date);
            }
        } catch (ParseException e) {
            // On a parse failure, the error is only logged and no expiry setter is called, so the
            // expiry text stays as it was.
            Logger.e(e);
        }
    }

    public void fillViewWithData(LoyaltyOffersDetail offerDetail) {
        // Title and description are set only when non-empty. Otherwise the TextView keeps its
        // existing text.
        if (!TextUtils.isEmpty(offerDetail.getOfferName())) {
            view.setCouponTitle(offerDetail.getOfferName());
        }
        if (!TextUtils.isEmpty(offerDetail.getLongDescription())) {
            view.setCouponDescription(offerDetail.getLongDescription());
        }
        String offerValidity = "";
        if (null != offerDetail.getOfferValidity()) {
            // Builds "start-end", with each date changed from yyyyMMdd to dd.MM.yyyy and joined by
            // a hyphen.
            offerValidity = LoyaltyUtils.getDate(offerDetail.getOfferValidity().getStartDate(),
                    "yyyyMMdd", "dd.MM.yyyy")
                    + "-" + LoyaltyUtils.getDate(offerDetail.getOfferValidity().getEndDate(),
                    "yyyyMMdd", "dd.MM.yyyy");
        }
        // Coupon-style offers show a days-left or expiry message, while other offers show the
        // validity range with valid_txt.
        if (offerDetail.isCoupon()) {
            showExpiry(offerDetail.getExpiryDate(), view);
        } else {
            view.setCouponExpiry(offerValidity, R.string.valid_txt);
        }
        view.setImage(offerDetail.getImgUrl());
    }

    public void fillViewWithData(LoyaltyCoupons coupons) {
        // Unlike the offer overload, nothing is checked for emptiness here, so empty values are
        // passed to the view as they are.
        view.setCouponTitle(coupons.getOfferName());
        view.setCouponDescription(coupons.getLongDescription());
        view.setImage(coupons.getImgUrl());
        showExpiry(coupons.getExpiryDate(), view);
    }
}
