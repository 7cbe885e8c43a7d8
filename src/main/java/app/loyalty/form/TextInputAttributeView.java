/*
 * Wraps a Material TextInputLayout around one EditText for a free-text attribute and mirrors every
 * edit into the attribute. initView picks the keyboard and filters from the attribute id: masked
 * password entry, an email keyboard, or a digit-only phone field with a length cap from resources.
 * validateValue checks for emptiness and the per-id format, returns 1 or -1, and shows an error
 * only on final submit.
 */
package app.loyalty.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.ksa.tortalio.R;

import timber.log.Timber;

public class TextInputAttributeView extends AttributeView {

    private TextInputLayout inputLayout;
    private EditText editText;
    
    public TextInputAttributeView(Context context,
                                  String locale,
                                  CustomerAttribute attribute) {
        super(context, locale, attribute);
    }

    @Override
    public String getValue() {
        return editText.getText().toString();
    }

    @Override
    public void inflate() {
        // The static View.inflate layout helper is named explicitly, as distinct from this class's
        // no-argument inflate override.
        View view = View.inflate(getContext(), R.layout.view_text_input_layout, this);
        editText = view.findViewById(R.id.edt_name);
        inputLayout = view.findViewById(R.id.til_name);
        // Fresh ids replace the layout's fixed ones, so several instances on one screen don't
        // collide when Android saves and restores view state by id.
        setId(View.generateViewId());
        inputLayout.setId(View.generateViewId());
        editText.setId(View.generateViewId());
    }

    @Override
    public void initView() {
        inputLayout.setHint(attribute.getDisplayLabel());
        // The initial text is set before the TextWatcher is added, so this setText does not echo
        // into attribute.setValue.
        editText.setText(attribute.getValue());
        switch (attribute.getAttributeId()){
            case "passwordId":
            case "confirmPassword":
                makePasswordType();
                break;
            case "MLPA000005":
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case "MLPA000006":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                inputLayout.setHint(getString(R.string.phone_number));
                // setFilters replaces any existing filters with a single LengthFilter whose cap is
                // the mobile_number_length integer resource.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editText.getContext().getResources().getInteger(R.integer.mobile_number_length))});
                break;
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                attribute.setValue(s.toString());
            }
        });
    }

    public void makePasswordType(){
        inputLayout.setPasswordVisibilityToggleEnabled(true);

        // Long-press, the selection action mode and text selection are all turned off, so no copy
        // or paste menu appears on the masked field.
        editText.setLongClickable(false);
        editText.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        editText.setTextIsSelectable(false);

        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void removeError() {
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    @Override
    public int validateValue( boolean isFinalSubmit,  String errorMessage) {
        // Empty text fails before any format check. Email and mobile values are trimmed before
        // checking, but password values are not. For example, an empty field on final submit shows
        // the caller's errorMessage and returns -1; when it is not a final submit, it returns -1
        // and leaves any shown error as it is.
        boolean isValid = !TextUtils.isEmpty(getValue());
        if (isValid) {
            switch (attribute.getId()) {
                case "MLPA000005":
                    isValid = KSAUtils.isEmailIdValid(getValue().trim());
                    errorMessage = getString(R.string.invalid_email);
                    break;
                case "MLPA000006":
                    isValid = KSAUtils.isMobileNumberValid(getValue().trim());
                    errorMessage = getString(R.string.invalid_mobile_number_format_message);
                    break;
                case "passwordId":
                    isValid = KSAUtils.isPasswordValid(getValue());
                    // When the password is valid the caller's message is kept, though it goes
                    // unused because a valid result clears the error.
                    errorMessage = isValid ? errorMessage : getString(KSAUtils.getInvalidAuthMessageId(getValue()));
                    break;
            }
        }
        if (isValid) {
            removeError();
        } else if (isFinalSubmit) {
            setError(errorMessage);
        }
        int validationScore = isValid ? 1:-1;

        Timber.d("here validationScore: " + validationScore);
        return validationScore;
    }

    /**
     * Returning false from onCreateActionMode cancels the action mode before it is shown.
     */
    private class NoOpActionModeCallback implements ActionMode.Callback {
        public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
        public void onDestroyActionMode(ActionMode mode) {}
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
    }

    public void setError(String errorMessage) {
        inputLayout.setError(errorMessage);
        inputLayout.setErrorEnabled(true);
    }

    /**
     * Shows the field_not_empty message formatted with the name string, whatever this attribute's
     * own label is.
     */
    public void setError() {
        inputLayout.setError(
                getStringValue(
                        R.string.field_not_empty,
                        getString(R.string.name)
                        )
        );
        inputLayout.setErrorEnabled(true);
    }
}
