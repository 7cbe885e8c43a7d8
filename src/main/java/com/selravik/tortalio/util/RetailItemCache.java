package com.selravik.tortalio.util;

import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.PartialCancelDetails;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.Order;
import com.selravik.shared.cart.model.localcombination.LocalCombinationResponse;

import java.util.List;

/**
 * Process-wide holder of screen state that outlives one screen: flags set on language, country
 * or session changes, search texts, deep links, the order being cancelled or changed, and the
 * product data a screen keeps across a restore. Values are stored by reference, not copied.
 */
public class RetailItemCache {

	private static RetailItemCache instance = null;

	private List<RetailItemCommunication> cachedProductListData;
	private RetailItemCommunication productInfoFromCache;
	private Order cachedOrder;
	private Order orderDetailInfo;
	private CancelOrderResponse cancelOrderResponse;
	private PartialCancelDetails partialOrderCancellation;
	private LocalCombinationResponse localCombinationResponse;
	private String searchString = "";
	private String topSearchString = "";
	private String webDeepLinkUrl;
	private boolean fromDeepLink;
	private boolean fromWebDeepLink;
	private boolean newCampaignNeeded;
	private boolean updateSlAfterItemDeleted;
	private boolean offlineToastNeedToShow;
	private boolean countryChanged;
	private boolean languageChanged;
	private boolean familyNumberChanged;
	private boolean addToSL;
	private boolean irwExpired;

	private RetailItemCache() {
	}

	public static synchronized RetailItemCache getInstance() {
		if (instance == null) {
			instance = new RetailItemCache();
		}
		return instance;
	}

	/** Short form of getInstance(). */
	public static RetailItemCache i() {
		return getInstance();
	}

	/** Keeps a product list for a screen that is being restored. */
	public void cacheRetailItemComm(final List<RetailItemCommunication> items) {
		cachedProductListData = items;
	}

	public List<RetailItemCommunication> getCachedProductListData() {
		return cachedProductListData;
	}

	/** Keeps one product (the one a pending dialog is about) for a screen that is being restored. */
	public void storeRetailItemCommInCache(final RetailItemCommunication item) {
		productInfoFromCache = item;
	}

	public RetailItemCommunication getProductInfoFromCache() {
		return productInfoFromCache;
	}

	/** Forgets the product list and the single product kept for restores. */
	public void resetCachedRetailItemComm() {
		cachedProductListData = null;
		productInfoFromCache = null;
	}

	public void setCachedOrder(final Order order) {
		cachedOrder = order;
	}

	public Order getOrder() {
		return cachedOrder;
	}

	public Order getOrderDetailInfo() {
		return orderDetailInfo;
	}

	public void setOrderDetailInfo(final Order orderDetailInfo) {
		this.orderDetailInfo = orderDetailInfo;
	}

	public CancelOrderResponse getCancelOrderResponse() {
		return cancelOrderResponse;
	}

	public void setCancelOrderResponse(final CancelOrderResponse cancelOrderResponse) {
		this.cancelOrderResponse = cancelOrderResponse;
	}

	public PartialCancelDetails getPartialOrderCancellation() {
		return partialOrderCancellation;
	}

	public void setPartialOrderCancellation(final PartialCancelDetails partialOrderCancellation) {
		this.partialOrderCancellation = partialOrderCancellation;
	}

	public void resetPartialOrderCancellation() {
		partialOrderCancellation = null;
	}

	/** Forgets the order being cancelled, the cancel answer and the partial cancellation. */
	public void resetOrderCancellationCache() {
		cachedOrder = null;
		cancelOrderResponse = null;
		partialOrderCancellation = null;
	}

	public LocalCombinationResponse getLocalCombinationResponse() {
		return localCombinationResponse;
	}

	public void setLocalCombinationResponse(final LocalCombinationResponse localCombinationResponse) {
		this.localCombinationResponse = localCombinationResponse;
	}

	public String getSearchString() {
		return searchString;
	}

	public void setSearchString(final String searchString) {
		this.searchString = searchString;
	}

	public String getTopSearchString() {
		return topSearchString;
	}

	public void setTopSearchString(final String topSearchString) {
		this.topSearchString = topSearchString;
	}

	public String getWebDeepLinkUrl() {
		return webDeepLinkUrl;
	}

	public void setWebDeepLinkUrl(final String webDeepLinkUrl) {
		this.webDeepLinkUrl = webDeepLinkUrl;
	}

	public boolean isFromDeepLink() {
		return fromDeepLink;
	}

	public void setFromDeepLink(final boolean fromDeepLink) {
		this.fromDeepLink = fromDeepLink;
	}

	public boolean isFromWebDeepLink() {
		return fromWebDeepLink;
	}

	public void setFromWebDeepLink(final boolean fromWebDeepLink) {
		this.fromWebDeepLink = fromWebDeepLink;
	}

	/** Forgets the web deep link once it has been handled. */
	public void resetWebDeepLinkData() {
		webDeepLinkUrl = null;
		fromWebDeepLink = false;
	}

	public boolean isNewCampaignNeeded() {
		return newCampaignNeeded;
	}

	public void setNewCampaignNeeded(final boolean newCampaignNeeded) {
		this.newCampaignNeeded = newCampaignNeeded;
	}

	public boolean isUpdateSlAfterItemDeleted() {
		return updateSlAfterItemDeleted;
	}

	public void setUpdateSlAfterItemDeleted(final boolean updateSlAfterItemDeleted) {
		this.updateSlAfterItemDeleted = updateSlAfterItemDeleted;
	}

	public boolean isOfflineToastNeedToShow() {
		return offlineToastNeedToShow;
	}

	public void setOfflineToastNeedToShow(final boolean offlineToastNeedToShow) {
		this.offlineToastNeedToShow = offlineToastNeedToShow;
	}

	public boolean isCountryChanged() {
		return countryChanged;
	}

	public void setCountryChanged(final boolean countryChanged) {
		this.countryChanged = countryChanged;
	}

	public boolean isLanguageChanged() {
		return languageChanged;
	}

	public void setLanguageChanged(final boolean languageChanged) {
		this.languageChanged = languageChanged;
	}

	public boolean isFamilyNumberChanged() {
		return familyNumberChanged;
	}

	public void setFamilyNumberChanged(final boolean familyNumberChanged) {
		this.familyNumberChanged = familyNumberChanged;
	}

	public boolean isAddToSL() {
		return addToSL;
	}

	public void setAddToSL(final boolean addToSL) {
		this.addToSL = addToSL;
	}

	/** Whether the session cookie was found expired (set at start, cleared on a new login). */
	public boolean isIRWExpired() {
		return irwExpired;
	}

	public void setIsIRWExpired(final boolean irwExpired) {
		this.irwExpired = irwExpired;
	}
}
