/*
 * Shows a labelled field that opens either a list picker or a date picker dialog, chosen by the
 * mode in the inherited index field. In list mode the option labels are built from the attribute's
 * predefined values at construction, and a selection writes the matching value back to the
 * attribute. In date mode the dialog is bounded by configured ages, and the picked date is stored
 * as yyyyMMdd. Both paths report to a FormChangeListener when a picker opens or closes, when a
 * date is set, and when certain attributes change.
 */
package app.loyalty.form;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.checkout.loyalty.PredefValues;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.util.CustomPicker;
import com.selravik.tortalio.util.StoreHoursUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import logging.Logger;

public class PickerFormField extends AttributeView implements View.OnClickListener, CustomPicker.SelectionListener, DatePickerDialog.OnDateSetListener {

	//region View types
	static final int POP_MODE_DATE       = 6;
	/**
	 * The constructors hand viewType to AttributeView and then compare the inherited index against
	 * these values; any other mode shows no picker on click and validates to 0.
	 */
	static final int POP_MODE_POPUP_LIST = 5;
	//endregion

	private final FormChangeListener listener;
	/**
	 * Resolved once at construction: the explicit title if it is non-null, otherwise
	 * resolveTitle's mapping by attribute id.
	 */
	private final String pickerTitle;
	private       EditText           valueInput;
	private TextInputLayout labelLayout;
	private CustomPicker        picker;

	/**
	 * OnClick show selection list
	 */
	private String[] options;

	@Override
	void inflate() {
		View layout = View.inflate(getContext(), R.layout.view_custom_picker_label, this);
		RelativeLayout choosenLayout = layout.findViewById(R.id.lyt_input_chooser);
		labelLayout = layout.findViewById(R.id.txv_input_label);
		valueInput = layout.findViewById(R.id.txv_input_value);
		choosenLayout.setOnClickListener(this);
	}

	@Override
	void initView() {
		labelLayout.setHint(attribute.getDisplayLabel());
		// The tag holds the attribute id for getAttributeId, which therefore fails on a null tag
		// if called before initView.
		labelLayout.setTag(attribute.getAttributeId());

		switch (index) {
			case POP_MODE_POPUP_LIST:
				String value = getAttributeName(attribute.getValue());
				valueInput.setText(value == null ? getStringValue(R.string.common_select, "") : value);
				break;
			case POP_MODE_DATE:
				String datePickerValue;
				if (TextUtils.isEmpty(attribute.getValue())) {
					// Only id "MLPAI00027" gets the anniversary prompt; every other empty date
					// asks for a birthday.
					if (attribute.getAttributeId().equals("MLPAI00027")) {
						datePickerValue = getStringValue(R.string.common_select, getString(R.string.common_anniversary));
					} else {
						datePickerValue = getStringValue(R.string.common_select, getString(R.string.common_birthday));
					}
				} else {
					datePickerValue = LoyaltyUtils.getDate(attribute.getValue(), "yyyyMMdd", "dd MMMM yyyy");
				}
				valueInput.setText(datePickerValue);
				// Date text is forced left-to-right so its parts keep their order, while gravity
				// END keeps it on the reading side in right-to-left layouts.
				valueInput.setTextDirection(View.TEXT_DIRECTION_LTR);
				valueInput.setGravity(UiUtil.isLanguageRTLSupported() ? Gravity.END : Gravity.START);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (index) {
			case POP_MODE_POPUP_LIST:
				// The list picker is built on the first click and reused; options and title are
				// fixed, so later clicks only reopen it at the current selection.
				if (picker == null) {
					picker = new CustomPicker(getContext(), CustomPicker.PickerModeEnum.NORMAL, false);
					picker.setDisplayValue(options);
					picker.setTitle(pickerTitle);
					picker.setEnableCrossIcon(true);
					picker.showLoyaltyPicker(getSelectedItemIndex(), this, listener, attribute.getId());
				} else {
					picker.showLoyaltyPicker(getSelectedItemIndex(), this, listener, attribute.getId());
				}
				break;
			case POP_MODE_DATE:
				// The calendar locale switch is applied here and undone by onDateSet and by the
				// dialog's cancel and dismiss listeners; the cast requires the context to be an
				// Activity.
				UiUtil.applyLocaleForCalender((Activity) getContext(), true);
				UiUtil.hideKeyBoard(getContext(), v);
				showDatePicker();
				break;
		}
		// Reported for every mode once the picker has been asked to show; in date mode the
		// matching false comes from the dialog listeners.
		if (listener != null) {
			listener.onViewShowingStateChanged(attribute.getId(), true);
		}

	}

	private void showDatePicker() {
		//Minimum age for loyalty members
		int minAge = AppConfigManager.getInstance().getMinLoyaltyMemberAge();

		String value = attribute.getValue();
		Calendar defaultDate = null;
		Calendar maxDate = null;

		// With no stored date, the dialog opens on its maximum date. For id "2100000004", which
		// resolveTitle pairs with the birthday title, that date is what LoyaltyUtils.getDate
		// returns for minAge, and for other ids it is today.
		if (TextUtils.isEmpty(value)) {
			//If no date selected on picker, show default date
			if ("2100000004".equalsIgnoreCase(attribute.getAttributeId())) {
				defaultDate = LoyaltyUtils.getDate(minAge);
			} else {
				defaultDate = Calendar.getInstance();
			}
			maxDate = defaultDate;
		} else {
			try {
				defaultDate = StoreHoursUtil.getCalendarInstance(attribute.getValue(), "yyyyMMdd");
				//Show max date based on currently selected attribute (i.e:Birthday or Anniversary)
				if ("2100000004".equalsIgnoreCase(attribute.getAttributeId())) {
					maxDate = LoyaltyUtils.getDate(minAge);
				} else {
					maxDate = Calendar.getInstance();
				}
			} catch (ParseException e) {
				Logger.e(e);
			}
		}

		if (defaultDate != null) {
			TitledDatePickerDialog picker = new TitledDatePickerDialog(getContext(), this, defaultDate.get(Calendar.YEAR),
					defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DATE),
					pickerTitle);
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					UiUtil.applyLocaleForCalender((Activity) getContext(), false);
					if (listener != null) {
						listener.onViewShowingStateChanged(attribute.getId(), false);
					}
				}
			};
			// Cancelling a dialog also dismisses it, so a cancel runs both listeners and the
			// listener can hear the closed state twice.
			DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					//region disabling locale changes for the calendar
					UiUtil.applyLocaleForCalender((Activity) getContext(), false);
					//endregion
					if (listener != null) {
						listener.onViewShowingStateChanged(attribute.getId(), false);
					}
				}
			};

			picker.setOnCancelListener(cancelListener);
			picker.setOnDismissListener(dismissListener);

			// Ids "2100000004" and "MLPAI00027" take the lower bound from
			// LoyaltyUtils.getDate(110); all other date attributes use minAge for it.
			Calendar minLimit = "2100000004".equalsIgnoreCase(attribute.getAttributeId()) ||
					"MLPAI00027".equalsIgnoreCase(attribute.getAttributeId()) ?
					LoyaltyUtils.getDate(110) : LoyaltyUtils.getDate(minAge);
			picker.getDatePicker().setMinDate(minLimit.getTimeInMillis());
			picker.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
			picker.show();
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMoth) {
		//region disabling locale changes for the calendar
		UiUtil.applyLocaleForCalender((Activity) getContext(), false);
		//endregion
		String date = StoreHoursUtil.getFormattedDate(year, month, dayOfMoth, "en","dd MMMM yyyy");
		valueInput.setText(date);
		attribute.setValue(LoyaltyUtils.getDate(date,"dd MMMM yyyy","yyyyMMdd"));
		if (listener != null) {
			listener.onDateSet();
		}
	}


	/**
	 * Returns the predefined value's position, plus one when a leading SELECT entry is present.
	 * Returns 0 when there is no match or the value is null.
	 */
	private int getSelectedItemIndex() {
		for (PredefValues predefValue : attribute.getPredefValues()) {
			if (predefValue.getPredefValue().equalsIgnoreCase(attribute.getValue())) {
				// The offset mirrors buildOptions, which puts a select prompt first in the
				// AdditionalInformation section. Example: a value matching the second predefined
				// entry returns 2 there and 1 elsewhere, and both point at that entry's label in
				// options.
				int offset = attribute.getFormSection() != null
						&& attribute.getFormSection().equalsIgnoreCase("AdditionalInformation") ? 1 : 0;
				return attribute.getPredefValues().indexOf(predefValue) + offset;
			}
		}
		return 0;



	}

	@Override
	public void onSelection(int value) {
		// value indexes the array built by buildOptions, and the inherited getAttributeValue
		// converts the shown label before it is stored on the attribute.
		String label = options[value];
		valueInput.setText(label);
		attribute.setValue(getAttributeValue(label));
		// The ids that resolveTitle pairs with the language and marital status titles also notify
		// the listener: language with the stored value and the label, marital status with the
		// stored value.
		if ("MLPAI00015".equals(attribute.getAttributeId()) && listener != null) {
			listener.onLanguageChange(getAttributeValue(label), label);
		}
		if ("MLPAI00026".equals(attribute.getAttributeId()) && listener != null) {
			listener.onMaritalStatusChange(attribute.getValue());
		}
	}

	//region Constructors
	public PickerFormField(Context context, String locale, int viewType, CustomerAttribute attribute, FormChangeListener listener) {
		super(context, locale, viewType, attribute);
		pickerTitle = resolveTitle(attribute);
		this.listener = listener;
		if (index == PickerFormField.POP_MODE_POPUP_LIST) {
			// Only list mode builds options; in date mode the array stays null.
			options = buildOptions(attribute.getPredefValues());
		}
	}

	public PickerFormField(Context context, String locale, int viewType, CustomerAttribute attribute, String title, FormChangeListener listener) {
		super(context, locale, viewType, attribute);
		pickerTitle = title != null ? title : resolveTitle(attribute);
		this.listener = listener;
		if (index == PickerFormField.POP_MODE_POPUP_LIST) {
			options = buildOptions(attribute.getPredefValues());
		}
	}
	//endregion

	//region Private
	private String resolveTitle(CustomerAttribute attribute) {
		String pickerTitle;
		switch (attribute.getAttributeId()) {
			case "2100000004":
				pickerTitle = getStringValue(R.string.common_select, getString(R.string.common_birthday));
				break;

			case "MLPAI00027":
				pickerTitle = getStringValue(R.string.common_select, getString(R.string.common_anniversary));
				break;

			case "MLPAI00030":
				pickerTitle = getString(R.string.common_job_title);
				break;

			case "MLPAI00016":
				pickerTitle = getStringValue(R.string.common_select, getString(R.string.common_store));
				break;

			case "MLPAI00015":
				pickerTitle = getStringValue(R.string.common_select, getString(R.string.common_language));
				break;

			case "MLPAI00029":
				pickerTitle = getString(R.string.common_educational_level);
				break;

			case "MLPAI00026":
				pickerTitle = getString(R.string.common_marital_status);
				break;

			case "MLPAI00077":
				pickerTitle = getString(R.string.common_monthly_income);
				break;
			default:
				// An id not listed above falls back to the gender title for attribute type 14 and
				// to an empty title otherwise.
				if (attribute.getAttributeType() == 14) {
					pickerTitle = getString(R.string.gender);
				} else {
					pickerTitle = "";
				}
				break;
		}
		return pickerTitle;
	}

	private String[] buildOptions(List<PredefValues> list) {
		int length = list.size();
		int startIndex = 0;
		// This reads the inherited attribute field, not the list passed in; when that field is
		// null, no prompt is prepended.
		if (attribute != null && attribute.getFormSection() != null
				&& attribute.getFormSection().equalsIgnoreCase("AdditionalInformation")) {
			//prepend a SELECT option for the additional information section
			startIndex = 1;
			length = length + startIndex;
		}
		String[] options = new String[length];

		/**
		 * First item is SELECT which is only added to the additional
		 * Information form section options.
		 * */
		if (startIndex == 1) {
			options[0] = getStringValue(R.string.common_select, "");
		}

		// The loop's local index hides the inherited mode field. With two predefined values and
		// the prompt, the labels land in slots 1 and 2 of a three-slot array.
		for (int count = 0, index = startIndex; count < list.size(); count++, index++) {
			options[index] = list.get(count).getPreDefDisplayLabel(locale);
		}
		return options;
	}
	//endregion

	public void removeError() {
		labelLayout.setError(null);
	}

	public void setError(String msg) {
		labelLayout.setError(msg);
	}

	@Override
	public String getAttributeId() {
		return labelLayout.getTag().toString();
	}

	@Override
	public int validateValue(boolean indicateError, String errorMsg) {
		int validationScore = 0;
		switch (index) {
			case PickerFormField.POP_MODE_DATE:
				// Only date mode is validated: a non-empty getValue clears the error and scores 1,
				// while an empty one scores -1 and shows errorMsg only when indicateError is true.
				// List mode always scores 0.
				final boolean hideError = !TextUtils.isEmpty(getValue());

				if (hideError) {
					removeError();
				} else if (indicateError) {
					setError(errorMsg);
				}
				validationScore = hideError ? 1 : -1;
				break;
		}
		Logger.d("here validationScore: " + validationScore);
		return validationScore;
	}

	@Override
	public String getValue() {
		String date = valueInput.getText().toString();
		return LoyaltyUtils.getDate(date,"dd MMMM yyyy","yyyyMMdd") ;
	}

	@Override
	public void onCancel() {
		//no Implementation required
	}

	/**
	 * Callbacks from picker fields to their owner; ChildFormSection also calls
	 * getLastSelectedPopId to reopen the picker whose attribute id it returns.
	 */
	public interface FormChangeListener {
		void onLanguageChange(String selectedAttrId, String selectedAttrName);

		void onMaritalStatusChange(String selectedAttrId);

		void onDateSet();

		void onViewShowingStateChanged(String selectedAttrId, boolean isShowing);

		String getLastSelectedPopId();
	}
}
