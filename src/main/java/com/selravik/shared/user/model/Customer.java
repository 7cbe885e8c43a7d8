/*
 * Gson model for a customer record read from keys such as PreferredBuCode, SocialSecurityNo and
 * PrivateMaintCustomer, the last parsed into a CustomerDetail. Every field has a getter and a
 * setter, so callers can both read a parsed reply and fill one in by hand. Codes and the child
 * count are kept as strings exactly as received.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class Customer {

    /**
     * The field and its accessors are spelled PreferedBUCode while the JSON key is
     * PreferredBuCode. Java code uses the accessor names and JSON uses the key.
     */
    @SerializedName("PreferredBuCode")
    private String mPreferedBUCode;

    @SerializedName("SocialSecurityNo")
    private String mSocialSecurityNo;

    /**
     * The PrivateMaintCustomer object is parsed into this CustomerDetail, which carries the birth
     * date and contact method list.
     */
    @SerializedName("PrivateMaintCustomer")
    private CustomerDetail mCustomerDetail;

    @SerializedName("MaritalStatusCode")
    private String mMaritalStatusCode;

    @SerializedName("IncomeLevelCode")
    private String mIncomeLevelCode;

    /**
     * Held as a string, so no numeric parsing happens here; a value like "2" stays text, and
     * callers must convert it themselves.
     */
    @SerializedName("NoOfChildren")
    private String mNoOfChildren;

    /**
     * Boxed Boolean: left null when the key is absent. Callers must tell null apart from false,
     * since unboxing null throws NullPointerException.
     */
    @SerializedName("subscribeForMobile")
    private Boolean subscribeForMobile;

    public Boolean getSubscribeForEmail() {
        return subscribeForEmail;
    }

    @SerializedName("subscribeForEmail")
    private Boolean subscribeForEmail;

    public CustomerDetail getCustomerDetail() {
        return mCustomerDetail;
    }

    public String getIncomeLevelCode() {
        return mIncomeLevelCode;
    }

    public String getMaritalStatusCode() {
        return mMaritalStatusCode;
    }

    public String getNoOfChildren() {
        return mNoOfChildren;
    }

    public String getPreferedBUCode() {
        return mPreferedBUCode;
    }

    /**
     * The getter is spelled getSsocialSecurityNo while the setter is setSocialSecurityNo; both
     * touch the same field.
     */
    public String getSsocialSecurityNo() {
        return mSocialSecurityNo;
    }

    public Boolean getSubscribeForMobile() {
        return subscribeForMobile;
    }

    public void setCustomerDetail(CustomerDetail mCustomerDetail) {
        this.mCustomerDetail = mCustomerDetail;
    }

    public void setIncomeLevelCode(String mIncomeLevelCode) {
        this.mIncomeLevelCode = mIncomeLevelCode;
    }

    public void setMaritalStatusCode(String mMaritalStatusCode) {
        this.mMaritalStatusCode = mMaritalStatusCode;
    }

    public void setNoOfChildren(String mNoOfChildren) {
        this.mNoOfChildren = mNoOfChildren;
    }

    public void setPreferedBUCode(String mPreferedBUCode) {
        this.mPreferedBUCode = mPreferedBUCode;
    }

    public void setSocialSecurityNo(String mSocialSecurityNo) {
        this.mSocialSecurityNo = mSocialSecurityNo;
    }

    public void setSubscribeForEmail(Boolean subscribeForEmail) {
        this.subscribeForEmail = subscribeForEmail;
    }

    public void setSubscribeForMobile(Boolean subscribeForMobile) {
        this.subscribeForMobile = subscribeForMobile;
    }

    @Override
    public String toString() {
        // mCustomerDetail is printed through CustomerDetail's inherited Object toString, which
        // shows only its class name and hash code.
        return "Customer{" +
                "mPreferedBUCode='" + mPreferedBUCode + '\'' +
                ", mSocialSecurityNo='" + mSocialSecurityNo + '\'' +
                ", mCustomerDetail=" + mCustomerDetail +
                ", mMaritalStatusCode='" + mMaritalStatusCode + '\'' +
                ", mIncomeLevelCode='" + mIncomeLevelCode + '\'' +
                ", mNoOfChildren='" + mNoOfChildren + '\'' +
                '}';
    }
}
