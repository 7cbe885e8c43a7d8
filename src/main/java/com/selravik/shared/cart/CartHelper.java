/*
 * Works out the cart's shopping bag id and whether anyone is signed in, checking the registered
 * user before the guest user; both methods read the current user and guest fresh on each call.
 */
package com.selravik.shared.cart;

import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;

import guest.GuestUser;
import guest.GuestUserManager;

/**
 * The Class CartHelper.
 */
public class CartHelper {

	/**
	 * Gets the cart bag id.
	 * 
	 * @return the cart bag id
	 */
	public static String getCartBagId() {
		User user = UserService.getInstance().getUser();
		GuestUser guestUser = GuestUserManager.getInstance().getGuestUser();
		// Stays null when neither the user nor the guest is logged in, so callers get null instead
		// of an id.
		String bagId = null;

		// A logged-in registered user takes priority, even when a guest is also logged in.
		if (user != null && user.isLoggedIn()) {
			// 555 is the cart bag type
			bagId = ShoppingCartManager.getInstance().getShoppingBagId(555);
		} else if (guestUser != null && guestUser.isLoggedIn()) {
			bagId = guestUser.getGuestBagId();
		}
		return bagId;
	}

	public static boolean isLoggedIn() {
		boolean result = false;
		User user = UserService.getInstance().getUser();
		GuestUser guestUser = GuestUserManager.getInstance().getGuestUser();
		// True when either one is logged in, the same test getCartBagId uses to choose a bag id.
		if ((user != null && user.isLoggedIn()) || (guestUser != null && guestUser.isLoggedIn())) {
			result = true;
		}
		return result;
	}
}
