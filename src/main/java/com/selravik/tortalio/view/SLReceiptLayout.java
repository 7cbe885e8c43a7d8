/*
 * Fills a receipt subtotal row with a label string and the formatted receipt total, then hides
 * that row.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravik.base.AppConfigManager;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.StorePriceUtils;

import receipt.model.Receipt;

public class SLReceiptLayout extends LinearLayout {

	public SLReceiptLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public SLReceiptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public void updateReceiptData(String persionAndItems, Receipt receipt) {
		setSubtotalText(persionAndItems, receipt); // subtotal
	}


	/**
	 * Builds the text with plain String.replace, not String.format: %s takes the label and %n the
	 * formatted total. With the fallback "%s %n", the label "3 items" and a total of 20, the
	 * result is "3 items " followed by the formatted 20.
	 */
	private void setSubtotalText(String persionAndItems, Receipt receipt) {
		String salseTotals;
		float salseTotal = receipt.getTotal();
		String currencyFormat = AppConfigManager.getInstance()
				.getCurrencyForLanguages().getPositiveFormat();
		if (currencyFormat == null) {
			currencyFormat = "%s %n";
		}
		salseTotals = currencyFormat.replace("%s", persionAndItems);
		salseTotals = salseTotals.replace("%n",
				StorePriceUtils.getFormatedPrice(salseTotal, true));
		
		TextView textview = (TextView) findViewById(R.id.SCR_STPData);
		textview.setText(salseTotals);
		TextView textDesc = (TextView) findViewById(R.id.SCR_STPLevel);
		textDesc.setText(R.string.subtotalOfProducts);
		RelativeLayout cntRow = (RelativeLayout) findViewById(R.id.SCR_STP);
        UserService.getInstance().getUser();
        // The row is hidden on every call, after its texts are set.
        cntRow.setVisibility(GONE);
	}

}
