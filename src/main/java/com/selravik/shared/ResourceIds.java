package com.selravik.shared;

import com.selravik.ksa.tortalio.R;

public final class ResourceIds {

    /**
     * The resource its one caller reads (StorePriceUtils.isTablet, with getBoolean): the isTablet
     * flag, not a view id.
     */
    public static final int ROOT_LAYOUT_ID = R.bool.isTablet;
}
