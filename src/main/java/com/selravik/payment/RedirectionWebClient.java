/*
 * Base WebViewClient for payment redirects: it forwards page start and finish to a
 * RedirectionListener, and gives subclasses query-string parsing and a purchase-response hook.
 * Subclasses keep their own typed reference to the same listener.
 */
package com.selravik.payment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selravik.checkout.InitiatePurchaseResponse;

import java.util.Map;
import java.util.TreeMap;

import logging.Logger;

public class RedirectionWebClient extends WebViewClient {
    /**
     * Must be set through setListner before any page event, because both page callbacks
     * dereference it.
     */
    protected RedirectionListener listener;

    public interface RedirectionListener {
        void onPageLoadStart();

        void onPageLoadFinish(String url);
    }

    /**
     * Parses the key=value pairs after the first question mark, or the whole string if there is
     * none. Values are not URL-decoded. A pair with an empty value is dropped, and a value holding
     * = keeps only its first piece, so a=1&b=&c=x=y gives {a=1, c=x}. A repeated key keeps its
     * last value, and the TreeMap sorts keys, which fixes the order used when signing.
     */
    protected static Map<String, String> getQueryMap(String url) {
        String query = null;
        Map<String, String> map = new TreeMap<>();
        if (url.contains("?")) {
            int startIndex = url.indexOf("?");
            query = url.substring(startIndex + 1);
        } else {
            query = url;
        }
        String[] elements = query.split("&");
        String[] val = null;
        for (String value : elements) {
            if(!TextUtils.isEmpty(value)){
                val = value.split("=");
                if(val!=null && val.length >= 2){
                    map.put(val[0], val[1]);
                }
            }
        }
        return map;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.d("FssRedirection onPageFinished Url : " + url);
        listener.onPageLoadFinish(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.d("FssRedirection onPageStarted Url : " + url);
        listener.onPageLoadStart();
    }

    /**
     * No-op by default; PayfortResponseClient overrides it.
     */
    public void handleInitiatePurchaseResponse(InitiatePurchaseResponse response) {

    }

    public void setListner(RedirectionListener listener) {
        this.listener = listener;
    }
}
