package request;

import android.text.TextUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.ItemRef;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.util.RequestHeaders;
import com.selravik.homescreen.ChildComponent;
import com.selravik.network.TortalioRequest;
import com.selravik.network.util.BaseConstant;
import com.selravik.shared.SharedAppContext;
import com.selravik.shared.cart.CartRequestParams;
import com.selravik.shared.cart.StockCheckRequestParams;
import com.selravik.shared.cart.model.KsaCartServiceShoppingBagItem;
import com.selravik.shared.cart.model.KsaShoppingBagItemList;
import com.selravik.shared.cart.model.ShoppingBagItem;
import com.selravik.shared.cart.model.ShoppingList;
import com.selravik.shared.filter.model.AppliedFilters;
import com.selravik.shared.user.model.LoginRequestData;
import com.selravik.shared.user.model.UserDetails;
import com.selravik.shared.user.model.UserProfile;
import com.selravik.shared.util.LocaleWifiUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.Logger;

/**
 * Static factory for the TortalioRequest objects the app sends. Each method builds a fresh request
 * from AppConfigManager and LocaleWifiUtils values read at call time; only CONFIG_CODE_QUERY is
 * fixed once.
 */
public final class ApiRequestFactory {

	/**
	 * Evaluated once, when the class is initialised, so SharedAppContext must hold its config code
	 * before this class is first touched. Later changes to the code are not picked up.
	 */
	private static final String CONFIG_CODE_QUERY = "?code=" + SharedAppContext.getInstance().getConfigCode();

    /**
     * Returns "" for null filters. Otherwise every pair ends with '&' and the whole string starts
     * with '?' or '&'. For example, sort type "price", available online true and no question mark
     * give "&sorttype=price&buyableonline=true&".
     */
    private static String buildFilterQuery(AppliedFilters filters, boolean addQuestionMark){
    	StringBuilder query = new StringBuilder("");
    	if(filters != null){

    		if(filters.getSortType() != null){
    			query.append("sorttype=");
    			query.append(urlEncode(filters.getSortType()));
    			query.append('&');
    		}

    		// The sort order is sent only when it equals 1; any other value is left out of the
    		// query.
    		if(filters.getSortOrder() == 1){
    			query.append("sortorder=");
    			query.append(urlEncode(filters.getSortOrder() + ""));
    			query.append('&');
    		}

    		if(filters.getChapterId() != null){
    			query.append("chapterid=");
    			query.append(urlEncode(filters.getChapterId()));
    			query.append('&');
    		}

    		if(filters.getColor() != null){
    			query.append("color=");
    			query.append(urlEncode(filters.getColor()));
    			query.append('&');
    		}

    		if(filters.getPrice() != null){
    			query.append("price=");
    			query.append(urlEncode(filters.getPrice()));
    			query.append('&');
    		}

    		if(filters.getSystemChapterId() != null){
    			query.append("systemchapterid=");
    			query.append(urlEncode(filters.getSystemChapterId()));
    			query.append('&');
    		}

    		// Always added when filters is non-null, so a non-null filters object never yields an
    		// empty query.
    		query.append("buyableonline=");
    		query.append(urlEncode(filters.isAvailableOnline() + ""));
			query.append('&');
    		if(addQuestionMark){
    			query.insert(0, '?');
    		}
    		else{
    			query.insert(0, '&');
    		}

    	}
    	// substring(0, length) covers the full builder, so this returns the query unchanged.
    	return (query.toString()).substring(0,  query.length());
    }

	/**
	 * Builds the common part of the v1 API URL using the server URI, {@link LocaleWifiUtils#getRetailCode} and {@link LocaleWifiUtils#getLanguageCode()}.
	 *
	 * @param path
	 *            the additional path used when calling the API
	 * @return the API url
	 */
	private static String buildApiUrl(String path) {
    	// Gives "<serverUri>/v1/<path>/<retailCode>/<languageCode>". The locale codes are read on
    	// every call.
    	return ((AppConfigManager.getInstance().getServerUri()+"/v1/")
                + path
                + "/"
                + LocaleWifiUtils.getRetailCode()
                + "/"
                + LocaleWifiUtils.getLanguageCode());
	}

	/**
	 * Builds the Phase1 middleware URL for the given path.
	 *
	 * @param path
	 *            the additional path used when calling the API
	 * @return the API url
	 */
	private static String buildPhase1Url(String path) {
    	// The middleware URL becomes part of the format string, so any '%' in it is read as a
    	// format specifier. The path is passed as an argument, so "%s" inside it is copied through
    	// as literal text.
    	return String.format (AppConfigManager.getInstance().getPhase1MiddlewareURL()+ "/%s", path);
	}

	/**
	 * Builds the common part of the v3 API URL using the server URI, {@link LocaleWifiUtils#getRetailCode} and {@link LocaleWifiUtils#getLanguageCode()}.
	 *
	 * @param path
	 *            the additional path used when calling the API
	 * @return the API url
	 */
	private static String buildV3Url(String path) {
    	// Same layout as buildApiUrl, under "/v3/".
    	return ((AppConfigManager.getInstance().getServerUri() + "/v3/")
				+ path
				+ "/"
				+ retailCodeOf()
				+ "/"
				+ LocaleWifiUtils.getLanguageCode());
	}

	private static String retailCodeOf() {
		return LocaleWifiUtils.getRetailCode();
	}

	private static String buildV1Url(String serverUri, String path, String retailCode, String languageCode){
		return (serverUri + "/v1/") + path
				+ "/"
				+ retailCode
				+ "/"
				+ languageCode;
	}

	/**
	 * Builds the stores URL of the v3 stock API for the given server, retail code and language code.
	 *
	 * @return the stores url
	 */
	private static String buildStoresUrl(String serverUri, String retailCode, String languageCode) {
		return String.format(serverUri + "/v3/stock/%s/%s/stores", retailCode, languageCode);
	}

	/**
	 * Builds the Middleware API URL for the given path.
	 *
	 * @param path the additional path used when calling the API
	 * @return the Middleware API url
	 */
	private static String buildIrwUrl(String path) {
		// Gives "<mwServerUri>/irw/<path>", with no locale segments; callers send locale as
		// headers instead.
		return getMwServerUri() + "/irw/" + path;
	}

	/**
	 * Joins the item type and item number of each child component as "type,number;".
	 */
	public static String getItemTypeNoAppendedURL(List<ChildComponent> childComponentList) {
		// Every pair ends with ';'. For example, (ART, 123) and (SPR, 456) give
		// "ART,123;SPR,456;". An empty list gives "", and a null list throws NullPointerException.
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < childComponentList.size(); i++) {
			builder.append(childComponentList.get(i).getItemType());
			builder.append(',');
			builder.append(childComponentList.get(i).getItemNo());
			builder.append(";");
		}
		return builder.toString();
	}

	/**
	 * Creates a request that loads the products of the given child components.
	 *
	 * @param childComponentList
	 *            the components whose products are requested
	 * @return the {@link TortalioRequest} for the product list
	 */
	public static TortalioRequest getRetailItemComListNewRequest(List<ChildComponent> childComponentList) {
		final TortalioRequest request = new TortalioRequest();
		request.setHeader(RequestHeaders.getHeaders(
				"Consumer",AppConfigManager.getInstance().getConsumer()));
		// Uses the configured country and language codes, not LocaleWifiUtils, and no Phase1 or v1
		// helper.
		String path = String.format("/v1/catalog/%s/%s/products/%s",
                AppConfigManager.getInstance().getCountryCode(), AppConfigManager.getInstance().getLanguageCode(), getItemTypeNoAppendedURL(childComponentList));
		String catServerURL = AppConfigManager.getInstance().getServerUri() + path;
		request.setURI(catServerURL);
		return request;
	}

	public static TortalioRequest getAllCampaigns(final String storeId) {
		final TortalioRequest request = new TortalioRequest();
		String path = "/store/" + storeId;
		String catServerURL = buildApiUrl("campaigns") + path;
		request.setHeader(RequestHeaders.getHeaders());
		request.setURI(catServerURL);
		return request;
	}

	public static TortalioRequest getConfigRequest() {
		final TortalioRequest request = new TortalioRequest();
		String configURL = SharedAppContext.getInstance().getConfigBaseUri() + CONFIG_CODE_QUERY;
		request.setHeader(RequestHeaders.getHeaders());
		request.setURI(configURL);
		return request;
	}

	public static TortalioRequest getStoresRequest() {
		final TortalioRequest request = new TortalioRequest();
		String catServerURL = buildStoresUrl(AppConfigManager.getInstance().getServerUri(),
				LocaleWifiUtils.getRetailCode(),LocaleWifiUtils.getLanguageCode());
		request.setHeader(RequestHeaders.getHeaders());
		request.setURI(catServerURL);
		return request;
	}

	public static TortalioRequest getStoresRequest(String serverUri, String retailCode, String languageCode){
		final TortalioRequest request = new TortalioRequest();
		String catServerURL = buildStoresUrl(serverUri,retailCode,languageCode);
		request.setHeader(RequestHeaders.getHeaders());
		request.setURI(catServerURL);	
		return request;
	}

	public static TortalioRequest getRoomsCatalogRequest() {
		final TortalioRequest request = new TortalioRequest();
		request.setHeader(RequestHeaders.getHeaders());
		request.setURI(buildPhase1Url(String.format("catalog/%s/%s/%s", AppConfigManager.getInstance()
				.getCountryCode(), AppConfigManager.getInstance().getLanguageCode(),"rooms")));
		return request;
	}

	public static TortalioRequest getProductsCatalogRequest() {
		final TortalioRequest request = new TortalioRequest();
		request.setHeader(RequestHeaders.getHeaders());
		request.setURI(buildPhase1Url(String.format("catalog/%s/%s/%s", AppConfigManager.getInstance()
				.getCountryCode(), AppConfigManager.getInstance().getLanguageCode(), "products")));
		return request;
	}

	public static TortalioRequest getProductStockInfoRequest(String storeId, RetailItemCommunication retailItemCom) {
		final TortalioRequest request = new TortalioRequest();
		request.setBatchRequest(true);
		String path;
		// Locale.US keeps the lowercasing independent of the device locale. In some locales, such
		// as Turkish, "I" does not map to "i". For example, "ART" becomes "art".
		final String itemTypeParam = retailItemCom.getItemType().toLowerCase(Locale.US);
		final String itemNoParam = retailItemCom.getItemNo();
		// For example, store "012" and item (art, 123) give
		// ".../v3/stock/<retail>/<lang>/store/012/product/art,123".
		path = buildV3Url("stock") + "/" + "store" + "/" + storeId + "/"
				+ "product" + "/" + itemTypeParam + "," + itemNoParam;
		request.setHeader(RequestHeaders.getHeaders());
		request.setURI(path);
		return request;
	}

	public static TortalioRequest getProductOptionsRequest(final KsaShoppingBagItemList shoppingBagItemList) {
		final CartRequestParams params = new CartRequestParams();
		params.setShoppingBagItemList(shoppingBagItemList);

		final TortalioRequest request = new TortalioRequest();
		request.setHeader(RequestHeaders.getHeaders("gprOptions","NotRequired"));
		request.setHttpRequestType("POST");
		String mwServerUri = AppConfigManager.getInstance().getMWServerUri();
		String serverUrl = String.format(AppConfigManager.getInstance().getPhase1MiddlewareURL() +
				"/shoppingcart/GetLatestShoppingBag/v2");
		request.setURI(serverUrl);
		request.setPostData(BaseConstant.GSON.toJson(params));
		return request;
	}

	/**
 	 * Creates a request posting the stock check parameters for the given item.
 	 *
	 * @return the {@link TortalioRequest} for the similar product info
	 */
	public static TortalioRequest getSimillarProductInfoRequest(final String localItemNo,
			final String localItemType, final StockCheckRequestParams params) {
		final TortalioRequest request = new TortalioRequest();
		request.setBatchRequest(true);
		// The four "%s" placeholders survive buildPhase1Url as literal text and are filled by this
		// outer format call.
		String path = String.format(buildPhase1Url("shoppingcart/%s/%s/%s/%s"), AppConfigManager.getInstance().getCountryCode(),
                AppConfigManager.getInstance().getLanguageCode(), localItemType, localItemNo);
		request.setHeader(RequestHeaders.getHeaders());
		request.setHttpRequestType("POST");
		request.setURI(path);
		request.setPostData(BaseConstant.GSON.toJson(params));
		return request;
	}

    public static TortalioRequest getConfigurationKS() {
        final TortalioRequest request = new TortalioRequest();
		String configServerURL = buildApiUrl("configuration") + "/killswitch";
        request.setHeader(RequestHeaders.getHeaders());
		request.setURI(configServerURL);
        return request;
    }

    public static TortalioRequest getConfigurationKS(String serverUri, String retailCode, String languageCode) {
        final TortalioRequest request = new TortalioRequest();
		// Unlike the no-argument overload, the server and locale come from the caller rather than
		// from AppConfigManager or LocaleWifiUtils.
		String configServerURL = buildV1Url(serverUri,"configuration",retailCode,languageCode)+"/killswitch";
        request.setHeader(RequestHeaders.getHeaders());
		request.setURI(configServerURL);
        return request;
    }

    public static TortalioRequest getInstantSearchRequest(String searchParentPhrase) throws UnsupportedEncodingException {
        TortalioRequest request = new TortalioRequest();
        request.setHeader(RequestHeaders.getHeaders("Consumer",AppConfigManager.getInstance()
                        .getConsumer(), "Contract", AppConfigManager.getInstance().getContract()
                )
        );
		String path = String.format("catalog/%s/%s/%s", AppConfigManager.getInstance().getCountryCode(),
                AppConfigManager.getInstance().getLanguageCode(), "instant");
        // The phrase is appended exactly as passed, so any URL encoding has to be done by the
        // caller.
        path = path + "?searchPhrase=" + searchParentPhrase;
		path = AppConfigManager.getInstance().getServerUri() + "/" + path;
        request.setURI(path);
        return request;
    }

	public static TortalioRequest getTextSearchRequest(String query, AppliedFilters filters, int sessionTimeOut) {
		final TortalioRequest request = new TortalioRequest();
		// The query is appended as given, and it already opens the '?' section. The filters are
		// therefore built with a leading '&' rather than '?'.
		String searchURL = buildApiUrl("catalog") + "/search?query=" + query;
		String filterQuery = buildFilterQuery(filters, false);
		String serverURL = !TextUtils.isEmpty(filterQuery) ? searchURL + filterQuery : searchURL;
		request.setHeader(RequestHeaders.getHeaders());
		request.setSessionTimeOut(sessionTimeOut);
		request.setURI(serverURL);
		return request;
	}

	public static TortalioRequest getTopSearchReq() {
		final TortalioRequest request = new TortalioRequest();
		request.setHeader(RequestHeaders.getHeaders("Consumer",AppConfigManager.getInstance()
						.getConsumer(), "Contract",
				AppConfigManager.getInstance().getContract()
		));
		String path = String.format("catalog/%s/%s/%s", AppConfigManager.getInstance().getCountryCode(), AppConfigManager.getInstance().getLanguageCode(), "top");
		path = AppConfigManager.getInstance().getServerUri() + "/" + path;
		request.setURI(path);
		return request;
	}

	public static TortalioRequest getPIPRequest(String itemType, String itemNo) {
        final TortalioRequest request = new TortalioRequest();
        String catServerURL = buildApiUrl("catalog") + "/product/"
				+ itemType.toLowerCase(Locale.US) + "," + itemNo;
        request.setHeader(RequestHeaders.getHeaders());
        request.setURI(catServerURL);
        return request;
    }

	/**
	 * Builds the SignUp request.
	 * @param userDetails the details of the new user
	 * @return the sign up request
	 * @throws java.io.UnsupportedEncodingException
	 */
	public static TortalioRequest getSignUpRequestAWS(UserDetails userDetails) throws UnsupportedEncodingException {
		final TortalioRequest request = new TortalioRequest();
		request.setApiCode(2027);
		String serverURL = buildApiUrl("customer")+ "/profile";
		request.setHeader(RequestHeaders.getHeaders());
		request.setHttpRequestType("POST");
		// encodeUserDetails changes the caller's UserDetails in place, so the object holds encoded
		// values after this call.
		request.setPostData(BaseConstant.GSON.toJson(new UserProfile(encodeUserDetails(userDetails))));
		request.setURI(serverURL);
		return request;
	}

	/**
	 * Builds the login request.
	 *
	 * @return the login request
	 * @throws java.io.UnsupportedEncodingException
	 */
	public static TortalioRequest getAWSLoginRequest(String userName, String password) throws UnsupportedEncodingException {
		final TortalioRequest request = new TortalioRequest();
		String serverURL = buildApiUrl("customer")+ "/login";

		request.setHeader(RequestHeaders.getHeaders());
		request.setHttpRequestType("POST");
		final LoginRequestData loginRequestData = new LoginRequestData();
		// The username keeps URLEncoder's '+' for spaces.
		loginRequestData.setUsername(URLEncoder.encode(userName, "UTF-8"));
		// The replace runs after encoding. A literal '+' has already become "%2B", so only spaces
		// turn into "%20". For example, "a b+c" becomes "a%20b%2Bc".
		loginRequestData.setPassword(URLEncoder.encode(password, "UTF-8").replace("+", "%20"));
		request.setPostData(BaseConstant.GSON.toJson(loginRequestData));
		request.setURI(serverURL);
		return request;
	}

	/**
	 * Builds the Edit Profile request.
	 *
	 * @param userDetails the edited user details
	 * @param catalogLanguage the catalog language code
	 * @param catalogCountry the catalog country code
	 *
	 */
	public static TortalioRequest getMWEditProfileRequest(UserDetails userDetails, String catalogLanguage, String catalogCountry, String irwCookie) throws UnsupportedEncodingException {
		final TortalioRequest request = new TortalioRequest();
		request.setHttpRequestType("PUT");
		final String serverURL = buildIrwUrl("profile");
		request.setURI(serverURL);
		// The user details are encoded in place before serialisation, so they are mutated here as
		// well.
		request.setPostData(BaseConstant.GSON.toJson(encodeUserDetails(userDetails)));
		request.setHeader(RequestHeaders.getHeaders("languageCode", catalogLanguage, "countryCode", catalogCountry, "irwCookie", irwCookie));
		return request;
	}

	public static TortalioRequest getMWChangePasswordRequest(UserDetails userDetails, String catalogLanguage, String catalogCountry, String irwCookie) throws UnsupportedEncodingException {
		final TortalioRequest request = new TortalioRequest();
		request.setHttpRequestType("PUT");
		final String serverURL = buildIrwUrl("profile/password");
		request.setURI(serverURL);
		request.setPostData(BaseConstant.GSON.toJson(encodeUserDetails(userDetails)));
		request.setHeader(RequestHeaders.getHeaders("languageCode", catalogLanguage, "countryCode", catalogCountry, "irwCookie", irwCookie));
		return request;
	}

	/**
	 * Encode the special chars in user data
	 *
	 * @param userDetails the user details to encode in place
	 * @return the same user details, encoded
	 * @throws java.io.UnsupportedEncodingException
	 */
	public static UserDetails encodeUserDetails(UserDetails userDetails) throws UnsupportedEncodingException {
		// Mutates and returns the same object, and a null argument is returned as null. Calling it
		// twice on one object encodes twice, for example "%" becomes "%25" and then "%2525". Null
		// or empty fields are left as they are.
		if (userDetails != null) {
			if (!TextUtils.isEmpty(userDetails.getFirstName())) {
				// Names, email and mobile number are trimmed before encoding, while passwords are
				// not, so leading and trailing spaces in a password are kept and encoded.
				userDetails.setFirstName(URLEncoder.encode(userDetails.getFirstName().trim(), "UTF-8"));
			}
			if (!TextUtils.isEmpty(userDetails.getLastName())) {
				userDetails.setLastName(URLEncoder.encode(userDetails.getLastName().trim(), "UTF-8"));
			}
			if (!TextUtils.isEmpty(userDetails.getEmailid())) {
				userDetails.setEmailid(URLEncoder.encode(userDetails.getEmailid().trim(), "UTF-8"));
			}
			if (!TextUtils.isEmpty(userDetails.getPassword())) {
				userDetails.setPassword(URLEncoder.encode(userDetails.getPassword(), "UTF-8"));
			}
			if (!TextUtils.isEmpty(userDetails.getNewPassword())) {
				userDetails.setNewPassword(URLEncoder.encode(userDetails.getNewPassword(), "UTF-8"));
			}
			if (!TextUtils.isEmpty(userDetails.getMobileNumber())) {
				userDetails.setMobileNumber(URLEncoder.encode(userDetails.getMobileNumber().trim(), "UTF-8"));
			}
		}
		return userDetails;
	}

	private static String getMwServerUri() {
		return AppConfigManager.getInstance().getMWServerUri();
	}

	/**
	 * On failure the raw value is logged and returned unencoded. Java requires UTF-8 support, so
	 * this branch is not expected to run.
	 */
	private static String urlEncode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException ex) {
			Logger.e(ex, "String encoding failed: %s", value);
			return value;
		}
	}

	/**
	 * Builds the shopping bag item list for the given item references.
	 *
	 * @return the {@link KsaShoppingBagItemList} holding one entry per item reference
	 */
	public static KsaShoppingBagItemList createRequestData(List<ItemRef> itemRefs) {
		// Output order follows itemRefs, with one entry per reference and duplicates kept. An
		// empty list gives an empty item list, and a null list throws NullPointerException.
		List<ShoppingBagItem> shoppingBagItemList = new ArrayList<>();
		for (ItemRef itemRef : itemRefs) {
			ShoppingBagItem shoppingBagItem = new ShoppingBagItem(itemRef.getItemNo(), itemRef.getItemType());
			shoppingBagItemList.add(shoppingBagItem);
		}
		List<KsaCartServiceShoppingBagItem> ksaCartServiceShoppingBagItems = new ArrayList<>();
		KsaCartServiceShoppingBagItem ksaCartServiceShoppingBagItem = null;
		for (ShoppingBagItem bagItem : shoppingBagItemList) {
			ksaCartServiceShoppingBagItem = new KsaCartServiceShoppingBagItem(bagItem.getItemNo(), bagItem.getItemType());
			ksaCartServiceShoppingBagItems.add(ksaCartServiceShoppingBagItem);
		}
		KsaShoppingBagItemList shoppingBagItem = new KsaShoppingBagItemList();
		shoppingBagItem.setShoppingBagItem(ksaCartServiceShoppingBagItems);
		return shoppingBagItem;

	}

	/**
	 * Builds the shopping bag item list for an item number received in the quick add param.
	 * Item numbers with '9' as second character are treated as SPR, all others as ART.
	 *
	 * @return the {@link KsaShoppingBagItemList} holding the single item
	 */
	public static KsaShoppingBagItemList createQuickAddProductDetailRequest(String itemNum) {
		String itemtype;
		// itemNum must have at least two characters, or charAt throws
		// StringIndexOutOfBoundsException; a null itemNum throws NullPointerException. For
		// example, "19012345" is typed SPR and "10012345" is typed ART.
		char ch = itemNum.charAt(1);
		if (ch == '9') {
			itemtype = "SPR";
		} else {
			itemtype = "ART";
		}


		List<ShoppingBagItem> shoppingBagItemList = new ArrayList<>();
		shoppingBagItemList.add(new ShoppingBagItem(itemNum, itemtype));
		List<KsaCartServiceShoppingBagItem> ksaCartServiceShoppingBagItems = new ArrayList<>();
		KsaCartServiceShoppingBagItem ksaCartServiceShoppingBagItem = null;

		for (ShoppingBagItem bagItem : shoppingBagItemList) {
			ksaCartServiceShoppingBagItem = new KsaCartServiceShoppingBagItem(bagItem.getItemNo(), bagItem.getItemType());
			ksaCartServiceShoppingBagItems.add(ksaCartServiceShoppingBagItem);
		}
		KsaShoppingBagItemList shoppingBagItem = new KsaShoppingBagItemList();
		shoppingBagItem.setShoppingBagItem(ksaCartServiceShoppingBagItems);

		return shoppingBagItem;
	}


	public static TortalioRequest getAWSLatestGuestShoppingListRequest(ShoppingList postShoppingList) {
		final TortalioRequest request = new TortalioRequest();
		String serverURL = buildApiUrl("customer")
				+ "/shoppinglist" + "/products";
		request.setHeader(RequestHeaders.getHeaders());
		request.setHttpRequestType("POST");
		request.setPostData(BaseConstant.GSON.toJson(postShoppingList));
		request.setURI(serverURL);
		return request;
	}

	/**
	 * Builds the remove Item request.
	 *
	 * @param postShoppingList the shopping list holding the item to remove
	 *
	 */
	public static TortalioRequest getAWSDeleteItemRequest(ShoppingList postShoppingList, String cookie) {
		final TortalioRequest request = new TortalioRequest();
		String serverURL = buildApiUrl("customer")
				+ "/shoppinglist" + "/item";
		request.setHeader(RequestHeaders.getHeaders("Cookie", cookie));
		request.setHttpRequestType("DELETE");
		// This DELETE request carries a JSON body.
		request.setPostData(BaseConstant.GSON.toJson(postShoppingList));
		request.setURI(serverURL);
		return request;
	}

	/**
	 * Builds the Update Item request.
	 *
	 * @param postShoppingList the shopping list holding the items to update
	 *
	 */
	public static TortalioRequest getAWSUpdateItemRequest(ShoppingList postShoppingList, String cookie) {
		final TortalioRequest request = new TortalioRequest();
		String serverURL = buildApiUrl("customer")
				+ "/shoppinglist" + "/items";
		request.setHeader(RequestHeaders.getHeaders("Cookie", cookie));
		request.setHttpRequestType("POST");
		request.setPostData(BaseConstant.GSON.toJson(postShoppingList));
		request.setURI(serverURL);
		return request;
	}

	/**
	 * Builds the latest shopping bag request.
	 *
	 * @param postShoppingList the shopping list to post
	 *
	 */
	public static TortalioRequest getAWSShoppingBagRequest(ShoppingList postShoppingList, String cookie) {
		final TortalioRequest request = new TortalioRequest();
		String serverURL = buildApiUrl("customer") + "/shoppingbag";
		// Same header set as getProductOptionsRequest plus the cookie.
		request.setHeader(RequestHeaders.getHeaders("Cookie", cookie , "gprOptions","NotRequired"));
		request.setHttpRequestType("POST");
		request.setPostData(BaseConstant.GSON.toJson(postShoppingList));
		request.setURI(serverURL);
		return request;
	}

	/**
	 * Builds the session check request.
	 *
	 * @return the session check request
	 */
	public static TortalioRequest getAWSValidSessionRequest(String cookie) {
		final TortalioRequest request = new TortalioRequest();
		String serverURL = buildApiUrl("customer")
				+ "/session";
		request.setHeader(RequestHeaders.getHeaders("Cookie", cookie));
		request.setURI(serverURL);
		return request;
	}

	/**
	 * Builds the add Item request.
	 *
	 * @param postShoppingList the shopping list holding the items to add
	 *
	 */
	public static TortalioRequest getAWSAddItemRequest(ShoppingList postShoppingList, String cookie) {
		final TortalioRequest request = new TortalioRequest();
		String serverURL = buildApiUrl("customer")
				+ "/shoppinglist" + "/items";
		// Same URL as getAWSUpdateItemRequest; only the method differs, PUT here and POST there.
		request.setHeader(RequestHeaders.getHeaders("Cookie", cookie));
		request.setHttpRequestType("PUT");
		request.setPostData(BaseConstant.GSON.toJson(postShoppingList));
		request.setURI(serverURL);
		return request;
	}


	/**
	 * Builds the Sync shopping list request. An empty bag id is sent as null.
	 *
	 * @param postShoppingList the shopping list to sync
	 *
	 */
	public static TortalioRequest getAWSSyncShoppingListRequest(ShoppingList postShoppingList, String cookie) {
		final TortalioRequest request = new TortalioRequest();
		String serverURL = buildApiUrl("customer")
				+ "/shoppinglist" + "/sync";
		request.setHeader(RequestHeaders.getHeaders("Cookie", cookie, "gprOptions",
				"NotRequired"));
		request.setHttpRequestType("POST");
		// Changes the caller's ShoppingList: an empty bag id stays null on that object after the
		// call.
		if(TextUtils.isEmpty(postShoppingList.getBagId()))
		{
			postShoppingList.setBagId(null);
		}
		request.setPostData(BaseConstant.GSON.toJson(postShoppingList));
		request.setURI(serverURL);
		return request;
	}
}
