package com.selravik.tortalio.extendedcontent;

public enum ExtentedContentCostant$EC_ScanType {
    NFC("nfc"),
    QRCODE("qrcode"),
    BARCODE("barcode")
    ;
    /**
     * Label returned by toString, such as "qrcode" for QRCODE, instead of the constant's own name.
     */
    private final String mText;

    @Override
    public String toString() {
        return mText;
    }

    private ExtentedContentCostant$EC_ScanType(final String text) {
        mText = text;
    }
}
