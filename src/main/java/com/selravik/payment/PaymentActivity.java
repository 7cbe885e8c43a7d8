/*
 * Base screen for the payment flows. It sets up the WebView, reads the UserPaymentInfo and cookie
 * from the launching intent, and holds the fields subclasses use to start and report a payment.
 * getActivityIntent picks the subclass by payment type. Back navigation walks the web history
 * first and then asks the user to leave; leaving reports a status through sendPaymentResultStatus,
 * which subclasses override. The progress bar shows on page start and hides on page finish unless
 * apiInProgress marks a running API call.
 */
package com.selravik.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.LocaleHelper;
import com.selravik.base.AppConfigManager;
import com.selravik.payment.customvies.CustomDialogFragment;
import com.selravik.payment.utils.LoyaltyUtils;
import com.mivenix.mcommerce.utils.UserPaymentInfo;
import com.selravik.ksa.tortalio.R;
import resources.ids.LayoutResIds;
import resources.ids.StringResIds;
import resources.ids.ViewResIds;

public class PaymentActivity extends AppCompatActivity implements RedirectionWebClient.RedirectionListener {
	protected WebView	webView;
	protected String	paymentType;
	View							progressView;
	protected UserPaymentInfo	paymentInfo;
	protected String	totalAmount;
	protected String	email;
	protected String	currency;
	protected String	language;
	protected String cookie;
	protected String	orderNumber;
	/**
	 * Saved in the instance state only while true, and restored in onCreate.
	 */
	protected boolean	apiInProgress;

	private ActionBar mActionBar;
	protected String	fortId;

	/**
	 * Set by each subclass in its onCreate to the WebViewClient it installs.
	 */
	protected RedirectionWebClient paymentClient;
	/**
	 * Needs paymentInfo to be already read from the intent. The title defaults to the general
	 * payment title and is replaced for the "SADAD" and "TAMARA" types, compared without case.
	 */
	private void loadPaymentInfo() {
		language = AppConfigManager.getInstance().getLanguageCode();
		currency = AppConfigManager.getInstance().getCurrencyType();
		totalAmount = paymentInfo.getTotalAmount();
		paymentType = paymentInfo.getPaymentType();
		orderNumber = paymentInfo.getOrderNumber();
		email = paymentInfo.getEmailId();
		String title = getString(StringResIds.paymentTitle);
		if ("SADAD".equalsIgnoreCase(paymentType)) {
			title = getString(StringResIds.sadadPaymentTitle);
		} else if ("TAMARA".equalsIgnoreCase(paymentType)) {
			title = getString(StringResIds.tamaraPaymentTitle);
		}
		// Goes through setTitle(String) below, which does nothing unless the action bar was set up
		// first.
		setTitle(title);
	}

	private void setupActionBar() {
		Toolbar toolbar = findViewById(ViewResIds.toolbar);
		setSupportActionBar(toolbar);
		mActionBar = getSupportActionBar();
		if (mActionBar != null) {
			mActionBar.setHomeButtonEnabled(true);
			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setHomeAsUpIndicator(R.drawable.homeAsUpIndicator);
		}
	}

	private void showCancelDialog() {
		final String positiveBtnTitle = getString(StringResIds.cancelPaymentPositive);
		final String negativeBtnTitle = getString(StringResIds.cancelPaymentNegative);
		final String dialogTitle = getString(StringResIds.cancelPaymentTitle);
		final String dialogMessage = getString(StringResIds.cancelPaymentMessage);

		// An existing fragment with the same tag is reused, for example after recreation. The
		// listener is set on every call, so it reports to this activity instance.
		CustomDialogFragment alertDialog = (CustomDialogFragment) getSupportFragmentManager().findFragmentByTag("CancelPayment");
		if (alertDialog == null) {
			alertDialog = CustomDialogFragment.newInstance(dialogTitle, dialogMessage, positiveBtnTitle, negativeBtnTitle);
		}
		alertDialog.showAlert(getSupportFragmentManager(), "CancelPayment");
		alertDialog.setListener(new CustomDialogFragment.DefaultDialogActionListener() {
			@Override
			public void onPrimaryBtnClick(Activity activity) {
				// Status 4 marks a cancelled payment. The base one-argument method passes it on to
				// the four-argument form unless a subclass overrides it.
				PaymentActivity.this.sendPaymentResultStatus(4);
				super.onBackKeyPressed();
			}
		});
	}

	private void showDiscardDialog() {
		final String positiveBtnTitle = getString(StringResIds.discardPaymentTitle);
		final String negativeBtnTitle = getString(StringResIds.discardPaymentNegative);
		final String dialogTitle = getString(StringResIds.discardPaymentTitle);
		final String dialogMessage = getString(StringResIds.discardPaymentMessage);

		CustomDialogFragment alertDialog = (CustomDialogFragment) getSupportFragmentManager().findFragmentByTag("DiscardPayment");
		if (alertDialog == null) {
			alertDialog = CustomDialogFragment.newInstance(dialogTitle, dialogMessage, positiveBtnTitle, negativeBtnTitle);
		}
		alertDialog.showAlert(getSupportFragmentManager(), "DiscardPayment");
		alertDialog.setListener(new CustomDialogFragment.DefaultDialogActionListener() {
			@Override
			public void onPrimaryBtnClick(Activity activity) {
				LoyaltyUtils.isLoyaltyVerifiedUser();
				// Status 3, the same code a retry sends.
				PaymentActivity.this.sendPaymentResultStatus(3);
				super.onBackKeyPressed();
			}
		});
	}

	/**
	 * CREDIT and DEBIT, in any case, open FSSPaymentActivity; TAMARA opens TamaraPaymentActivity;
	 * every other type opens PayfortPaymentActivity. The payment info and cookie go in as extras
	 * that onCreate reads back, and a null payment type throws here.
	 */
	public static Intent getActivityIntent(final Context context, final UserPaymentInfo userPaymentInfo, String cookie) {
		Intent intent;
		if (userPaymentInfo.getPaymentType().equalsIgnoreCase("CREDIT") || userPaymentInfo.getPaymentType().equalsIgnoreCase("DEBIT")) {
			intent=new Intent(context, FSSPaymentActivity.class);
		} else if (userPaymentInfo.getPaymentType().equalsIgnoreCase("TAMARA")) {
			intent=new Intent(context,TamaraPaymentActivity.class);
		} else {
			intent = new Intent(context, PayfortPaymentActivity.class);
		}
		intent.putExtra("PAYMENT_USER_INFO", userPaymentInfo);
		intent.putExtra("set_cookie", cookie);
		return intent;
	}

	/**
	 * Always returns true so the menu event counts as handled. The back key leads to the discard
	 * dialog, and the home button to the cancel dialog.
	 */
	public boolean goBack(boolean showDiscard) {
		if(showDiscard) {
			showDiscardDialog();
		} else {
			showCancelDialog();
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView history first and asks about leaving only when no history
		// is left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			goBack(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		// Must run before loadPaymentInfo, because setTitle needs the action bar.
		setupActionBar();

		progressView = findViewById(ViewResIds.progressView);
		webView = (WebView) findViewById(ViewResIds.webView);
		paymentInfo = (UserPaymentInfo) getIntent().getParcelableExtra("PAYMENT_USER_INFO");
		cookie = getIntent().getStringExtra("set_cookie");
		loadPaymentInfo();

		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the evaluateJavascript fingerprint read in
		// PayfortPaymentActivity to return a value.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		LocaleHelper.applyLocaleString(this, false);
		// On recreation, the WebView history and the pending-call flag come back from the saved
		// state.
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
			if (savedInstanceState.containsKey("is_api_in_progress")) {
				apiInProgress = savedInstanceState.getBoolean("is_api_in_progress", false);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				return goBack(false);
			default:
				break;
		}
		// Every menu item is reported as handled.
		return true;
	}

	@Override
	public void onPageLoadFinish(String url) {
		if (!apiInProgress) {
			progressBar(View.GONE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
		if (apiInProgress) {
			outState.putBoolean("is_api_in_progress", apiInProgress);
		}
	}

	protected void progressBar(int visibility) {
		if (progressView != null) {
			progressView.setVisibility(visibility);
		}
	}

	public void setTitle(String title) {
		if (mActionBar != null) {
			mActionBar.setTitle(title);
		}
	}

	/**
	 * Passes nulls for the codes. Subclasses override either this form or the four-argument one.
	 */
	protected void sendPaymentResultStatus(int status) {
		sendPaymentResultStatus(status, null, null, null);
	}

	@Override
	public void onPageLoadStart(){
		progressBar(View.VISIBLE);
	}

	/**
	 * Does nothing here, so unless a subclass overrides one of the two forms, no result is set and
	 * the activity is not finished.
	 */
	protected void sendPaymentResultStatus(int status, String code, String authCode, String olpCode) {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
