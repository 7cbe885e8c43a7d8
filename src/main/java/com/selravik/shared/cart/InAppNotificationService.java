/*
 * Holds per-item status notifications for the cart and the wishlist as a process-wide singleton.
 * init must run before getInstance. The constructor loads the statuses stored through
 * DataPersister and indexes each one. Every status is kept in a flat list, in a map keyed by
 * status code and, when it has the cart bag type, in a second cart-only map. getNotificationMap
 * picks one of the two maps by store mode. The removed flags are plain in-memory booleans that
 * callers set and read.
 */
package com.selravik.shared.cart;

import android.content.Context;

import com.selravik.network.util.DataPersister;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.model.ItemStatus;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

public class InAppNotificationService {

	/**
	 * Set only by init and never replaced afterwards.
	 */
	private static InAppNotificationService instance;

	/**
	 * Kept in memory only and not saved through the persister, so each starts false in a new
	 * instance.
	 */
	private boolean backInStockNotificationRemoved;
	private boolean decreasedPriceNotificationRemoved;
	private boolean discontinuedNotificationRemoved;
	private boolean increasedPriceNotificationRemoved;
	private boolean lowInStockNotificationRemoved;
	private boolean outOfStockNotificationRemoved;
	private boolean sycnFailedNotificationRemoved;
	private boolean signInNotificationRemoved;

	/**
	 * Throws until init has run.
	 */
	public static synchronized InAppNotificationService getInstance() {
		if (instance == null) {
			throw new IllegalStateException("InAppNotificationService is not initialised, this should be done in your Application class");
		}
		return instance;
	}

	/**
	 * Later calls are ignored, so the first Context passed is the one kept.
	 */
	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new InAppNotificationService(context);
		}
	}

	/**
	 * The cart map holds only statuses with the cart bag type, while the wish map holds every
	 * status, whatever its bag type.
	 */
	private HashMap<Integer, List<ItemStatus>> cartNotificationMap;
	private HashMap<Integer, List<ItemStatus>> wishNotificationMap;
	private final DataPersister<ItemStatus> persister;
	/**
	 * Flat list of every status, in the order it was added.
	 */
	private List<ItemStatus> allItemStatuses;

	private InAppNotificationService(Context context) {
		cartNotificationMap = new HashMap<Integer, List<ItemStatus>>();
		wishNotificationMap = new HashMap<Integer, List<ItemStatus>>();

		allItemStatuses = new ArrayList<ItemStatus>();
		Logger.d("InAppNotificationService InAppNotificationService");
		persister = new DataPersister<ItemStatus>(context, "notificationlist", ItemStatus.class);
		// Only a missing file is caught: it is logged and the service starts with empty maps.
		try {
			loadCartFromDisk();
		} catch (FileNotFoundException e) {
			Logger.e(e);
		}

	}

	/**
	 * Appends to the list under the status code, and creates the list the first time that code
	 * appears. For example, a cart-type status with code 3 lands in list 3 of both maps, while any
	 * other bag type lands only in the wish map. The same object is shared by both maps.
	 */
	private void indexStatus(ItemStatus itemStatus) {

		if (wishNotificationMap.containsKey(itemStatus.getStatus())) {
			List<ItemStatus> notificationList = wishNotificationMap.get(itemStatus.getStatus());
			notificationList.add(itemStatus);
		} else {
			List<ItemStatus> notificationList = new ArrayList<ItemStatus>();
			notificationList.add(itemStatus);
			wishNotificationMap.put(itemStatus.getStatus(), notificationList);
		}

		// 555 is the cart bag type
		if (itemStatus.getBagType() == 555) {

			if (cartNotificationMap.containsKey(itemStatus.getStatus())) {
				List<ItemStatus> notificationList = cartNotificationMap.get(itemStatus.getStatus());
				notificationList.add(itemStatus);
			} else {
				List<ItemStatus> notificationList = new ArrayList<ItemStatus>();
				notificationList.add(itemStatus);
				cartNotificationMap.put(itemStatus.getStatus(), notificationList);
			}
		}
	}

	/**
	 * Loads the persisted item statuses and indexes them.
	 * 
	 * @throws FileNotFoundException
	 */
	private void loadCartFromDisk() throws FileNotFoundException {
		Logger.d("InAppNotificationService loadCartFromDisk");
		// The loaded list goes through setItemStatus, which indexes each status and also saves
		// each one through the persister again.
		setItemStatus(persister.load());
	}

	public HashMap<Integer, List<ItemStatus>> getNotificationMap() {
		// In-store mode returns the wish map, which holds every status. Otherwise it returns the
		// cart-only map.
		return (!SharedFlags.isSlInStoreMode()) ? getCartNotificationMap()
				: getWishNotificationMap();
	}

	/**
	 * The wish map holds every status, so its list for this code also covers the cart entries.
	 * Those are removed from the persister and the flat list, and then the key is dropped from
	 * both maps.
	 */
	public void removeNotification(int removeItemStatusCode) {

		if (null != wishNotificationMap && wishNotificationMap.containsKey(removeItemStatusCode)) {
			List<ItemStatus> notifications = wishNotificationMap.get(removeItemStatusCode);
			if (notifications != null) {
				for (ItemStatus itemStatus : notifications) {
					persister.remove(itemStatus);
				}
				allItemStatuses.removeAll(notifications);
			}
			wishNotificationMap.remove(removeItemStatusCode);
		}

		// Dropped even when the wish map had no entry for this code.
		if (null != cartNotificationMap)
			cartNotificationMap.remove(removeItemStatusCode);
	}
	
	/**
	 * The sign-in flag is not included and keeps its value.
	 */
	public void resetAllCartNotificationFlags(boolean flag){
		setDiscontinuedNotificationRemoved(flag);
		setDecreasedPriceNotificationRemoved(flag);
		setIncreasedPriceNotificationRemoved(flag);
		setBackInStockNotificationRemoved(flag);
		setLowInStockNotificationRemoved(flag);
		setOutOfStockNotificationRemoved(flag);
		setSycnFailedNotificationRemoved(flag);
	}

	/**
	 * Clears memory and the persisted store. The removed flags are left as they are.
	 */
	public void resetAppNotifications() {

		allItemStatuses.clear();
		cartNotificationMap.clear();
		wishNotificationMap.clear();
		persister.reset();
		
	}

	public void setItemStatus(ItemStatus itemStatus) {
		Logger.d("InAppNotificationService setItemStatus");
		// The status is added to memory and the indexes before saving. If saving fails it is
		// logged and the status stays in memory only.
		allItemStatuses.add(itemStatus);
		indexStatus(itemStatus);
		/**
		 * Persisting one item.
		 */
		try {
			persister.save(itemStatus);
		} catch (IOException e) {
			Logger.e(e);

		}

	}

	public void setItemStatus(List<ItemStatus> itemStatuses) {
		// All statuses join the flat list first. Each save is tried on its own, so one failure is
		// logged and the rest are still saved.
		allItemStatuses.addAll(itemStatuses);
		for (ItemStatus itemStatus : itemStatuses) {
			indexStatus(itemStatus);
			/**
			 * Persisting one by one.
			 */
			try {
				persister.save(itemStatus);
			} catch (IOException e) {
				Logger.e(e);
			}
		}
	}

	/**
	 * Returns the live map, so any change a caller makes alters the service's own state.
	 */
	public HashMap<Integer, List<ItemStatus>> getCartNotificationMap() {
		return cartNotificationMap;
	}

	public HashMap<Integer, List<ItemStatus>> getWishNotificationMap() {
		return wishNotificationMap;
	}

	public boolean isBackInStockNotificationRemoved() {
		return backInStockNotificationRemoved;
	}

	public boolean isDecreasedPriceNotificationRemoved() {
		return decreasedPriceNotificationRemoved;
	}

	public boolean isDiscontinuedNotificationRemoved() {
		return discontinuedNotificationRemoved;
	}

	public boolean isIncreasedPriceNotificationRemoved() {
		return increasedPriceNotificationRemoved;
	}

	public boolean isLowInStockNotificationRemoved() {
		return lowInStockNotificationRemoved;
	}

	public boolean isOutOfStockNotificationRemoved() {
		return outOfStockNotificationRemoved;
	}

	public boolean isSignInNotificationRemoved() {
		return signInNotificationRemoved;
	}

	public boolean isSycnFailedNotificationRemoved() {
		return sycnFailedNotificationRemoved;
	}

	public void setBackInStockNotificationRemoved(boolean backInStockNotificationRemoved) {
		this.backInStockNotificationRemoved = backInStockNotificationRemoved;
	}

	public void setDecreasedPriceNotificationRemoved(boolean decreasedPriceNotificationRemoved) {
		this.decreasedPriceNotificationRemoved = decreasedPriceNotificationRemoved;
	}

	public void setDiscontinuedNotificationRemoved(boolean discontinuedNotificationRemoved) {
		this.discontinuedNotificationRemoved = discontinuedNotificationRemoved;
	}

	public void setIncreasedPriceNotificationRemoved(boolean increasedPriceNotificationRemoved) {
		this.increasedPriceNotificationRemoved = increasedPriceNotificationRemoved;
	}

	public void setLowInStockNotificationRemoved(boolean lowInStockNotificationRemoved) {
		this.lowInStockNotificationRemoved = lowInStockNotificationRemoved;
	}

	public void setOutOfStockNotificationRemoved(boolean outOfStockNotificationRemoved) {
		this.outOfStockNotificationRemoved = outOfStockNotificationRemoved;
	}

	public void setSignInNotificationRemoved(boolean signInNotificationRemoved) {
		this.signInNotificationRemoved = signInNotificationRemoved;
	}

	public void setSycnFailedNotificationRemoved(boolean sycnFailedNotificationRemoved) {
		this.sycnFailedNotificationRemoved = sycnFailedNotificationRemoved;
	}

}
