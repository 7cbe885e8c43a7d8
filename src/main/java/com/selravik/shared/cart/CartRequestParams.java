/*
 * Request body for the cart calls, turned into JSON through the Gson SerializedName keys. Each
 * constructor fills the session cookie from the current user, sets the bag type and creates both
 * shopping list models. Callers then set the bag ids, movement type, item lists and stock check
 * parameters they need.
 */
package com.selravik.shared.cart;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.shared.cart.model.KsaShoppingBagItemList;
import com.selravik.shared.cart.model.KsaShoppingListModel;
import com.selravik.shared.user.service.UserService;

import java.io.Serializable;

/**
 * The two list fields differ only by case, so each one goes out under its own key.
 */
public class CartRequestParams implements Serializable {

	@SerializedName("bagId")
	private String bagId;

	@SerializedName("movementType")
	private String movementType;

	@SerializedName("fromBagId")
	private String fromBagId;

	@SerializedName("toBagId")
	private String toBagId;

	/**
	 * Sent as "Shoppinglist". It is filled only by setGuestShoppingBagItemList and is never read
	 * back by a getter.
	 */
	@SerializedName("Shoppinglist")
	private KsaShoppingListModel Shoppinglist;

	/**
	 * Sent as "shoppinglist". It is filled by setShoppingBagItemList and read back by
	 * getShoppingBagItemList.
	 */
	@SerializedName("shoppinglist")
	private KsaShoppingListModel shoppinglist;

	@SerializedName("bagType")
	private String bagType;

	@SerializedName("validSession")
	private boolean validSession;

	@SerializedName("Cookie")
	private String Cookie;

	@SerializedName("bagName")
	private String bagName;

	/**
	 * Stays null until setStockCheckParameters gets a non-null value.
	 */
	@SerializedName("stockCheckParameters")
	private StockCheckParameters stockCheckParameters = null;

	private static final String BAG_TYPE_CART = "ONLINESHOPPINGCART";
	private static final String BAG_TYPE_WISHLIST = "ONLINESHOPPINGLIST";

	/**
	 * With no argument the bag type is the cart type, the same as passing false to the other
	 * constructor.
	 */
	public CartRequestParams() {
		initCommonParams(BAG_TYPE_CART);
	}

	/**
	 * Requires UserService to hold a user, or reading the session key fails. A null or empty key
	 * is stored as "". Both list models are created here so the list setters and the getter can
	 * delegate without null checks.
	 */
	private void initCommonParams(String bagType) {
		validSession = true;
		this.bagType = bagType;
		Cookie = UserService.getInstance().getUser().getSessionKey();
		if (TextUtils.isEmpty(Cookie)) {
			Cookie = "";
		}
		shoppinglist = new KsaShoppingListModel();
		Shoppinglist = new KsaShoppingListModel();
	}

	/**
	 * True selects the wishlist bag type. False selects the cart type.
	 */
	public CartRequestParams(boolean isWishlist) {
		if (isWishlist) {
			initCommonParams(BAG_TYPE_WISHLIST);
		} else {
			initCommonParams(BAG_TYPE_CART);
		}
	}

	public String getBagId() {
		return bagId;
	}

	public String getBagName() {
		return bagName;
	}

	public String getBagType() {
		return bagType;
	}

	public String getCookie() {
		return Cookie;
	}

	public String getFromBagId() {
		return fromBagId;
	}

	/**
	 * Reads only the lowercase list, so items set through setGuestShoppingBagItemList are not
	 * returned here.
	 */
	public KsaShoppingBagItemList getShoppingBagItemList() {
		return shoppinglist.getShoppingBagItemList();
	}

	public StockCheckParameters getStockCheckParameters() {
		return stockCheckParameters;
	}

	public String getToBagId() {
		return toBagId;
	}

	public String getType() {
		return movementType;
	}

	public boolean isValidSession() {
		return validSession;
	}

	public void setBagId(String bagId) {
		this.bagId = bagId;
	}

	public void setBagName(String bagName) {
		this.bagName = bagName;
	}

	public void setBagType(String bagType) {
		this.bagType = bagType;
	}

	public void setCookie(String cookie) {
		Cookie = cookie;
	}

	public void setFromBagId(String fromBagId) {
		this.fromBagId = fromBagId;
	}

	/**
	 * Writes to the capitalized "Shoppinglist" model, not the one that getShoppingBagItemList
	 * reads.
	 */
	public void setGuestShoppingBagItemList(KsaShoppingBagItemList shoppingBagItemList) {
		Shoppinglist.setShoppingBagItemList(shoppingBagItemList);
	}

	
	/**
	 * Sets the shopping bag item list.
	 * 
	 * @param shoppingBagItemList
	 *            the new shopping bag item list
	 */
	public void setShoppingBagItemList(KsaShoppingBagItemList shoppingBagItemList) {
		shoppinglist.setShoppingBagItemList(shoppingBagItemList);
	}

	
	/**
	 * Sets the stock check parameters.
	 * 
	 * @param stockCheckParameters
	 *            the new stock check parameters
	 */
	public void setStockCheckParameters(StockCheckParameters stockCheckParameters) {
		// A null argument is ignored, so an earlier value can't be cleared through this setter.
		if (null != stockCheckParameters) {
			this.stockCheckParameters = stockCheckParameters;
		}
	}

	public void setToBagId(String toBagId) {
		this.toBagId = toBagId;
	}

	public void setType(String movementType) {
		this.movementType = movementType;
	}

	public void setValidSession(boolean validSession) {
		this.validSession = validSession;
	}
}
