/*
 * Shows the page named by the "extra_purchase_uri" intent extra in an embedded WebView, under a
 * custom action bar with a back button and a title. onCreate reads the extras, attaches
 * PageClient, and then either loads the page fresh or restores the WebView history that
 * onSaveInstanceState wrote into the bundle. PageClient sets the activity title from the page's
 * host unless a "title" extra was supplied, and it hides the spinner when a load finishes or
 * fails. The back key walks back through WebView history before closing, and the pause and resume
 * lifecycle calls are forwarded to the WebView.
 */
package com.selravik.tortalio.extendedcontent;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.selravik.tortalio.BaseActivity;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.TitleView;
import com.selravik.ksa.tortalio.R;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

/**
 * Web view Activity to keep the context of banner or web Content
 */
public class ECWebViewActivity extends BaseActivity {
    /**
     * Assigned only in onCreate; every other method dereferences it, so none of them may run
     * before onCreate.
     */
    private WebView webView = null;
    private String purchaseUri;
    private View purchaseSpinner;
    /**
     * Set when the intent carries a "title" extra; it stops onPageFinished from replacing the
     * title with one derived from the host.
     */
    private boolean hasTitle = false;

    /** Exits the current Activity to its parent
     */
    private void exitActivity() {
        // The activity finishes whatever history remains, unlike onBackPressed, which only closes
        // once history is exhausted.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        webView.onPause();
        this.finish();
        // Come back to main activity
        if ( UiUtil.isLanguageRTLSupported() ){
            overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right );
        }
        else {
            overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right );
        }
    }

    /** Hides the purchase Spinner
     */
    private void hideSpinner() {
        // The visibility check makes repeated calls, such as an error followed by a finish,
        // harmless, and the null check covers a layout without the spinner.
        if ( purchaseSpinner != null && purchaseSpinner.getVisibility() == View.VISIBLE ) {
            purchaseSpinner.setVisibility(View.GONE);
        }
    }

    /** Loads the purchase Page
     */
    private void loadPurchasePage(){

        // Settings are applied before loadUrl so the first load already uses them; wide viewport
        // with overview mode fits the page to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        if ( purchaseUri != null ) {

            // loadUrl(String, Map) sends map entries as extra HTTP request headers, so the server
            // receives a "connectionTimeout: 40000" header rather than the WebView gaining a
            // timeout.
            Map<String, String> endPoint = new HashMap<>();
            endPoint.put("connectionTimeout", "40000");
            // escapeHtml turns characters such as '&' into entities, for example "p?a=1&b=2"
            // becomes "p?a=1&amp;b=2" before loading.
            String url = Html.escapeHtml(purchaseUri);
            webView.loadUrl(url, endPoint );
        }
        else {
            // Nothing is loaded, so no page callback fires and the spinner stays visible.
            Logger.d("incorrect URL");
        }
    }

    /**
     * Extract the title based on url Passed
     *
     * @param url Url from which title should be extracted
     * @return title extracted
     */
    private static String extractTitle(final String url) {
        String title;
        try {
            String host =  Uri.parse(url).getHost();
            host = host.replace("www.", "");
            if (!TextUtils.isEmpty(host)){
                host = Character.toUpperCase(host.charAt(0)) + host.substring(1); //capitalizing the name
                title =  host;
            }
            else {
                title =  host;
            }

        } catch (Exception e) {
            Logger.e(e,"Parsing Url failed, URL: %s", url);
            title = null;
        }

        return title;
    }

    @Override
    public void onBackPressed() {
        // History is consumed first; the WebView is only paused and the activity closed once there
        // is nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.onPause();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        UiUtil.applyLocaleString(this,false);
        setContentView(R.layout.activity_ec_webview);
        // Sets a cancelled result as the default, and nothing in this class sets another.
        setResult(RESULT_CANCELED);
        // The custom view must be installed before back_button and activity_title can be looked up
        // inside it.
        getActionBar().setCustomView(R.layout.ecwebview_actionbar);
        ImageView backButton = (ImageView)getActionBar().getCustomView().findViewById(R.id.back_button);
        TitleView titleView = (TitleView) getActionBar().getCustomView().findViewById(R.id.activity_title);

        Logger.d(" purchase URI is %s",getIntent().getStringExtra("extra_purchase_uri"));
        purchaseUri = getIntent().getStringExtra("extra_purchase_uri");
        purchaseSpinner = findViewById(R.id.purchase_spinner);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });

        if ( getIntent().hasExtra("title")){
            hasTitle = true;
            titleView.setText(getIntent().getStringExtra("title"));
        }


        webView = (WebView) findViewById(R.id.webview);
        // Clients are attached before any load so that the first page's callbacks reach
        // PageClient.
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new WebChromeClient());

        // A recreated activity restores the back/forward list from the bundle instead of reloading
        // the start URL.
        if (savedInstanceState == null) {

            loadPurchasePage();
        } else {
            // Web page state is restored from webview itself
            webView.restoreState(savedInstanceState);
        }

    }

    @Override
    protected void onPause() {
        // The WebView is paused before the superclass, and resumed after it in onResume, mirroring
        // the order.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the WebView history into the same bundle that onCreate passes to restoreState.
        webView.saveState(outState);
    }

    /**
     * Page client that Extends WebViewClient
     */
    class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(final WebView view, final String url) {

            // Runs for every finished page, so the title follows the host of the page currently
            // shown.
            if (!hasTitle) {
                final String title = extractTitle(url);
                if (title != null) {
                    setTitle(Html.escapeHtml(title));
                }
            }
            hideSpinner();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
            Logger.d("Error while loading page %s", description);

            hideSpinner();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding, and the spinner is
            // left as it is here.
            handler.cancel();
            Logger.w("onReceivedSslError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // All links open inside the web view.
            return false;
        }

    }
}
