/*
 * Singleton that builds, on a background executor, the list of welcome notifications to show and
 * passes it to a ServiceCallback. Each kind of notification is gated by a dismissed flag held in
 * the one shared instance and flipped through the setters. Checks read cart state from
 * ShoppingCartManager, store and in-store state from StoreCache, and user and config state. As
 * side effects a build can mark the nearest store as the one the user is in, save a new favourite
 * store, and post a StoreSelection event on the main thread.
 */
package com.selravik.shared.notification;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.BaseEventBusComponent;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.notification.WelcomeNotification.WELCOME_NOTIFICATION_TYPE;
import com.selravik.shared.store.model.StoreList;
import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.service.StoreCacheInfo;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.LocaleWifiUtils;
import com.selravik.shared.util.StorePriceUtils;

import events.StoreSelection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.store2.StoreCache;
import logging.Logger;

public final class WelcomeNotificationManager extends BaseEventBusComponent {

	/**
	 * Runs every build off the calling thread, so Wi-Fi, cart and cache lookups don't block it;
	 * the callback is invoked from this executor's thread.
	 */
	private final ExecutorService	executor			= AppExecutors.stdPrio();

	/**
	 * Dismissed flags start false; while one is true, the matching notification is skipped in
	 * every later build.
	 */
	private boolean					outOfStockDismissed	= false;
	private boolean					offlineDismissed	= false;
	private boolean					inStoreWifiDismissed= false;
	private boolean					cartDismissed		= false;
	private boolean					autoStoreDismissed	= false;
	private boolean					closerStoreDismissed= false;
	private boolean					loyaltyMobileDismissed = false;
	private boolean					loyaltyEmailDismissed = false;
	private boolean					guestUserDismissed = false;
	private boolean 				profileSyncDismissed = false;
	/**
	 * Main-looper handler, used to post the StoreSelection event from the executor thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static WelcomeNotificationManager	instance;

	private WelcomeNotificationManager() {
		// private constructor to enforce singleton
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized WelcomeNotificationManager getInstance() {
		if (null == instance) {
			instance = new WelcomeNotificationManager();
		}
		return instance;
	}

	/**
	 * Adds notifications in this fixed order: out of stock, offline or in-store Wi-Fi, cart, auto
	 * store select, closer store, loyalty mobile, loyalty email, guest user, profile sync. status
	 * selects the status-driven ones (3 mobile, 4 email, 1 profile sync when isSyncCompleted is
	 * false), and noOfDays is a whole-day count as text. An exception outside the cart block ends
	 * the build.
	 */
	public void getNotificationAsync(final Context context, final String noOfDays, final int status, final boolean isSyncCompleted,
			final ServiceCallback<List<WelcomeNotification>> callback) {

		executor.execute(new Runnable() {

			@Override
			public void run() {

				try {

					final List<WelcomeNotification> notificationList = new ArrayList<WelcomeNotification>();
					StoreCacheInfo storeCacheInfo = null;
					// OOS
					if (!outOfStockDismissed) {// is not dismissed
						final int outofStockCount = ShoppingCartManager.getInstance().getLowOrOutofStockProducts();
						// A positive count alone is not enough; the cart must also be non-empty.
						// The count becomes the text, so 2 becomes "2".
						if (outofStockCount > 0 && !ShoppingCartManager.getInstance().isEmpty()) {
							final WelcomeNotification outOfStockNotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.OUT_OF_STOCK,
									String.valueOf(outofStockCount));
							notificationList.add(outOfStockNotification);
						}
					}

					// get current store info from holder
					storeCacheInfo = StoreCache.getInstance().getStoreCacheInfo();
					// True only when the geofence probe below found store Wi-Fi reachable.
					boolean isGeofenceIWCheckDone = false;
					if (null != storeCacheInfo) {

						// Captured before the geofence probe may update the in-store status, so a
						// store marked there still counts as not in store for the rest of this
						// run.
						final boolean inStore = storeCacheInfo.isInStore();

						if (!inStore) {
							// check IW only outside store
							final StoreList storeList = StoreCache.getInstance().getStoreList();
							// check whether the nearest store is closer than a distance of 1
							boolean isGeofence = false;
							String storeNumber = "";
							if (null != storeList && null != storeList.getStoreRefList() && null != storeList.getStoreRefList().getStoreRef()
									&& !storeList.getStoreRefList().getStoreRef().isEmpty()) {

								// Only the first StoreRef is examined, taken as the nearest store.
								final StoreRef storeRef = storeList.getStoreRefList().getStoreRef().get(0);
								final String distance = storeRef.getStoreDistance();
								// "-1" means an unknown distance and is skipped.
								if (!"-1".equals(distance)) {
									// Comma decimals are turned into dots, so "0,4" parses as 0.4
									// and counts as geofenced (above 0 and below 1), while "0" or
									// "1,2" do not. A non-numeric distance throws
									// NumberFormatException, and the outer catch then ends the
									// whole build.
									final String distanceValue = distance.replace(",", ".");
									final double dist = Double.parseDouble(distanceValue);
									if (dist > 0 && dist < 1) {
										isGeofence = true;
										storeNumber = storeRef.getStoreNo();
									}
								}
							}

							if (isGeofence) {
								final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
								// Store Wi-Fi is probed only when device Wi-Fi is on; if it is
								// reachable, the nearest store is marked as the one the user is
								// in.
								if (null != wifiManager && wifiManager.isWifiEnabled()) {
									isGeofenceIWCheckDone = LocaleWifiUtils.isIkeaWifiAccessible(context);
									if (isGeofenceIWCheckDone) {
										// mark the nearest store as the one the user is in
										StoreCache.getInstance().updateInStoreStatus(true, storeNumber);
									}
								}
							}
						}

						
						// Offline takes priority: when this notice is added, the in-store Wi-Fi
						// check is skipped. If the offline notice is dismissed while offline, the
						// else-if branch still runs.
						if(!offlineDismissed && !NetworkUtil.isConnectionAvailable(context)){
							final WelcomeNotification offlinetNotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.OFFLINE_STATUS);
							notificationList.add(offlinetNotification);
						}
						else if (inStore && !inStoreWifiDismissed) {
							// check for IW
							final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
							// Only when the app config enables Wi-Fi. The notice is added either
							// when device Wi-Fi is off or when store Wi-Fi is reachable but not
							// connected.
							if (AppConfigManager.getInstance().isWifiEnabled()) {
								if (null == wifiManager || (null != wifiManager && !wifiManager.isWifiEnabled())) {
									// wifi is disabled in the device
									final WelcomeNotification inStorewifiNotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.IN_STORE_WIFI);
									notificationList.add(inStorewifiNotification);
								} else {
									// Ensure check done only if Geofence flag is not set
									boolean isIWAccessible = isGeofenceIWCheckDone ? isGeofenceIWCheckDone : LocaleWifiUtils.isIkeaWifiAccessible(context);
									if (isIWAccessible) {
										if (!LocaleWifiUtils.isConnectedToIkeaWifi(context)) {
											// create IW enabled notification and add to list
											final WelcomeNotification inStorewifiNotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.IN_STORE_WIFI);
											notificationList.add(inStorewifiNotification);
										}
									}
								}
							}
						}
					}

					if (!cartDismissed) {// check is not dismissed
						// shopping cart
						final int bazaarVoiceProductId = 555;
						final long lastSyncTime = ShoppingCartManager.getInstance().getLastSyncedTime(bazaarVoiceProductId);
						int count = ShoppingCartManager.getInstance().getShoppingItemCount(bazaarVoiceProductId);
						// Catches only this block's exceptions, so a bad noOfDays such as "abc" is
						// logged and skips the cart notice without stopping the later checks.
						try {
							if (!TextUtils.isEmpty(noOfDays) && count > 0) {
								final long cartSyncdiff = System.currentTimeMillis() - lastSyncTime;
								// Days to milliseconds: "2" gives 2*24*60*60*1000 = 172,800,000
								// ms. The notice is added when the last sync is older than that
								// and the cart has items, with the item count as text.
								final long calcDays = Long.parseLong(noOfDays) * 24 * 60 * 60 * 1000;
								if (cartSyncdiff > calcDays) {
									final WelcomeNotification shopCartNotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.SHOPPING_CART_STATUS,
											"" + count);
									notificationList.add(shopCartNotification);
								}
							}
						} catch (Exception e) {
							Logger.e(e);
						}
					}

					// Automatic store selection
					if (!autoStoreDismissed) { // not dismissed
						// Applies only while in store: it looks for the StoreRef whose number
						// equals the geofence store id, ignoring case.
						if (null != storeCacheInfo && storeCacheInfo.isInStore()) {

							final String geofence = storeCacheInfo.getGeofenceStoreId();
							final StoreList storeList = storeCacheInfo.getStoreList();
							if (null != storeList && null != storeList.getStoreRefList()) {
								final List<StoreRef> storeRefList = storeList.getStoreRefList().getStoreRef();
								final String currentStoreId = AppConfigManager.getInstance().getFavStoreId();
								if (null != storeRefList && !storeRefList.isEmpty()) {
									// Holds the list's lock while iterating, so other code that
									// synchronizes on the same list can't change it mid-loop.
									synchronized (storeRefList) {
										for (final StoreRef storeRef : storeRefList) {
											if (storeRef.getStoreNo().equalsIgnoreCase(geofence)) {
												// Only a store that is not already the favourite is
												// saved, announced and notified.
												if (!storeRef.getStoreNo().equalsIgnoreCase(currentStoreId)) {
													// set the geofence store id
													// as the current store
													StorePriceUtils.saveFavStore(storeRef);

													// The StoreSelection event is posted on the main
													// thread 2000 ms after the favourite is saved.
													mainHandler.postDelayed(new Runnable() {

														@Override
														public void run() {
															mBus.post(new StoreSelection(storeRef));
														}

													}, 2000);
													final WelcomeNotification autostoreNotification = new WelcomeNotification(
															WELCOME_NOTIFICATION_TYPE.AUTO_STORE_SELECT, storeRef.getStoreName());
													notificationList.add(autostoreNotification);
												}
												// Stops at the first matching store, whether or not
												// it was already the favourite.
												break;
											}
										}
									}
								}

							}

						}
					}

					// check for closer store notification
					if (!closerStoreDismissed && null != storeCacheInfo) {


						// update the store distances before picking the closest one
						if (storeCacheInfo.isInStore()) {
							// Distances are refreshed only while in store, before the first entry
							// is taken as the closest.
							storeCacheInfo.updateStoresDistance();
						}
						final StoreList storeList = storeCacheInfo.getStoreList();
						if (null != storeList && null != storeList.getStoreRefList()) {
							final List<StoreRef> storeRefList = storeList.getStoreRefList().getStoreRef();
							if (null != storeRefList && !storeRefList.isEmpty()) {
								final String currentStoreId = AppConfigManager.getInstance().getFavStoreId();

								final StoreRef storeRef = storeRefList.get(0);
								// Needs a known distance (not "-1") and a store other than the
								// current favourite; any distance qualifies, unlike the under-1
								// test of the geofence check.
								if (null != storeRef && !"-1".equals(storeRef.getStoreDistance())
										&& !storeRef.getStoreNo().equalsIgnoreCase(currentStoreId)) {
									final WelcomeNotification closerStoreNotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.CLOSER_STORE_NOTIFICATION,
											storeRef.getStoreName());
									notificationList.add(closerStoreNotification);
								}
							}
						}
					}

					// status holds one value, so at most one of the two loyalty notices (3 mobile,
					// 4 email) is added.
					if (!loyaltyMobileDismissed && status == 3) {
						// add loyalty mobile verification message to Notification
						// list
						final WelcomeNotification loyaltyMobileNotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.LOYALTY_MOBILE_VERIFICATION);
						notificationList.add(loyaltyMobileNotification);
					}
					if (!loyaltyEmailDismissed && status == 4) {
						// add loyalty email verification message to Notification
						// list
						final WelcomeNotification loyaltyEmailNotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.LOYALTY_EMAIL_VERIFICATION);
						notificationList.add(loyaltyEmailNotification);
					}

					// Added for a logged-out user when loyalty is supported.
					if (!guestUserDismissed && !UserService.getInstance().getUser().isLoggedIn()
							&& AppConfigManager.getInstance().isLoyaltySupported()) {
						// add guest user notification
						final WelcomeNotification guestUserNotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.GUEST_USER_NOTIFICATION);
						notificationList.add(guestUserNotification);
					}
					
					if (!profileSyncDismissed && status == 1 && !isSyncCompleted){
						// add Profile syncOutOff notification
						final WelcomeNotification profileOutOffSyncnotification = new WelcomeNotification(WELCOME_NOTIFICATION_TYPE.PROFILE_OUTOFF_SYNC_NOTIFICATION);
						notificationList.add(profileOutOffSyncnotification);
					}

					// On success the list may be empty but is never null.
					callback.callbackDone(notificationList, null, null);
				} catch (Exception e) {
					Logger.e(e, "Get notification failed");
					// On failure the list is null and the exception is passed, so callers must
					// check both.
					callback.callbackDone(null, null, e);
				}
			}
		});
	}

	/**
	 * Each setter changes one flag on the shared instance; the change affects builds whose checks
	 * read the flag after the write.
	 */
	public void setASNotificationDismissed(final boolean isDismissed) {
		this.autoStoreDismissed = isDismissed;
	}

	public void setCSNotificationDismissed(final boolean isDismissed) {
		this.closerStoreDismissed = isDismissed;
	}

	public void setCartNotificationDismissed(final boolean isDismissed) {
		this.cartDismissed = isDismissed;
	}

	/**
	 * Controls the in-store Wi-Fi notice.
	 */
	public void setISNotificationDismissed(final boolean isDismissed) {
		this.inStoreWifiDismissed = isDismissed;
	}

	public void setLoyaltyEmailNotifDismissed(final boolean mLoyaltyEmailDismissed) {
		this.loyaltyEmailDismissed = mLoyaltyEmailDismissed;
	}

	public void setLoyaltyMobileNotifDismissed(final boolean mLoyaltyMobileDismissed) {
		this.loyaltyMobileDismissed = mLoyaltyMobileDismissed;
	}

	/**
	 * Controls the low-or-out-of-stock notice.
	 */
	public void setOONotificationDismissed(final boolean isDismissed) {
		this.outOfStockDismissed = isDismissed;
	}
	
	public void setOfflineNotificationDismissed(final boolean isDismissed) {
		this.offlineDismissed= isDismissed;
	}
	
}
