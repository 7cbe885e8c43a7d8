/*
 * Loads the loyalty campaign for the current user's session and forwards its offers and coupons to
 * a bound OffersListView. onViewInitialised starts the request when online. The shared callback
 * routes the result through the base class's handleResultForApi into handleApiSuccess or
 * handleApiFailure, and a successful response is kept. On pause, the kept response's offers, and
 * its coupons once tab 1 has been seen, are marked viewed and written to LoyaltyCache.
 * applyAttachCallbacks reconnects the callback to a campaign request still running in
 * LoyaltyService. bind must be called before the lifecycle methods, since they use view directly.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import app.mvp.base.BasePresenter;
import app.mvp.base.PresenterView;

import cache.LoyaltyCache;

import com.selravik.checkout.loyalty.CampaignResponse;
import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.checkout.loyalty.LoyaltyOffers;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.network.AppError;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import loyalty3.CampaignApi;
import loyalty3.CampaignApiImpl;
import loyalty3.LoyaltyTabView;
import loyalty3.OffersListView;
import logging.Logger;

/**
 * Offers coupons presenter. Handle offers and coupons action handling.
 */

class OffersCouponsPresenter extends BasePresenter implements LoyaltyTabView {
  /**
   * Set by bind and cleared by unbind; the callback checks it for null because a result can arrive
   * after unbind.
   */
  private OffersListView view;
  /**
   * Starts false and, once true, stays true; onPause passes it to updateViewedState as
   * checkCoupons.
   */
  private boolean offersTabViewed;
  /**
   * Latest successful campaign result; while it is null, onPause marks nothing as viewed.
   */
  private CampaignResponse response;
  /**
   * Used both by the direct request and by attachRequest, so both paths end in the same handling:
   * progress off, no pending API (-1) reported to the view, then handleResultForApi. A result
   * arriving with no bound view is dropped.
   */
  private final ServiceCallback<CampaignResponse> callback = new ServiceCallback<CampaignResponse>() {

    @Override
    public void done(CampaignResponse result, AppError error, Exception e) {
      Logger.d("Here");
      if (view != null) {
        view.showProgress(false);
        view.notifyApiHit(false, -1);
        handleResultForApi(LoyaltyService.LOYALTY_CAMPAIGN_REQUEST, view, result);
      }
    }
  };

  public OffersCouponsPresenter() {
  }

  private final CampaignApi campaignService = new CampaignApiImpl();

  /**
   * Marks the offers, and the coupons if asked, as viewed and updates the cached response.
   *
   * @param response the response
   */
  private void updateViewedState(CampaignResponse response, boolean checkCoupons) {
    if (response != null) {
      if (checkCoupons) {
        ArrayList<LoyaltyCoupons> coupons = response.getCoupons();
        if (coupons != null && !coupons.isEmpty()) {
          for (LoyaltyCoupons coupon : coupons) {
            coupon.setCouponViewedState(1);
          }
        }
      }
      LoyaltyOffers offers = response.getOffersLoyalty();
      if (offers != null) {
        ArrayList<LoyaltyOffersDetail> generalOffers = offers.getGeneralOffersList();
        if (generalOffers != null && !generalOffers.isEmpty()) {
          for (LoyaltyOffersDetail detail : generalOffers) {
            detail.setOfferViewedState(1);
          }
        }
        ArrayList<LoyaltyOffersDetail> justForYouOfferList = offers.getJustForYouOffersList();
        if (justForYouOfferList != null && !justForYouOfferList.isEmpty()) {
          for (LoyaltyOffersDetail detail : justForYouOfferList) {
            detail.setOfferViewedState(1);
          }
        }
      }
      LoyaltyCache.getInstance().updateCampaignResponseCacheForViewState(response);
    }
  }

  @Override
  public void applyAttachCallbacks(boolean register, int pendingApi) {
    super.applyAttachCallbacks(register, pendingApi);
    Logger.d(" attach callback : useful if api still in execution and hasn't delivered result");
    // -1 is the value the callback reports for no pending request. Only a pending campaign request
    // is reattached, with the progress indicator shown again while it runs.
    if (register && pendingApi != -1 && pendingApi == LoyaltyService.LOYALTY_CAMPAIGN_REQUEST) {
      view.showProgress(true);
      LoyaltyService.getInstance().attachRequest(LoyaltyService.LOYALTY_CAMPAIGN_REQUEST, callback);
    }
  }

  @Override
  protected void handleApiFailure(int apiId, int httpCode, PresenterView view) {
    // A 404 is handled as an expired session instead of going to the base handler. In both
    // branches onOffersDataReceived is then called with two nulls.
    if (httpCode == HttpURLConnection.HTTP_NOT_FOUND) {
      this.view.handleSessionExpire();
    } else {
      super.handleApiFailure(apiId, httpCode, view);
    }
    this.view.onOffersDataReceived(null, null);
  }

  @Override
  protected void handleApiSuccess(int apiId, BaseResponse response) {
    // Other API ids are ignored; the cast expects every campaign-request response to be a
    // CampaignResponse.
    if (apiId == LoyaltyService.LOYALTY_CAMPAIGN_REQUEST) {
      this.response = (CampaignResponse) response;
      view.onOffersDataReceived(this.response.getOffersLoyalty(), this.response.getCoupons());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    view.showProgress(false);
    // Paired with markValid in onResume. The viewed-state update runs on every pause, so the cache
    // is refreshed each time the screen leaves the foreground.
    callback.markInvalid();
    updateViewedState(response, offersTabViewed);
  }

  @Override
  public void onResume() {
    super.onResume();
    callback.markValid();
  }

  @Override
  public void onViewInitialised() {
    // Offline, no request is made and the view is told through noInternetConnectivity. Online, the
    // progress indicator turns on and the view is told which request is pending. UserService must
    // have a user with a session key.
    if (checkConnectivity()) {
      view.showProgress(true);
      view.notifyApiHit(true, LoyaltyService.LOYALTY_CAMPAIGN_REQUEST);
      campaignService.getCampaigns(UserService.getInstance().getUser().getSessionKey(), callback);
    } else {
      view.noInternetConnectivity();
    }
  }

  @Override
  public void bind(PresenterView view) {
    // Throws ClassCastException if the bound view is not an OffersListView.
    this.view = (OffersListView) view;
  }

  @Override
  public void unbind() {
    view = null;
  }

  @Override
  public void notifyTabPositionViewed(int currentPosition) {
    // remember once the tab at position 1 has been viewed; it decides whether coupons are marked as viewed
    offersTabViewed = (offersTabViewed || currentPosition == 1);
  }
}
