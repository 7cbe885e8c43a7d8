/*
 * Loads the payment URL from the payment info into the WebView and turns the redirect result
 * client's three outcomes into an activity result. Success sends 1, failure 2 and cancel 4, each
 * with RESULT_OK in the "paymentStatus" extra. The listener is registered before the page loads,
 * and without a connection nothing is loaded.
 */
package com.selravik.payment;

import android.content.Intent;
import android.os.Bundle;

import com.selravik.network.util.NetworkUtil;

public class TamaraPaymentActivity extends PaymentActivity implements RedirectionResultClient.RedirectionResultListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RedirectionResultClient client = new RedirectionResultClient();
        paymentClient = client;
        webView.setWebViewClient(client);
        client.setListener(this);
        if (NetworkUtil.isConnectionAvailable(getApplicationContext())) {
            webView.loadUrl(paymentInfo.getPaymentURL());
        }
    }

    @Override
    protected void sendPaymentResultStatus(int status) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("paymentStatus", status);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onPurchaseCancelled() {
        sendPaymentResultStatus(4);
    }

    @Override
    public void onPurchaseFailure() {
        sendPaymentResultStatus(2);
    }

    @Override
    public void onPurchaseSuccess() {
        sendPaymentResultStatus(1);
    }
}
