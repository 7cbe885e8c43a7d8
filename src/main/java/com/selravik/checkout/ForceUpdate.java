/*
 * Response giving the current and minimum Android version codes, received as strings, along with a
 * force-upgrade flag.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.util.BaseAppUtil;

public class ForceUpdate extends MCommBaseResponse {

    @SerializedName("androidCurrentVerCode")
    private String androidCurrentVerCode;

    @SerializedName("androidMinVerCode")
    private String androidMinVerCode;

    @SerializedName("forceUpgrade")
    private boolean forceUpgrade;

    /**
     * The version codes are converted to int by BaseAppUtil.convertStringToInt on each call rather
     * than stored as numbers.
     */
    public int getAndroidCurrentVerCode() {
        return BaseAppUtil.convertStringToInt(androidCurrentVerCode);
    }

    public int getAndroidMinVerCode() {
        return BaseAppUtil.convertStringToInt(androidMinVerCode);
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }
}
