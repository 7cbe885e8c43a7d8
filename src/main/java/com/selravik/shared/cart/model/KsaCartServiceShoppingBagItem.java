package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request item sent to the cart service. Quantity and price are strings, passed through unparsed.
 */
public class KsaCartServiceShoppingBagItem{
	@SerializedName("ItemNo")
	private String ItemNo;
	@SerializedName("ItemQty")
	private String ItemQty;
	@SerializedName("ItemType")
	private String ItemType;
	@SerializedName("ItemPrice")
	private String ItemPrice;
	/**
	 * @return the itemPrice
	 */
	public String getItemPrice() {
		return ItemPrice;
	}
	/**
	 * @param itemPrice the itemPrice to set
	 */
	public void setItemPrice(String itemPrice) {
		ItemPrice = itemPrice;
	}
	@SerializedName("StoreNo")
	private String StoreNo;
	/**
	 * @return the itemNo
	 */
	public String getItemNo() {
		return ItemNo;
	}
	/**
	 * @return the itemQty
	 */
	public String getItemQty() {
		return ItemQty;
	}
	/**
	 * @return the itemType
	 */
	public String getItemType() {
		return ItemType;
	}
	/**
	 * @return the storeNo
	 */
	public String getStoreNo() {
		return StoreNo;
	}
	/**
	 * @param itemNo the itemNo to set
	 */
	public void setItemNo(String itemNo) {
		ItemNo = itemNo;
	}
	/**
	 * @param itemQty the itemQty to set
	 */
	public void setItemQty(String itemQty) {
		ItemQty = itemQty;
	}
	/**
	 * @param itemType the itemType to set
	 */
	public void setItemType(String itemType) {
		ItemType = itemType;
	}
	/**
	 * @param storeNo the storeNo to set
	 */
	public void setStoreNo(String storeNo) {
		StoreNo = storeNo;
	}
	/**
	 * Fields this constructor does not take stay null. Gson leaves null fields out when
	 * serializing by default.
	 */
	public KsaCartServiceShoppingBagItem(String itemNo, String itemQty,
			String itemType) {
		super();
		ItemNo = itemNo;
		ItemQty = itemQty;
		ItemType = itemType;
	}
	
	/**
	 * Quantity, price and store number stay null with this constructor.
	 */
	public KsaCartServiceShoppingBagItem(String itemNo, String itemType) {
		super();
		ItemNo = itemNo;
		ItemType = itemType;
	}
	
	/**
	 * This is the only constructor that sets every field.
	 */
	public KsaCartServiceShoppingBagItem(String itemNo, String itemQty,
			String itemType,String itemPrice,String storeNo) {
		super();
		ItemNo = itemNo;
		ItemQty = itemQty;
		ItemType = itemType;
		ItemPrice = itemPrice;
		StoreNo = storeNo;
	}
	
}
