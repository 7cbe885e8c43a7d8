/*
 * Reads the query string of each URL the payment WebView tries to open and turns it into one
 * listener callback: token received, purchase success, pending, retry or failure. A URL without a
 * status parameter is not a result, so it is loaded in the view as usual. When the config asks for
 * an integrity check, the signature parameter is recomputed from the other parameters first, and a
 * mismatch turns a success into failure code 12900. Results that arrive through
 * handleInitiatePurchaseResponse go through the same status classification, without the token or
 * signature steps. setListener must be called before any page loads.
 */
package com.selravik.payment;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.selravik.base.AppConfigManager;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.checkout.InitiatePurchaseResponse;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import logging.Logger;

public class PayfortResponseClient extends RedirectionWebClient {
    /**
     * Both success codes are read from config once per instance; a value that is not an integer
     * string makes Integer.parseInt throw and the constructor fail.
     */
    private final int tokenizationSuccessCode = Integer.parseInt(AppConfigManager.getInstance().getStatusCodeForTokenizationSuccess());
    private final int purchaseSuccessCode = Integer.parseInt(AppConfigManager.getInstance().getStatusCodeForPurchaseSuccess());

    /**
     * Same object as the base listener, kept with the payment result type so the result callbacks
     * can be called on it.
     */
    private PayfortResponseListener listener2;
    /**
     * Shared between verifySignature and handlePGResponse; when the integrity check is off it is
     * never reassigned and keeps its last value, which is false on a new instance.
     */
    private boolean signatureMismatch =false;


    /**
     * Static, so each new instance replaces both lists for every instance; the constructor fills
     * them.
     */
    private static String[] pendingStatusCodes;
    private static String[] retryMessageCodes;

    /**
     * Drops the first two characters of the response code and looks for the rest in the configured
     * retry list, case-sensitively; for example, code 18062 is matched as 062. A null code is
     * never a retry.
     */
    private boolean isRetryCode(String code){
        if (code == null){
            return false;
        }
        String strippedCode = code.substring(2);
        List<String> codeRetry = Arrays.asList(retryMessageCodes);
        if (codeRetry.contains(strippedCode)){
            return true;
        }else{
            return false;
        }
    }

    public PayfortResponseClient() {
        // Comma-separated config values are split without trimming, so a space after a comma
        // becomes part of the next entry.
        String pendingData = AppConfigManager.getInstance().getStatusCodeForPurchasePending();
        pendingStatusCodes = pendingData.split(",");

        String retryData = AppConfigManager.getInstance().getMessageCodeForRetryPayment();
        retryMessageCodes = retryData.split(",");

    }

    /**
     * Compares against each configured pending status, ignoring case; callers pass the numeric
     * status as decimal text, so status 20 is looked up as "20".
     */
    private boolean isPendingCode(String code){
        for (String str:pendingStatusCodes
             ) {
            if (str.equalsIgnoreCase(code)){
                return true;
            }
        }
        return false;
    }

    /**
     * Starts by assuming a mismatch, so a response without a signature parameter, or one where
     * either hash is empty, stays mismatched. Otherwise each other pair is URL-decoded and
     * appended as key=value with no separator, in sorted key order because getQueryMap builds a
     * TreeMap, between two copies of the fixed phrase. For example, {amount=100, signature=...,
     * status=14} signs phrase + "amount=100status=14" + phrase. The createHash512 result is then
     * compared with the received signature, ignoring case.
     */
    private void verifySignature(Map<String, String> response) {
        signatureMismatch = true;
        if(response.containsKey("signature")){
            StringBuilder mapAsString = new StringBuilder();
            mapAsString.append("RESPONSEPHRASE");
            String tokenSignature = response.get("signature");
            for (Map.Entry<String, String> entry :response.entrySet()) {
                if(!"signature".equalsIgnoreCase(entry.getKey())){
                    try {
                        String value = URLDecoder.decode(entry.getValue(),"UTF-8");
                        mapAsString.append(entry.getKey() + "="+value);
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            }

            mapAsString.append("RESPONSEPHRASE");
            String createHash = BaseAppUtil.createHash512(mapAsString.toString());
            Logger.i("Response TokenSignature:"+tokenSignature);
            Logger.i("Response CreateHash :"+createHash);
            if(!TextUtils.isEmpty(tokenSignature) && !TextUtils.isEmpty(createHash)){
                if(tokenSignature.equalsIgnoreCase(createHash)){
                    signatureMismatch = false;
                }else{
                    signatureMismatch = true;
                }
                Logger.i("isSignatureMismatch:"+signatureMismatch);
            }
        }

    }

    public void setListener(PayfortResponseListener listener){
        super.setListner(listener);
        listener2 = listener;
    }


    /**
     * Classifies one intercepted URL. Tokenization success is checked before purchase success, so
     * if both configured codes were equal the token branch would win. Example:
     * ?status=14&response_code=14000&fort_id=9, with purchase success configured as 14 and no
     * mismatch, calls onPurchaseSuccess("14000", "9", null, null).
     */
    protected void handlePGResponse(String url, WebView view) {
        Logger.i("Response Url:" + url);
        int status = 0;
        Map<String, String> responseMap = getQueryMap(url);
        Logger.i("Response Map:" + responseMap.toString());
        // Must run before the status branches, which read signatureMismatch.
        if(AppConfigManager.getInstance().isPayfortIntegrityCheckRequired()){
            verifySignature(responseMap);
        }


        // No status parameter means the page is not a payment result, so it is loaded in the view.
        if (responseMap.containsKey("status")) {
            if (!TextUtils.isEmpty(responseMap.get("status"))) {
                try {
                    // A non-numeric status is logged and left at 0, which then falls through to
                    // the pending, retry and failure checks.
                    status = Integer.parseInt(responseMap.get("status"));
                } catch (Exception e) {
                    Logger.e(e);
                }
            }

            String code = responseMap.get("response_code");
            String authCode = null;
            String sadad_olp = null;
            String fort_id = null;

            if (responseMap.containsKey("authorization_code")) {
                authCode = responseMap.get("authorization_code");
            }
            if (responseMap.containsKey("sadad_olp")) {
                sadad_olp = responseMap.get("sadad_olp");
            }

            if (status == tokenizationSuccessCode) {
                // Without token_name, a tokenization status produces no callback at all.
                if (responseMap.containsKey("token_name")) {
                    if(signatureMismatch){
                        listener2.onPurchaseFailure("12900", authCode, sadad_olp);
                    }else{
                        listener2.onTokenReceived(responseMap);
                    }
                }
            } else if (status == purchaseSuccessCode) {
                if (responseMap.containsKey("fort_id")) {
                    fort_id = responseMap.get("fort_id");
                }
                if(signatureMismatch){
                    listener2.onPurchaseFailure("12900", authCode, sadad_olp);
                }else{
                    listener2.onPurchaseSuccess(code, fort_id, authCode, sadad_olp);
                }
            } else {
                // Pending is decided by status and retry by response code; pending wins when both
                // match, and anything else is reported as a failure with the gateway's code.
                if (isPendingCode(""+status)) {
                    listener2.onPurchasePending(code, authCode, sadad_olp);
                } else if (isRetryCode(code)) {
                    listener2.onPurchaseRetry(code, authCode, sadad_olp);
                } else {
                    listener2.onPurchaseFailure(code, authCode, sadad_olp);
                }

            }
        } else {
            // Loads the page explicitly, because shouldOverrideUrlLoading returned true and the
            // view does not load it on its own.
            view.loadUrl(url);
        }

    }

    /**
     * Both overloads return true, so the WebView never loads the URL itself; handlePGResponse
     * decides whether to load it.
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
     * Handles a result delivered in the purchase response instead of a redirect: there is no
     * signature check and no token branch, and empty strings are passed for the authorization and
     * sadad arguments.
     */
    @Override
    public void handleInitiatePurchaseResponse(InitiatePurchaseResponse response) {
        int pspStatus = BaseAppUtil.convertStringToInt(response.getPayfortStatus());
        String responseCode = response.getPayfortResponseCode();
        if (pspStatus == purchaseSuccessCode) {
            String fortId = response.getFortId();
            listener2.onPurchaseSuccess(responseCode, fortId, "", "");
        } else if (isPendingCode("" + pspStatus)) {
            listener2.onPurchasePending(responseCode, "", "");
        } else {
            if (isRetryCode(responseCode)) {
                listener2.onPurchaseRetry(responseCode, "", "");
            } else {
                listener2.onPurchaseFailure(responseCode, "", "");
            }
        }
    }

    /**
     * One callback per outcome; each classified response fires exactly one of them, except a
     * tokenization status without token_name, which fires none.
     */
    public interface PayfortResponseListener extends RedirectionWebClient.RedirectionListener {
        void onTokenReceived(Map<String, String> responseMap);

        void onPurchaseSuccess(String code, String fort_id, String authCode, String sadad_olp);

        void onPurchaseFailure(String code, String authCode, String sadad_olp);

        void onPurchasePending(String code, String authCode, String sadad_olp);

        void onPurchaseRetry(String code, String authCode, String sadad_olp);
    }
}
