/*
 * Intercepts every navigation in the payment WebView and decides from the URL's query parameters
 * whether the gateway has reported a result. A URL carrying "paymentStatus" or "errorText" ends
 * the flow through the listener, and any other URL is loaded into the view. setListener must be
 * called before the first page loads, because each callback dereferences listener4.
 */
package com.selravik.payment;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import logging.Logger;

import java.util.Arrays;
import java.util.Map;
import com.selravik.payment.RedirectionWebClient.RedirectionListener;

public class FssWebViewClient extends RedirectionWebClient {
    private FssRedirectionListener 	listener4;
    /**
     * Matched case-sensitively, so "captured" in lower case counts as a failure.
     */
    private static final String[] successStatuses = {"CAPTURED","APPROVED","SUCCESS"};

    protected void handlePGResponse(String url, WebView view) {

		Logger.d("FssRedirection ovveride Url : "+url);
        Map<String, String> params = RedirectionWebClient.getQueryMap(url);

        // Either key alone, even with an empty value, marks a result URL.
        if(params.containsKey("paymentStatus") || params.containsKey("errorText"))
        {
            if(!TextUtils.isEmpty(params.get("paymentStatus")) && !TextUtils.isEmpty(params.get("errorText")))
            {
                String respCode = params.get("paymentStatus");
                // Success needs a listed status and an errorText of literally "null" in any case.
                // For example, paymentStatus=CAPTURED&errorText=null gives
                // onPurchaseSuccess("CAPTURED"), while errorText=Declined gives
                // onPurchaseFailure("", "").
                if(Arrays.asList(successStatuses).contains(respCode) && "null".equalsIgnoreCase(params.get("errorText")))
                {
                    listener4.onPurchaseSuccess(respCode);
                }
                else
                {
                    listener4.onPurchaseFailure("", "");
                }
            }
            else if (!TextUtils.isEmpty(params.get("errorText")))
            {
                // Here errorText is set but paymentStatus is empty. errorCode is passed on only
                // when it is non-empty.
                if(!TextUtils.isEmpty(params.get("errorCode")))
                {
                    listener4.onPurchaseFailure(params.get("errorCode"), params.get("errorText"));
                }
                else
                {
                    listener4.onPurchaseFailure("", params.get("errorText"));
                }
            }
            else {
                // A URL whose keys are present but whose errorText is empty, such as
                // paymentStatus=CAPTURED&errorText=, also ends here as a failure.
                listener4.onPurchaseFailure("", "");
            }
        }
        else
        {
            view.loadUrl(url);
        }

    }

    @Override
    public void onLoadResource(WebView view, String url) {
		Logger.d("FssRedirection onLoadResource Url : "+url);
        listener4.onLoadResource(url);
    }

    /**
     * Registers the listener with the base client as well, so both layers report to the same
     * object.
     */
    public void setListener(FssRedirectionListener listener) {
        super.setListner(listener);
        this.listener4 = listener;
    }

    /**
     * Returning true stops the WebView from navigating by itself; non-result URLs are loaded by
     * handlePGResponse instead. Both overloads share that path.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        handlePGResponse(url, view);
		return true;
    }

    @Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    	String url;
    	url=request.getUrl().toString();
    	handlePGResponse(url, view);
		return true;
	}

    public static interface FssRedirectionListener extends RedirectionListener {
        void onLoadResource(String url);
        void onPurchaseFailure(String reason, String description);
        void onPurchaseSuccess(String resultMessage);
    }
}
