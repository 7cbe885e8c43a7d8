/*
 * Holds one payment's details, such as type, card fields, SADAD OLP, order number, amount,
 * installment choice and saved-card data, and moves them between Android components as a
 * Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together. The token request builders read the card fields, the
 * remember flag, the email, the order number, the amount and the order description from here.
 */
package com.mivenix.mcommerce.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class will act as Bean to hold payment data eg card details, total amount etc.
 */
public class UserPaymentInfo implements Parcelable {

    /**
     * Some getters return these constants instead of stored fields: getInstallmentType always
     * gives HOSTED, and getOrderDescription always gives the same description.
     */
    private static final String HOSTED = "HOSTED";
    /**
     * isCardRemember sends the remember flag in this text form.
     */
    private static final String REMEMBER_ME_YES="YES";
    private static final String REMEMBER_ME_NO="NO";
    private static final String ORDERDESCRIPTION="Dummy order description";
    private String mPaymentType;
    private String mCardNumber;
    private String mCardSecurityCode;
    private String mCardHolderName;
    private String mCardExpiry;
    private String mSadadOlp;
    private String mOrderNumber;
    private String mTotalAmount;
    private String mUserName;
    private String mEmailId;
    private boolean isRememberCard;
    private boolean isInstallment;
    private String mIssuerCode;
    private String mPlanCode;
    private boolean isSaveCardUsedForPayment;
    private String mSavedCardId;
    private String mSavedCardNumber;
    private String mPaymentURL;
    private String mPaymentSubType;
    private String mInstallments;
    /**
     * This boxed Float starts at 0, and it must be non-null when the object is parcelled, because
     * writeFloat unboxes it.
     */
    private Float transactionCharge = 0.0f;
    private String mStatus;

    /**
     * Each constructor sets only the payment type and a few optional fields; everything else
     * starts null or false until a setter fills it.
     */
    public UserPaymentInfo(String paymentType) {
        this.mPaymentType = paymentType;
    }

    public UserPaymentInfo(String paymentType, String status) {
        this.mPaymentType = paymentType;
        this.mStatus = status;
    }

    public UserPaymentInfo(String paymentType, String paymentSubType, String installments, Float transactionCharge) {
        this.mPaymentType = paymentType;
        this.mPaymentSubType = paymentSubType;
        this.mInstallments = installments;
        this.transactionCharge = transactionCharge;
    }

    /**
     * Reads in the same order as writeToParcel; each boolean comes back from one byte, where any
     * non-zero byte means true.
     */
    protected UserPaymentInfo(Parcel in) {
        mPaymentType = in.readString();
        mCardNumber = in.readString();
        mCardSecurityCode = in.readString();
        mCardHolderName = in.readString();
        mCardExpiry = in.readString();
        mSadadOlp = in.readString();
        mOrderNumber = in.readString();
        mTotalAmount = in.readString();
        mUserName = in.readString();
        mEmailId = in.readString();
        isRememberCard = in.readByte() != 0;
        isInstallment = in.readByte() != 0;
        mIssuerCode = in.readString();
        mPlanCode = in.readString();
        isSaveCardUsedForPayment = in.readByte() != 0;
        mSavedCardId = in.readString();
        mSavedCardNumber = in.readString();
        mPaymentURL = in.readString();
        mPaymentSubType = in.readString();
        mInstallments = in.readString();
        // readFloat yields a primitive, so a copy rebuilt from a parcel always has a non-null
        // charge.
        transactionCharge = in.readFloat();
        mStatus = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<UserPaymentInfo> CREATOR = new Creator<UserPaymentInfo>() {
        @Override
        public UserPaymentInfo createFromParcel(Parcel in) {
            return new UserPaymentInfo(in);
        }

        @Override
        public UserPaymentInfo[] newArray(int size) {
            return new UserPaymentInfo[size];
        }
    };

    public boolean needInstallment() {
        return isInstallment;
    }

    public void setInstallment(boolean installment) {
        isInstallment = installment;
    }

    public String getSadadOlp() {
        return mSadadOlp;
    }

    public void setSadadOlp(String sadadOlp) {
        mSadadOlp = sadadOlp;
    }

    /**
     * Returns the same constant for every payment, with no setter, and SadadTokenRequest sends it
     * as order_description.
     */
    public String getOrderDescription() {
        return ORDERDESCRIPTION;
    }


    public String getIssuerCode() {
        return mIssuerCode;
    }

    public void setIssuerCode(String issuerCode) {
        mIssuerCode = issuerCode;
    }



    /**
     * getmPaymentType and getPaymentType read the same field.
     */
    public String getmPaymentType() {
        return mPaymentType;
    }

    public void setmPaymentType(String mPaymentType) {
        this.mPaymentType = mPaymentType;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public String getCardSecurityCode() {
        return mCardSecurityCode;
    }

    public void setCardSecurityCode(String cardSecurityCode) {
        mCardSecurityCode = cardSecurityCode;
    }

    public String getCardHolderName() {
        return mCardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        mCardHolderName = cardHolderName;
    }

    public String getCardExpiry() {
        return mCardExpiry;
    }

    public void setCardExpiry(String cardExpiry) {
        mCardExpiry = cardExpiry;
    }

    /**
     * One flag has two views: this boolean, and the YES or NO text that CardTokenRequest sends as
     * remember_me.
     */
    public boolean isRememberCardForAPI() {
        return isRememberCard;
    }

    public String isCardRemember() {
        return isRememberCard ? REMEMBER_ME_YES : REMEMBER_ME_NO;
    }

    public void setRememberCard(boolean rememberCard) {
        isRememberCard = rememberCard;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getEmailId() {
        return mEmailId;
    }

    public void setEmailId(String emailId) {
        mEmailId = emailId;
    }

    public String getPlanCode() {
        return mPlanCode;
    }

    public void setPlanCode(String planCode) {
        mPlanCode = planCode;
    }

    /**
     * Always HOSTED, whatever the stored fields hold.
     */
    public String getInstallmentType() {
        return HOSTED;
    }

    public boolean isSaveCardUsed() {
        return isSaveCardUsedForPayment;
    }

    public void setSaveCardUsedForPayment(boolean saveCardUsedForPayment) {
        isSaveCardUsedForPayment = saveCardUsedForPayment;
    }

    public String getSavedCardId() {
        return mSavedCardId;
    }

    public void setSavedCardId(String savedCardId) {
        mSavedCardId = savedCardId;
    }

    public String getSavedCardNumber() {
        return mSavedCardNumber;
    }

    public void setSavedCardNumber(String savedCardNumber) {
        mSavedCardNumber = savedCardNumber;
    }

    public String getPaymentURL() {
        return mPaymentURL;
    }

    public void setPaymentURL(String paymentURL) {
        mPaymentURL = paymentURL;
    }

    public String getPaymentSubType() {
        return mPaymentSubType;
    }

    public void setPaymentSubType(String paymentSubType) {
        mPaymentSubType = paymentSubType;
    }

    public String getInstallments() {
        return mInstallments;
    }

    public void setInstallments(String installments) {
        mInstallments = installments;
    }

    /**
     * Returns null if null was passed to a constructor or to the setter.
     */
    public Float getTransactionCharge() {
        return transactionCharge;
    }

    public void setTransactionCharge(Float transactionCharge) {
        this.transactionCharge = transactionCharge;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPaymentType);
        dest.writeString(mCardNumber);
        dest.writeString(mCardSecurityCode);
        dest.writeString(mCardHolderName);
        dest.writeString(mCardExpiry);
        dest.writeString(mSadadOlp);
        dest.writeString(mOrderNumber);
        dest.writeString(mTotalAmount);
        dest.writeString(mUserName);
        dest.writeString(mEmailId);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isRememberCard ? 1 : 0));
        dest.writeByte((byte) (isInstallment ? 1 : 0));
        dest.writeString(mIssuerCode);
        dest.writeString(mPlanCode);
        dest.writeByte((byte) (isSaveCardUsedForPayment ? 1 : 0));
        dest.writeString(mSavedCardId);
        dest.writeString(mSavedCardNumber);
        dest.writeString(mPaymentURL);
        dest.writeString(mPaymentSubType);
        dest.writeString(mInstallments);
        dest.writeFloat(transactionCharge);
        dest.writeString(mStatus);
    }
}
