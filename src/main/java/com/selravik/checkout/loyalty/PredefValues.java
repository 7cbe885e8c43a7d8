/*
 * Holds one predefined option, with a label, a localized label and a value taken from the "label",
 * "localizedLabel" and "value" keys, and picks which label to show for a given app language.
 */
package com.selravik.checkout.loyalty;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.Persistable;

import java.io.Serializable;

public class PredefValues implements Serializable, Persistable {

    private static final long serialVersionUID = -2158688303255845994L;

    @SerializedName("label")
    private String mPredefName;

    @SerializedName("localizedLabel")
    private String mPredefLoclaizedName;
    @SerializedName("value")
    private String mPredefValue;

    public String getPredefName() {
        return mPredefName;
    }


    public void setPredefName(String predefName) {
        mPredefName = predefName;
    }

    public String getPredefValue() {
        return mPredefValue;
    }

    public void setPredefValue(String predefValue) {
        mPredefValue = predefValue;
    }


    /**
     * Uses the localized label only when the language is "ar" in any letter case and that label is
     * non-empty; in every other case it returns the plain label. Example: language "AR" with an
     * empty localized label returns mPredefName.
     */
    public String getPreDefDisplayLabel(final String appLanguage) {
        String preDefDisplayLabel;
        if (!TextUtils.isEmpty(appLanguage) && "ar".equalsIgnoreCase(appLanguage)) {
            if (TextUtils.isEmpty(mPredefLoclaizedName)) {
                preDefDisplayLabel = mPredefName;
            } else {
                preDefDisplayLabel = mPredefLoclaizedName;
            }
        } else {
            preDefDisplayLabel = mPredefName;
        }
        return preDefDisplayLabel;
    }

    @Override
    public String getId() {
        return PredefValues.class.getSimpleName();
    }
}
