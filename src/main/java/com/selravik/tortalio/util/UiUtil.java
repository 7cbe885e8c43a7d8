/*
 * Static helpers shared by the app's screens: deep-link routing, locale and layout-direction
 * setup, price and text formatting, toasts and keyboard control, launching external apps, and a
 * few persisted flags. Most helpers read the AppConfigManager singleton for language, country,
 * currency and kill-switch settings, so their output follows whatever configuration is loaded.
 * Deep links become NamePair or OfferTextBundle events posted through BusHelper, and openNavLink
 * feeds home-screen actions into handleDeepLink. isLanguageRTLSupported is the common switch
 * behind price layout, text direction, translation signs and locale setup. The only static state
 * is the last custom toast and the time of the last connection toast.
 */
package com.selravik.tortalio.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.common.ConnectionResult;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.selravik.base.AppConfigManager;
import com.selravik.userorderlist.Attribute;
import com.selravik.base.config.model.Language;
import com.selravik.base.config.model.Social;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemImage;
import com.selravik.homescreen.ChildComponent;
import com.selravik.homescreen.NavLink;
import com.selravik.tortalio.IkeaApplication;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.util.IOUtils;
import com.selravik.shared.SharedAppContext;
import com.selravik.shared.campaign.model.Campaign;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.store.model.StoreLocation;
import com.selravik.shared.user.model.AuthResponse;
import com.selravik.shared.user.model.FamilyCard;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.StorePriceUtils;
import com.selravik.userorderlist.Order;
import com.selravik.userorderlist.StatusHistory;

import app.analytics.AnalyticsHelper;
import app.checkout.util.CheckoutConstants;
import timber.log.Timber;
import app.loyalty.model.NamePair;
import app.loyalty.model.OfferTextBundle;
import app.store2.StoreCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Holds no instance state apart from the static toast fields below; every helper is static, and
 * the private constructor blocks instantiation.
 */
public final class UiUtil {

	/**
	 * Accepts a hash followed by exactly six or exactly three hex digits in either case: "#1a2B3c"
	 * and "#FFF" match, while "#FFFF" and "1A2B3C" do not. Used by isValidColorCode.
	 */
	private static final String COLOR_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";
	public static final String RETURN_FROM_LOGIN_URI = "returnFromLogin";
	public static final String KEY_SHOPPING_BAG = "shoppingBag";
	public static final String LAUNCHED_FROM_CATALOGUE_URI = "LaunchedFromCatalogue";
	public static final String LAUNCHED_FROM_CATALOGUE_URI_USER = "LaunchedFromCatalogueuser";
	public static final String LAUNCHED_FROM_ACCOUNT = "LaunchedFromAccount";
	/**
	 * Custom deep-link schemes accepted by handleDeepLink, compared ignoring case; any other
	 * non-web scheme is logged and dropped.
	 */
	public static final String SCHEME_IKEASA = "ikeasa";
	public static final String SCHEME_IKEAKSA = "ikeaksa";
	/**
	 * Query parameter names read from plp deep links. handleDeepLink tests them in the order
	 * search phrase, category id, api type, product group id, and acts only on the first one
	 * present.
	 */
	public static final String KEY_API_TYPE = "apiType";
	public static final String KEY_PRODUCT_GROUP_ID = "productGroupId";
	private static final String KEY_PRODUCT_ID = "productId";
	public static final String KEY_CATEGORY_ID = "categoryId";
	private static final String KEY_TITLE = "title";
	private static final String KEY_SEARCH = "searchPhrase";
	public static final String KEY_PIP = "pip";
	private static final String LANGUEAGE_LOGGED = "langueage_logged";
	/**
	 * Deep-link hosts: pip links carry a product id, and plp links carry a listing query.
	 */
	private static final String HOST_PIP = "pip";
	private static final String HOST_PLP = "plp";
	private static final String IKEA = "ACME";
	/**
	 * Host of a home-screen action that openNavLink resolves through the nav link rather than
	 * through the component.
	 */
	public static final String KEY_COMPAIGN_LIST = "campaignList";
	/**
	 * Item types posted with a product id: SPR for ids prefixed with "s" or with a '9' as the
	 * second character, and ART otherwise.
	 */
	private static final String ITEM_TYPE_ART = "ART";
	private static final String ITEM_TYPE_SPR = "SPR";
	/**
	 * Unit code that makes getQuantityUnit choose between meters and yards; any other code keeps
	 * the default meter text.
	 */
	private static final String METER = "METER";
	private static final String REGEX_HTTP_OR_HTTPS = "^(http|https)://.*$";

	/**
	 * Last toast built by showCustomToast, kept so cancelToast can dismiss it. Each new custom
	 * toast replaces the reference, so only the latest one can be cancelled.
	 */
	static Toast toast;
	private static final String KEY_ITEMNO = "itemno";
	/**
	 * Preferences key under which resetApplicationUpgradedVersion stores the version code that
	 * isApplicationUpgraded compares against.
	 */
	private static final String CURRENT_APP_VERSION = "current_app_version";

	/**
	 * Time in milliseconds of the last connection toast shown; needToShowToast reads and advances
	 * it to throttle showNetworkConnectToast.
	 */
	private static long sPrevToastTime;

	/**
	 * Private so the helper class cannot be instantiated.
	 */
	private UiUtil() {
	}

	/**
	 * Captures the view through its drawing cache and returns a copy scaled to half size in each
	 * dimension, so a 1080×1920 view gives a 540×960 bitmap. Returns null when the view yields no
	 * cache bitmap.
	 */
	public static Bitmap getScreenBitmap(View v) {

		Bitmap workingBitmap = null;
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap bitmap = v.getDrawingCache();

		if (bitmap != null) {

			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Filtering is on for a smoother downscale. The source is recycled below only when a
			// distinct bitmap came back, so the returned bitmap is never the recycled one.
			workingBitmap = Bitmap.createScaledBitmap(bitmap, width / 2,
					height / 2, true);
			v.setDrawingCacheEnabled(false); // clear drawing cache
			if (workingBitmap != bitmap) {
				Timber.i("workBitmap called");
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}

		}
		return workingBitmap;
	}

	/**
	 * Handle a deep link. Website links are resolved to a product or a
	 * category, other links should have "ikeasa" or "ikeaksa" as the URI
	 * scheme.
	 * 
	 * @param uri
	 * @param productName
	 * @param productImage
	 * @param productDesc
	 * @param context
	 */
	public static void handleDeepLink(Uri uri, String productName,
			String productImage, String productDesc, Context context) {

		// Stays empty unless a website path yields an id. An empty id makes website links fall
		// through to the custom-scheme handling, after an analytics event is sent.
		String catId = "";
		if (uri != null) {
			// Website links are parsed from their path; everything else goes straight to the
			// scheme and host checks in the outer else branch.
			if (CheckoutConstants.INSTANCE.isUriForWebsiteDeepLinking(uri)) {

				String urlPath = uri.getPath();

				// Product paths are checked before category paths, so a path containing both
				// markers is treated as a product.
				if (urlPath.contains("/p/")) {

					// The part after the first "/p/" is reduced to an id, so
					// "/p/example-chair-12345678/" gives "12345678".
					String[] productArray = urlPath.split("/p/");

					if (productArray.length > 1) {
						catId = getCategoryProductIdFromUri(productArray[1]);
					}
				} else if (urlPath.contains("/cat/")) {
					String[] productArray = urlPath.split("/cat/");
					if (productArray.length > 1) {
						catId = getCategoryProductIdFromUri(productArray[1]);
					}
				}

				if (!catId.isEmpty()) {
					// Repeats the marker test from above to choose product or category handling
					// once an id exists.
					if (urlPath.contains("/p/")) {

                        // Marks the item cache as reached from a web link and stores the full URL
                        // before the product event is posted.
                        RetailItemCache.getInstance().setFromWebDeepLink(true);
                        RetailItemCache.getInstance().setWebDeepLinkUrl(uri.toString());
						String api = ITEM_TYPE_ART;

						// An id with a leading "s" loses it and uses SPR. Otherwise a '9' in the
						// second position also means SPR, so "19012345" is SPR and "40012345"
						// stays ART.
						if (catId.startsWith("s")) {
							// Product id may come prefixed with "s", example : s30251390
							catId = catId.substring(1);
							api = ITEM_TYPE_SPR;
						} else if (catId.charAt(1) == '9') {
							api = ITEM_TYPE_SPR;
						}

						RetailItemCache.getInstance().setFromWebDeepLink(true);
						// Subscribers on the bus receive the item type and id; this method only
						// posts the event.
						BusHelper.post(new NamePair(api, catId));
					} else if (urlPath.contains("/cat/")) {
						String type, displayText;
                        RetailItemCache.getInstance().setFromWebDeepLink(true);
                        RetailItemCache.getInstance().setWebDeepLinkUrl(uri.toString());
						// The four special listing ids come from the keyword matching in
						// getCategoryProductIdFromUri. They are posted as "special" offers with a
						// localized title; any other id is posted as a CATEGORY offer with an
						// empty title.
						switch (catId) {

						case "top_seller":
							type = "special";

							displayText = context
									.getString(R.string.top_seller);
							BusHelper.post(new OfferTextBundle(null,
									displayText, type, catId, null, "", ""));
							break;

						case "reduced_price_or_breath_taking":
							type = "special";
							displayText = context
									.getString(R.string.lowest_price);
							BusHelper.post(new OfferTextBundle(null,
									displayText, type, catId, null, "", ""));
							break;

						case "new_lower_price":
							type = "special";
							displayText = context
									.getString(R.string.updated_new_lower_price);
							BusHelper.post(new OfferTextBundle(null,
									displayText, type, catId, null, "", ""));
							break;

						case "last_chance":
							type = "special";
							displayText = context
									.getString(R.string.last_chance_to_buy);
							BusHelper.post(new OfferTextBundle(null,
									displayText, type, catId, null, "", ""));
							break;

						default:
							type = "CATEGORY";
							BusHelper.post(new OfferTextBundle(catId, "", type,
									null, null, "", ""));
							break;
						}

					}
				} else {
					// Reached when a website path produced no id. The URL is logged as a
					// universal-linking error event, and the link is then tried as a custom-scheme
					// link, which for an http or https scheme only logs an invalid scheme.
					Bundle bundle = new Bundle();
					bundle.putString("webUrl", uri.toString());
					AnalyticsHelper.getInstance().firebaseTrack(
							"universalLinkingError", bundle);

					// Null or empty display extras become empty strings, so the posted bundles
					// never carry null for name, image or description.
					if (TextUtils.isEmpty(productName)) {
						productName = "";
					}
					if (TextUtils.isEmpty(productImage)) {
						productImage = "";
					}
					if (TextUtils.isEmpty(productDesc)) {
						productDesc = "";
					}

					// The scheme comparison ignores case, so an upper-case form of either scheme
					// is accepted as well.
					if (!uri.getScheme().equalsIgnoreCase(SCHEME_IKEASA)
							&& !uri.getScheme().equalsIgnoreCase(
									SCHEME_IKEAKSA)) {
						Timber.d("Invalid DeepLink schema");
						return;
					} else {
						String host = uri.getHost();
						NamePair namePair;
						OfferTextBundle messageBundle;
						// Only the pip and plp hosts are handled. A pip link without productId, or
						// a plp link with none of the known parameters, posts nothing.
						switch (host) {
						case HOST_PIP:
							if (uri.getQueryParameterNames().contains(
									KEY_PRODUCT_ID)) {
								String productId = uri
										.getQueryParameter(KEY_PRODUCT_ID);
								String apiType = ITEM_TYPE_ART;
								if (productId.startsWith("s")) {
									// Product id may come prefixed with "s",
									// example : s30251390
									productId = productId.substring(1);
									apiType = ITEM_TYPE_SPR;
								} else if (productId.charAt(1) == '9') {
									apiType = ITEM_TYPE_SPR;
								}

								namePair = new NamePair(apiType, productId);
								BusHelper.post(namePair);
							}
							break;
						case HOST_PLP:
							// The checks form a priority chain, so a link with both searchPhrase
							// and categoryId is treated only as a search.
							if (uri.getQueryParameterNames().contains(
									KEY_SEARCH)) {
								String text = uri.getQueryParameter(KEY_SEARCH);

								// Search bundles carry the phrase as the fifth argument with type
								// "searchPhrase". Category bundles carry the id first, special
								// ones carry the api type fourth, and product groups carry the
								// group id fifth.
								messageBundle = new OfferTextBundle(null,
										productName, "searchPhrase", null,
										text, productImage, productDesc);

								BusHelper.post(messageBundle);
							} else if (uri.getQueryParameterNames().contains(
									KEY_CATEGORY_ID)) {
								String text = uri
										.getQueryParameter(KEY_CATEGORY_ID);
								String type = "CATEGORY";

								messageBundle = new OfferTextBundle(text,
										productName, type, null, null,
										productImage, productDesc);
								BusHelper.post(messageBundle);
							} else if (uri.getQueryParameterNames().contains(
									KEY_API_TYPE)) {
								String apiType = uri
										.getQueryParameter(KEY_API_TYPE);
								String type = "special";

								messageBundle = new OfferTextBundle(null,
										productName, type, apiType, null,
										productImage, productDesc);
								BusHelper.post(messageBundle);
							} else if (uri.getQueryParameterNames().contains(
									KEY_PRODUCT_GROUP_ID)) {
								String productGroupId = uri
										.getQueryParameter(KEY_PRODUCT_GROUP_ID);
								String type = "productgroup";

								messageBundle = new OfferTextBundle(null,
										productName, type, null,
										productGroupId, productImage,
										productDesc);
								BusHelper.post(messageBundle);
							}
							break;
						default:
							Timber.d("Invalid DeepLink host");
							break;
						}
					}
				}
			} else {

				// Non-website links get the same custom-scheme handling as above, without the
				// analytics event.
				if (TextUtils.isEmpty(productName)) {
					productName = "";
				}
				if (TextUtils.isEmpty(productImage)) {
					productImage = "";
				}
				if (TextUtils.isEmpty(productDesc)) {
					productDesc = "";
				}

				if (!uri.getScheme().equalsIgnoreCase(SCHEME_IKEASA)
						&& !uri.getScheme().equalsIgnoreCase(SCHEME_IKEAKSA)) {
					Timber.d("Invalid DeepLink schema");
					return;
				} else {
					String host = uri.getHost();
					NamePair namePair;
					OfferTextBundle messageBundle;
					switch (host) {
					case HOST_PIP:
						if (uri.getQueryParameterNames().contains(KEY_PRODUCT_ID)) {
							String productId = uri
									.getQueryParameter(KEY_PRODUCT_ID);
							String apiType = ITEM_TYPE_ART;
							if (productId.startsWith("s")) {
								// Product id may come prefixed with "s",
								// example : s30251390
								productId = productId.substring(1);
								apiType = ITEM_TYPE_SPR;
							} else if (productId.charAt(1) == '9') {
								apiType = ITEM_TYPE_SPR;
							}

							namePair = new NamePair(apiType, productId);
							BusHelper.post(namePair);
						}
						break;
					case HOST_PLP:
						if (uri.getQueryParameterNames().contains(KEY_SEARCH)) {
							String text = uri.getQueryParameter(KEY_SEARCH);

							messageBundle = new OfferTextBundle(null,
									productName, "searchPhrase", null, text,
									productImage, productDesc);

							BusHelper.post(messageBundle);
						} else if (uri.getQueryParameterNames().contains(
								KEY_CATEGORY_ID)) {
							String text = uri
									.getQueryParameter(KEY_CATEGORY_ID);
							String type = "CATEGORY";

							messageBundle = new OfferTextBundle(text,
									productName, type, null, null,
									productImage, productDesc);
							BusHelper.post(messageBundle);
						} else if (uri.getQueryParameterNames().contains(
								KEY_API_TYPE)) {
							String apiType = uri
									.getQueryParameter(KEY_API_TYPE);
							String type = "special";

							messageBundle = new OfferTextBundle(null,
									productName, type, apiType, null,
									productImage, productDesc);
							BusHelper.post(messageBundle);
						} else if (uri.getQueryParameterNames().contains(
								KEY_PRODUCT_GROUP_ID)) {
							String productGroupId = uri
									.getQueryParameter(KEY_PRODUCT_GROUP_ID);
							String type = "productgroup";

							messageBundle = new OfferTextBundle(null,
									productName, type, null, productGroupId,
									productImage, productDesc);
							BusHelper.post(messageBundle);
						}
						break;
					default:
						Timber.d("Invalid DeepLink host");
						break;
					}
				}
			}
		}
	}

	/**
	 * Gets the category or product id from the path of a website link.
	 * @param query
	 * @return
     */
	public static String getCategoryProductIdFromUri(String query) {

		// Only the first path segment counts, so "example-chair-12345678/more" is cut to
		// "example-chair-12345678".
		if(query.contains("/")){
			query = query.substring(0, query.indexOf("/"));
		}

		// Listing keywords are matched anywhere in the segment before any id extraction, so
		// "the-lower-price-range" returns new_lower_price even though it contains hyphens.
		if(query.contains("lower-price")){
			return "new_lower_price";
		}else if(query.contains("last-chance")){
			return "last_chance";
		}else if(query.contains("best-sellers")){
			return "top_seller";
		}else if(query.contains("lowest-price")){
			return "reduced_price_or_breath_taking";
		}
		else if (query.contains("-")) {
			// A hyphenated slug keeps only the part after its last hyphen. "chair-" returns
			// "chair" because split drops trailing empty parts, and a segment without hyphens is
			// returned unchanged.
			final String[] split = query.split("-");
			return split[split.length-1];
		} else {
			return query;
		}

	}

	/**
	 * Applies the locale for calender special cases 'en' and GB.
	 *
	 * @param activity
	 * @param isCalendarLocale
	 */
	public static void applyLocaleForCalender(Activity activity,
			boolean isCalendarLocale) {
		// The calendar case forces English with the GB region, both as the JVM default and on the
		// activity resources, while layout direction still follows the configured language. This
		// branch edits the configuration object returned by the resources directly, whereas
		// applyLocaleString's configured-language branch edits a copy.
		if (isCalendarLocale) {
			Locale locale = new Locale("en", "GB");
			Locale.setDefault(locale);
			Resources resources = activity.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			Configuration config = resources.getConfiguration();
			config.locale = locale;
			if (isLanguageRTLSupported()) {
				enableRTL(activity, config);
			} else {
				disableRTL(activity, config);
			}
			// updateConfiguration pushes the new locale and screenLayout bits into the resources,
			// so later string and layout lookups use them.
			resources.updateConfiguration(config, dm);

		} else {
			applyLocaleString(activity);
		}

	}

	/**
	 * Applies the configuration for RTL
	 *
	 * @param activity
	 * @param config
     */
	private static void enableRTL(Activity activity, Configuration config){
		// Sets the direction in two places: on the decor view for the current window right away,
		// and in the configuration's screenLayout bits for the resources updated afterwards. The
		// mask clears the old direction bits before RTL is OR-ed in, so an earlier LTR flag never
		// survives.
		activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		config.screenLayout = (config.screenLayout & ~Configuration.SCREENLAYOUT_LAYOUTDIR_MASK)
				| Configuration.SCREENLAYOUT_LAYOUTDIR_RTL;
	}

	/**
	 * Applies the configuration for LTR
	 *
	 * @param activity
	 * @param config
	 */
	private static void disableRTL(Activity activity, Configuration config){
		// Mirror of enableRTL: the mask clears any RTL bits before LTR is set, so switching from
		// Arabic back to English leaves no stale direction.
		activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		config.screenLayout = (config.screenLayout & ~Configuration.SCREENLAYOUT_LAYOUTDIR_MASK)
				| Configuration.SCREENLAYOUT_LAYOUTDIR_LTR;
	}

	/**
	 * Applies the configured locale to the activity.
	 *
	 * @param activity
	 */
	public static void applyLocaleString(Activity activity) {
        // Delegates without restarting the welcome screen.
        applyLocaleString(activity, false);

	}

    /**
     * Applies the configured locale to the activity and optionally restarts
     * the welcome screen.
     *
     * @param activity
     * @param shouldLaunchWelcome
     */
    public static void applyLocaleString(Activity activity, boolean shouldLaunchWelcome) {
        // setting configurator layout direction specially

        if (AppConfigManager.getInstance().getLanguageCode() == null) {
            // Without a configured language, the device's system locale is applied as is.
            Locale locale = Resources.getSystem().getConfiguration().locale;
            Locale.setDefault(locale);
            Resources resources = activity.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            // Locale.setDefault above must run first. With no language code,
            // isLanguageRTLSupported judges direction from the default locale's display name,
            // which is now the system locale.
            if (isLanguageRTLSupported()) {
                enableRTL(activity, config);
            } else {
                disableRTL(activity, config);
            }
            resources.updateConfiguration(config, dm);
        } else {
            String countryCode = AppConfigManager.getInstance().getCountryCode();
            String languageCode = AppConfigManager.getInstance().getLanguageCode();
            String regionCode = AppConfigManager.getInstance().getRegionCode();
            // A non-empty region code replaces the country code, so language "ar" with country
            // "sa" and region "ae" gives locale ar_AE.
            if (!TextUtils.isEmpty(regionCode)) {
                countryCode = regionCode;
            }
            Locale locale = new Locale(languageCode, countryCode);
            Locale.setDefault(locale);
            Resources resources = activity.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // Works on a copy of the current configuration. setLocale also derives a layout
            // direction from the locale; the enableRTL or disableRTL call after it overrides that
            // with the direction of the configured language.
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(locale);

            if (isLanguageRTLSupported()) {
                enableRTL(activity, config);
            } else {
                disableRTL(activity, config);
            }
            resources.updateConfiguration(config, dm);
            activity.createConfigurationContext(config);
            // CLEAR_TOP brings an existing welcome activity to the top and finishes the activities
            // above it, so the welcome screen is shown again after the locale change.
            if (shouldLaunchWelcome) {
                Intent intent = new Intent(activity, KSAWelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }

        }

    }

	/**
	 * True only when a favourite store name is configured and is not empty.
	 */
	public static boolean isStoreSelected() {
		if (AppConfigManager.getInstance().getFavStoreName() != null
				&& !AppConfigManager.getInstance().getFavStoreName().isEmpty()) {
			return true;
		} else
			return false;
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Reads a boolean resource, so the answer comes from the resource qualifiers chosen for the
	 * current device configuration.
	 */
	public static boolean isTablet(Context context) {
		return context.getResources().getBoolean(R.bool.isTablet);
	}

	public static boolean isTablet7(Context context) {
		return context.getResources().getBoolean(R.bool.isTablet7);
	}

	public static boolean isMdpiDevice(Context context) {
		return context.getResources().getBoolean(R.bool.isMdpiDevice);
	}

	/**
	 * Only a SUCCESS result counts; any other status, such as a missing service or one needing an
	 * update, gives false.
	 */
	public static boolean isPlayServiceAvailable(Context context) {
		return com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	/**
	 * Returns the first count items in list order without sorting, in a new list built from a copy
	 * of the input. A count above the size is clamped, so count 5 on 3 items returns all 3; a zero
	 * or negative count gives an empty list.
	 */
	public static List findTopK(List topK, int count) {
		List list = new ArrayList<>(topK);
		List nTop = new ArrayList<>();
		if (list.size() < count)
			count = list.size();
		for (int i = 0; i < count; ++i) {
			nTop.add(list.get(i));
		}
		return nTop;
	}

	/*
	 * Returns the height of the activity's content view.
	 */
	public static int getScreenContentHeight(Activity mActivity) {
		// Returns the measured height of the content frame, which is 0 until layout has run.
		View v = mActivity.findViewById(android.R.id.content);
		return v.getHeight();
	}

	/*
	 * This method is used to transfer dp value to pixel value.
	 */
	public static int getValueInPixels(Float dpValue, View view) {
		Resources r = view.getResources();
		// Converts with the view's display density and rounds to the nearest pixel, so 16 dp at
		// density 2.0 gives 32 px.
		int px = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dpValue, r.getDisplayMetrics()));
		return px;
	}

	public static float getAspectRatio(int width, int height) {
		// Width over height as a float, so 1920 by 1080 gives about 1.78. A zero height yields
		// infinity or NaN rather than an exception.
		return (float) width / (float) height;
	}

	/**
	 * Returns the price formatted with the currency symbol.
	 * 
	 * @return formatted price string.
	 */
	public static String getFormattedPrice(int price) {

		return getFormattedPrice(Integer.toString(price));

	}

	/**
	 * Returns the price formatted with the currency symbol, with fraction digits only when it has
	 * a fraction: 349 as 349, 12.75 as 12.75.
	 */
	public static String getFormattedPrice(float price) {
		// The int cast tests for a whole value. 20.0f equals its int form and takes the plain
		// path, while 19.5f does not and goes through StorePriceUtils with fraction digits.
		return price == (int) price ? getFormattedPrice((int) price) : getFractionDigitsFormattedPrice(price);
	}

	/**
	 * Returns the price formatted with the currency symbol.
	 * 
	 * @return formatted price string.
	 */
	public static String getFormattedPrice(String price) {

		// The layout string is chosen by text direction, then the currency symbol and the number
		// are substituted. With symbol "$" and price "349", LTR gives "$ 349" and RTL gives "349
		// $".
		String formatedPrice = price;
        if (isLanguageRTLSupported()) {
			formatedPrice = "%n %s";

		} else {
			formatedPrice = "%s %n";
		}

		if (formatedPrice != null) {
			formatedPrice = formatedPrice.replace("%s", AppConfigManager
					.getInstance().getCurrencySymbol());
			formatedPrice = formatedPrice.replace("%n", price);
		}

		return formatedPrice;

	}

	/**
	 * Returns the price with fraction digits, without the currency symbol.
	 *
	 * @param price
	 * @return
     */
	public static String getFractionDigitsFormattedPriceNoSymbol(float price) {
		// Delegates to StorePriceUtils with its second flag set to true;
		// getFractionDigitsFormattedPrice makes the same call and then adds the symbol.
		return StorePriceUtils.getFormatedPrice(price,true);
	}

	/**
	 * Returns the price formatted with the currency symbol, negative prices
	 * as discounts.
	 *
	 * @return formatted price string.
	 */
	public static String getFormattedProductPrice(int price) {

		String formattedPrice = "";

		// Negative prices are shown as discounts of their absolute value, so -50 becomes "- $ 50"
		// in LTR layout; zero and positive values use getFormattedPrice.
		if (price < 0) {
			formattedPrice = setDiscountFormattedPrice(Math.abs(price));
		} else {
			formattedPrice = getFormattedPrice(price);
		}
		return formattedPrice;
	}


	public static double getFinalAmountforPurchaseWithCorrectPrecision(double amount){
		if(amount > 0){
			// Rounds positive amounts to two decimals in two steps, first to thousandths and then
			// to cents: 19.996 → 19996 → 1999.6 → 2000 → 20.0. Zero and negative amounts are
			// returned unchanged.
			return Math.round((Math.round(amount*1000)/10.0))/100d;
		}else{
			return  amount;
		}

	}

	private static String setDiscountFormattedPrice(int price) {
		return setDiscountFormattedPrice(Integer.toString(price));
	}

	private static String setDiscountFormattedPrice(String price) {

		String formatedPrice = price;
        // Same substitution as getFormattedPrice(String), with a leading minus in LTR and a
        // trailing one in RTL: "- $ 50" or "50 $ -".
        if (isLanguageRTLSupported()) {

			formatedPrice = "%n %s -";
		} else {
			formatedPrice = "- %s %n";
		}
		if (formatedPrice != null) {
			formatedPrice = formatedPrice.replace("%s", AppConfigManager
					.getInstance().getCurrencySymbol());
			if (formatedPrice != null) {
				formatedPrice = formatedPrice.replace("%n", price);
			}
		}
		return formatedPrice;
	}
	/**
	 * Returns the price with fraction digits and the currency symbol.
	 *
	 * @return formatted price string.
	 */
	public static String getFractionDigitsFormattedPrice(float price) {

		// StorePriceUtils formats the number with fraction digits, then getFormattedPrice(String)
		// places the symbol by direction.
		return getFormattedPrice(StorePriceUtils.getFormatedPrice(price,true));

	}

	/**
	 * Returns whether any configured language is RTL.
	 */
	public static boolean hasLanguageRTLSupported() {

		// Unlike isLanguageRTLSupported, this ignores which language is selected. A country with
		// Arabic and English configured returns true even while English is active; a null or empty
		// list gives false.
		boolean isRTL = false;

		List<Language> languages = AppConfigManager.getInstance()
				.getLanguages();
		if (languages != null && !languages.isEmpty()) {
			for (Language language : languages) {
				if (language.isRTL()) {
					isRTL = true;
					break;

				}
			}
		}
		return isRTL;

	}

	/**
	 * Returns whether the selected language is RTL. Without a configured
	 * language the direction of the default locale's name is used.
	 */
	public static boolean isLanguageRTLSupported() {
		// The selected code is matched against the configured languages' values, ignoring case,
		// and the first match decides.
		String languageCode = AppConfigManager.getInstance().getLanguageCode();
		List<Language> languages = AppConfigManager.getInstance()
				.getLanguages();
		if (languageCode != null && languages != null && !languages.isEmpty()) {
			for (Language language : languages) {
				if (language.getValue().equalsIgnoreCase(languageCode)) {
					return language.isRTL();
				}
			}
			// A selected code that no configured language has counts as LTR.
			return false;
		}
		// Fallback when there is no code or no language list. Under an Arabic default locale the
		// display name is written in Arabic script, so its first letter has Arabic right-to-left
		// directionality.
		byte directionality = Character.getDirectionality(Locale.getDefault()
				.getDisplayName().charAt(0));
		return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
				|| directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
	}

	/**
	 * Close Keyboard on search button press
	 * 
	 * @param edt
	 */
	public static void closeSoftKeyBoard(View edt) {

		// Gets the input method service through the application context and hides the keyboard for
		// the view's window token.
		InputMethodManager inputManager = (InputMethodManager) edt.getContext()
				.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(edt.getWindowToken(), 0);
	}

	/**
	 * Get object of customized progress dialog.
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog getCustomProgressDialog(Context context) {

		// Uses a full-screen dialog style and the progress layout. Outside touches don't dismiss
		// it, but the back key can, because setCancelable is left at its default.
		Dialog mDialog = new Dialog(context, R.style.full_screen_dialog);
		mDialog.setContentView(R.layout.progress_dialog_layout);

		mDialog.setCanceledOnTouchOutside(false);

		return mDialog;

	}

	/**
	 * Close Keyboard on search button press.
	 * 
	 * @param edt
	 */
	public static void hideKeyBoard(Context context, View edt) {
		// A null view is ignored, and failures from the input method service are logged rather
		// than thrown.
		if (edt != null) {
			try {
				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(edt.getWindowToken(), 0);
			} catch (Exception e) {

				Timber.e(e);
			}
		}
	}

    public static void showKSACustomToast(CharSequence message, Context context) {
        // Shows the same toast as showCustomToast.
        showCustomToast(message, context);
    }

	public static void showCustomToast(CharSequence message, Context ctx) {

		if (ctx != null) {
		// Replaces the shared toast field so cancelToast targets this toast; a null context shows
		// nothing.
		toast = new Toast(ctx);
		View view = LayoutInflater.from(ctx).inflate(
				R.layout.logout_toast_view, null);
		TextView tv = (TextView) view.findViewById(R.id.toast_text);
		tv.setText(message);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
		}
	}

	public static void showNetworkConnectToast(Context ctx) {

		// Shown at most once per ten seconds through needToShowToast. The toast is held in a local
		// variable, so cancelToast cannot dismiss it.
		if (ctx != null && needToShowToast()) {
			Toast toastM = new Toast(ctx);
			View view = LayoutInflater.from(ctx).inflate(
					R.layout.logout_toast_view, null);
			TextView tv = (TextView) view.findViewById(R.id.toast_text);
			tv.setText(ctx.getString(R.string.you_are_now_connected));
			toastM.setView(view);
			toastM.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toastM.setDuration(Toast.LENGTH_SHORT);
			toastM.show();
		}
	}

	public static void cancelToast() {

		if (toast != null) {
			toast.cancel();
		}

	}

	/**
	 * Open Keyboard.
	 * 
	 * @param context
	 * @param edt
	 */
	public static void showKeyBoard(Context context, View edt) {
		try {
			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED keeps the keyboard open until it is explicitly hidden, for example by
			// hideKeyBoard.
			inputManager.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
		} catch (Exception e) {
			Timber.e(e);
		}

	}

	/**
	 * Gets the high resolution url from the List
	 * 
	 * @param lstImage
	 * @return
	 */
	public static String getHighResolutionUrl(List<RetailItemImage> lstImage) {
		Comparator<RetailItemImage> imgHeightcomparator = new Comparator<RetailItemImage>() {

			@Override
			public int compare(RetailItemImage lhs, RetailItemImage rhs) {

				return (int) (rhs.getImageHeight() - lhs.getImageHeight());
			}
		};
		String url = "";
		if (lstImage != null && !lstImage.isEmpty()) {

			// Collections.sort reorders the caller's list in place. After sorting, the first entry
			// is the tallest image; a null or empty list gives an empty url.
			Collections.sort(lstImage, imgHeightcomparator);
			url = lstImage.get(0).getImageUrl();
		}
		return url;
	}

	public static String getStoreNameWithIkeaAppended(Context context,
			String departMentName) {
		String ikeaAppendDepartMentName = null;
		// Prefixes the brand string resource and a space unless the name already starts with it,
		// so calling this twice does not double the prefix.
		if (!departMentName.startsWith(context.getResources().getString(
				R.string.ikea))) {

			ikeaAppendDepartMentName = String.format("%1$s %2$s", context
					.getResources().getString(R.string.ikea), departMentName);

		} else
			ikeaAppendDepartMentName = departMentName;
		return ikeaAppendDepartMentName;
	}

	/**
	 * Gets the url of the image with the required size, else of the first
	 * image after sorting.
	 *
	 * @param imageRequiredSize
	 * @param lstImages
	 * @return
	 */
	public static String getImageURL(RetailItemImage.Size imageRequiredSize,
			List<RetailItemImage> lstImages) {

		String imageUrl = "";
		RetailItemImage imageRead = null;

		Comparator<RetailItemImage> imgHeightcomparator = new Comparator<RetailItemImage>() {

			@Override
			public int compare(RetailItemImage lhs, RetailItemImage rhs) {

				try {
					if (lhs.getImageSize() != null
							&& rhs.getImageSize() != null) {
						// Sizes are parsed from the second character on, so "S3" gives 3, and
						// images are ordered by ascending size. If either size is missing the pair
						// counts as equal; an unparseable size falls back to descending height.
						int leftImageValue = Integer.parseInt(lhs
								.getImageSize().substring(1));
						int rightImageValue = Integer.parseInt(rhs
								.getImageSize().substring(1));

						return leftImageValue - rightImageValue;
					} else
						return 0;
				} catch (NumberFormatException e) {
					Timber.w(e);
					return (int) (rhs.getImageHeight() - lhs.getImageHeight());
				}

			}
		};

		// Sorts by the sort number of the images
		Comparator<RetailItemImage> imgSortNocomparator = new Comparator<RetailItemImage>() {

			@Override
			public int compare(RetailItemImage lhs, RetailItemImage rhs) {

				if (TextUtils.isEmpty(lhs.getSortNo())
						|| TextUtils.isEmpty(rhs.getSortNo())) {
					return 0;
				}

				return lhs.getSortNo().compareTo(rhs.getSortNo());
			}
		};

		if (lstImages != null && !lstImages.isEmpty()) {

			// Collections.sort is stable, so the second sort, by sort number, keeps the size order
			// among images with equal or missing sort numbers. Sort numbers compare as strings, so
			// "10" sorts before "2".
			Collections.sort(lstImages, imgHeightcomparator);
			Collections.sort(lstImages, imgSortNocomparator);
			imageUrl = lstImages.get(0).getImageUrl();

			// The first image whose size equals the required size's text, ignoring case, wins.
			// With no match, or with a null or empty required size, the url of the first sorted
			// image stays.
			for (RetailItemImage image : lstImages) {
				if (image.getImageSize() != null
						&& !image.getImageSize().isEmpty()
						&& imageRequiredSize != null
						&& !TextUtils.isEmpty(imageRequiredSize.toString())) {
					imageRead = image;
					if (imageRead.getImageSize().equalsIgnoreCase(
							imageRequiredSize.toString())) {
						imageUrl = imageRead.getImageUrl();
						break;
					}
				}
			}

		}

		return imageUrl;

	}

	private static Point getScreenDimension(Context context) {

		// Reads the default display's size through WindowManager into a new Point.
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size;
	}

	/**
	 * Gets the status bar height
	 * 
	 * @param context
	 * @return
	 */
	public static int getStatusBarHeight(Activity context) {
		int statusBarHeight = 0;
		// Looks up the platform's status_bar_height dimension by name; when the system does not
		// define it, the result is 0.
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(
					resourceId);
		}

		Timber.d("status bar height is %s", statusBarHeight);
		return statusBarHeight;
	}

	/**
	 * Gets the screen height
	 * 
	 * @param context
	 * @return
	 */
	public static int screenHeight(Activity context) {

		Rect rectangle = new Rect();
		Window window = context.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

		// Display height minus the status bar height, so 1920 − 72 gives 1848 px.
		int windowHeight = getScreenDimension(context).y
				- getStatusBarHeight(context);

		return windowHeight;
	}

	/**
	 * Gets the screen width
	 *
	 * @param context
	 * @return
	 */
	public static float screenWidth(Context context) {

		// Width in pixels of the default display, as read by getScreenDimension.
		return getScreenDimension(context).x;
	}

	// convert from pixels to dp.
	public static int pxToDp(Context context, int px) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// Divides by the density and rounds, so 45 px at density 2.0 is 22.5 and rounds to 23 dp.
		return Math.round(px / displayMetrics.density);
	}

	// convert from dp to pixels.
	public static float pxFromDp(Context context, float dp) {
		// No rounding here, so 10.5 dp at density 3.0 gives 31.5 px.
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Returns the text in upper case.
	 * 
	 * @param context
	 * @param text
	 * @param prefix
	 * @return
	 */
	public static String getSpannableString(Context context, String text,
			String prefix) {

		// The prefix is matched on lower-cased copies, ignoring case. Spans are set on the
		// upper-cased text, but toString() returns only its characters, so "Sofa covers" with
		// prefix "sof" returns "SOFA COVERS".
		String completeString = text.toLowerCase(Locale.getDefault());
		String prefixString = prefix.toLowerCase(Locale.getDefault());
		int texStartIndex = completeString.indexOf(prefixString);
		SpannableString spanString = new SpannableString(
				completeString.toUpperCase(Locale.getDefault()));
		if (texStartIndex != -1) {
			spanString.setSpan(new StyleSpan(Typeface.BOLD), texStartIndex,
					texStartIndex + prefixString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanString.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.blue)), texStartIndex, texStartIndex
							+ prefixString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanString.toString();
	}

	/**
	 * Shows the first occurrence of the prefix, in any casing, in bold and
	 * in the given color.
	 *
	 * @param text
	 * @param prefix
	 * @param color
	 * @return
	 */
	public static SpannableString getSpannableString(String text,
													  String prefix, int color) {

		String completeString = text.toLowerCase(Locale.getDefault());
		String prefixString = prefix.toLowerCase(Locale.getDefault());
		int texStartIndex = completeString.indexOf(prefixString);
		// Unlike the String overload, this keeps the original casing and returns the spans, which
		// cover the first match. "Sofa" with prefix "SO" styles "So", and text with no match is
		// returned unstyled.
		SpannableString spanString = new SpannableString(text);
		if (texStartIndex != -1) {
			spanString.setSpan(new StyleSpan(Typeface.BOLD), texStartIndex,
					texStartIndex + prefixString.length(), 0);
			spanString.setSpan(
					new ForegroundColorSpan(color),
					texStartIndex, texStartIndex + prefixString.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanString;
	}



	/**
	 * Shows the first occurrence of the prefix, in any casing, in the given
	 * color and size, optionally in bold.
	 * @param text
	 * @param prefix
     * @param color
     * @param textSize
     * @param isBold
     * @return
     */
	public static SpannableString getSpannableString(String text,
													  String prefix, int color, int textSize, boolean isBold) {

		String completeString = text.toLowerCase(Locale.getDefault());
		String prefixString = prefix.toLowerCase(Locale.getDefault());
		int texStartIndex = completeString.indexOf(prefixString);
		SpannableString spanString = new SpannableString(text);
		if (texStartIndex != -1) {
			if(isBold) {
				spanString.setSpan(new StyleSpan(Typeface.BOLD), texStartIndex,
						texStartIndex + prefixString.length(), 0);
			}
			// With this constructor, AbsoluteSizeSpan reads textSize as pixels.
			spanString.setSpan(new AbsoluteSizeSpan(textSize), texStartIndex, texStartIndex + prefixString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanString.setSpan(new ForegroundColorSpan(color), texStartIndex, texStartIndex + prefixString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanString;
	}

	/**
	 * Opens the google map directions from the current location to the store,
	 * with a map url according to the country code.
	 * 
	 * @param activity
	 * @param myLocation
	 *            - Current Location.
	 * @param storeLocation
	 *            - Store Location.
	 */
	public static void showNavigation(Activity activity,
			Location myLocation, StoreLocation storeLocation) {
		// Both coordinates must exceed Integer.MIN_VALUE and both locations must be present;
		// otherwise nothing is opened.
		if (myLocation != null
				&& myLocation.getLatitude() > Integer.MIN_VALUE
				&& myLocation.getLongitude() > Integer.MIN_VALUE
				&& storeLocation != null) {
			// App specific custom google map
			String urlAPI = "http://maps.google.com/maps?saddr=";
			// The variable named language holds the country code. "kr" and "cn" switch to other
			// map hosts, and every other country uses the default host.
			String language = AppConfigManager.getInstance().getCountryCode();
			String languageCode = AppConfigManager.getInstance()
					.getLanguageCode();

			if ("kr".equalsIgnoreCase(language)) {
				urlAPI = "http://maps.google.co.kr/maps?saddr=";
			} else if ("cn".equalsIgnoreCase(language)) {
				urlAPI = "http://ditu.google.com/maps?saddr=";
			}

			// Builds the saddr and daddr coordinate pairs plus hl set to the selected language
			// code, for example "saddr=24.7,46.6&daddr=24.8,46.7&hl=ar".
			String maplink = urlAPI + myLocation.getLatitude() + ","
					+ myLocation.getLongitude() + "&daddr="
					+ storeLocation.getLat() + "," + storeLocation.getLong()
					+ "&hl=" + languageCode;

			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(maplink));
			activity.startActivity(intent);
		}
	}

	/**
	 * Opens the pdf file in an external viewer.
	 * 
	 * @param file
	 * @param context
	 */
	public static void launchPdfApplication(Context context, File file) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FileProvider turns the file into a content URI under the given authority, which must
		// match a provider declared in the manifest. getUriForFile throws IllegalArgumentException
		// for files outside the provider's configured paths.
		intent.setDataAndType(FileProvider.getUriForFile(context,
				"com.selravik.ksa.tortalio.fileprovider", file), "application/pdf");
		// The read grant lets the receiving viewer open the content URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		launchApplication(context, intent);
	}

    /**
     * Opens the pdf file at the path in an external viewer.
     *
     * @param path
     * @param context
     */
    public static void launchPdfApplication(Context context, String path) {
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        // A missing file opens nothing and shows no message.
        if (file.exists()) {
            uri = FileProvider.getUriForFile(context,
                    "com.selravik.ksa.tortalio.fileprovider",file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf");

            launchApplication(context, intent);
        }
    }


    /**
	 * Starts the intent if an app can handle it, else shows a toast.
	 *
	 * @param context
	 * @param intent
	 */
	private static void launchApplication(Context context, Intent intent) {
		try {
			// Checks for a handling activity first, so a missing viewer becomes a toast. Any
			// exception during the lookup or the launch shows a generic error toast instead of
			// propagating.
			List<ResolveInfo> list = context.getPackageManager()
					.queryIntentActivities(intent, 0);
			if (list != null && !list.isEmpty()) {
				context.startActivity(intent);
			} else {
				Toast.makeText(context,
						context.getString(R.string.exernal_app_not_found),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Timber.e(e, "Launching external browser failed");
			Toast.makeText(context, context.getString(R.string.unknown_error),
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Opens the url in an external application.
	 * 
	 * @param context
	 * @param url
	 */
	public static void launchExternalApplication(Context context, String url) {

		// A null context or an empty url does nothing; otherwise the url is parsed exactly as
		// given.
		if (context != null && !TextUtils.isEmpty((url))) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			launchApplication(context, intent);

		}

	}

	/**
	 * To remove the "ikea" prefix before store name for display purpose
	 * @param context
	 * @param storeName
	 */
	public static String getFormattedStoreName(Context context, String storeName) {

		String formattedStoreName = "";

		// Removes every occurrence of the brand string and trims the result, so a name with the
		// brand prefix and a space becomes just the place name.
		if (storeName.contains(context.getResources().getString(R.string.ikea))) {
			formattedStoreName = storeName.replace(
					context.getResources().getString(R.string.ikea), "").trim();
		} else {
			formattedStoreName = storeName;
		}

		return formattedStoreName;

	}

	/**
	 * Get the KSA Debug version information
	 * 
	 * @param context
	 */
	public static String getKSADebugVersion(Context context) {
		String userId = "Guest";

		// Needs UserService to return a user. Logged-in users are shown by id, and everyone else
		// as Guest.
		if (UserService.getInstance().getUser().isLoggedIn()) {
			userId = "IrwId-"
					+ UserService.getInstance().getUser().getUserId();
		}
		StringBuilder builder = new StringBuilder();
		builder.append("Build No: 002_home_screen\n")
				.append(SharedAppContext.getInstance().getConfigBaseUri())
				.append("\nAWS: ")
				.append(AppConfigManager.getInstance().getServerUri())
				.append("\nCheckout Phase2: ")
				.append(AppConfigManager.getInstance().getCheckoutPhase2Uri());
		builder.append("\nUser: ").append(userId);
		return builder.toString();

	}

	/**
	 * Gets the last updated date from pull to refresh and set the color
	 * accordingly
	 * 
	 * @param context
	 * @param pullToRefreshListView
	 * @param lastUpdatedTime
	 * @return
	 */
	public static String getLastUpdatedLabel(Context context,
			PullToRefreshExpandableListView pullToRefreshListView,
			long lastUpdatedTime) {

		long actualHr;
		// If the table has not been fetched, we don't want to show the last
		// updated time.
		if (lastUpdatedTime == 0) {
			return " ";
		}

		long lastTimeUpdate = System.currentTimeMillis() - lastUpdatedTime;
		// The label colour is reset to black on each call and turned red further down only for
		// updates a day or more old.
		if (pullToRefreshListView != null) {
			pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedColor(
					context.getResources().getColor(R.color.black));
		}

		// actualHr holds whole minutes since the update. 3 gives the under-five-minutes text, 30
		// gives "30" minutes, 90 the over-one-hour text, 300 gives 5 hours, and 1440 or more falls
		// through to the day text.
		actualHr = lastTimeUpdate / (1000 * 60);
		if (actualHr <= 5) {
			return context
					.getString(R.string.last_updated_less_than_five_minute_ago);
		} else if (actualHr < 60) {
			String refreshedTime = Long.toString(actualHr);
			return context.getString(R.string.last_updated_minute_ago,
					refreshedTime);
		} else if (actualHr >= 60 && actualHr < 120) {
			return context
					.getString(R.string.last_updated_more_than_one_hour_ago);
		} else if (actualHr >= 120 && actualHr < 1440) {
			String refreshedTime = Long.toString(actualHr / 60);
			return context.getString(
					R.string.last_updated_more_than_one_hours_ago,
					refreshedTime);
		}

		if (pullToRefreshListView != null) {
			pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedColor(
					context.getResources().getColor(R.color.red));
		}
		return context.getString(R.string.last_updated_more_than_a_day_ago);
	}

	/**
	 * Opens the family card sign-up page if the country has one.
	 * 
	 * @param activity
	 */
	public static void handleSignUpForIkeaFamily(Activity activity) {
		// here check for FC is there or not for that country
		String familyCardUrl = AppConfigManager.getInstance()
				.getFamilyCardUrl();
		// An empty family card url only logs a message; nothing is shown to the user.
		if (!familyCardUrl.isEmpty()) {
			CustomTabHelper.openUrl(activity, familyCardUrl);
		} else {

			String showMessage = activity.getResources().getString(
					R.string.family_card_not_supported_in_selected_country);
			Timber.d(showMessage);
		}
	}

	public static boolean isProbablyArabic(String s) {
		// Walks by code point, so surrogate pairs are stepped over whole. Any code point from
		// U+0600 to U+06E0 returns true, so "Sofa سرير" gives true and "Sofa" gives false.
		for (int i = 0; i < s.length(); ) {
			int c = s.codePointAt(i);
			if (c >= 0x0600 && c <= 0x06E0)
				return true;
			i += Character.charCount(c);
		}
		return false;
	}

	/**
	 * Returns whether the string has only whitespace characters.
	 *
	 * @param s
	 * @return
	 */
	public static boolean isEmpty(String s) {
		// True for an empty string and for whitespace such as "  \t"; a null string throws
		// NullPointerException.
		for (char c : s.toCharArray()) {
			if (!Character.isWhitespace(c)) {
				return false;
			}
		}
		return true;
	}

	public static Spannable removeUnderlines(Spannable spannable) {
		return removeUnderlines(spannable, null);
	}

	/**
	 * Replaces the URLSpans of the text with spans without underline.
	 * 
	 * @param spannable
	 * @param onClickListener
	 *            @return
	 */
	public static Spannable removeUnderlines(Spannable spannable,
			View.OnClickListener onClickListener) {
		// getSpans returns an array, so spans can be removed and replaced while iterating. Each
		// replacement keeps the original url and range and is set with flag 0.
		URLSpan[] spans = spannable.getSpans(0, spannable.length(),
				URLSpan.class);
		for (URLSpan span : spans) {
			int start = spannable.getSpanStart(span);
			int end = spannable.getSpanEnd(span);
			spannable.removeSpan(span);
			span = new URLSpanNoUnderline(span.getURL(), onClickListener);
			spannable.setSpan(span, start, end, 0);
		}
		return spannable;
	}

	/**
	 * Used to get UI specific text from string constants
	 * 
	 * @param ctx
	 * @param associateString
	 * @return
	 */
	public static String getLocalizeString(Context ctx, String associateString) {
		// Keys match ignoring case, WEIGHT_GROSS shares the weight label, and unknown keys are
		// returned unchanged.
		String localizeText = associateString;

		if ("WEIGHT".equalsIgnoreCase(associateString
				)|| "WEIGHT_GROSS".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.weight);
		} else if ("HEIGHT".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.height);
		} else if ("WIDTH".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.width);
		} else if ("LENGTH".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.length);
		} else if ("VOLUME".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.volume);
		} else if ("DIAMETER".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.diameter);
		} else if ("FOOD_DECLARATION".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.food_declaration);
		} else if ("GUARANTEE".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.guarantee);
		} else if ("SAFETY_DATA_SHEET".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.safety_data_sheet);
		} else if ("SOFTWARE".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.software);
		} else if ("TECHNICAL_INFORMATION".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.technical_information);
		} else if ("WOOD_DECLARATION".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.wood_declaration);
		} else if ("ASSEMBLY_INSTRUCTION".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.assembly_instruction);
		} else if ("MANUAL".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.manual);
		}

		return localizeText;
	}

	/**
	 * Used to get UI specific text from string constants for filters
	 *
	 * @param ctx
	 * @param associateString
	 * @return
	 */
	public static String getLocalizeStringFilters(Context ctx, String associateString) {
		// Sort option keys map to labels, ignoring case; any other key is returned as given.
		String localizeText = associateString;

		if ("RELEVANCE".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.relevance);
		} else if ("PRICE".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.price);
		} else if ("NAME".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.name);
		} else if ("NEWEST".equalsIgnoreCase(associateString)) {
			localizeText = ctx.getString(R.string.newest);
		}

		return localizeText;
	}

	/**
	 * Returns the localized color name when the language is Arabic.
	 *
	 * @param context
	 * @param colorName
	 * @return
	 */
	public static String getColorNameForLocale(Context context, String colorName) {
		// Translates only for language "ar". The switch is case-sensitive, so "Red" or an unknown
		// name comes back unchanged.
		if ("ar".equalsIgnoreCase(AppConfigManager.getInstance().getLanguageCode())) {
			switch (colorName) {
			case "yellow":
				return context.getResources().getString(R.string.yellow);
			case "red":
				return context.getResources().getString(R.string.red);
			case "blue":
				return context.getResources().getString(R.string.blue);
			case "grey":
				return context.getResources().getString(R.string.grey);
			case "black":
				return context.getResources().getString(R.string.black);
			case "brown":
				return context.getResources().getString(R.string.brown);
			case "green":
				return context.getResources().getString(R.string.green);
			case "white":
				return context.getResources().getString(R.string.white);
			case "other colors":
				return context.getResources().getString(R.string.other_colors);
			default:
				break;
			}
		}
		return colorName;
	}

	/**
	 * Gets the status text of the order: on hold for a temporary status, else
	 * the localized description of the last status.
	 *
	 * @param context
	 * @param order
	 * @return
	 */
	public static String getOrderStatusText(Context context, Order order) {
		List<StatusHistory> tempStatusHistory = order.getTempStatusHistory();
		// A temporary status in the first entry overrides the normal history and shows the on-hold
		// text.
		if (tempStatusHistory != null && order.getTempStatusHistory().size() > 0
				&& order.getTempStatusHistory().get(0) != null
				&& order.getTempStatusHistory().get(0).isTempStatus()) {
			return context.getString(R.string.ots_status_on_hold);
		}
		List<StatusHistory> statusHistory = order.getStatusHistory();
		String statusText = "";
		if (statusHistory != null && !statusHistory.isEmpty()) {
			// Scans the whole list, so if several entries are flagged as last, the final flagged
			// one wins. Both descriptions go to IOUtils.getLocalizeValue, and no flagged entry
			// gives an empty string.
			for (int i = 0; i < statusHistory.size(); i++) {
				if (statusHistory.get(i).isLastStatus()) {
					statusText = IOUtils.getLocalizeValue(
							statusHistory.get(i).getOrderStatusCustomerDescriptionEnglish(),
							statusHistory.get(i).getOrderStatusCustomerDescriptionArabic());
				}
			}
		}
		return statusText;
	}

	/**
	 * Gets the quantity unit (meter or yards) of an item sold by meter.
	 *
	 * @param communication
	 * @param context
	 * @return
	 */
	public static String getQuantityUnit(RetailItemCommunication communication, Context context) {
		// Starts as meters, which is the answer for any item whose unit code is not METER.
		String unit = context.getString(R.string.meter);
		if (communication != null && communication.getItemUnitCode() != null
				&& communication.getItemUnitCode().equals(METER)) {
			boolean metric = AppConfigManager.getInstance().isMetric();
			String priceUnitTextImperial = communication.getPriceUnitTextImperial();
			// A metric config forces meters. Otherwise the imperial price text decides, checking
			// "y" before "m": "yard/m" gives yards, "m" gives meters, and empty text gives yards.
			if (metric) {
				unit = context.getString(R.string.meter);
			} else if (!TextUtils.isEmpty(priceUnitTextImperial)
					&& priceUnitTextImperial.toLowerCase().contains("y")) {
				unit = context.getString(R.string.yards);
			} else if (!TextUtils.isEmpty(priceUnitTextImperial)
					&& priceUnitTextImperial.toLowerCase().contains("m")) {
				unit = context.getString(R.string.meter);
			} else {
				unit = context.getString(R.string.yards);
			}
		}
		return unit;
	}

	private static boolean hasPhoneAbility(Intent intent, Context context) {
		PackageManager manager = context.getPackageManager();
		// MATCH_DEFAULT_ONLY limits the result to activities accepting CATEGORY_DEFAULT, which are
		// the ones startActivity can reach with an implicit intent.
		List<ResolveInfo> infos = manager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (infos != null && !infos.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns whether shopping list sync is enabled; always true for guests.
	 * 
	 * @return
	 */
	public static boolean isSyncSLWorking() {

		// Guests always count as syncing; for logged-in users the kill-switch config decides.
		User user = UserService.getInstance().getUser();
		if (user != null && user.isLoggedIn()) {
			return AppConfigManager.getInstance().getKillSwitchConfig()
					.isSyncShoppingBag();
		}
		return true;
	}

	/**
	 * Phone call handled here.
	 *
	 * @param phoneNo
	 * @param context
	 */
	public static void handleCall(String phoneNo, Context context) {
		Timber.i("Phone Number %s", phoneNo);
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call
		// itself; the number is appended to "tel:" as given.
		Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phoneNo));
		if (hasPhoneAbility(dialIntent, context)) {
			context.startActivity(dialIntent);
		} else {
			Toast.makeText(context, "There is no supporting app on this device",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Email handled from this method
	 *
	 * @param emailId
	 * @param context
	 */
	public static void handleEmail(String emailId, Context context) {

		Timber.i("Email Id %s", emailId);

		// The chooser title is the email label followed by " : ". An ActivityNotFoundException
		// from the launch becomes a toast.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
		try {
			context.startActivity(Intent.createChooser(
					emailIntent,
					context.getResources().getString(R.string.email) + " : "));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(context, "There is no mail client on this device",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Get Social Links from Configuration controller
	 *
	 */
	public static List<Social> getSocialList() {
		// Null when the config has no list or reading it throws.
		List<Social> list = null;
		try {
			if (AppConfigManager.getInstance().getSocialList() != null) {
				list = AppConfigManager.getInstance().getSocialList();
			}
		} catch (Exception e) {
			Timber.e(e, "Get social list failed");
		}
		return list;
	}

	/**
	 * Sets the text direction of a TextView according to the language.
	 *
	 * @param tx_View
	 */
	public static void setTextDirection(View tx_View) {

		if (tx_View != null) {

			// Null views and views that are not TextViews are ignored; the direction follows
			// isLanguageRTLSupported.
			if (tx_View instanceof TextView) {

				if (isLanguageRTLSupported()) {

					((TextView) tx_View).setTextDirection(View.TEXT_DIRECTION_RTL);
				} else {

					((TextView) tx_View).setTextDirection(View.TEXT_DIRECTION_LTR);
				}
			}
		}

	}

	/**
	 * Opens the deep link of a home screen component, or of its nav link for
	 * a campaign list.
	 *
	 * @param navLink
	 * @param component
	 */
	public static void openNavLink(NavLink navLink, ChildComponent component) {
		String action;
		// RTL languages use the Arabic action, title, image and description fields, and all others
		// use the English ones.
		if (isLanguageRTLSupported()) {
			action = component.getActionAR();
		} else {
			action = component.getAction();
		}
		if (action != null) {
			Uri uri = Uri.parse(action.replaceAll("\\s+", ""));
			try {
				String imageUrl;
				String title;
				String description;
				// For a campaignList host, the nav link supplies the text and image, and also the
				// link to open when it has its own action. Without a nav link all three extras are
				// null, and handleDeepLink turns them into empty strings.
				if (uri.getHost().equals(KEY_COMPAIGN_LIST)) {
					if (navLink != null) {
						imageUrl = navLink.getImageUrlEn();
						title = navLink.getTitleEn() != null ? navLink.getTitleEn() : "";
						description = navLink.getDescriptionEn() != null ? navLink.getDescriptionEn() : "";
						if (isLanguageRTLSupported()) {
							imageUrl = navLink.getImageUrlAr();
							title = navLink.getTitleAr() != null ? navLink.getTitleAr() : "";
							// The Arabic description has no null fallback; handleDeepLink later
							// maps null to an empty string.
							description = navLink.getDescriptionAr();
						}
						if (navLink.getAction() != null) {
							uri = Uri.parse(navLink.getAction().replaceAll("\\s+", ""));
						}
					} else {
						description = null;
						imageUrl = null;
						title = null;
					}
				} else {
					description = component.getDescriptionEn() != null ? component.getDescriptionEn() : "";
					imageUrl = component.getImageUrlEn();
					title = component.getTitleEn() != null ? component.getTitleEn() : "";
					if (isLanguageRTLSupported()) {
						description = component.getDescriptionAr();
						imageUrl = component.getImageUrlAr();
						title = component.getTitleAr() != null ? component.getTitleAr() : "";
					}
				}
				// The application instance is passed as context; handleDeepLink uses it only to
				// look up strings.
				handleDeepLink(uri, title, imageUrl, description, IkeaApplication.getInstance());
			} catch (Exception e) {
				// Any exception, such as a null host from an action without one, is logged and the
				// link is ignored.
				Timber.d("Invalid NavLink");
			}
		}
	}

	/**
	 * Clears the cached app configuration and store data.
	 */
	public static void resetCountryAndStoreCache() {

		AppConfigManager.getInstance().resetAppConfigData();
		StoreCache.getInstance().resetAppChace();
	}

	/**
	 * Localizes the known department names.
	 *
	 * @param context
	 * @param s
	 * @return
     */
	public static String getFormattedDepartmentName(Context context, String s) {
		
		String formattedDepartmentName = "";
		// Known names match ignoring case; any other name, including null, is returned unchanged.
		if ("Self-Service".equalsIgnoreCase(s)) {
			formattedDepartmentName = context
					.getString(R.string.self_service_department);
		} else if ("CONTACT STAFF".equalsIgnoreCase(s)) {
			formattedDepartmentName = context
					.getString(R.string.contact_staff_department);
		} else if ("SHOWROOM/MARKET HALL".equalsIgnoreCase(s)) {
			formattedDepartmentName = context
					.getString(R.string.market_hall);
		}else{
			formattedDepartmentName = s;
		}
		
		return formattedDepartmentName;
	}

	/**
	 * Inserts a dot after each group of three characters
	 */
	public static String getFormattedArticle(String article) {

		String formatedArt = "";

		if (article == null) {
			return formatedArt;
		}

		StringBuilder stringBuilder = new StringBuilder(article);

		// Inserts a dot at index 3 and then every 4 characters, the step counting the dot just
		// added: "12345678" becomes "123.45678" and then "123.456.78". Strings of three characters
		// or fewer are unchanged, and null gives an empty string.
		int i = 3;
		while (i < stringBuilder.length()) {
			stringBuilder.insert(i, '.');
			i += 4;
		}
		formatedArt = stringBuilder.toString();

		return formatedArt;
	}

    public static int getTranslationXAnim(int step, boolean isAnimToOpen, Context context) {

        // Layout direction comes from the configuration. Opening moves two thirds of step and
        // closing one half, so step 90 gives 60 or 45, negated for RTL; integer division
        // truncates, so step 100 opens by 66.
        int direction = context.getResources().getConfiguration().getLayoutDirection();
        boolean isLeftToRight = true;
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            isLeftToRight = false;
        }
        if (isLeftToRight)
            return isAnimToOpen ? step * 2 / 3 : step / 2;
        else
            return isAnimToOpen ? -(step * 2 / 3) : -step / 2;

    }

	/**
	 * Capitalize first Letter
	 *
	 * @param stringValue
	 * @return
     */
	public static String capitalizeFirstLetter(String stringValue) {

		String capitalizedInputString = "";

		// Null gives an empty string and an empty string is returned as is; otherwise the first
		// character is upper-cased in the default locale.
		if (stringValue == null) {
			return capitalizedInputString;
		}

		if (TextUtils.isEmpty(stringValue)) {
			return stringValue;
		} else {
			capitalizedInputString = stringValue.substring(0, 1).toUpperCase()
					+ stringValue.substring(1);
		}

		// After capitalizing, the remaining lower-case occurrences of the literal are replaced
		// with the constant declared at the top of the class. A leading occurrence was already
		// capitalized and is left as is.
		capitalizedInputString = capitalizedInputString.replace("acme", IKEA);
		return capitalizedInputString;
	}

	public static String capitalizeLetter(String str) {
		if (str.isEmpty())
			return str;

		StringBuilder builder = new StringBuilder(str.length());
		// Splits on each single whitespace character and rejoins with single spaces. "two  words"
		// keeps its empty middle word and gives "Two  Words", and a tab becomes a space.
		String[] words = str.split("\\s");
		for (int i = 0; i < words.length; i++) {
			if (i > 0)
				builder.append(" ");

			// Empty words are skipped
			if(!"".equals(words[i])){
				builder.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1));
			}

		}

		return builder.toString();
	}

	public static boolean isFontFileExits(String fontName) {

		// A null or empty FontFileRegistry.aboutBuilderProvider gives false; otherwise membership
		// of the name plus ".ttf" decides, so "Roboto" looks for "Roboto.ttf".
		if (null == FontFileRegistry.aboutBuilderProvider
				|| FontFileRegistry.aboutBuilderProvider.isEmpty()) {
			return false;
		}

		return FontFileRegistry.aboutBuilderProvider.contains(fontName + ".ttf");
	}

	/**
	 * Method is used to check whether app is installed for first time or
	 * upgraded.
	 *
	 * @param context
	 * @return
	 */
	public static boolean isApplicationUpgraded(Context context) {
		// A fresh install has no stored value and reads 0, so it counts as upgraded, as does any
		// stored code below 137.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// 137 is the version code of this build
		return 137 > sharedPreferences.getInt(CURRENT_APP_VERSION, 0);
	}

	/**
	 * Method is used to reset the application upgraded value.
	 *
	 * @param context
	 */
	public static void resetApplicationUpgradedVersion(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// Storing 137 makes isApplicationUpgraded return false until the compared constant is
		// raised; apply writes the change asynchronously.
		editor.putInt(CURRENT_APP_VERSION, 137);
		editor.apply();
	}

	public static int getVersionNumberFromPackageManager(Context context) {
		PackageManager packageManager = context.getPackageManager();

		// Gets all the supported OpenGL ES versions
		FeatureInfo[] featureInfos = packageManager.getSystemAvailableFeatures();

		// The system feature list reports the OpenGL ES version in the entry that has no name. The
		// first such entry decides, giving its major version, or 1 when the version is undefined;
		// 1 is also the result when no such entry exists.
		if (featureInfos != null && featureInfos.length > 0) {
			for (FeatureInfo featureInfo : featureInfos) {
				if (featureInfo.name == null) {
					if (featureInfo.reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
						return getMajorVersion(featureInfo.reqGlEsVersion);
					}
					return 1;
				}
			}
		}

		return 1;
	}

	private static int getMajorVersion(int reqGlEsVersion) {
		// The major version sits in the upper 16 bits, so 0x00030001 gives 3.
		return (reqGlEsVersion & 0xffff0000) >> 16;
	}

	public static void showNetworkToast(Context ctx, boolean isClose) {

		if (ctx != null) {
			Toast toastM = new Toast(ctx);
			LayoutInflater inflater = LayoutInflater.from(ctx);
			View view = inflater.inflate(R.layout.network_error_toast_view,
					null);

			TextView textView = (TextView) view
					.findViewById(R.id.toast_text);

			// isClose picks the offline message set, otherwise the overlay set; within each, being
			// in a store with Wi-Fi enabled chooses the in-store text. Unlike
			// showNetworkConnectToast, this toast is not throttled.
			if (isClose) {
				if (StoreCache.getInstance().isInStore()
						&& AppConfigManager.getInstance().isWifiEnabled()) {
					textView.setText(ctx.getString(R.string.offline_msg));
				} else
					textView.setText(ctx.getString(R.string.offline_outStore));
			} else {
				if (StoreCache.getInstance().isInStore()
						&& AppConfigManager.getInstance().isWifiEnabled()) {
					textView.setText(ctx
							.getString(R.string.offline_overlay_msg));
				} else {
					textView.setText(ctx
							.getString(R.string.offline_overlay_msg_out_store));
				}

			}
			toastM.setView(view);
			toastM.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toastM.setDuration(Toast.LENGTH_SHORT);
			toastM.show();
		}
	}

	public static int getTranslationX(int x) {
		// RTL negates the offset, so 40 becomes -40 and horizontal movement is mirrored.
		boolean positive = isLanguageRTLSupported();
		return positive ? -x : x;
	}

	public static String getErrorMsg(String errorCode, Exception exception,
			Context context) {

		String errorMsg = null;
		// Known codes map to fixed messages, and 400 and 2001 share the bad-request text. Any
		// other code gives the network error for an IOException and the server error otherwise; a
		// null errorCode makes the switch throw NullPointerException.
		switch (errorCode) {
		case "0":
			errorMsg = context.getString(R.string.network_error_generic);
			break;
		case "400":
		case "2001":
			errorMsg = context.getString(R.string.bad_request);
			break;
		case "3001":
			errorMsg = context.getString(R.string.credential_mismatch_new);
			break;
		case "4001":
			errorMsg = context.getString(R.string.account_locked_msg);
			break;
		case "404":
			errorMsg = context.getString(R.string.server_not_found);
			break;
		case "500":
			errorMsg = context.getString(R.string.internal_server_error);
			break;
		case "503":
			errorMsg = context.getString(R.string.service_unavailable);
			break;
		case "504":
			errorMsg = context.getString(R.string.gateway_timeout);
			break;
		case "6001":
			errorMsg = context.getString(R.string.session_expired);
			break;
		default:
			if (exception != null && exception instanceof IOException) {
				errorMsg = context.getString(R.string.network_error_generic);
			} else {
				errorMsg = context.getString(R.string.server_errors);
			}
			break;
		}

		return errorMsg;
	}

	private static boolean needToShowToast() {
		long current = System.currentTimeMillis();
		// Allows a toast only when more than 10000 ms have passed, and records the time only when
		// it allows one. Toasts at 0 s and 5 s therefore show once, and a call at 11 s shows
		// again.
		if (current - sPrevToastTime > 10000) {
			sPrevToastTime = current;
			return true;

		}
		return false;
	}

	/**
	 * Saves the authenticated user and starts the shopping list sync.
	 */
	public static void fetchShoppingList(AuthResponse response, Context context, String emailId, boolean isLoginSuccessful, Uri uri, boolean callShoppingListUpdate) {
		// Does nothing unless authentication succeeded and a context is given.
		if (response.isAuthSuccessful() && context != null) {
			Timber.d("autologin : Fetch shoping List called");
			// Builds a fresh User from the auth profile rather than editing the stored one; only
			// the local family number is carried over from the current user.
			final User userInfo = new User();
			if (response.getProfile() != null) {
				userInfo.setSessionContext(response.getProfile()
						.getSessionContext());
			}
			if (response.getProfile() != null && response.getProfile().getCustomer() != null) {
				userInfo.setCustomer(response.getProfile().getCustomer());
			}
			userInfo.setEmailID(emailId);

			userInfo.setSessionKey(response.getResponseHeaders().getCookies());

			// The family card is stored on the user only for a successful login, while the
			// family-account flag below depends on the card in the response either way.
			if (isLoginSuccessful) {
				userInfo.setFamilyCard(response.getFamilyCard());
			}
			FamilyCard familyCard = response.getFamilyCard();
			String localIkeaFamily = null;
			if (familyCard != null) {
				try {
					// Reads the first loyalty card id. A missing level or an empty list throws,
					// which is logged and leaves the flag unset.
					localIkeaFamily = familyCard.getCustomerLoyaltyCardList().
							getLoyaltyCardList().getLoyaltyCardEntry().get(0).getLoyaltyCardId();
				} catch (Exception e) {
					Timber.e(e);
				}
			}
			if (!TextUtils.isEmpty(localIkeaFamily)) {
				userInfo.setFamilyAccount(true);
			}
			if (UserService.getInstance().getUser() != null && UserService.getInstance().getUser().getLocalIkeaFamilyNumber() != null && !UserService.getInstance().getUser().getLocalIkeaFamilyNumber().isEmpty()) {
				userInfo.setLocalIkeaFamilyNumber(UserService.getInstance()
						.getUser().getLocalIkeaFamilyNumber());
			}

			try {
				// A save failure is logged, and the flow continues to the sync step.
				UserService.getInstance().saveUser(userInfo);
			} catch (IOException e) {
				Timber.e(e);
			}
			String shopingCartIdStr = "";
			if (uri != null) {
				// The bag id is the URI's last path segment, or an empty string when no URI is
				// given.
				shopingCartIdStr = uri.getLastPathSegment();
			}

			// The bag id is set and the login sync started only when callShoppingListUpdate is
			// false.
			if (!callShoppingListUpdate) {
				ShoppingCartManager.getInstance().setShoppingBagId(
						shopingCartIdStr);
				ShoppingCartService service = ShoppingCartService.getInstance();
				service.startLoginSyncService();
			}
		}

	}

	/**
	 * Turning "on/off" this flag / value, will allows / "the app" to show the
	 * Arabic pop-up dialog whenever user select country with language set to
	 * Arabic. Whenever this flag is read, it should be set to "true", so that
	 * the pop-up will be shown only once.
	 *
	 * @return true/false
	 */
	public static boolean isArabicPopUpSeenStatus(Context context) {

		SharedPreferences preference = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The flag is stored per country, so country code "sa" uses key "ARABIC_POPUP_SEENsa";
		// unset keys read false.
		return preference.getBoolean(
				"ARABIC_POPUP_SEEN"
						+ AppConfigManager.getInstance().getCountryCode(),
				false);

	}

	/**
	 * Turning "on/off" this flag / value, will allows / "the app" to show the
	 * Arabic pop-up dialog whenever user select country with language set to
	 * Arabic. Whenever this flag is read, it should be set to "true", so that
	 * the pop-up will be shown only once.
	 *
	 * @param context
	 */
	public static void setArabicPopUpSeenStatus(Context context) {

		// Only stored for countries with an RTL language.
		if (hasLanguageRTLSupported()) {

			// Countries without an RTL language write nothing here, so their status always reads
			// false.
			SharedPreferences preference = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor edit = preference.edit();

			edit.putBoolean(
					"ARABIC_POPUP_SEEN"
							+ AppConfigManager.getInstance().getCountryCode(),
					true);

			edit.apply();
		}

	}

	public static Date gmtStringToDate(String dateAsText) {
		Date date;
		DateFormat df;
		String format = "EEE, dd-MMM-yy hh:mm:ss Z";
		// The pattern parses day and month names in the default locale and uses the 12-hour hh
		// field. Unparseable text prints the stack trace and returns null.
		df = new SimpleDateFormat(format);
		try {
			date = df.parse(dateAsText);
		} catch (ParseException e1) {
			e1.printStackTrace();
			date = null;

		}
		return date;

	}


	/**
	 * Returns the current time as parsed from its GMT representation.
	 *
	 * @return
	 */
	public static Date localToGMT() {
		Date date = new Date();
		// Formats the current time in GMT and parses it back with the same GMT formatter, so the
		// result is the same instant with the milliseconds dropped.
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String utcTime = formatter.format(date);

		try {
			date = formatter.parse(utcTime);
		} catch (ParseException e) {
			e.printStackTrace();
			date = null;
		}
		return date;
	}


	/***
	 * check if have colorcode pattern or not.
	 * @param color
	 * @return
     */
	private static boolean isValidColorCode(String color) {
		// Compiles the pattern on each call and requires the whole string to match.
		return Pattern.compile(COLOR_PATTERN).matcher(color).matches();
	}

	/**
	 * Shows the main headline of the campaign and applies its colours from
	 * the campaign attributes.
	 * @param campaign
	 * @param mainHeadlineTv
	 * @param context
	 */
	public static void setHiddenTitle( final Context context,final TextView mainHeadlineTv, final Campaign campaign){
		// Defaults are applied first: hidden, black text on a white background. Attributes then
		// override them, and missing or invalid attributes leave the defaults in place.
		mainHeadlineTv.setVisibility(View.GONE);
		mainHeadlineTv.setTextColor(context.getResources().getColor(R.color.black));
		mainHeadlineTv.setBackgroundColor(context.getResources().getColor(R.color.white));

		if (campaign.getAttributeList() != null && campaign.getAttributeList().getAttribute() != null && !campaign.getAttributeList().getAttribute().isEmpty()){
			for(Attribute attribute : campaign.getAttributeList().getAttribute()){
				// mhHidden with value "false" shows the HTML-parsed main headline if it is not
				// empty. The three attribute checks are independent ifs, so each attribute is
				// tested against every name.
				if(null != attribute.getName() && "mhHidden".equalsIgnoreCase(attribute.getName())
						&& null != attribute.getValue() && "false".equalsIgnoreCase(attribute.getValue())){
					if (!campaign.getMainHeadline().isEmpty()){
						mainHeadlineTv.setText(UiUtil.fromHtml(campaign.getMainHeadline()));
						mainHeadlineTv.setVisibility(View.VISIBLE);
					}
				}if("mhTextColour".equalsIgnoreCase(attribute.getName())){

					// Only values passing the colour pattern reach Color.parseColor. Any form that
					// parseColor rejects throws IllegalArgumentException, which is logged and
					// keeps the default colour.
					if (!TextUtils.isEmpty(attribute.getValue()) && isValidColorCode(attribute.getValue())){

						try {
							mainHeadlineTv.setTextColor(Color.parseColor(attribute.getValue()));
						} catch (IllegalArgumentException e) {
							Timber.e(e, "Parsing color failed");
						}
					}
				}if("mhBgColour".equalsIgnoreCase(attribute.getName())){
					if (null != attribute.getValue() && isValidColorCode(attribute.getValue())){

						try {

							mainHeadlineTv.setBackgroundColor(Color.parseColor(attribute.getValue()));
							
						} catch (IllegalArgumentException e) {
							Timber.e(e, "Parsing color failed");
						}
					}
				}
			}
		}
	}



	/**
	 * @param s
	 * @return Returns the Spanned object of the given string.
	 */
	public static Spanned fromHtml(String s) {
		// FROM_HTML_MODE_LEGACY separates block-level elements with two newlines.
		return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
	}

	public static String getBinNumberFromCard(String cardNumber) {
		// The first six characters are returned for numbers of at least six characters, so
		// "1234567890123456" gives "123456"; shorter or empty numbers give an empty string.
		if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 6)
			return getFormattedCardNumber(cardNumber).substring(0, 6);
		else
			return "";
	}

	public static String getFormattedCardNumber(String cardNumber){
		// Returns the number unchanged.
		return cardNumber;
	}

	/***
	 * Gets the config base url from the public documents folder, else the
	 * default one.
	 * @return
	 */
	public static String getBaseUriPath() {
		// Reads ksa/baseurl.txt in the public Documents folder, if present, joining its lines with
		// newlines.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
		File childFile =  new File(dir,"ksa" + File.separator + "baseurl.txt");
		String baseURl;
		StringBuilder contentBuilder = new StringBuilder();
		BufferedReader reader = null;
		try {
			if (childFile.exists()) { //check if file exist
				reader = new BufferedReader(new FileReader(childFile));
				String readLine;
				while ((readLine = reader.readLine()) != null) { // get all the data from file.
					contentBuilder.append(readLine).append('\n');
				}
			}

		} catch (IOException e) {
			Timber.e(e);
		}finally {  // close reader.
			// closeQuietly runs in finally on every path, including when the file was absent and
			// reader is still null.
			IOUtils.closeQuietly(reader);
		}

		// The trimmed content is used when URLUtil accepts it as a URL, so a file holding one URL
		// followed by a newline passes after trimming. An empty or invalid file falls back to the
		// built-in default config URL.
		baseURl = !TextUtils.isEmpty(contentBuilder.toString()) && URLUtil.isValidUrl(contentBuilder.toString().trim()) ? contentBuilder.toString().trim() : "https://config.acme.example/config/v2/sa/prod";
		return baseURl;
	}

}
