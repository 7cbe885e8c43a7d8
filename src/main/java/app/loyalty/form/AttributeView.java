/*
 * Base for loyalty form fields, each bound to one CustomerAttribute. A constructor stores the
 * attribute and locale, then calls the subclass's inflate() to build the views and initView() to
 * fill them. Subclasses write user edits back through attribute.setValue. The three lookup helpers
 * translate between the stored predefined codes and their display labels in the current locale.
 */
package app.loyalty.form;

import android.content.Context;
import android.widget.LinearLayout;

import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.checkout.loyalty.PredefValues;

public abstract class AttributeView extends LinearLayout {

    protected CustomerAttribute attribute;
    protected String locale;
    protected PickerFormField.FormChangeListener callback;
    protected int index;

    /**
     * Fields are assigned before inflate() and initView() run, because subclass listeners and
     * setup code read attribute and locale. Subclass view fields must carry no initializers, or
     * Java would reset them after this super call returns.
     */
    public AttributeView(Context context, String locale, CustomerAttribute attribute) {
        super(context);
        this.attribute = attribute;
        this.locale = locale;
        inflate();
        initView();
    }

    public AttributeView(Context context, String locale, CustomerAttribute attribute, PickerFormField.FormChangeListener callback) {
        super(context);
        this.attribute = attribute;
        this.locale = locale;
        this.callback = callback;
        inflate();
        initView();
    }

    public AttributeView(Context context, String locale, int index, CustomerAttribute attribute) {
        super(context);
        this.attribute = attribute;
        this.locale = locale;
        this.index = index;
        inflate();
        initView();
    }

    abstract void inflate();
    abstract void initView();
    public abstract String getValue();

    public String getAttributeId() {
        return attribute.getAttributeId();
    }

    /**
     * The default scores 0; TextInputAttributeView overrides it to return 1 or -1.
     */
    public int validateValue(boolean isFinalSubmit, String errorMessage) {
        return 0;
    }


    protected String getString(int id) {
        return getContext().getString(id);
    }

    protected String getStringValue(int id, String value) {
        return getContext().getString(id, value);
    }

    /**
     * Matches ignoring case but returns the code as stored, so "ab" finds "AB" and yields "AB";
     * returns null when nothing matches.
     */
    public String getAttributePredefValue(String value) {
        for (PredefValues predefValue : attribute.getPredefValues()) {
            if (predefValue.getPredefValue().equalsIgnoreCase(value)) {
                return predefValue.getPredefValue();
            }
        }
        return null;
    }

    public String getAttributeName(String value) {
        for (PredefValues predefValue : attribute.getPredefValues()) {
            if (predefValue.getPredefValue().equals(value)) {
                return predefValue.getPreDefDisplayLabel(locale);
            }
        }
        return null;
    }

    public String getAttributeValue(String value) {
        for (PredefValues predefValue : attribute.getPredefValues()) {
            if (predefValue.getPreDefDisplayLabel(locale).equals(value)) {
                return predefValue.getPredefValue();
            }
        }
        return null;
    }
}
