package com.selravik.tortalio.extendedcontent;

public enum ExtentedContentCostant$EC_ScanInformation {
    PRODUUCTSCAN ("product scan"),
    INSPIRATIONALSCAN("inspirational scan"),
    NONCONTENTSCAN("non content scan")
    ;
    /**
     * toString returns this label instead of the constant name; for example, PRODUUCTSCAN prints
     * as "product scan".
     */
    private final String mText;

    @Override
    public String toString() {
        return mText;
    }

    private ExtentedContentCostant$EC_ScanInformation(final String text) {
        mText = text;
    }
}
