/*
 * Each static method creates a fresh TortalioRequest, sets its URI, headers and, where one is
 * needed, the HTTP method and a Gson-serialized body, then returns it without sending it. URLs
 * fall into three families built by the private helpers: <base>/ots/..., <base>/v4/ots/... and
 * <base>/timeslots.... Cancellation and time slot calls send the language code, the country code,
 * irwid and irwCookie. The v4 order and return lookups send encrypted ids as headers instead of
 * putting them in the path. The status and reasons calls pass no pairs to
 * RequestHeaders.getHeaders. The class keeps no state between calls.
 */
package app.order.requests;

import android.text.TextUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.util.RequestHeaders;
import com.selravik.network.TortalioRequest;
import com.selravik.network.util.BaseConstant;
import com.selravik.network.util.EncryptDecryptUtil;
import com.selravik.network.util.IOUtils;
import com.mivenix.ots.model.GetAvailTimeSlotForPartialOrderCancellationPayload;
import com.mivenix.ots.model.OrderCancelRequestPayload;
import com.mivenix.ots.model.ProcessPartialCancelOrderPayload;
import com.mivenix.ots.model.ReserveTimeSlotForPartialOrderCancellationPayload;
import com.mivenix.ots.model.UpdatePartialCancellationApiPayload;

/**
 * Builds TortalioRequest objects for order, cancellation, return and time slot endpoints. The
 * middleware base URL is read from AppConfigManager on every call, not cached here.
 */
public final class OrderRequests {

	/**
	 * POSTs a body holding only the order number to <base>/ots/cancelorder/partial, where format()
	 * fills the %s from otsUrlFormat with the endpoint path.
	 */
	public static TortalioRequest createPartialCancellationOrder(final String orderNumber, final String irwId, final String irwCookie) {
		final TortalioRequest request = new TortalioRequest();
		final OrderCancelRequestPayload payload = new OrderCancelRequestPayload();
		payload.setOrderNo(orderNumber);
		request.setURI(String.format(otsUrlFormat(), "cancelorder/partial"));
		request.setHttpRequestType("POST");
		request.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwid", irwId,
				"irwCookie", irwCookie
		));
		request.setPostData(BaseConstant.GSON.toJson(payload));
		return request;
	}

	/**
	 * Full-order counterpart of createPartialCancellationOrder, with the same body and headers;
	 * only the path cancelorder/full differs.
	 */
	public static TortalioRequest createfullCancellation(final String orderNumber, final String irwId, final String irwCookie) {
		final TortalioRequest request = new TortalioRequest();
		final OrderCancelRequestPayload payload = new OrderCancelRequestPayload();
		payload.setOrderNo(orderNumber);
		request.setURI(String.format(otsUrlFormat(), "cancelorder/full"));
		request.setHttpRequestType("POST");
		request.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwid", irwId,
				"irwCookie", irwCookie
		));
		request.setPostData(BaseConstant.GSON.toJson(payload));
		return request;
	}


	/**
	 * Sends a DELETE with the order number in the path and a query only when slotId is non-empty.
	 * For example, order 123 with slot 9 gives <base>/ots/cancelorder/partial/123?slotId=9, while
	 * a null or empty slotId adds no query.
	 */
	public static TortalioRequest deletePartialOrderCancellation(final String orderNumber, final String slotId, final String irwId,
	                                                           final String irwCookie) {
		final TortalioRequest request = new TortalioRequest();
		String baseUrl = String.format(otsUrlFormat(), String.format("cancelorder/partial/%s", orderNumber));
		// slotId is appended as given, without URL encoding.
		if (!TextUtils.isEmpty(slotId)) {
			baseUrl += "?slotId="+slotId;
		}
		request.setURI(baseUrl);
		request.setHttpRequestType("DELETE");
		request.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwid", irwId,
				"irwCookie", irwCookie
		));
		return request;
	}

	/**
	 * Sends a DELETE with the order number in the path, and no body or query.
	 */
	public static TortalioRequest deletefullCancellation(final String orderNumber, final String irwId, final String irwCookie) {
		final TortalioRequest request = new TortalioRequest();
		request.setURI(String.format(otsUrlFormat(), String.format("cancelorder/full/%s", orderNumber)));
		request.setHttpRequestType("DELETE");
		request.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwid", irwId,
				"irwCookie", irwCookie
		));
		return request;
	}

	public static TortalioRequest getAllOrder(final String cookieFromDeviceId) {
		final TortalioRequest getAllOrdersApi = new TortalioRequest();
		// No request type is set, so TortalioRequest's default applies. This call uses the v4 path
		// and sends only the cookie, with no irwid.
		getAllOrdersApi.setURI(String.format(v4OtsUrlFormat(), "orders"));
		getAllOrdersApi.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwCookie", cookieFromDeviceId
		));
		return getAllOrdersApi;
	}

	/**
	 * Fetches one order by sending its id, encrypted, in the orderid header, so the URL is the
	 * same for every order.
	 */
	public static TortalioRequest getOrderDetails(final String orderId, final String irwCookie) {
		final TortalioRequest getOrderByIdApi = new TortalioRequest();
		getOrderByIdApi.setURI(String.format(v4OtsUrlFormat(), "orders/getorderbyid"));
		getOrderByIdApi.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"orderid", EncryptDecryptUtil.encrypt(orderId),
				"irwCookie", irwCookie
		));
		return getOrderByIdApi;
	}

	/**
	 * Reads the status list from the unversioned ots path, with no language, country or session
	 * values passed to getHeaders.
	 */
	public static TortalioRequest getOrderStatus() {
		final TortalioRequest getAllOrderStatusApi = new TortalioRequest();
		getAllOrderStatusApi.setURI(String.format(otsUrlFormat(), "statuses"));
		getAllOrderStatusApi.setHeader(RequestHeaders.getHeaders());
		return getAllOrderStatusApi;
	}

	/**
	 * The cancellation and return reasons (Reason: code, type, English and Arabic description),
	 * on the ots path beside the status list and with its headers.
	 */
	public static TortalioRequest getReasons() {
		final TortalioRequest getReasonsApi = new TortalioRequest();
		getReasonsApi.setURI(String.format(otsUrlFormat(), "reasons"));
		getReasonsApi.setHeader(RequestHeaders.getHeaders());
		return getReasonsApi;
	}

	/**
	 * Encrypts the order id and the return id separately into their own headers, leaving the path
	 * fixed.
	 */
	public static TortalioRequest getReturnDetails(final String orderId, final String returnId, final String irwCookie) {
		final TortalioRequest getReturnDetailsApi = new TortalioRequest();
		getReturnDetailsApi.setURI(String.format(v4OtsUrlFormat(), "orders/getreturndetailsbyreturnid"));
		getReturnDetailsApi.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"orderid", EncryptDecryptUtil.encrypt(orderId),
				"returnid", EncryptDecryptUtil.encrypt(returnId),
				"irwCookie", irwCookie
		));
		return getReturnDetailsApi;
	}

	/**
	 * Puts the store id into the path unencrypted and the order id into a header encrypted. For
	 * example, store 42 gives <base>/v4/ots/returns/products/store/42.
	 */
	public static TortalioRequest getReturnProducts(final String orderId, final String storeId, final String irwCookie) {
		final TortalioRequest getReturnProductsApi = new TortalioRequest();
		getReturnProductsApi.setURI(String.format(v4OtsUrlFormat(), String.format("returns/products/store/%s", storeId)));
		getReturnProductsApi.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"orderid", EncryptDecryptUtil.encrypt(orderId),
				"irwCookie", irwCookie
		));
		return getReturnProductsApi;
	}

	/**
	 * POSTs the caller's payload, serialized by Gson as it stands, to <base>/timeslots, outside
	 * the ots path.
	 */
	public static TortalioRequest getTimeSlotForPartialOrderCancellation(final GetAvailTimeSlotForPartialOrderCancellationPayload payLoad, final String irwId,
	                                                                   final String irwCookie) {
		final TortalioRequest request = new TortalioRequest();
		request.setURI(timeSlotsUrl());
		request.setHttpRequestType("POST");
		request.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwid", irwId,
				"irwCookie", irwCookie
		));
		request.setPostData(BaseConstant.GSON.toJson(payLoad));
		return request;
	}

	/**
	 * POSTs the partial-cancel payload to <base>/ots/cancelorder/partial/process.
	 */
	public static TortalioRequest processPartialCancelOrder(final ProcessPartialCancelOrderPayload payLoad, final String irwId, final String irwCookie) {
		final TortalioRequest request = new TortalioRequest();
		request.setURI(String.format(otsUrlFormat(), "cancelorder/partial/process"));
		request.setHttpRequestType("POST");
		request.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwid", irwId,
				"irwCookie", irwCookie
		));
		request.setPostData(BaseConstant.GSON.toJson(payLoad));
		return request;
	}

	/**
	 * Unlike createfullCancellation, this body also carries the reason code and the reason message
	 * alongside the order number.
	 */
	public static TortalioRequest processfullCancellation(final String orderNumber, final String reasonCode, final String reasonMessage, final String irwId,
	                                                    final String irwCookie) {
		final TortalioRequest request = new TortalioRequest();
		final OrderCancelRequestPayload payload = new OrderCancelRequestPayload();
		payload.setOrderNo(orderNumber);
		payload.setReasonCode(reasonCode);
		payload.setReasonMessage(reasonMessage);
		request.setURI(String.format(otsUrlFormat(), "cancelorder/full/process"));
		request.setHttpRequestType("POST");
		request.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwid", irwId,
				"irwCookie", irwCookie
		));
		request.setPostData(BaseConstant.GSON.toJson(payload));
		return request;
	}

	/**
	 * Works like getTimeSlotForPartialOrderCancellation, but POSTs to <base>/timeslots/reserve.
	 */
	public static TortalioRequest reserveTimeSlotForPartialOrderCancellation(final ReserveTimeSlotForPartialOrderCancellationPayload reserve_payload, final String irwId,
	                                                                        final String irwCookie) {
		final TortalioRequest request = new TortalioRequest();
		request.setURI(reserveTimeSlotUrl());
		request.setHttpRequestType("POST");
		request.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwid", irwId,
				"irwCookie", irwCookie
		));
		request.setPostData(BaseConstant.GSON.toJson(reserve_payload));
		return request;
	}

	/**
	 * Uses PUT on the same cancelorder/partial path that createPartialCancellationOrder POSTs to;
	 * only the method tells the two apart.
	 */
	public static TortalioRequest updatePartialCancelOrder(final UpdatePartialCancellationApiPayload updatePartialCancel_payload, final String irwId, final String irwCookie) {
		final TortalioRequest request = new TortalioRequest();
		request.setURI(String.format(otsUrlFormat(), "cancelorder/partial"));
		request.setHttpRequestType("PUT");
		request.setHeader(RequestHeaders.getHeaders(
				"languageCode", IOUtils.getLanguageCode(),
				"countryCode", IOUtils.getCountryCode(),
				"irwid", irwId,
				"irwCookie", irwCookie
		));
		request.setPostData(BaseConstant.GSON.toJson(updatePartialCancel_payload));
		return request;
	}

	/**
	 * Returns a format string whose single %s takes the endpoint path. Because the base is joined
	 * in before formatting, the configured URL must not contain %.
	 */
	private static String otsUrlFormat() {
		return middlewareBaseUrl() + "/ots/%s";
	}

	private static String middlewareBaseUrl() {
		return AppConfigManager.getInstance().getPhase1MiddlewareURL();
	}

	/**
	 * Returns a plain URL, not a format string; reserveTimeSlotUrl builds on it.
	 */
	private static String timeSlotsUrl() {
		return middlewareBaseUrl() + "/timeslots";
	}

	/**
	 * Like otsUrlFormat but with a /v4 segment, used by the order and return lookups.
	 */
	private static String v4OtsUrlFormat() {
		return middlewareBaseUrl() + "/v4/ots/%s";
	}

	private static String reserveTimeSlotUrl() {
		return timeSlotsUrl() + "/reserve";
	}
}
