/*
 * Runs a tokenised card purchase. onCreate loads a local asset page to read a device fingerprint.
 * When that page finishes, a saved-card payment goes straight to the purchase API, while a new
 * card's form is posted to the gateway in the WebView, whose client later hands back a token in
 * onTokenReceived for the same API call. purchaseCallback handles the API answer. The onPurchase*
 * callbacks end the activity with status 1 for success, 2 for failure, 3 for retry or 5 for
 * pending. apiInProgress marks an outstanding API call, so the progress bar stays up and the call
 * can be reattached.
 */
package com.selravik.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.InitiatePurchase;
import com.selravik.checkout.InitiatePurchaseResponse;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.analytics.AnalyticsTracker;
import com.selravik.shared.analytics.CheckoutPage;
import com.selravik.shared.analytics.CheckoutPages;
import com.selravik.shared.analytics.TealiumAnalytics;
import com.mivenix.mcommerce.service.MCommerceService;
import com.mivenix.mcommerce.service.PaymentService;
import com.mivenix.mcommerce.utils.TokenRequestData;
import logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class PayfortPaymentActivity extends PaymentActivity implements PayfortResponseClient.PayfortResponseListener {
	/**
	 * Stays null when the fingerprint page returns nothing, and requests are then built with no
	 * fingerprint.
	 */
	private String deviceFingerprint;
	private final String	fingerprintUrl	= "file:///android_asset/device_fingerprint.html";
	/**
	 * Shared by both purchase paths, so one callback handles saved-card and token purchases alike.
	 */
	private final ServiceCallback<InitiatePurchaseResponse> purchaseCallback	= new ServiceCallback<InitiatePurchaseResponse>() {
		@Override
		public void done(final InitiatePurchaseResponse response, final AppError error, final Exception exception) {
			// Cleared first so that later page loads may hide the progress bar again.
			apiInProgress = false;
			// A successful response is handled here; every other outcome is reported as a failure.
			boolean shouldContinue = true;
			String redirectUrl = "";
			int errorCode = 0;
			String errorMessage = "";
			if (response != null && response.isSuccessful()) {
				shouldContinue = false;
				// A non-empty URL in the response is opened in the WebView. Without one, the
				// response goes to the redirect client.
				if (!TextUtils.isEmpty(response.getPayfort3dsUrl())) {
					webView.loadUrl(response.getPayfort3dsUrl());
				} else {
					paymentClient.handleInitiatePurchaseResponse(response);
				}
				// Stored in the shared fortId field; onPurchaseSuccess may later overwrite it with
				// the gateway's value.
				fortId = response.getFortId();
			}

			if (!shouldContinue) {
				return;
			}

			// With a null response, the analytics get error code 0 and empty strings. The
			// exception message is used only when a response exists but its own message is empty.
			if (response != null){
				redirectUrl = response.getUrl();
				errorCode = response.getErrorCode();
				errorMessage = response.getErrorMessage();
				if (errorMessage == null || errorMessage.isEmpty()){
					if (exception != null)
						errorMessage = exception.getLocalizedMessage();
				}
			}

			TealiumAnalytics.INSTANCE.trackApiFailure(CheckoutPage.PAYMENT_GATEWAY.getValue(), errorCode, errorMessage, redirectUrl);
			AnalyticsTracker.INSTANCE.trackApiFailureAndErrors(CheckoutPages.PAYMENT_GATEWAY.getValue(), String.valueOf(errorCode), errorMessage, redirectUrl);

			// Passing nulls means the result carries status 2 with no retry_code extra.
			onPurchaseFailure(null, null, null);
		}
	};

	/**
	 * Posts the form from getPayment into the WebView. A null payment finishes the activity
	 * without setting a result.
	 */
	private void postPaymentRequest() {
		final TokenRequestData payment = PaymentService.getInstance().getPayment(paymentInfo);
		if (payment != null) {
			String url = AppConfigManager.getInstance().getPayfortURLForPaymentAPI();
			webView.postUrl(url, payment.getPostData());
			final HashMap<String, Object> trackData = new HashMap<>();
			trackData.put("PAYMENT_TYPE", paymentType);
			trackData.put("Payment_Request_URL:  ", url);
			trackData.put("Post_body", payment.getPostDataString());
			trackData.put("Payment_amount", totalAmount);
			trackData.put("Order_id", orderNumber);
			Logger.d("[Payment Request: Payment_Request_URL:  = %s, PAYMENT_TYPE= %s, Payment_amount= %s, Order_id= %s ]",
					url, paymentType, totalAmount, orderNumber);
			Logger.d("Payment Request: [Payment_Request_URL:  = " + url + ", PAYMENT_TYPE=" + paymentType + ", Payment_amount= " + totalAmount + ", Order_id= " + orderNumber + " ]");
		} else {
			finish();
		}
	}

	/**
	 * This is the saved-card path: the card id and security code from the payment info stand in
	 * for a token, and the merchant values come from app config.
	 */
	private void startPurchase() {
		progressBar(View.VISIBLE);
		InitiatePurchase puchaseData = new InitiatePurchase();
		puchaseData.setAccessCode(AppConfigManager.getInstance().getAccessCode());
		puchaseData.setMerchantIdentifier(AppConfigManager.getInstance().getMerchantIdentifier());
		puchaseData.setAmount(totalAmount);
		puchaseData.setCommand("PURCHASE");
		puchaseData.setCurrency(currency);
		puchaseData.setCustomerEmail(email);
		puchaseData.setLanguage(language);
		puchaseData.setMerchantReference(paymentInfo.getOrderNumber());
		puchaseData.setReturnUrl("https://www.shop.example");
		puchaseData.setCardId(paymentInfo.getSavedCardId());
		puchaseData.setCardSecurityCode(paymentInfo.getCardSecurityCode());
		puchaseData.setDeviceFingerprint(deviceFingerprint);

		// Installment fields are sent only when the payment info asks for them.
		if (paymentInfo.needInstallment()) {
			puchaseData.setIssuerCode(paymentInfo.getIssuerCode());
			puchaseData.setPlanCode(paymentInfo.getPlanCode());
			puchaseData.setInstallments(paymentInfo.getInstallmentType());
		}

		// Set before the call so that onSaveInstanceState and onResume can tell the request is
		// still outstanding.
		apiInProgress = true;
		MCommerceService.getInstance().initiatePurchase(puchaseData, purchaseCallback, cookie);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayfortResponseClient client = new PayfortResponseClient();
		paymentClient = client;
		webView.setWebViewClient(client);
		client.setListener(this);
		if (NetworkUtil.isConnectionAvailable(getApplicationContext())) {
			// Without a connection nothing loads and no purchase starts.
			webView.loadUrl(fingerprintUrl);
		}
	}

	@Override
	public void onPageLoadFinish(String url) {
		// The URL is compared case-insensitively against the asset URL. Every other page only
		// hides the progress bar, and only while no API call is running.
		if (url.equalsIgnoreCase(fingerprintUrl)) {
			// Read the device fingerprint from the local page, then start the payment.
			webView.evaluateJavascript("document.getElementById('device_fingerprint').value", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String s) {
					// evaluateJavascript returns a JSON value, so a string arrives wrapped in
					// quotes, which are stripped here, and a missing value arrives as "null".
					if (!TextUtils.isEmpty(s) && !"null".equalsIgnoreCase(s)) {
						deviceFingerprint = s.replaceAll("\"", "");
					}
					// The purchase starts only once the fingerprint read has returned, so either
					// request is built after deviceFingerprint is set.
					if (paymentInfo.isSaveCardUsed()){
						startPurchase();
					} else {
						postPaymentRequest();
					}

				}
			});
		} else {
			if (!apiInProgress){
				progressBar(View.GONE);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with markValid in onResume, so the callback is marked invalid for as long as the
		// activity is paused.
		purchaseCallback.markInvalid();
	}

	@Override
	public void onPurchaseFailure(String responseCode, String authCode, String sadadOlp) {
		sendPaymentResultStatus(2, responseCode, authCode, sadadOlp);
		final HashMap<String, Object> trackData = new HashMap<>();
		trackData.put("Response Code", responseCode);
		trackData.put("Sadad_olp", sadadOlp);
		Logger.d("[Payment Failure: Response Code= %s, Sadad_olp= %s ]", responseCode,
				sadadOlp);
		Logger.d("Payment Failure: [ Response Code= " + responseCode + ", Sadad_olp= " + sadadOlp
				+ " ]");
	}

	@Override
	public void onPurchasePending(String responseCode, String authCode, String sadadOlp) {
		Logger.d("[ onPurchasePending" + "Response Code= " + responseCode + ", authCode= " + authCode + ", Sadad_olp= "
				+ sadadOlp + " ]");
		sendPaymentResultStatus(5, responseCode, authCode, sadadOlp);
	}

	@Override
	public void onPurchaseRetry(String responseCode, String authCode, String sadadOlp) {
		Logger.d("[" + "onPurchaseRetry" + "Response Code= " + responseCode + ", authCode= " + authCode + ", Sadad_olp= "
				+ sadadOlp + " ]");
		sendPaymentResultStatus(3, responseCode, authCode, sadadOlp);
	}

	@Override
	public void onPurchaseSuccess(String responseCode, String fortId, String authCode, String sadadOlp) {
		// The gateway's fortId replaces any value kept from the API response.
		this.fortId = fortId;
		Logger.d("[ onPurchaseSuccess" + "Response Code= " + responseCode + ", mFortId= " + fortId + ", authCode= " + authCode + ", Sadad_olp= "
				+ sadadOlp + " ]");
		sendPaymentResultStatus(1, responseCode, authCode, sadadOlp);
	}

	@Override
	protected void onResume() {
		super.onResume();
		purchaseCallback.markValid();
		// A call that is still outstanding, including one restored from saved state, is attached
		// again under request id 1008.
		if (apiInProgress) {
			MCommerceService.getInstance().attachRequest(1008, purchaseCallback);
		}
	}

	@Override
	public void onTokenReceived(Map<String, String> params) {
		if (NetworkUtil.isConnectionAvailable(getApplicationContext())) {
			progressBar(View.VISIBLE);
			String ikeaMerchantToken = params.get("token_name");
			String accessCode = params.get("access_code");
			String merchantReference = params.get("merchant_reference");
			String merchantIdentifier = params.get("merchant_identifier");
			InitiatePurchase initiatePurchase = new InitiatePurchase();
			initiatePurchase.setAccessCode(accessCode);
			initiatePurchase.setAmount(totalAmount);
			initiatePurchase.setCommand("PURCHASE");
			initiatePurchase.setCurrency(currency);
			initiatePurchase.setCustomerEmail(email);
			initiatePurchase.setLanguage(language);
			initiatePurchase.setMerchantIdentifier(merchantIdentifier);
			initiatePurchase.setMerchantReference(merchantReference);
			initiatePurchase.setReturnUrl("https://www.shop.example");
			initiatePurchase.setTokenName(ikeaMerchantToken);
			initiatePurchase.setRememberMe(paymentInfo.isRememberCardForAPI());
			initiatePurchase.setDeviceFingerprint(deviceFingerprint);
			if (paymentInfo.needInstallment()) {
				initiatePurchase.setIssuerCode(paymentInfo.getIssuerCode());
				initiatePurchase.setPlanCode(paymentInfo.getPlanCode());
				initiatePurchase.setInstallments(paymentInfo.getInstallmentType());
			}
			final HashMap<String, Object> trackData = new HashMap<>();
			trackData.put("PAYMENT_TYPE", paymentType);
			trackData.put("merchant_identifier", merchantIdentifier);
			trackData.put("merchant_reference", merchantReference);
			Logger.d("[Tokenization: PAYMENT_TYPE= %s, merchant_reference= %s, merchant_identifier= %s ]",
					paymentType, merchantReference, merchantIdentifier);
			// Set before the call, as in startPurchase, so a pause or recreation can reattach the
			// callback.
			apiInProgress = true;
			MCommerceService.getInstance().initiatePurchase(initiatePurchase, purchaseCallback, cookie);
		}
	}

	@Override
	protected void sendPaymentResultStatus(int status, String code, String authCode, String olpCode) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("paymentStatus", status);
		// Only the response code is returned, and only when it is non-empty. The result is always
		// RESULT_OK, and the outcome travels in "paymentStatus".
		if (!TextUtils.isEmpty(code)) {
			returnIntent.putExtra("retry_code", code);
		}
		setResult(RESULT_OK, returnIntent);
		finish();
	}
}
