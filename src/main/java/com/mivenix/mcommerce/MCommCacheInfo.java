/*
 * Holds the checkout data that MCommManager keeps on the device: payment options, saved cards,
 * loyalty profile, collection points, location data, a session id, a card-refetch flag, the order
 * type, a draft order id and four amount strings. It is a plain mutable bean whose setters only
 * assign. MCommManager changes one field at a time and then writes the whole object back as a
 * single stored record. A new instance starts with every reference null and the flag false, so
 * callers of the getters must handle null.
 */
package com.mivenix.mcommerce;

import com.selravik.checkout.CollectionPointsResponse;
import com.selravik.checkout.LocationDataResponse;
import com.selravik.checkout.PaymentOptionResponse;
import com.selravik.checkout.card.SavedCardResponse;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.network.util.Persistable;

/**
 * Implements Persistable, whose getId is overridden below; MCommManager stores and reloads
 * instances through a SecureDataPersister typed on this class.
 */
public class MCommCacheInfo implements Persistable {
	/**
	 * Each response object is kept exactly as given. MCommManager reads the lastUpdatedTime of the
	 * payment option, collection point and location responses to decide whether they are still
	 * fresh.
	 */
	private PaymentOptionResponse mPaymentOptionResponse;
	private String mJSessionId;
	private SavedCardResponse mSavedCardRespons;
	private LoyaltyCustomerProfile mLoyaltyCustomerProfile;
	private CollectionPointsResponse mCollectionPointsResponse;
	private LocationDataResponse mLocationDataResponse;
	/**
	 * Defaults to false, so a fresh cache reports that no card list fetch is needed until the
	 * manager sets the flag.
	 */
	private boolean isFetchCardListRequired;
	private String orderType;
	private String draftOrderId;
	/**
	 * The four amount fields are raw strings that nothing here parses or checks, so their format
	 * is whatever the caller passed.
	 */
	private String collectionPointStartsWithAmt;
	private String collectionPointFreeCampaignMinAmt;
	private String homeDeliveryStartsWithAmt;
	private String homeDeliveryFreeCampaignMinAmt;

	@Override
	public String getId() {
		// Returns the fixed simple class name, so every instance reports the same id regardless of
		// its contents.
		return MCommCacheInfo.class.getSimpleName();
	}

	public PaymentOptionResponse getPaymentOptionResponse() {
		return mPaymentOptionResponse;
	}

	public void setPaymentOptionResponse(PaymentOptionResponse paymentOptionResponse) {
		this.mPaymentOptionResponse = paymentOptionResponse;
	}

	public SavedCardResponse getSavedCardRespons() {
		return mSavedCardRespons;
	}

	public void setSavedCardRespons(SavedCardResponse savedCardRespons) {
		this.mSavedCardRespons = savedCardRespons;
	}

	public LoyaltyCustomerProfile getLoyaltyCustomerProfile() {
		return mLoyaltyCustomerProfile;
	}

	public void setLoyaltyCustomerProfile(LoyaltyCustomerProfile loyaltyCustomerProfile) {
		this.mLoyaltyCustomerProfile = loyaltyCustomerProfile;
	}

	public CollectionPointsResponse getCollectionPointsResponse() {
		return mCollectionPointsResponse;
	}

	public void setCollectionPointsResponse(CollectionPointsResponse collectionPointsResponse) {
		this.mCollectionPointsResponse = collectionPointsResponse;
	}

	public LocationDataResponse getLocationDataResponse() {
		return mLocationDataResponse;
	}

	public void setLocationDataResponse(LocationDataResponse locationDataResponse) {
		this.mLocationDataResponse = locationDataResponse;
	}

	public String getJSessionId() {
		return mJSessionId;
	}

	public void setJSessionId(String jSessionId) {
		this.mJSessionId = jSessionId;
	}

	public boolean isFetchCardListRequired() {
		return isFetchCardListRequired;
	}

	public void setFetchCardListRequired(boolean fetchCardListRequired) {
		isFetchCardListRequired = fetchCardListRequired;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getDraftOrderId() {
		return draftOrderId;
	}

	public void setDraftOrderId(String draftOrderId) {
		this.draftOrderId = draftOrderId;
	}

	public String getCollectionPointStartsWithAmt() {
		return collectionPointStartsWithAmt;
	}

	public void setCollectionPointStartsWithAmt(String collectionPointStartsWithAmt) {
		this.collectionPointStartsWithAmt = collectionPointStartsWithAmt;
	}

	public String getCollectionPointFreeCampaignMinAmt() {
		return collectionPointFreeCampaignMinAmt;
	}

	public void setCollectionPointFreeCampaignMinAmt(String collectionPointFreeCampaignMinAmt) {
		this.collectionPointFreeCampaignMinAmt = collectionPointFreeCampaignMinAmt;
	}

	public String getHomeDeliveryStartsWithAmt() {
		return homeDeliveryStartsWithAmt;
	}

	public void setHomeDeliveryStartsWithAmt(String homeDeliveryStartsWithAmt) {
		this.homeDeliveryStartsWithAmt = homeDeliveryStartsWithAmt;
	}

	public String getHomeDeliveryFreeCampaignMinAmt() {
		return homeDeliveryFreeCampaignMinAmt;
	}

	public void setHomeDeliveryFreeCampaignMinAmt(String homeDeliveryFreeCampaignMinAmt) {
		this.homeDeliveryFreeCampaignMinAmt = homeDeliveryFreeCampaignMinAmt;
	}
}
