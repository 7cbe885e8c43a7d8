package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.UserProfileResponse;
import com.selravik.network.util.Persistable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This model represents the payload for both Profile and user account status of the customer.
 */
public class LoyaltyCustomerProfile extends MCommBaseResponse implements Serializable, Persistable {
    /**
     * Changing this value stops stored profiles from being read back.
     */
    private static final long serialVersionUID = -2145376303255836354L;
    /**
     * No SerializedName. The UserProfileResponse constructor does not set it, so it stays 0 until
     * setLastUpdatedTime is called.
     */
    private long mLastUpdatedTime;
    @SerializedName("loyaltyId")
    private String mLoyaltyId;
    @SerializedName("mobileVerified")
    private boolean mMobileVerified;
    @SerializedName("emailVerified")
    private boolean mEmailVerified;
    @SerializedName("attributes")
    private List<CustomerAttribute> mCustomerAttributes;
    @SerializedName("balance")
    private List<LoyaltyBalance> mBalance;

    /**
     * Default constructor for Class
     */
    public LoyaltyCustomerProfile() {
    }

    /**
     * Derives the customer account status from the two status attributes and the verification flags.
     *
     * @return the account status code, or -1 if it cannot be determined.
     */
    private int computeLoyaltyStatus() {
        // Both status inputs are looked up only among the top-level attributes, never the nested
        // ones.
        String mxV8Flag = getLoyaltyAttributeValue("2300000000", false);
        String guestAccountStatus = getLoyaltyAttributeValue("MLPA000007", false);

        // When one attribute is missing, a flag of "1" with no guest status gives 0, and error
        // code 14004 gives 0 whatever the values are. Every other case gives -1.
        if (mxV8Flag == null || guestAccountStatus == null) {
            if (mxV8Flag != null && mxV8Flag.equals("1")
                    && guestAccountStatus == null) {
                return 0;
            }
            if (getErrorCode() == 14004) {
                return 0;
            }
            return -1;
        }

        // flag "0" with guest "1" gives 1. "0" with "0" gives 7 when both are verified, 6 when
        // only email is verified, otherwise 2. "1" with "0" gives 2 only when mobile is verified
        // and email is not. "1" with "2" gives 5. "1" with "1" gives 7 or 6, but only when email
        // is verified.
        if (mxV8Flag.equals("0")
                && guestAccountStatus.equals("1")) {
            return 1;
        } else if (mxV8Flag.equals("0")
                && guestAccountStatus.equals("0")) {
            if (isEmailVerified() && isMobileVerified()) {
                return 7;
            } else if (isEmailVerified()) {
                return 6;
            }
            return 2;
        } else if (mxV8Flag.equals("1")
                && guestAccountStatus.equals("0")
                && isMobileVerified() && !isEmailVerified()) {
            return 2;
        } else if (mxV8Flag.equals("1")
                && guestAccountStatus.equals("2")) {
            return 5;
        } else if (mxV8Flag.equals("1")
                && guestAccountStatus.equals("1")) {
            if (isEmailVerified()) {
                if (isMobileVerified()) {
                    return 7;
                } else {
                    return 6;
                }
            }
        }
        // Every unlisted combination ends here. Status 4 is never returned: setAccountStatus(4)
        // followed by this method gives 2.
        return -1;
    }

    /**
     * This will return the collection of all the loyalty points from the available collection of loyalty balance list of
     * LoyaltyBalance class object.
     *
     * @return A sorted List of ExpiryPoints representing the collection of loyalty points.
     */
    public List<ExpiryPoints> getAllExpiryPoints() {
        // Builds a fresh list, which is empty when there is no balance. Each balance list is also
        // sorted in place while it is read.
        List<ExpiryPoints> expiryPointsList = new ArrayList<ExpiryPoints>();
        int loyaltyBalanceSize = mBalance != null ? mBalance.size() : 0;
        for (int i = 0; i < loyaltyBalanceSize; ++i) {
            if (mBalance.get(i).getExpiryPointList() != null) {
                expiryPointsList.addAll(mBalance.get(i).getExpiryPointList());
            }
        }
        Collections.sort(expiryPointsList);
        return expiryPointsList;
    }

    /**
     * This helper method will provide the DOB of the Loyalty Customer.
     *
     * @return A String representing for the given customer.
     */
    public String getDob() {
        return getLoyaltyAttributeValue("2100000004", false);
    }

    /**
     * This helper method will provide the Gender of the Loyalty Customer.
     *
     * @return A String representing Gender for the given customer.
     */
    public String getGender() {
        return getLoyaltyAttributeValue("MLPAI00012", false);
    }

    /**
     * This will return the corresponding attribute value for the specified key.If the specified key doesn't exist then
     * this method will return null.
     *
     * @param attributeKey
     *            the search key to find a matching key
     * @param isPartOfMptmJson
     *            whether to search the nested child attributes instead of the top level attributes.
     * @return the value of the attribute once a matching attribute key exists.
     */
    public String getLoyaltyAttributeValue(String attributeKey, boolean isPartOfMptmJson) {
        // Returns null when there is no attribute list or no match. At the top level the first
        // match wins, and a null key throws. In nested mode the break leaves only the innermost
        // loop, so later groups keep being searched and the last match wins.
        String attributeValue = null;
        if (this.mCustomerAttributes != null) {
            Iterator<CustomerAttribute> attributeIterator = this.mCustomerAttributes.iterator();
            while (attributeIterator.hasNext()) {
                CustomerAttribute customerAttribute = attributeIterator.next();
                if (isPartOfMptmJson) {
                    if (customerAttribute.getChildren() != null && !customerAttribute.getChildren().isEmpty()) {
                        Iterator<CustomerAttribute> surveyIterator = customerAttribute.getChildren().iterator();
                        while (surveyIterator.hasNext()) {
                            CustomerAttribute surveyGroup = surveyIterator.next();
                            if (surveyGroup.getChildAttributes() != null && !surveyGroup.getChildAttributes().isEmpty()) {
                                Iterator<CustomerAttribute> childAttributeIterator = surveyGroup.getChildAttributes()
                                        .iterator();
                                while (childAttributeIterator.hasNext()) {
                                    CustomerAttribute surveyAttribute = childAttributeIterator.next();
                                    if (surveyAttribute.getId().equals(attributeKey)) {
                                        attributeValue = surveyAttribute.getValue();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else if (attributeKey.equals(customerAttribute.getAttributeId())) {
                    attributeValue = customerAttribute.getValue();
                    break;
                }
            }
        }
        return attributeValue;
    }

    /**
     * This helper method will provide the Loyalty Customer points with the total number of the points available with
     * the user.
     *
     * @return Integer representing the Loyalty points for the given customer.
     */
    public int getTotalLoyaltyPoint() {
        // Adds the quantities with int arithmetic, so a sum beyond Integer.MAX_VALUE wraps to a
        // negative number. A null or empty balance list gives 0.
        int totalPoints = 0;
        if (mBalance != null && !mBalance.isEmpty()) {
            for (LoyaltyBalance balance : mBalance) {
                totalPoints += balance.getQuantity();
            }
        }
        return totalPoints;
    }

    /**
     * Sets the status attributes and verification flags so that they match the given account status (1, 2, 4, 5, 6
     * or 7). Other values are ignored.
     *
     * @param loyaltyStatus
     *            the account status to apply
     */
    public void setAccountStatus(int loyaltyStatus) {
        // Cases 1, 5, 6 and 7 only change attributes that already exist. If one is missing,
        // nothing is added and the status read back may differ. Case 5 leaves both verified flags
        // as they were.
        switch (loyaltyStatus) {
        case 1: {
            updateLoyaltyAttributeValue("MLPA000007", false, "1");
            updateLoyaltyAttributeValue("2300000000", false, "0");
            setMobileVerified(true);
            setEmailVerified(true);
        }
            break;
        case 2: {
            // Replaces the whole attribute list, so any other attributes (date of birth, gender)
            // are lost.
            mCustomerAttributes = new ArrayList<CustomerAttribute>();
            mCustomerAttributes.add(new CustomerAttribute("MLPA000007", "0"));
            mCustomerAttributes.add(new CustomerAttribute("2300000000", "0"));
            setMobileVerified(false);
            setEmailVerified(false);
        }
            break;
        case 4: {
            // Status 4 builds the two attributes only when no list exists. An existing list is
            // updated and keeps its other entries.
            if (mCustomerAttributes == null) {
                mCustomerAttributes = new ArrayList<CustomerAttribute>();
                mCustomerAttributes.add(new CustomerAttribute("MLPA000007", "0"));
                mCustomerAttributes.add(new CustomerAttribute("2300000000", "0"));
            } else {
                updateLoyaltyAttributeValue("MLPA000007", false, "0");
                updateLoyaltyAttributeValue("2300000000", false, "0");
            }
            setMobileVerified(true);
            setEmailVerified(false);
        }
            break;
        case 5: {
            updateLoyaltyAttributeValue("MLPA000007", false, "2");
            updateLoyaltyAttributeValue("2300000000", false, "1");
        }
            break;
        case 6: {
            updateLoyaltyAttributeValue("MLPA000007", false, "0");
            updateLoyaltyAttributeValue("2300000000", false, "0");
            setMobileVerified(false);
            setEmailVerified(true);
        }
            break;
        case 7: {
            updateLoyaltyAttributeValue("MLPA000007", false, "1");
            updateLoyaltyAttributeValue("2300000000", false, "1");
            setMobileVerified(true);
            setEmailVerified(true);
        }
            break;
        default:
            break;
        }
    }

    /**
     * This will update the corresponding attribute value for the specified key.
     *
     * @param attributeKey
     *            the search key to find a matching key
     * @param isPartOfMptmJson
     *            whether to search the nested child attributes instead of the top level attributes.
     * @param attributeValue
     *            the new value to be updated for the given key
     * @return true if found and updated else false
     */
    public boolean updateLoyaltyAttributeValue(String attributeKey, boolean isPartOfMptmJson, String attributeValue) {
        // Works like the lookup. At the top level only the first match is changed. In nested mode
        // the first match in each group is changed. Returns true if anything was set.
        boolean isAttributeFound = false;
        if (this.mCustomerAttributes != null) {
            Iterator<CustomerAttribute> attributeIterator = this.mCustomerAttributes.iterator();
            while (attributeIterator.hasNext()) {
                CustomerAttribute customerAttribute = attributeIterator.next();
                if (isPartOfMptmJson) {
                    if (customerAttribute.getChildren() != null && !customerAttribute.getChildren().isEmpty()) {
                        Iterator<CustomerAttribute> surveyIterator = customerAttribute.getChildren().iterator();
                        while (surveyIterator.hasNext()) {
                            CustomerAttribute surveyGroup = surveyIterator.next();
                            if (surveyGroup.getChildAttributes() != null && !surveyGroup.getChildAttributes().isEmpty()) {
                                Iterator<CustomerAttribute> childAttributeIterator = surveyGroup.getChildAttributes()
                                        .iterator();
                                while (childAttributeIterator.hasNext()) {
                                    CustomerAttribute surveyAttribute = childAttributeIterator.next();
                                    if (surveyAttribute.getId().equals(attributeKey)) {
                                        surveyAttribute.setValue(attributeValue);
                                        isAttributeFound = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else if (attributeKey.equals(customerAttribute.getAttributeId())) {
                    customerAttribute.setValue(attributeValue);
                    isAttributeFound = true;
                    break;
                }
            }
        }
        return isAttributeFound;
    }

    /**
     * This will be constructor of the loyalty customer profile.
     *
     * @param response
     *            the user profile holding the base method implementation of the response entity.
     */
    public LoyaltyCustomerProfile(UserProfileResponse response) {
        // response must not be null. mLastUpdatedTime is not taken from it and stays 0.
        this.mLoyaltyId = response.getLoyaltyId();
        this.mCustomerAttributes = response.getCustomerAttributes();
        this.mBalance = response.getBalance();
        this.mMobileVerified = response.isMobileVerified();
        this.mEmailVerified = response.isEmailVerified();
        this.setErrorCode(response.getErrorCode());
        this.setErrorMessage(response.getErrorMessage());
        this.setResponseText(response.getResponseText());
        this.setSuccessful(response.isSuccessful());
        this.setResponseCode(response.getResponseCode());
    }

    /**
     * This will return the loyalty balance collection
     */
    public List<LoyaltyBalance> getBalance() {
        return mBalance;
    }

    /**
     * This will return the customer attribute list
     */
    public List<CustomerAttribute> getCustomerAttributes() {
        return mCustomerAttributes;
    }

    /**
     * This will return the key used to identify the object for persistence.
     *
     * @return the simple name of this class.
     */
    public String getId() {
        return LoyaltyCustomerProfile.class.getSimpleName();
    }

    /**
     * This will return the last updated time
     */
    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    /**
     * This will return the customer loyalty ID
     */
    public String getLoyaltyId() {
        return mLoyaltyId;
    }

    /**
     * This will return the customer account status
     */
    public int getLoyaltyStatus() {
        // Recomputed on every call and never cached, so it follows any later change to the
        // attributes or verified flags.
        return computeLoyaltyStatus();
    }

    /**
     * This will return the customer email id verified state
     */
    public boolean isEmailVerified() {
        return mEmailVerified;
    }

    /**
     * This will return the customer mobile id verified state
     */
    public boolean isMobileVerified() {
        return mMobileVerified;
    }

    /**
     * This will set the loyalty points balance collection
     *
     * @param balance
     *            List of Balance
     */
    public void setBalance(List<LoyaltyBalance> balance) {
        this.mBalance = balance;
    }

    /**
     * This will set the list of customer attributes
     *
     * @param customerAttributes
     *            list of customer attribute keys
     */
    public void setCustomerAttributes(List<CustomerAttribute> customerAttributes) {
        this.mCustomerAttributes = customerAttributes;
    }

    /**
     * This will set customer email id verified state
     *
     * @param emailVerified
     *            Boolean Value
     */
    public void setEmailVerified(boolean emailVerified) {
        this.mEmailVerified = emailVerified;
    }

    /**
     * This will set the last updated time
     *
     * @param lastUpdatedTime
     *            Last updated time
     */
    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.mLastUpdatedTime = lastUpdatedTime;
    }

    /**
     * This will set the customer loyalty id
     *
     * @param loyaltyId
     *            Id in string format
     */
    public void setLoyaltyId(String loyaltyId) {
        this.mLoyaltyId = loyaltyId;
    }

    /**
     * This will set customer mobile id verified state
     *
     * @param mobileVerified
     *            Boolean Value
     */
    public void setMobileVerified(boolean mobileVerified) {
        this.mMobileVerified = mobileVerified;
    }
}
