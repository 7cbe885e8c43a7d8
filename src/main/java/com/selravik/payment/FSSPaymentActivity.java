/*
 * Shows a card payment page in the WebView and turns the redirect client's callbacks into an
 * activity result. onCreate installs an FssWebViewClient and registers this activity as its
 * listener before it loads any page, because the client forwards every event to that listener.
 * Success and failure both finish with RESULT_OK. The outcome travels in the "paymentStatus"
 * extra: 1 for success and 2 for failure.
 */
package com.selravik.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui.LocaleHelper;
import com.selravik.network.util.NetworkUtil;
import logging.Logger;

import java.util.HashMap;

public class FSSPaymentActivity extends PaymentActivity implements FssWebViewClient.FssRedirectionListener {

    /**
     * Loads the URL carried in the payment info. An empty or null URL finishes the activity at
     * once without setting any result.
     */
    private void loadPaymentPage() {
        final String url = paymentInfo.getPaymentURL();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            final HashMap<String, Object> trackData = new HashMap<>();
            trackData.put("PAYMENT_TYPE", paymentType);
            trackData.put("Payment_Request_URL:  ", url);
            trackData.put("Payment_amount", totalAmount);
            trackData.put("Order_id", orderNumber);
            Logger.d("[Payment Request: Payment_Request_URL:  = %s, PAYMENT_TYPE= %sPost_body= %s, Payment_amount= %s, Order_id= %s ]",
                    url, paymentType, " ", totalAmount, orderNumber);
            Logger.d("Payment Request: [Payment_Request_URL:  = " + url + ", Payment_amount= " + totalAmount + ", Order_id= " + orderNumber + " ]");
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FssWebViewClient webClient = new FssWebViewClient();
        paymentClient = webClient;
        webView.setWebViewClient(webClient);
        ((FssWebViewClient) paymentClient).setListener(this);

        if (NetworkUtil.isConnectionAvailable(getApplicationContext())) {
            loadPaymentPage();
        } else {
            // Without a connection only a toast is shown; the page is not loaded and the activity
            // stays open.
            LocaleHelper.showNetworkToast(getApplicationContext(), false);
        }
    }

    @Override
    public void onLoadResource(String url) {
        // The progress bar is hidden as soon as a resource whose URL contains "PassImageServlet"
        // loads, which can happen before the page itself finishes.
        if (url.contains("PassImageServlet")) {
            progressBar(View.GONE);
        }
    }

    @Override
    public void onPageLoadFinish(String url) {
        // Unlike the base version, this ignores apiInProgress. Pages whose URL contains
        // "paymentrouter.htm" keep the progress bar showing.
        if (!url.contains("paymentrouter.htm")) {
            progressBar(View.GONE);
        }
    }

    @Override
    public void onPurchaseFailure(String reason, String description) {
        // The finish() call inside does not return early, so the logging below still runs.
        sendPaymentResultStatus(2);
        final HashMap<String, Object> trackData = new HashMap<>();
        trackData.put("Error Code", reason);
        trackData.put("Error Message", description);
        Logger.d("[Payment Failure: Response Code= %s, Sadad_olp= %s ]", reason,
                description);
        Logger.d("Payment Failure: [ Error Code= " + reason + ", Error Message= " + description  + " ]");
    }

    @Override
    public void onPurchaseSuccess(String paymentStatus) {
        Logger.d("[ onPurchaseSuccess" + "paymentStatus= " + paymentStatus + " ]");
        sendPaymentResultStatus(1);
    }

    /**
     * The only extra is the status code; no gateway code is passed back to the caller.
     */
    @Override
    protected void sendPaymentResultStatus(int status) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("paymentStatus", status);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

}
