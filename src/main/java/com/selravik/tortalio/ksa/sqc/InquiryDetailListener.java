/*
 * Lets a detail screen ask its host to close it.
 */
package com.selravik.tortalio.ksa.sqc;

public interface InquiryDetailListener {

    void closeMe();
}
