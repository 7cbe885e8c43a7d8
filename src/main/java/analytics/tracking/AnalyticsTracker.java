/*
 * Turns cart, wishlist, shipping and city-count actions into Firebase Analytics events, each sent
 * through AnalyticsHelper.firebaseTrack. Product events start from buildProductBundle, which reads
 * the item's fields plus the favourite store id from AppConfigManager. Adds also get screen name
 * and type from a shared state cache, and both adds and removes get a parsed quantity. Adds of
 * cart items go to add_to_cart and are also reported to ProductAnalytics; other adds go to
 * add_to_wishlist. Removes always go to remove_from_cart, and shipping and city-count events send
 * their own small bundles under an event name the caller gives.
 */
package analytics.tracking;

import android.os.Bundle;

import app.analytics.AnalyticsHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.shared.util.IkeaLibTempStateCache;

public class AnalyticsTracker {

	/**
	 * Reads screen name and type from the shared state cache at call time, so they reflect
	 * whichever screen last stored them; the same bundle is changed in place and returned.
	 */
	private static Bundle addScreenInfo(Bundle bundle, RetailItemCommunication item) {
		bundle.putString("screen_name", IkeaLibTempStateCache.getInstance().getScreenName());
		bundle.putString("screen_type", IkeaLibTempStateCache.getInstance().getScreenType());
		return bundle;
	}

	private static Bundle buildProductBundle(RetailItemCommunication item) {
		Bundle bundle = new Bundle();
		// A null item gives an empty bundle rather than an exception.
		if (item != null) {
			bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getProductName());
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getItemNo());
			bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, item.getItemType());
			bundle.putString("item_location_id",
					AppConfigManager.getInstance().getFavStoreId());
			// PRICE and VALUE both get the unit price; the quantity is not multiplied in.
			bundle.putDouble(FirebaseAnalytics.Param.PRICE, item.getPrice());
			bundle.putDouble(FirebaseAnalytics.Param.VALUE, item.getPrice());

			if (AppConfigManager.getInstance().getCountryCode().equalsIgnoreCase(
					"")) {
				bundle.putString(FirebaseAnalytics.Param.CURRENCY,
						"");
			} else if (AppConfigManager.getInstance().getCountryCode()
					.equalsIgnoreCase(
							"")) {
				bundle.putString(FirebaseAnalytics.Param.CURRENCY,
						"");
			}
		}
		return bundle;
	}

	private static Bundle buildShippingBundle(String shippingAgent, String cityId, String orderTotal) {
		Bundle bundle = new Bundle();
		bundle.putString("shipping_agent", shippingAgent);
		bundle.putString("city_id", cityId);
		bundle.putString("cart_value", orderTotal);
		return bundle;
	}

	public static void trackOrderAndShippingAgentUpdate(String eventName, String shippingAgent, String cityId, String orderTotal) {
		Bundle orderShippingbundle = buildShippingBundle(shippingAgent, cityId, orderTotal);
		AnalyticsHelper.getInstance().firebaseTrack(eventName, orderShippingbundle);
	}

	public static void trackCityCount(int cityCount, String eventName) {
		Bundle cityCountBundle = new Bundle();
		cityCountBundle.putInt("number_of_cities", cityCount);
		AnalyticsHelper.getInstance().firebaseTrack(eventName, cityCountBundle);
	}

	public static void trackAddProduct(RetailItemCommunication item) {
		// Quantity comes from the item's own quantity object and is parsed by the overload below.
		trackAddProduct(item, item.getQuantity().getQuantity());
	}

	public static void trackRemoveProduct(RetailItemCommunication retailItemCommunication, boolean checkEvent) {
		trackRemoveProduct(retailItemCommunication, retailItemCommunication.getQuantity().getQuantity(), checkEvent);
	}

	public static void trackAddProduct(RetailItemCommunication item, String quantity) {
		Bundle bundle = buildProductBundle(item);
		bundle = addScreenInfo(bundle, item);
		// Long.valueOf throws NumberFormatException when quantity is null or not a whole number,
		// which happens before either event is sent.
		bundle.putLong(FirebaseAnalytics.Param.QUANTITY, Long.valueOf(quantity));
		if (item.isCartItem()) {
			ProductAnalytics.INSTANCE.trackEventForAddRemoveProductView(item, quantity, "Added To Cart");
			AnalyticsHelper.getInstance().firebaseTrack(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
		} else {
			AnalyticsHelper.getInstance().firebaseTrack("add_to_wishlist", bundle);
		}
	}

	public static void trackRemoveProduct(RetailItemCommunication retailItemCommunication, String quantity, boolean checkEvent) {
		Bundle bundle = buildProductBundle(retailItemCommunication);
		// When checkEvent is true, the ProductAnalytics report is skipped but the Firebase remove
		// event is still sent; unlike adds, no screen info is added.
		if (!checkEvent) {
			ProductAnalytics.INSTANCE.trackEventForAddRemoveProductView(retailItemCommunication, quantity, "Removed From Cart");
		}
		bundle.putLong(FirebaseAnalytics.Param.QUANTITY, Long.valueOf(quantity));
		AnalyticsHelper.getInstance().firebaseTrack(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle);
	}
}
