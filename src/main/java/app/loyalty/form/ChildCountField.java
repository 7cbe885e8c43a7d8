/*
 * Lets the user pick how many children to enter and builds that many ChildFormSection views
 * beneath the selector. Choices run from zero to the number of child attributes on the bound
 * attribute. onSelection writes the chosen count to the attribute and rebuilds the sections only
 * when the count changes. The error and position helpers find a section by its index in
 * childrenContainer and a row by its index in that section's childrenLayout.
 */
package app.loyalty.form;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.tortalio.util.CustomPicker;
import com.selravik.ksa.tortalio.R;

public class ChildCountField extends AttributeView implements View.OnClickListener, CustomPicker.SelectionListener {

	/**
	 * Built by a field initializer, which runs after the superclass constructor returns, so
	 * attribute and its children list must already be set by then. With two child attributes this
	 * yields {"0", "1", "2"}, so options[i] always equals String.valueOf(i).
	 */
	private final String[] options = createChildOptions();
	private EditText       valueInput;
	private LinearLayout   childrenContainer;
	private TextInputLayout              labelLayout;
	private CustomPicker        picker;
	private final PickerFormField.FormChangeListener listener;

	// region AttributeView structure related all the methods like inflate(), onClick(), initView()
	@Override
	void inflate() {
		View layout = View.inflate(getContext(), R.layout.layout_child_view, this);
		RelativeLayout choosenLayout = layout.findViewById(R.id.lyt_input_chooser);
		childrenContainer = layout.findViewById(R.id.lyt_child_view);
		labelLayout = layout.findViewById(R.id.txv_input_label);
		valueInput = layout.findViewById(R.id.txv_input_value);
		choosenLayout.setOnClickListener(this);
	}

	@Override
	void initView() {
		labelLayout.setHint(attribute.getDisplayLabel());
		String value = attribute.getValue();
		valueInput.setText(value == null ? getStringValue(R.string.common_select, "") : value);
	}

	@Override
	public void onClick(View v) {
		// The picker is created on the first click only and reused afterwards; its options never
		// change because they are built once at construction.
		if (picker == null) {
			picker = new CustomPicker(getContext(), CustomPicker.PickerModeEnum.NORMAL, false);
			picker.setDisplayValue(options);
			picker.setTitle(getStringValue(R.string.common_select, "Childrens"));
			picker.setEnableCrossIcon(true);
		}

		picker.showPicker(0, this);
	}

	@Override
	public void onSelection(int value) {
		String selectedChildrenCount = options[value];
		valueInput.setText(selectedChildrenCount);
		attribute.setValue(selectedChildrenCount);

		// Because options[value] is String.valueOf(value), the parsed count equals value. Example:
		// with two sections shown, picking "3" clears both and adds three, picking "2" leaves the
		// existing sections untouched, and picking "0" removes them all and adds none.
		if(childrenContainer.getChildCount() != Integer.parseInt(selectedChildrenCount)){
			if(childrenContainer.getChildCount() > 0) {
				childrenContainer.removeAllViews();
			}
			addChildForms(value);
		}
	}

	private void addChildForms(int count) {
		for (int pos = 0; pos < count; pos++) {
			// Positions 0 to count-1 of the child list back the sections, so count must not exceed
			// that list's size, which createChildOptions guarantees.
			CustomerAttribute childAttr = attribute.getChildren().get(pos);
			ChildFormSection childFormSection = new ChildFormSection(getContext(), locale, childAttr,listener);
			childrenContainer.addView(childFormSection);
		}
	}
	//endregion

	//region Constructors
	public ChildCountField(Context context, String locale, CustomerAttribute attrs,PickerFormField.FormChangeListener listener) {
		super(context, locale, attrs);
		this.listener = listener;
	}
	
	//endregion

	//region Private
	private String[] createChildOptions() {
		int childCount = attribute.getChildren().size();
		String[] options = new String[childCount + 1];
		for (int pos = 0; pos <= childCount; pos++) {
			options[pos] = String.valueOf(pos);
		}
		return options;
	}

	public void setErrorLabel(int elementIndex, int childPos) {

		// childPos picks the section and elementIndex the row inside it. The row must be a
		// TextInputAttributeView or the cast throws, and an out-of-range index makes getChildAt
		// return null.
		ChildFormSection childFormSection = (ChildFormSection) childrenContainer.getChildAt(childPos);
		TextInputAttributeView attributeView = (TextInputAttributeView) childFormSection.childrenLayout.getChildAt(elementIndex);
		attributeView.setError();
	}

	public void setErrorDivider(int elementIndex, int childPos) {

		ChildFormSection childFormSection = (ChildFormSection) childrenContainer.getChildAt(childPos);
		// Here the row must be a PickerFormField, as built for date or drop-down child attributes.
		PickerFormField attributeView = (PickerFormField) childFormSection.childrenLayout.getChildAt(elementIndex);
		attributeView.setError("");

	}

	public void removeErrorLabel(int elementIndex, int childPos) {

		ChildFormSection childFormSection = (ChildFormSection) childrenContainer.getChildAt(childPos);
		TextInputAttributeView attributeView = (TextInputAttributeView) childFormSection.childrenLayout.getChildAt(elementIndex);
		attributeView.removeError();

	}

	public void removeErrorDivider(int elementIndex, int childPos) {

		ChildFormSection childFormSection = (ChildFormSection) childrenContainer.getChildAt(childPos);
		PickerFormField attributeView = (PickerFormField) childFormSection.childrenLayout.getChildAt(elementIndex);
		attributeView.removeError();

	}


	@Override
	public String getValue() {
		return null;
	}

	public int getFormControlYPosition(int index){
		// getY is relative to childrenContainer and includes any translation; the float is
		// truncated to int.
		ChildFormSection child = (ChildFormSection) childrenContainer.getChildAt(index);
		return (int) child.getY();
	}


	@Override
	public void onCancel() {
		//no Implementation required
	}
	//endregion
}
