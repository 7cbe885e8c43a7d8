/*
 * Shows the page named by the extra_purchase_uri intent extra in a WebView below a toolbar with a
 * close button. The title comes from the title extra when present; otherwise each finished load
 * sets the activity title from the page's host. The spinner hides on a finished load or a load
 * error, SSL errors cancel loading, and back steps through WebView history before leaving.
 */
package com.selravik.tortalio;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import logging.Logger;

import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.TitleView;
import com.selravik.ksa.tortalio.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    private WebView webView = null;
    /**
     * Found only inside the toolbar branch, so it stays null when the layout has no toolbar.
     */
    private View purchaseSpinner;
    /**
     * Set when the title extra was applied, which stops onPageFinished from replacing it with the
     * host name.
     */
    private boolean titleSet =false;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtil.applyLocaleString(this, false);
        setContentView(R.layout.activity_purchase);
        Toolbar toolbar = findViewById(R.id.activity_base_compact_toolbar);
        if (toolbar != null) {
            LayoutInflater inflater = getLayoutInflater();
            View inflatedLayout = inflater.inflate(R.layout.activity_title_with_back, null);
            toolbar.removeAllViews();
            toolbar.addView(inflatedLayout);
            setSupportActionBar(toolbar);
            setResult(Activity.RESULT_CANCELED);
            ImageView backButton = toolbar.findViewById(R.id.back_button);
            backButton.setImageResource(R.drawable.cross_selector);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The exit animation is overridden right after finish, and RTL languages use a
                    // mirrored outgoing animation.
                    finish();
                    if (UiUtil.isLanguageRTLSupported()) {
                        overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right);
                    } else {
                        overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right);
                    }
                }
            });

            TitleView titleView = toolbar.findViewById(R.id.activity_title);
            Logger.d(" purchase URI is %s", getIntent().getStringExtra("extra_purchase_uri"));
            purchaseSpinner = findViewById(R.id.purchase_spinner);
            if(getIntent().hasExtra("title")) {
                titleSet = true;
                titleView.setText(getIntent().getStringExtra("title"));
            }
        }
        String purchaseURL = getIntent().getStringExtra("extra_purchase_uri");
        webView = findViewById(R.id.purchase_webview);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every load, including links followed inside the WebView, so without a
                // title extra the title follows the current host.
                if (!titleSet) {
                    String title = formatHostTitle(url);
                    if (title != null) {
                        setTitle(title);
                    }
                }
                hideSpinner();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
                Logger.d("Error while loading page %s", description);
                hideSpinner();
            }

            @Override
            public void onReceivedSslError(WebView v, SslErrorHandler handler, SslError er) {
                handler.cancel();
                Logger.w("onReceivedSslError");
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        //Magic to fit the page
        webView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, this zooms out so the page's full width fits the screen
        // on first load.
        webView.getSettings().setLoadWithOverviewMode(true);

        if (purchaseURL != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("connectionTimeout", "40000");
            webView.loadUrl(Html.escapeHtml(purchaseURL), headers);
        } else {
            Logger.d("incorrect URL");
        }

    }

    /**
     * This method is used to hide the webview spinner
     */
    private void hideSpinner(){
        // The visibility check makes later calls, after further loads or errors, do nothing once
        // the spinner is gone.
        if(purchaseSpinner !=null && purchaseSpinner.getVisibility()==View.VISIBLE) {
            purchaseSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * This method is used to format the host name in url
     */
    private static String formatHostTitle(String url){
        String tempUrl = null;
        try {
            tempUrl = Uri.parse(url).getHost().replace("www.", "");
            if( !TextUtils.isEmpty(tempUrl) ){
                tempUrl = Character.toUpperCase(tempUrl.charAt(0)) + tempUrl.substring(1);
            }
        }catch(Exception ex){
            Logger.e(ex, "Parsing Url failed, URL: %s", url);
            return null;
        }
        return tempUrl;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the pages visited inside the WebView and closes the activity only when
        // no history remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
