/*
 * Value object for one welcome notification: a type from the enum plus, for most types, a single
 * text value. The two-argument constructor routes that text into the one field matching the type,
 * so an instance holds at most one text field besides its type. Getters exist only for the type,
 * near store name, out-of-stock items and cart message.
 */
package com.selravik.shared.notification;

public class WelcomeNotification {

	/**
	 * The constructor matches constants by name; IN_STORE_WIFI, GUEST_USER_NOTIFICATION and
	 * PROFILE_OUTOFF_SYNC_NOTIFICATION have no branch there, so any text given with them is
	 * dropped.
	 */
	public enum WELCOME_NOTIFICATION_TYPE {

		OUT_OF_STOCK, IN_STORE_WIFI, CLOSER_STORE_NOTIFICATION, AUTO_STORE_SELECT, OFFLINE_STATUS, SHOPPING_CART_STATUS, PRODUCT_INCREASED_IN_PIRCE,
		PRODUCT_DECREASED_IN_PRICE, PRODUCT_DISCONTINUED, PRODUCT_OUT_OF_STOCK, ACTIVATE_IKEA_FRIENDS, PRODUCT_BACK_IN_STOCK, PRODUCT_LOW_IN_STOCK, LOYALTY_MOBILE_VERIFICATION, LOYALTY_EMAIL_VERIFICATION, GUEST_USER_NOTIFICATION, PROFILE_OUTOFF_SYNC_NOTIFICATION
	}

	/**
	 * Set only by the constructors; there is no setter.
	 */
	private WELCOME_NOTIFICATION_TYPE	type;

	private String						currentStoreName;

	private String						nearStoreName;

	/**
	 * WelcomeNotificationManager stores the low-or-out-of-stock product count here as a decimal
	 * string.
	 */
	private String						outOfStockItems;

	private String						offlineStatusMessage;

	/**
	 * WelcomeNotificationManager stores the cart item count here as text, e.g. "4".
	 */
	private String						shoppingCartMessage;

	private String						productLowInStockMessage;

	private String						ikeaFriendsMessage;

	private String						productIncreasedInPriceMessage;

	private String						productDecreasedInPriceMessage;

	private String						productDiscontinuedMessage;

	private String						productOutOfStockMessage;

	private String						productBackInStockMessage;

	private String						loyaltyMobileMessage;

	private String						loyaltyEmailMessage;
	
	public WelcomeNotification(final WELCOME_NOTIFICATION_TYPE type) {
		this.type = type;
	}

	/**
	 * Despite its name, storeName is the text payload for whichever type is given: OUT_OF_STOCK
	 * with "3" puts "3" into outOfStockItems, and AUTO_STORE_SELECT with a store name puts it into
	 * currentStoreName. The type.equals calls mean a null type throws NullPointerException.
	 */
	public WelcomeNotification(final WELCOME_NOTIFICATION_TYPE type, final String storeName) {
		this.type = type;
		if (type.equals(WELCOME_NOTIFICATION_TYPE.AUTO_STORE_SELECT)) {
			currentStoreName = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.CLOSER_STORE_NOTIFICATION)) {
			nearStoreName = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.OUT_OF_STOCK)) {
			outOfStockItems = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.OFFLINE_STATUS)) {
			offlineStatusMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.ACTIVATE_IKEA_FRIENDS)) {
			ikeaFriendsMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.SHOPPING_CART_STATUS)) {
			shoppingCartMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.PRODUCT_BACK_IN_STOCK)) {
			productBackInStockMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.PRODUCT_DECREASED_IN_PRICE)) {
			productDecreasedInPriceMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.PRODUCT_DISCONTINUED)) {
			productDiscontinuedMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.PRODUCT_INCREASED_IN_PIRCE)) {
			productIncreasedInPriceMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.PRODUCT_LOW_IN_STOCK)) {
			productLowInStockMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.PRODUCT_OUT_OF_STOCK)) {
			productOutOfStockMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.LOYALTY_MOBILE_VERIFICATION)) {
			loyaltyMobileMessage = storeName;
		} else if (type.equals(WELCOME_NOTIFICATION_TYPE.LOYALTY_EMAIL_VERIFICATION)) {
			loyaltyEmailMessage = storeName;
		}
	}

	public String getNearStoreName() {
		return nearStoreName;
	}

	public String getOutOfStockItems() {
		return outOfStockItems;
	}

	public String getShoppingCartMessage() {
		return shoppingCartMessage;
	}

	public WELCOME_NOTIFICATION_TYPE getType() {
		return type;
	}

	/**
	 * Lists only the three store and stock fields; the type and every message field are left out.
	 */
	@Override
	public String toString() {
		return "WelcomeNotification [currentStoreName=" + currentStoreName + ", nearStoreName=" + nearStoreName + ", outOfStockItems=" + outOfStockItems + "]";
	}

}
