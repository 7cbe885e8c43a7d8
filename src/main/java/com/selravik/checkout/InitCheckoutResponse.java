/*
 * Holds checkout-start error codes, 600 for a missing session id and 601 for a missing draft id,
 * each with a matching message string.
 */
package com.selravik.checkout;

public class InitCheckoutResponse extends MCommBaseResponse {
    public static final int ERROR_CODE_J_SESSION_ID_NOT_FOUND = 600;
    public static final int ERROR_CODE_DRAFT_ID_NOT_FOUND = 601;

    public static final String J_SESSION_ID_NOT_FOUND = "JSession id not found";
    public static final String DRAFT_ID_NOT_FOUND = "Draft id not found";
}
