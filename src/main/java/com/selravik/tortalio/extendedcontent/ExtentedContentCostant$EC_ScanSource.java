/*
 * Two scan sources, store app and external app, each printed through toString as a lower-case
 * label.
 */
package com.selravik.tortalio.extendedcontent;

public enum ExtentedContentCostant$EC_ScanSource {
    STOREAPP ("store app"),
    EXTERNALAPP ("external app")
    ;
    private final String mText;

    @Override
    public String toString() {
        return mText;
    }

    private ExtentedContentCostant$EC_ScanSource(final String text) {
        mText = text;
    }
}
