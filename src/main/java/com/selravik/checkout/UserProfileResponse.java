package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.checkout.loyalty.LoyaltyBalance;

import java.util.List;

/**
 * The middleware's user profile answer when the loyalty profile is asked for: the loyalty id, the
 * verified flags, the customer attributes and the balances that LoyaltyCustomerProfile is built
 * from, and the error entry the loyalty side may add to a successful answer.
 */
public class UserProfileResponse extends MCommBaseResponse {

    @SerializedName("loyaltyId")
    private String loyaltyId;

    @SerializedName("mobileVerified")
    private boolean mobileVerified;

    @SerializedName("emailVerified")
    private boolean emailVerified;

    @SerializedName("attributes")
    private List<CustomerAttribute> customerAttributes;

    @SerializedName("balance")
    private List<LoyaltyBalance> balance;

    @SerializedName("error")
    private UserProfileError error;

    public String getLoyaltyId() {
        return loyaltyId;
    }

    public boolean isMobileVerified() {
        return mobileVerified;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public List<CustomerAttribute> getCustomerAttributes() {
        return customerAttributes;
    }

    public List<LoyaltyBalance> getBalance() {
        return balance;
    }

    /**
     * True when the answer carries an error entry raised by the loyalty side.
     */
    public boolean isErrorTypeLoyalty() {
        return error != null && UserProfileError.LOYALTY.equalsIgnoreCase(error.getmErrorType());
    }

    /**
     * The HTTP error code NetworkCaller set for a failed call; for a call that went through, the
     * numeric code of the error entry, if any (e.g. 14004), else 0.
     */
    @Override
    public int getErrorCode() {
        if (super.getErrorCode() == 0 && error != null && error.getmErrorCode() != null) {
            try {
                return Integer.parseInt(error.getmErrorCode().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return super.getErrorCode();
    }
}
