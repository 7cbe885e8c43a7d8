/*
 * Displays one loyalty offer or coupon, chosen by a view type and parcelable objects packed into
 * the fragment arguments. newInstance stores them, onCreate reads them back, and initViews binds
 * the layout views and hands the matching object to a DetailPresenter, which calls the CouponView
 * setters below to fill the title, description, expiry and image. The presenter is created in
 * initPresenter and must exist before initViews binds it. Lifecycle pause and resume are forwarded
 * to the presenter, and onDestroyView releases the view bindings.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import app.coupon.CouponView;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

/**
 * Shows the details of offers and coupons.
 */

public class DetailFragment extends LoyaltyBaseFragment implements CouponView {

    @BindView(R.id.txt_offer_title)
    TextView mTxtCouponTitle;
    @BindView(R.id.txt_offer_desc)
    TextView mTxtCouponDesc;
    @BindView(R.id.txt_offer_expiry)
    TextView mTxtCouponExpiry;
    @BindView(R.id.img_offer)
    ImageView mImageView;
    /**
     * Chooses what is shown: 2 means a LoyaltyCoupons object, 1 means a LoyaltyOffersDetail
     * object, and any other value fills nothing and gives a null title.
     */
    private int viewType;
    private LoyaltyOffersDetail offerDetail;
    private LoyaltyCoupons coupons;
    private DetailPresenter presenter;
    private Unbinder unbinder;

    /**
     * Packs the three values under the same keys that onCreate reads. Only the object that matches
     * viewType is used later, so the other one may be null.
     */
    public static DetailFragment newInstance(int viewType,
                                             LoyaltyOffersDetail loyaltyOffersDetail,
                                             LoyaltyCoupons coupons) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_VIEW_TYPE", viewType);
        args.putParcelable("EXTRA_OFFERS_CAMPAIGN", loyaltyOffersDetail);
        args.putParcelable("EXTRA_COUPON_LOYALTY", coupons);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_coupon_detail, parent, false);
    }

    @Override
    protected void initViews(View view) {
        // Views must be bound before the presenter can call the setters that write into these
        // fields.
        unbinder = ButterKnife.bind(this, view);
        // Uses presenter without a null check, so initPresenter must already have run or this
        // throws a NullPointerException.
        presenter.bind(this);
        switch (viewType) {
            case 2: // coupons
                presenter.fillViewWithData(coupons);
                break;
            case 1: // offers
                presenter.fillViewWithData(offerDetail);
                break;
            default:
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new DetailPresenter();
    }

    @Override
    public void notifyApiHit(boolean shouldShowProgress, int key) {
        // Records both the progress flag and the request key in the base fragment's state.
        setApiInProgress(shouldShowProgress);
        setApiKeyInProgress(key);
    }

    @Override
    public void noInternetConnectivity() {
        UiUtil.showNetworkToast(getActivity(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, viewType stays 0, so initViews fills nothing and getTitle
        // returns null.
        if (getArguments() != null) {
            viewType = getArguments().getInt("EXTRA_VIEW_TYPE");
            offerDetail = getArguments().getParcelable("EXTRA_OFFERS_CAMPAIGN");
            coupons = getArguments().getParcelable("EXTRA_COUPON_LOYALTY");
        }
    }

    @Override
    public void showProgress(boolean show) {
    }

    @Override
    public String getTitle() {
        // For viewType 1, an offer whose isCoupon() is true still gets the coupon title, so the
        // title matches the expiry style the presenter picks. This reads offerDetail, so for type
        // 1 it needs the parcelable to be present.
        switch (viewType) {
            case 2: // coupons
                return getString(R.string.title_coupon_detail).toUpperCase();
            case 1: // offers
                if (offerDetail.isCoupon()) {
                    return getString(R.string.title_coupon_detail).toUpperCase();
                } else {
                    return getString(R.string.title_offer_detail).toUpperCase();
                }
            default:
        }
        return null;
    }

    @Override
    public void showErrorMessage(int title, int message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound TextView and ImageView fields to null, so the setters below
        // must not be called after this. A second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void setCouponTitle(String title) {
        mTxtCouponTitle.setText(title);
    }

    @Override
    public void setCouponDescription(String description) {
        // The description goes through LoyaltyUtils.compactHTMLFormat before display, so it is not
        // set as raw text.
        mTxtCouponDesc.setText(LoyaltyUtils.compactHTMLFormat(description));
    }

    @Override
    public void setCouponExpiry(String date, int resId) {
        // Formats the string resource with date as its argument. For example, the presenter passes
        // "3" with expires_in_days_txt.
        mTxtCouponExpiry.setText(getString(resId, date));
    }

    @Override
    public void setCouponExpiry(int resId) {
        // Used when the resource needs no argument, such as already_expired.
        mTxtCouponExpiry.setText(getString(resId));
    }

    @Override
    public void setImage(String imgUrl) {
        // Shows no_image_med as the placeholder while the image at imgUrl loads.
        ImageLoader.loadImageAsyncWithPlaceHolder(mImageView, imgUrl, R.drawable.no_image_med);
    }
}
