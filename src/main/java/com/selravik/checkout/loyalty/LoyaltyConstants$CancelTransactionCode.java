/*
 * Enumerates transaction cancellation codes; each constant stores a string identical to its own
 * name.
 */
package com.selravik.checkout.loyalty;

/**
* Cancel Transaction
*/
public enum LoyaltyConstants$CancelTransactionCode {
    PAY_ABORTED("PAY_ABORTED"), PAY_REFUSED("PAY_REFUSED"), NO_RESPONSE("NO_RESPONSE"), REFUND("REFUND"), OTHERS(
            "OTHERS");

    private final String mCancelTransactionCode;

    LoyaltyConstants$CancelTransactionCode(String mCancelTransactionCode) {
        this.mCancelTransactionCode = mCancelTransactionCode;
    }

    /**
     * Returns the stored code string, so callers get that value rather than relying on name().
     */
    @Override
    public String toString() {
        return mCancelTransactionCode;
    }
}
