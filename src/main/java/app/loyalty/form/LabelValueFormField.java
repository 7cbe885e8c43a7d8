/*
 * Shows an attribute as a read-only label and value pair with a divider. Its value is whatever
 * text the value view holds, and validation checks only one attribute id, as a mobile number.
 */
package app.loyalty.form;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.ksa.tortalio.R;

import logging.Logger;

public class LabelValueFormField extends AttributeView {
	private View dividerView;
	private TextView labelText;
	private TextView valueText;
	private LinearLayout chooserLayout;

	//region AttributeView structure related methods inflate(), initView()
	@Override
	void inflate() {
		View layout = View.inflate(getContext(), R.layout.view_label_item, this);
		labelText = layout.findViewById(R.id.txv_label);
		valueText = layout.findViewById(R.id.txv_value);
		dividerView = layout.findViewById(R.id.divider);
		chooserLayout = findViewById(R.id.lyt_chooser);
	}

	@Override
	void initView() {
		labelText.setText(attribute.getDisplayLabel());
		valueText.setText(attribute.getValue());
	}
	//endregion

	public void setTopMargin(int topMargin) {
		if (chooserLayout != null) {
			LinearLayout.LayoutParams params;
			// The cast needs chooserLayout's parent to be a LinearLayout; the call also resets the
			// left, right and bottom margins to zero.
			params = (LinearLayout.LayoutParams) chooserLayout.getLayoutParams();
			params.setMargins(0, topMargin, 0, 0); //substitute parameters for left, top, right, bottom
			chooserLayout.setLayoutParams(params);
		}
	}

	@Override
	public int validateValue(boolean indicateError,String predefined) {
		boolean isValid=true;
		// Only id "MLPA000006" is checked: a failed check scores 0, and any other attribute always
		// scores 1.
		if(attribute.getId().equals("MLPA000006"))
			isValid = KSAUtils.isMobileNumberValid(getValue());

		int validationScore = 0;
		if (isValid) {
			validationScore = 1;
		}
		Logger.d("here validationScore: " + validationScore);
		return validationScore;
	}

	@Override
	public String getValue() {
		// initView put attribute.getValue() here, and a TextView shows null as empty text, so a
		// null value reads back as an empty string.
		return valueText.getText().toString();
	}

	public void hideValuePart(int label) {
		String labelStr = getString(label);
		labelText.setText(labelStr);
		// GONE takes the value and divider out of the layout, not just out of sight, leaving a
		// label-only row.
		valueText.setVisibility(GONE);
		dividerView.setVisibility(GONE);
	}

	//region Constructors
	public LabelValueFormField(Context context, String locale, CustomerAttribute attribute) {
		super(context, locale, attribute);
	}
	//endregion
}
