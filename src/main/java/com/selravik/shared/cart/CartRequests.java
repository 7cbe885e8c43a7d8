package com.selravik.shared.cart;

import com.selravik.base.AppConfigManager;
import com.selravik.base.util.RequestHeaders;
import com.selravik.network.TortalioRequest;
import com.selravik.network.util.BaseConstant;
import com.google.gson.Gson;
import com.selravik.shared.cart.model.BeginCheckoutReq;
import com.selravik.shared.cart.model.KsaShoppingBagItemList;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.LocaleWifiUtils;

import com.tortalio.api.managers.CheckoutManager;

import java.util.HashMap;

import kotlin.Pair;

/**
 * Builds TortalioRequest objects for the cart middleware. Each URL is the middleware base plus
 * "/shoppingcart/" and an operation; each body is a CartRequestParams serialized with Gson.
 */
public final class CartRequests {
	
	/**
	 * Gets the adds the item to cart request.
	 * 
	 * @param shoppingBagItemList
	 *            the shoppingBagItemList
	 * @param bagID
	 *            the bagID
	 * @return the adds the item to cart request
	 */
	public static TortalioRequest getAddItemToCartRequest(KsaShoppingBagItemList shoppingBagItemList, String bagID) {
		CartRequestParams productPostData = new CartRequestParams();
		productPostData.setShoppingBagItemList(shoppingBagItemList);
		productPostData.setBagId(bagID);

		User user = UserService.getInstance().getUser();
		// For a guest who has a guest bag, the guest's cookies replace the session key that the
		// constructor put in the body. getUser() must be non-null here.
		if (!user.isLoggedIn() && user.getGuestUser() != null && user.getGuestUser().getGuestBagId() != null) {
			productPostData.setCookie(UserService.getInstance().getUser().getGuestUser().getCookies());
		}
		TortalioRequest request = new TortalioRequest();

		request.setHeader(getHeaders("storeno", getStroreId()));
		request.setURI(String.format(getCartBaseUrl(), "AddShoppingBagItems/v2"));
		request.setHttpRequestType("POST");
		request.setPostData(BaseConstant.GSON.toJson(productPostData));
		return request;
	}
	
	/**
	 * Gets the additional stock check param.
	 * 
	 * @return the additional stock check param
	 */
	public static StockCheckParameters getAdditionalStockCheckParam() {
		// Returns null when there is no manager or nothing is selected, and the setter then leaves
		// the field unset. Each non-null return also sets needSorting to true.
		ProductAvailabilityManager productManager = ProductAvailabilityManager.Companion.getInstance();
		if (productManager != null && productManager.getProductAvailabilityData().getSelectedType() != SelectedType.NOTHING_SELECTED) {
			productManager.setNeedSorting(true);
			return productManager.getProductAvailabilityData().getStockCheckParams();
		} else {
			return null;
		}
	}

	/**
	 * Gets the delete items from cart request.
	 * 
	 * @param shoppingBagItemList
	 *            the shoppingBagItemList
	 * @param bagID
	 *            the bagID
	 * @return the delete items from cart request
	 */
	public static TortalioRequest getDeleteItemsFromCartRequest(KsaShoppingBagItemList shoppingBagItemList, String bagID) {
		CartRequestParams productPostData = new CartRequestParams();
		productPostData.setShoppingBagItemList(shoppingBagItemList);
		productPostData.setBagId(bagID);

		User user = UserService.getInstance().getUser();
		if (!user.isLoggedIn() && user.getGuestUser() != null && user.getGuestUser().getGuestBagId() != null) {
			productPostData.setCookie(UserService.getInstance().getUser().getGuestUser().getCookies());
		}
		TortalioRequest request = new TortalioRequest();

		request.setHeader(getHeaders("storeno", getStroreId()));
		request.setHttpRequestType("POST");
		request.setURI(String.format(getCartBaseUrl(), "DeleteShoppingBagItems/v2"));
		request.setPostData(BaseConstant.GSON.toJson(productPostData));
		return request;
	}
	
	/**
	 * keyValues are read as key/value pairs, so ("storeno", "123") adds one header. An odd count
	 * returns null instead of a map. Pairs are applied after the four defaults and can overwrite
	 * them.
	 */
	public static HashMap<String, String> getHeaders(String... keyValues) {
		HashMap<String, String> cartHeaders = RequestHeaders.getHeaders();
		
		cartHeaders.put("languageCode", LocaleWifiUtils.getLanguageCode());
		cartHeaders.put("countryCode", LocaleWifiUtils.getRetailCode());
		cartHeaders.put("irwCookie", CartRequests.getIrwCookie());
		cartHeaders.put("irwid", CartRequests.getIrwId());
		
		if (keyValues != null && keyValues.length > 0) {
			if (keyValues.length % 2 != 0) {
				return null;
			}
			for (int i = 0; i < keyValues.length; i += 2) {
				cartHeaders.put(keyValues[i], keyValues[i + 1]);
			}
		}
		return cartHeaders;
	}
	
	/**
	 * Returns the session key when logged in, the guest's cookies for a guest, and "" otherwise.
	 * getIrwId follows the same order.
	 */
	public static String getIrwCookie() {
		User user = UserService.getInstance().getUser();
		if (user.isLoggedIn()) {
			return user.getSessionKey();
		} else if (user.getGuestUser() != null) {
			return user.getGuestUser().getCookies();
		}
		return "";
	}
	
	public static String getIrwId() {
		User user = UserService.getInstance().getUser();
		if (user.isLoggedIn()) {
			return user.getUserId();
		} else if (user.getGuestUser() != null) {
			return user.getGuestUser().getGuestId();
		}
		return "";
	}
	
	/**
	 * Gets the latest shopping bag request.
	 * 
	 * @param shoppingBagItemList
	 *            the shoppingBagItemList
	 * @param bagID
	 *            the bagID
	 * @return the latest shopping bag request
	 */
	public static TortalioRequest getLatestShoppingBagRequest(KsaShoppingBagItemList shoppingBagItemList, String bagID) {
		User user = UserService.getInstance().getUser();
		CartRequestParams productPostData = new CartRequestParams();
		productPostData.setShoppingBagItemList(shoppingBagItemList);
		productPostData.setBagId(bagID);
		if (!user.isLoggedIn() && user.getGuestUser() != null && user.getGuestUser().getGuestBagId() != null) {
			productPostData.setCookie(UserService.getInstance().getUser().getGuestUser().getCookies());
		}
		productPostData.setStockCheckParameters(getAdditionalStockCheckParam());

		TortalioRequest request = new TortalioRequest();

		request.setHeader(getHeaders("storeno", getStroreId()));

		request.setHttpRequestType("POST");
		// getCartUrl gives the same template as getCartBaseUrl.
		request.setURI(String.format(getCartUrl(), "GetLatestShoppingBag/v2"));
		request.setPostData(BaseConstant.GSON.toJson(productPostData));
		return request;
	}

	/**
	 * Gets the move item from or to cart request.
	 * 
	 * @param shoppingBagItemList
	 *            the shoppingBagItemList
	 * @param fromBagId
	 *            the from bag id
	 * @param toBagId
	 *            the to bag id
	 * @param type
	 *            the type
	 * @return the move item from or to cart request
	 */
	public static TortalioRequest getMoveItemFromOrToCartRequest(KsaShoppingBagItemList shoppingBagItemList, String fromBagId, String toBagId,
			String type) {
		CartRequestParams productPostData = new CartRequestParams();
		productPostData.setShoppingBagItemList(shoppingBagItemList);
		productPostData.setFromBagId(fromBagId);
		productPostData.setToBagId(toBagId);
		productPostData.setType(type);
		TortalioRequest request = new TortalioRequest();

		// Sends the default headers only, with no store number. The body keeps the session-key
		// cookie, because no guest override is applied.
		request.setHeader(getHeaders());
		request.setHttpRequestType("POST");
		request.setURI(String.format(getCartBaseUrl(), "MoveShoppingBagItem/v2"));
		request.setPostData(BaseConstant.GSON.toJson(productPostData));
		return request;
	}

	/**
	 * Gets the remove all items to cart request.
	 * 
	 * @param bagID
	 *            the bag id
	 * @return the remove all items to cart request
	 */
	public static TortalioRequest getRemoveAllItemsToCartRequest(String bagID) {
		// The body carries only the bag id and the constructor defaults, with empty list models.
		CartRequestParams productPostData = new CartRequestParams();
		productPostData.setBagId(bagID);
		TortalioRequest request = new TortalioRequest();
		request.setHeader(getHeaders("storeno", getStroreId()));

		request.setHttpRequestType("POST");
		request.setURI(String.format(getCartBaseUrl(), "DeleteAllShoppingBagItems/v2"));
		request.setPostData(BaseConstant.GSON.toJson(productPostData));
		return request;
	}

	/**
	 * Gets the shopping bag request.
	 * 
	 * @param bagID
	 *            the bag id
	 * @return the shopping bag request
	 */
	public static TortalioRequest getShoppingBagRequest(String bagID) {
		CartRequestParams productPostData = new CartRequestParams();
		productPostData.setBagId(bagID);
		productPostData.setStockCheckParameters(getAdditionalStockCheckParam());
		TortalioRequest request = new TortalioRequest();

		// The extra "gprOptions" header is also sent on the sync and purchase-code requests.
		request.setHeader(getHeaders("storeno", getStroreId(), "gprOptions", "NotRequired"));

		request.setHttpRequestType("POST");
		request.setURI(String.format(getCartUrl(), "GetShoppingBag/v2"));
		request.setPostData(BaseConstant.GSON.toJson(productPostData));
		return request;
	}

	/**
	 * Gets the sync shopping cart request.
	 * 
	 * @param shoppingBagItemList
	 *            the shoppingBagItemList
	 * @return the sync shopping cart request
	 */
	public static TortalioRequest getSyncShoppingCartRequest(KsaShoppingBagItemList shoppingBagItemList) {
		CartRequestParams productPostData = new CartRequestParams();
		productPostData.setShoppingBagItemList(shoppingBagItemList);
		productPostData.setStockCheckParameters(getAdditionalStockCheckParam());
		TortalioRequest request = new TortalioRequest();
		request.setHeader(getHeaders("storeno", getStroreId(), "gprOptions", "NotRequired"));
		request.setHttpRequestType("POST");
		request.setURI(String.format(getCartUrl(), "SyncShoppingBag/v2"));
		request.setPostData(BaseConstant.GSON.toJson(productPostData));
		return request;
	}

	/**
	 * Gets the update item to cart request.
	 * 
	 * @param shoppingBagItemList
	 *            the shoppingBagItemList
	 * @param bagID
	 *            the bagID
	 * @return the update item to cart request
	 */
	public static TortalioRequest getUpdateItemToCartRequest(KsaShoppingBagItemList shoppingBagItemList, String bagID) {
		CartRequestParams productPostData = new CartRequestParams();
		productPostData.setShoppingBagItemList(shoppingBagItemList);
		productPostData.setBagId(bagID);
		User user = UserService.getInstance().getUser();
		if (!user.isLoggedIn() && user.getGuestUser() != null && user.getGuestUser().getGuestBagId() != null) {
			productPostData.setCookie(UserService.getInstance().getUser().getGuestUser().getCookies());
		}
		TortalioRequest request = new TortalioRequest();
		// This pair sets the irwCookie header to the session key when logged in, or the guest's cookies for a guest.
		request.setHeader(getHeaders("storeno", getStroreId(), "irwCookie", getIrwCookie()));

		request.setHttpRequestType("PUT");
		// The bag id is sent in the path as well as in the body. For example, bag "42" gives
		// ".../shoppingcart/onlineshoppingcart/42".
		request.setURI(String.format(getCartBaseUrl(), String.format("onlineshoppingcart/%s", bagID)));
		request.setPostData(BaseConstant.GSON.toJson(productPostData));
		return request;
	}

	public static TortalioRequest ispcApiRequest(String itemIsFabric) {
		TortalioRequest request = new TortalioRequest();
		request.setHeader(getHeaders("storeno", getStroreId(), "gprOptions", "NotRequired"));

		request.setHttpRequestType("GET");
		// Fills the four %s slots in order: retail code, language code, the argument, then "C".
		request.setURI(String.format(getPurchaseCodeUrl(), LocaleWifiUtils.getRetailCode(), LocaleWifiUtils.getLanguageCode(), itemIsFabric,
				"C"));

		return request;
	}

	private static String getPurchaseCodeUrl() {
		return AppConfigManager.getInstance().getLogicAppUrl() + "getpurchasecode/%s/%s/%s/%s";
	}

	/**
	 * The single %s takes the operation. For example, "AddShoppingBagItems/v2" gives base +
	 * "/shoppingcart/AddShoppingBagItems/v2".
	 */
	private static String getCartBaseUrl() {
		return getPhase1MiddlewareUrl() + "/shoppingcart/%s";
	}

	private static String getCartUrl() {
		return getCartBaseUrl();
	}

	private static String getPhase1MiddlewareUrl() {
		return AppConfigManager.getInstance().getPhase1MiddlewareURL();
	}

	public static String getStroreId() {
		return AppConfigManager.getInstance().getFavStoreId();
	}
	
	public static TortalioRequest getSyncGuestCartRequest() throws Exception {
		// Exceptions from building the guest post data propagate to the caller.
		KsaShoppingBagItemList itemList = KsaCartService.createPostData(KsaCartService.getPostDataForSyncGuestCart());
		return getSyncShoppingCartRequest(itemList);
	}

	/**
	 * Body and headers of the checkout start (CheckoutApi.beginCheckout): the cart as checkout
	 * items with the stock-check parameters of the chosen delivery, and the cart headers with the
	 * store number. The body is sent through gson by the Retrofit converter, so gson is not read
	 * here.
	 */
	public static Pair<BeginCheckoutReq, HashMap<String, String>> getBeginCheckoutRequest(Gson gson) {
		BeginCheckoutReq request = new BeginCheckoutReq();
		request.setCartItems(CheckoutManager.getInstance().getCheckoutCartItems());
		request.setStockCheckParameters(getAdditionalStockCheckParam());
		return new Pair<>(request, getHeaders("storeno", getStroreId()));
	}

	/**
	 * Body and headers of the guest cart sync sent before checkout (CheckoutApi.synShoppingBag):
	 * the same body and headers as getSyncGuestCartRequest.
	 */
	public static Pair<CartRequestParams, HashMap<String, String>> getSynShoppingReqest() throws Exception {
		CartRequestParams productPostData = new CartRequestParams();
		productPostData.setShoppingBagItemList(KsaCartService.createPostData(KsaCartService.getPostDataForSyncGuestCart()));
		productPostData.setStockCheckParameters(getAdditionalStockCheckParam());
		return new Pair<>(productPostData, getHeaders("storeno", getStroreId(), "gprOptions", "NotRequired"));
	}

	/**
	 * Headers of the profile request (CheckoutApi.getUserProfile): the cart headers.
	 */
	public static HashMap<String, String> getProfileRequest() {
		return getHeaders();
	}

}
