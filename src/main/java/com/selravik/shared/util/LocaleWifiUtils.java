/*
 * Resolves region, language and retail codes from the app configuration, with device-locale
 * fallbacks, and tests Wi-Fi SSIDs against a fixed lowercase prefix. The code getters read the
 * AppConfigManager singleton on each call and prefer a region code over a country code where both
 * apply. The Wi-Fi checks read either the current connection or the latest scan results through
 * the system WifiManager. Each SSID has one pair of surrounding quotes stripped and is lowercased
 * with Locale.US before the prefix test, and the scan check hands each SSID to the single-string
 * check. Each Wi-Fi check logs any exception and returns false.
 */
package com.selravik.shared.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.selravik.base.AppConfigManager;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import logging.Logger;

public final class LocaleWifiUtils {

	/**
	 * Returns null rather than a locale fallback when neither a region code nor a country code is
	 * configured.
	 */
	public static String getCountryCode() {

		String countryCode = AppConfigManager.getInstance().getRegionCode();
		if (countryCode == null || countryCode.isEmpty())
			countryCode = AppConfigManager.getInstance().getCountryCode();
		if (!TextUtils.isEmpty(countryCode)) {
			return countryCode;
		}
		return null;
	}

	public static String getLanguageCode() {

		String languageCode = AppConfigManager.getInstance().getLanguageCode();
		if (!TextUtils.isEmpty(languageCode)) {
			return languageCode;
		}
		// Lowercasing with Locale.US keeps the result independent of locale-specific case rules,
		// such as those of Turkish.
		return Locale.getDefault().getLanguage().toLowerCase(Locale.US);
	}

	public static String getRetailCode() {

		String languageCode = AppConfigManager.getInstance().getRegionCode();
		if (TextUtils.isEmpty(languageCode)) {
			languageCode = AppConfigManager.getInstance().getCountryCode();
		}
		if (!TextUtils.isEmpty(languageCode)) {
			return languageCode;
		}
		// Falls back to the device country, so a default locale country of "SE" becomes "se".
		return Locale.getDefault().getCountry().toLowerCase(Locale.US);
	}

	public static boolean isConnectedToIkeaWifi(Context context) {

		boolean connected = false;

		try {

			WifiManager wifiManager = (WifiManager) context
					.getApplicationContext().getSystemService(
							Context.WIFI_SERVICE);
			WifiInfo wifi = wifiManager.getConnectionInfo();

			if (wifi != null) {

				String ssid = wifi.getSSID();

				// Strips one pair of surrounding double quotes, so "\"Store\"" becomes "Store"; a
				// null SSID throws inside the try, is logged, and gives false.
				if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
					ssid = ssid.substring(1, ssid.length() - 1);
				}
				ssid = ssid.toLowerCase(Locale.US);

				if (ssid.startsWith("ikea")) {
					connected = true;
				}
			}

		} catch (Exception e) {
			Logger.e(e, "Checking connection type failed");
		}

		return connected;
	}

	public static boolean isIkeaWifiAccessible(Context context) {

		boolean ikeaWifiAccessible = false;

		WifiManager wifiManager = (WifiManager) context
				.getApplicationContext().getSystemService(
						Context.WIFI_SERVICE);

		try {

			// A missing WifiManager or Wi-Fi switched off gives false without reading any scan
			// results.
			if (wifiManager != null && wifiManager.isWifiEnabled()) {

				List<ScanResult> wifis = wifiManager.getScanResults();

				if (wifis != null) {

					ikeawifi: for (ScanResult wifi : wifis) {

						// A null scan SSID throws here; the catch ends the loop and returns
						// whatever was found before it.
						String ssid = wifi.SSID.toLowerCase(Locale.US);

						if (isIkeaWifi(ssid)) {
							ikeaWifiAccessible = true;
							break ikeawifi;
						}
					}
				}
			}

		} catch (Exception e) {
			Logger.e(e, "Checking Ikea Wifi accessibility failed");
		}

		return ikeaWifiAccessible;
	}

	public static boolean isIkeaWifi(String wifi) {

		boolean ikeaWifi = false;

		try {

			String ssid = wifi.toLowerCase(Locale.US);

			if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
				ssid = ssid.substring(1, ssid.length() - 1);
			}
			ssid = ssid.toLowerCase(Locale.US);

			if (ssid.startsWith("ikea")) {
				ikeaWifi = true;
			}

		} catch (Exception e) {
			Logger.e(e, "Checking Wi-Fi type failed");
		}

		return ikeaWifi;
	}

}
