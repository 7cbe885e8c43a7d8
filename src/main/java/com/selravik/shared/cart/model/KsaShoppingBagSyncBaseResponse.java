/*
 * Response to a shopping bag sync. Gson fills bag references, errors, delivery charges, warehouse,
 * order type, city, session, a merge value and two integer factors. getBagId prefers the top-level
 * bagId; otherwise it walks ShoppingBagRefList through each ref's BagDetail and ShoppingBag.
 * getShoppingBagItemList walks the same tree to find the items of one bag by id. isSuccessful also
 * accepts response code 200.
 */
package com.selravik.shared.cart.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.io.Serializable;
import java.util.List;

import logging.Logger;

/**
 * The base response class.
 * 
 */
public class KsaShoppingBagSyncBaseResponse extends BaseResponse implements Serializable {

	@SerializedName(value="errors")
	private List<com.selravik.base.browse.model.Error> errors;

	@SerializedName(value="warehouseCode")
	private String warehouseCode;

	@SerializedName(value="orderType")
	private String orderType;

	@SerializedName("cityCode")
	private String cityCode;

	@SerializedName("sessionId")
	private String sessionId;

	@SerializedName("deliveryChargesInfo")
	private List<DeliveryChargeInfo> deliveryChargesInfo;

	/**
	 * Returns true on the first error whose status code equals code. A null or empty errors list
	 * gives false.
	 */
	public boolean isStatusCode(int code){

		if(errors==null || errors.isEmpty()){
			return false;
		}
		for(com.selravik.base.browse.model.Error error:errors){
			if(error.getStatusCode()==code){
				return true;
			}
		}
		return false;
	}

	@SerializedName("mergeValue")
	private String Mergevalue;

	/**
	 * @return the mergeValue
	 */
	public String getMergevalue() {
		return Mergevalue;
	}


	@SerializedName("ShoppingBagRefList")
	private ShoppingBagRefList mShoppingBagRefList;

	public ShoppingBagRefList getShoppingBagRefList() {
		return mShoppingBagRefList;
	}

	/**
	 * @param mShoppingBagRefList the mShoppingBagRefList to set
	 */
	public void setShoppingBagRefList(ShoppingBagRefList mShoppingBagRefList) {
		this.mShoppingBagRefList = mShoppingBagRefList;
	}

	@SerializedName("bagId")
	private String mBagID;


	/**
	 * Both factors start at 0. Because the class keeps its implicit no-argument constructor, they
	 * stay 0 when the JSON omits them.
	 */
	@SerializedName("leadTimeFactor")
	private int leadTimeFactor=0;

	@SerializedName("delvieryPriceFactor")
	private int delvieryPriceFactor=0;

	/**
	 * @return the leadTimeFactor
	 */
	public int getLeadTimeFactor() {
		return leadTimeFactor;
	}

	/**
	 * @param leadTimeFactor the leadTimeFactor to set
	 */
	public void setLeadTimeFactor(int leadTimeFactor) {
		this.leadTimeFactor = leadTimeFactor;
	}

	/**
	 * @return the delvieryPriceFactor
	 */
	public int getDelvieryPriceFactor() {
		return delvieryPriceFactor;
	}

	/**
	 * @param delvieryPriceFactor the delvieryPriceFactor to set
	 */
	public void setDelvieryPriceFactor(int delvieryPriceFactor) {
		this.delvieryPriceFactor = delvieryPriceFactor;
	}

	public String getBagId() {

		// This empty string is returned when mBagID is null or empty and no ref supplies a bag id.
		String bagId = "";
		if (!TextUtils.isEmpty(mBagID)) {
			bagId = mBagID;
		} else {
			try {
				if (mShoppingBagRefList != null) {
					List<ShoppingBagRef> list = mShoppingBagRefList.getShoppingBagRef();

					if (list != null && !list.isEmpty()) {

						// the last bag with a valid item count wins
						for (ShoppingBagRef shoppingBagRef : list) {
							// Every ref with a count of at least 0 overwrites bagId, so the last
							// one wins. For example, refs counting "2" and "0" with bag ids A and
							// B give B. A non-numeric count throws to the catch below, which ends
							// the walk with the id found so far.
							if (shoppingBagRef.getNoOfItems() != null
									&& (int) Double.parseDouble(shoppingBagRef.getNoOfItems()) >= 0) {
								BagDetail bagDetail = shoppingBagRef.getBagDetail();
								if (bagDetail != null) {
									ShoppingBag shoppingBag = bagDetail.getShoppingBag();
									if (shoppingBag != null) {
										bagId = shoppingBag.getBagId();
									}
								}
							}
						}
					}
				}

			} catch (Exception e) {
				Logger.e(e);
			}
			return bagId;
		}
		return bagId;
	}

	/**
	 * Returns the item list of the first section with a non-null item list, inside the first
	 * matching bag. If a matching bag has no such section, the search goes on. Null means nothing
	 * matched.
	 */
	public List<ShoppingBagItem> getShoppingBagItemList(String bagId) {

		try {
			if (mShoppingBagRefList != null) {
				List<ShoppingBagRef> list = mShoppingBagRefList.getShoppingBagRef();

				if (list != null && !list.isEmpty()) {

					for (ShoppingBagRef shoppingBagRef : list) {
						// A null or non-numeric count, or a bag with a null id, throws. The catch
						// below logs it and the search goes on with the next bag.
						try {
						// Parsing as a double and then truncating lets "2.0" pass. "-0.5"
						// truncates to 0 and also passes, while "-1" skips the ref.
						int items = (int) Double.parseDouble(shoppingBagRef.getNoOfItems());
						if (items >= 0) {
							BagDetail bagDetail = shoppingBagRef.getBagDetail();
							if (bagDetail != null) {
								ShoppingBag shoppingBag = bagDetail.getShoppingBag();
								if (shoppingBag != null) {
									String bagId1 = shoppingBag.getBagId();
									// A null bagId argument never matches, so the method then
									// returns null.
									if (bagId1.equals(bagId)) {
										ShoppingBagSectionList shoppingBagSectionList = shoppingBag.getShoppingBagSectionList();
										if (shoppingBagSectionList != null) {
											List<ShoppingBagSection> shoppingBagSectionList1 = shoppingBagSectionList.getShoppingBagSection();
											// A null list from getShoppingBagSection also throws
											// here, and the per-ref catch handles it.
											for (ShoppingBagSection shoppingBagSection : shoppingBagSectionList1) {
												if (shoppingBagSection != null && shoppingBagSection.getShoppingBagItemList() != null)
													return shoppingBagSection.getShoppingBagItemList().getShoppingBagItem();
											}
										}
									}


								}
							}
						}
						} catch (Exception e) {
							Logger.e(e);
						}
					}
				}
			}

		} catch (Exception e) {
			Logger.e(e);
		}
		return null;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@SerializedName("bagCreated")
	private boolean mBagCreated;


	public boolean isBagCreated() {
		return mBagCreated;
	}

	/**
	 * @return the warehouseCode
	 */
	public String getWarehouseCode() {
		return warehouseCode;
	}

	/**
	 * @param warehouseCode the warehouseCode to set
	 */
	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	/**
	 * @return the orderType
	 */
	public String getOrderType() {
		return orderType;
	}

	/**
	 * @param orderType the orderType to set
	 */
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/**
	 * @return the cityCode
	 */
	public String getCityCode() {
		return cityCode;
	}

	/**
	 * @param cityCode the cityCode to set
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public String toString() {
		// Prints only the bag ref list and the merge value; errors, bag id and delivery charges
		// are left out.
		return "ShoppingBags [mShoppingBagRefList="
				+ mShoppingBagRefList +", Mergevalue=" + Mergevalue + "]";
	}

	@Override
	public boolean isSuccessful() {
		// Either the inherited check or a response code of exactly 200 counts as success. Code 200
		// with the inherited flag false still returns true.
		return super.isSuccessful () || getResponseCode () == 200;
	}

	/**
	 * @return the deliveryChargesInfo
	 */
	public List<DeliveryChargeInfo> getDeliveryChargesInfo() {
		return deliveryChargesInfo;
	}

	/**
	 * @param deliveryChargesInfo the deliveryChargesInfo to set
	 */
	public void setDeliveryChargesInfo(List<DeliveryChargeInfo> deliveryChargesInfo) {
		this.deliveryChargesInfo = deliveryChargesInfo;
	}

}
