/*
 * Lists the kinds of scan result and maps text back to them. fromValue matches names ignoring case
 * and returns INVALID for null or unknown text.
 */
package com.selravik.tortalio.scan;

public enum ScanningResultType {
    BARCODE,
    QR_CODE_SAFE_URL,
    QR_CODE_UNSAFE_URL,
    QR_CODE_GENERAL_VALUE,
    INVALID;

    public String value() {
        return name();
    }

    public static ScanningResultType fromValue(String value) {
        for (ScanningResultType entry : values()) {
            if (entry.name().equalsIgnoreCase(value)) {
                return entry;
            }
        }
        return INVALID;
    }


}
