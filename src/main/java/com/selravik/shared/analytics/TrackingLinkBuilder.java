/*
 * Adds three fixed UTM query parameters to a shared product link, passing each pair through one
 * helper that picks the separator and URL-encodes the value.
 */
package com.selravik.shared.analytics;

import logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TrackingLinkBuilder {

    /**
     * Uses '&' when the URI already contains '?', otherwise '?'. Only the value is encoded, and if
     * UTF-8 encoding fails the URI comes back unchanged.
     */
    private static String appendQueryParam(String trackingUri, String paramKey, String paramValue) {
        try {
            if (trackingUri.contains("?")) {
                trackingUri = trackingUri + "&" + paramKey + "=" + URLEncoder.encode(paramValue, "utf-8");
            } else {
                trackingUri = trackingUri + "?" + paramKey + "=" + URLEncoder.encode(paramValue, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e(e);
        }
        return trackingUri;
    }

    /**
     * Calls run in order, so '/p/1' becomes
     * '/p/1?utm_source=app_pip_share&utm_medium=app&utm_campaign=social_share'.
     */
    public static String appendTrackingIDToLinkToShareProductURI(String trackingURI) {
        trackingURI = appendQueryParam(trackingURI, "utm_source", "app_pip_share");
        trackingURI = appendQueryParam(trackingURI, "utm_medium", "app");
        trackingURI = appendQueryParam(trackingURI, "utm_campaign", "social_share");
        return trackingURI;
    }
}
