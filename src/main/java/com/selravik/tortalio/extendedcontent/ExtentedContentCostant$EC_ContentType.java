/*
 * Two content categories, inspirational and informational, with default enum names and ordinals.
 */
package com.selravik.tortalio.extendedcontent;

public enum ExtentedContentCostant$EC_ContentType {
    INSPIRATIONAL,
    INFORMATIONAL
}
