/*
 * Builds TortalioRequest objects for push registration, subscription, unsubscription and
 * notification preferences. Each method sets the URI plus language and country headers and, for
 * writes, the HTTP method and a Gson JSON body, then returns the request. Most URIs come from
 * getPushUrlFormat, which appends a %s slot to the push base URL read from AppConfigManager, while
 * both unsubscribe calls take their base from the caller.
 */
package push.requests;

import android.text.TextUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.util.RequestHeaders;
import com.selravik.network.TortalioRequest;
import com.selravik.network.util.BaseConstant;
import com.selravik.network.util.IOUtils;
import com.mivenix.aws.model.PushPreference;
import com.mivenix.aws.model.UserInfo;

/**
 * Builds TortalioRequests for the push service; most URLs are the configured push base plus one path
 * segment.
 */
public final class PushRequestFactory {

	public static TortalioRequest getPreferenceRequest(final String preferenceUrl) {
		final TortalioRequest request = new TortalioRequest();
		// Nested format: preferenceUrl "abc" becomes <pushUrl>/notificationpreference/abc. No
		// request type is set here, so the TortalioRequest default applies.
		request.setURI(String.format(getPushUrlFormat(), String.format("notificationpreference/%s", preferenceUrl)));
		request.setHeader(RequestHeaders.getHeaders("languageCode",
				IOUtils.getLanguageCode(), "countryCode", IOUtils.getCountryCode()));
		return request;
	}

	public static TortalioRequest getPushRegisterRequest(final UserInfo userInfo) {
		final TortalioRequest request = new TortalioRequest();
		request.setHttpRequestType("POST");
		// The whole UserInfo is serialized with the shared Gson instance, and the headers below
		// take language and country from the same object.
		request.setPostData(BaseConstant.GSON.toJson(userInfo));
		request.setURI(String.format(getPushUrlFormat(), "register"));
		request.setHeader(RequestHeaders.getHeaders("languageCode",
				userInfo.getLanguageCode(), "countryCode", userInfo.getCountryCode()));
		return request;
	}

	public static TortalioRequest getPushSubscribeRequest(final UserInfo userInfo) {
		// Trims the name, email and mobile fields in place before serializing, so the caller's
		// UserInfo is changed too; null or empty fields are skipped by TextUtils.isEmpty.
		if (!TextUtils.isEmpty(userInfo.getFirstName())) {
			userInfo.setFirstName(userInfo.getFirstName().trim());
		}
		if (!TextUtils.isEmpty(userInfo.getLastName())) {
			userInfo.setLastName(userInfo.getLastName().trim());
		}
		if (!TextUtils.isEmpty(userInfo.getEmail())) {
			userInfo.setEmail(userInfo.getEmail().trim());
		}
		if (!TextUtils.isEmpty(userInfo.getMobileNumber())) {
			userInfo.setMobileNumber(userInfo.getMobileNumber().trim());
		}
		final TortalioRequest request = new TortalioRequest();
		request.setHttpRequestType("POST");
		request.setPostData(BaseConstant.GSON.toJson(userInfo));
		request.setURI(String.format(getPushUrlFormat(), "subscribe"));
		request.setHeader(RequestHeaders.getHeaders("languageCode",
				userInfo.getLanguageCode(), "countryCode", userInfo.getCountryCode()));
		return request;
	}

	public static TortalioRequest getPushUnsubscribeBroadcastRequest(final UserInfo userInfo, String endPoint) {
		final TortalioRequest request = new TortalioRequest();
		request.setHttpRequestType("POST");
		request.setPostData(BaseConstant.GSON.toJson(userInfo));
		// endPoint replaces the configured base: endPoint E yields E/broadcast/unsubscribe.
		request.setURI(String.format(endPoint + "/%s", "broadcast/unsubscribe"));

		request.setHeader(RequestHeaders.getHeaders("languageCode",
				userInfo.getLanguageCode(), "countryCode", userInfo.getCountryCode()));
		return request;
	}

	public static TortalioRequest getPushUnsubscribeRequest(final UserInfo userInfo,String endPoint) {
		final TortalioRequest request = new TortalioRequest();
		request.setHttpRequestType("POST");
		request.setPostData(BaseConstant.GSON.toJson(userInfo));
		request.setURI(String.format(endPoint + "/%s", "unsubscribe"));
		// Unlike the body, these headers come from IOUtils rather than from userInfo.
		request.setHeader(RequestHeaders.getHeaders("languageCode",
				IOUtils.getLanguageCode(), "countryCode", IOUtils.getCountryCode()));
		return request;
	}

	public static TortalioRequest getUpadtePreferenceRequest(final PushPreference preference) {
		final TortalioRequest request = new TortalioRequest();
		// Targets the bare notificationpreference path with the preference as the JSON body,
		// unlike getPreferenceRequest, which appends a segment and sets no method.
		request.setURI(String.format(getPushUrlFormat(), "notificationpreference"));
		request.setHttpRequestType("PUT");
		request.setPostData(BaseConstant.GSON.toJson(preference));
		request.setHeader(RequestHeaders.getHeaders("languageCode",
				IOUtils.getLanguageCode(), "countryCode", IOUtils.getCountryCode()));
		return request;
	}

	private static String getPushUrlFormat() {
		// Read from config on every call; base B gives B/%s, which String.format with "register"
		// turns into B/register.
		return AppConfigManager.getInstance().getAwsPushUrl()+"/%s";
	}
}
