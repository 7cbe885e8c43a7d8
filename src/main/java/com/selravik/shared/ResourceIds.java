package com.selravik.shared;

import com.selravik.ksa.tortalio.R;

public final class ResourceIds {

    /**
     * Exposes this module's root_layout id as a plain constant.
     */
    public static final int ROOT_LAYOUT_ID = R.id.root_layout;
}
