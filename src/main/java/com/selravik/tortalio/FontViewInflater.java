/*
 * Creates text-bearing views by tag name and sets their typeface from the fontName styleable
 * attribute. A static table maps each tag name, short or fully qualified, to a creator.
 * onCreateView looks the tag up and reads the font name. It then swaps in the noto family when
 * that font file is reported present, builds the view, and applies a typeface loaded through
 * TypefaceUtil's shared cache. Tags missing from the table, or layouts that set no font name,
 * yield null and no view is built here.
 */
package com.selravik.tortalio;

import android.content.Context;
import android.content.res.TypedArray;
import android.inputmethodservice.ExtractEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import com.selravik.ksa.tortalio.R;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.CustomEditText;
import com.selravik.tortalio.view.TitleView;
import com.selravik.tortalio.view.VerticalTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory used to assign a font, read from a styleable attribute, on text based views.
 */

public class FontViewInflater {

    /**
     * Keys are the exact tag strings passed to onCreateView, so a tag spelled differently in a
     * layout (short name versus fully qualified) finds no creator. The static initializer fills
     * the map once, and after that it is only read.
     */
    private static final Map<String, ViewCreator> creators;

    static {
        creators = new HashMap<>();
        // Short keys are framework widgets as layout XML writes them, without a package.
        creators.put("TextView", new ViewCreator() {
            @Override public TextView create(Context context,
                                                AttributeSet attributeSet) {
                return new TextView(context, attributeSet);
            }
        });
        // This tag is served by a plain framework TextView rather than the AppCompat class named
        // in the key.
        creators.put("androidx.appcompat.widget.AppCompatTextView", new ViewCreator() {
            @Override public TextView create(Context context,
                                             AttributeSet attributeSet) {
                return new TextView(context, attributeSet);
            }
        });
        creators.put("Button", new ViewCreator() {
            @Override public TextView create(Context context,
                                                   AttributeSet attributeSet) {
                return new Button(context, attributeSet);
            }
        });
        creators.put("CheckedTextView", new ViewCreator() {
            @Override public TextView create(Context context,
                                            AttributeSet attributeSet) {
                return new CheckedTextView(context, attributeSet);
            }
        });
        creators.put("Chronometer", new ViewCreator() {
            @Override public TextView create(Context context,
                                                   AttributeSet attributeSet) {
                return new Chronometer(context, attributeSet);
            }
        });
        creators.put("EditText", new ViewCreator() {
            @Override public TextView create(Context context,
                                                 AttributeSet attributeSet) {
                return new EditText(context, attributeSet);
            }
        });
        // Project widgets are keyed by their fully qualified class names, the form layouts must
        // use for them.
        creators.put("com.selravik.tortalio.view.CustomEditText", new ViewCreator() {
            @Override public TextView create(Context context,
                                             AttributeSet attributeSet) {
                return new CustomEditText(context, attributeSet);
            }
        });
        creators.put("AutoCompleteTextView", new ViewCreator() {
            @Override public TextView create(Context context,
                                                       AttributeSet attributeSet) {
                return new AutoCompleteTextView(context, attributeSet);
            }
        });
        creators.put("CheckBox", new ViewCreator() {
            @Override public TextView create(Context context,
                                          AttributeSet attributeSet) {
                return new CheckBox(context, attributeSet);
            }
        });
        creators.put("MultiAutoCompleteTextView", new ViewCreator() {
            @Override public TextView create(Context context,
                                             AttributeSet attributeSet) {
                return new MultiAutoCompleteTextView(context, attributeSet);
            }
        });
        creators.put("RadioButton", new ViewCreator() {
            @Override public TextView create(Context context,
                                             AttributeSet attributeSet) {
                return new RadioButton(context, attributeSet);
            }
        });
        creators.put("Switch", new ViewCreator() {
            @Override public TextView create(Context context,
                                             AttributeSet attributeSet) {
                return new Switch(context, attributeSet);
            }
        });
        creators.put("ToggleButton", new ViewCreator() {
            @Override public TextView create(Context context,
                                             AttributeSet attributeSet) {
                return new ToggleButton(context, attributeSet);
            }
        });
        creators.put("android.inputmethodservice.ExtractEditText", new ViewCreator() {
            @Override public TextView create(Context context,
                                             AttributeSet attributeSet) {
                return new ExtractEditText(context, attributeSet);
            }
        });
        creators.put("com.selravik.tortalio.view.TitleView", new ViewCreator() {
            @Override public TextView create(Context context,
                                             AttributeSet attributeSet) {
                return new TitleView(context, attributeSet);
            }
        });
        creators.put("com.selravik.tortalio.view.VerticalTextView", new ViewCreator() {
            @Override public TextView create(Context context,
                                             AttributeSet attributeSet) {
                return new com.selravik.tortalio.view.VerticalTextView(context, attributeSet);
            }
        });
        // Keyed under the support-library tag name but built as the Material TextInputLayout.
        // onCreateView gives it its own branch because it does not extend TextView.
        creators.put("android.support.design.widget.TextInputLayout", new ViewCreator() {
            @Override public TextInputLayout create(Context context,
                                                     AttributeSet attributeSet) {
                return new TextInputLayout(context, attributeSet);
            }
        });
        // CardView is neither a TextView nor a TextInputLayout, so for this tag onCreateView
        // builds the view and then returns null.
        creators.put("android.support.v7.widget.CardView", new ViewCreator() {
            @Override public CardView create(Context context,
                                                     AttributeSet attributeSet) {
                return new CardView(context, attributeSet);
            }
        });
    }

    /**
     * Only the bold marker survives the swap to noto. For example, "sans_bold" gives "_bold" and
     * becomes "noto_bold", while "sans_light" gives "" and becomes plain "noto", so any other
     * weight is dropped.
     */
    private static String boldSuffix(String fontName) {
        if (fontName.contains("_bold")) {
            return "_bold";
        }
        return "";
    }

    /**
     * Returns a styled view for a known tag, or null in three cases: the tag is not in the table,
     * the layout gives no font name, or the built view is neither a TextView nor a
     * TextInputLayout. The attributes are read before any view is built, and the same set is then
     * passed to the view's constructor.
     */
    public static View onCreateView(String name, Context context, AttributeSet attrs) {
        ViewCreator creator = creators.get(name);
        if (creator != null) {
            // Only the first attribute of the fontName styleable array is read, which is why index
            // 0 is used below.
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.fontName);
            String fontName = typedArray.getString(0);
            // Recycled right after the single read; the TypedArray must not be used after this
            // call.
            typedArray.recycle();
            // Null and empty names both count as absent, which also keeps null out of boldSuffix
            // and the typeface cache.
            if (!TextUtils.isEmpty(fontName)) {
                // Use the noto font when it is available, keeping the bold variant.
                if (UiUtil.isFontFileExits("noto")) {
                    // Worked example: a layout font "sans_bold" becomes "noto_bold", which is
                    // loaded from fonts/noto_bold.ttf.
                    fontName = "noto" + boldSuffix(fontName);
                }
                View view = creator.create(context, attrs);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTypeface(TypefaceUtil.getTypeFace(context, fontName));
                    return textView;
                } else if (view instanceof TextInputLayout) {
                    TextInputLayout textView = (TextInputLayout) view;
                    textView.setTypeface(TypefaceUtil.getTypeFace(context, fontName));
                    return textView;
                }
            }
        }

        return null;
    }

    /**
     * Parent-aware overload with the factory-style signature. It ignores parent and does the same
     * lookup as the three-argument form.
     */
    public static View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

        return onCreateView(name, context, attrs);
    }

    /**
     * Each table entry implements this once and builds a new view from the given context and
     * attributes on every call.
     */
    private interface ViewCreator {

        View create(Context context, AttributeSet attr);
    }
}
