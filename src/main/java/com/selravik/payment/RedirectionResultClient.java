/*
 * Watches the checkout WebView for a redirect whose URL contains the configured phase-2 path, and
 * reports success, failure or cancellation from the last path segment; every other URL is loaded
 * in the view as usual. setListener must be called before pages load, because the callbacks are
 * invoked without a null check.
 */
package com.selravik.payment;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.mivenix.mcommerce.utils.CheckoutConfig;

import java.net.MalformedURLException;
import java.net.URL;

import logging.Logger;
import com.selravik.payment.RedirectionWebClient.RedirectionListener;

public class RedirectionResultClient extends RedirectionWebClient {

    private RedirectionResultListener listener3;

    public RedirectionResultClient() {

    }

    /**
     * Returns null when the URL does not contain CheckoutConfig.checkoutPhase2Uri or cannot be
     * parsed. Otherwise it splits the path on slashes; String.split drops trailing empty strings,
     * so a path ending in /success/ still yields success.
     */
    private String extractLastSegment(String url) {
        String lastSegment = null;
        if (url != null && !url.isEmpty() && url.contains(CheckoutConfig.checkoutPhase2Uri)) {
            try {
                URL urll = new URL(url);
                String path = urll.getPath();
                String parts[] = path.split("/");
                lastSegment = parts[parts.length - 1];
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return lastSegment;
    }

    /**
     * The segment is matched ignoring case; an unknown segment such as details is loaded like any
     * other page.
     */
    protected void handlePGResponse(String url, WebView view) {
        Logger.i("Response Url:" + url);

        String lastSegment = extractLastSegment(url);
        if(lastSegment!=null){
        if(lastSegment.equalsIgnoreCase("success")){
            listener3.onPurchaseSuccess();
        } else if(lastSegment.equalsIgnoreCase("failure")) {
            listener3.onPurchaseFailure();
        }else if (lastSegment.equalsIgnoreCase("cancel")) {
            listener3.onPurchaseCancelled();
        }
            else {
            view.loadUrl(url);
        }}  else {
            view.loadUrl(url);
        }

    }


    public void setListener(RedirectionResultListener listener) {
        super.setListner(listener);
        listener3 = listener;
    }

    /**
     * Returning true cancels the WebView's own load; handlePGResponse loads the URL itself when it
     * is not a result.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        handlePGResponse(url, view);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        //handle payment response
        handlePGResponse(request.getUrl().toString(), view);
        return true;
    }

    /**
     * Results carry no data, only which of the three segments was seen.
     */
    public interface RedirectionResultListener extends RedirectionListener {
        void onPurchaseSuccess();

        void onPurchaseFailure();
        void onPurchaseCancelled();
    }
}
