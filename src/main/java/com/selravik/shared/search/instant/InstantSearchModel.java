/*
 * Carries one public flag, hasBoldFont, which starts out false.
 */
package com.selravik.shared.search.instant;

public class InstantSearchModel {
    public boolean hasBoldFont;
}
