package com.selravik.tortalio.ksa.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.selravik.shared.user.model.UserDetails;

import java.util.ArrayList;

/**
 * Request body for loyalty sign-up. The same data also travels between screens as a Parcelable.
 */
public class LoyaltyAccountRequest implements Parcelable {

    @Expose
    String irwId;

    @Expose
    LoyaltySignUp attributes;

    @Expose(serialize = false)
    private String storeID;

    private UserDetails mIrwSignUpData;

    private boolean isIrwEditRequired;

    /**
     * Starts with an empty attribute list so addAttributePair works straight away.
     */
    public LoyaltyAccountRequest() {
        attributes = new LoyaltySignUp();
    }


    /**
     * @param id : - attribute id whose value needs to be fetched
     * @return - attribute value for the passed attribute id
     */
    private String getValue(String id){

        if(attributes!=null){
            ArrayList<LoyaltySignUpAttributes> attributesArrayList=attributes.getAttributes();

            if(attributesArrayList!=null && !attributesArrayList.isEmpty()){

                // Ids are compared ignoring case and the first match wins. Returns null when
                // nothing matches or there are no attributes.
                for(LoyaltySignUpAttributes loyaltySignUpAttributes : attributesArrayList){

                    if(loyaltySignUpAttributes.getId().equalsIgnoreCase(id)){

                        return loyaltySignUpAttributes.getValue();
                    }
                }
            }
        }
        return null;
    }


    public String getDob(){

        return getValue("2100000004");
    }

    public String getGenderCode(){

        return getValue("MLPAI00012");
    }

    /**
     * Creator for Loyalty Account POJO.
     */
    public static final Creator<LoyaltyAccountRequest> CREATOR = new Creator<LoyaltyAccountRequest>() {
        @Override
        public LoyaltyAccountRequest createFromParcel(Parcel in) {
            return new LoyaltyAccountRequest(in);
        }

        @Override
        public LoyaltyAccountRequest[] newArray(int size) {
            return new LoyaltyAccountRequest[size];
        }

    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Field order here must match the reading order in the Parcel constructor exactly.
        dest.writeString(this.irwId);
        dest.writeParcelable(this.attributes, flags);
        dest.writeString(this.storeID);
        dest.writeParcelable(this.mIrwSignUpData, flags);
        // The flag is stored as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        dest.writeByte(this.isIrwEditRequired ? (byte)1 : (byte)0);

    }

    /**
     * Constructor for Loyalty account POJO.
     *
     * @param in parcel to read from
     */
    protected LoyaltyAccountRequest(Parcel in) {

        this.irwId = in.readString();
        this.attributes = in.readParcelable(LoyaltySignUp.class.getClassLoader());
        this.storeID = in.readString();
        this.mIrwSignUpData = in.readParcelable(UserDetails.class.getClassLoader());
        this.isIrwEditRequired = in.readByte() != 0;
    }


    /**
     * Getter method for the IRW id.
     *
     * @return id
     */
    public String getIrwId() {
        return irwId;
    }

    /**
     * Setter method for the IRW id.
     *
     * @param irwId
     */
    public void setIrwId(String irwId) {
        this.irwId = irwId;
    }

    /**
     * Getter method for the loyalty Signup attributes.
     *
     * @return attributes
     */
    public LoyaltySignUp getAttributes() {
        return attributes;
    }


    /**
     * Appends to the live list. It relies on attributes and its list being non-null, as the no-arg
     * constructor ensures.
     */
    public void addAttributePair(LoyaltySignUpAttributes loyaltySignUpAttributes) {
        this.attributes.getAttributes().add(loyaltySignUpAttributes);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Describes the kinds of special objects contained in this
     * Parcelable's marshaled representation.
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getter: Loyalty IRW signup data.
     *
     * @return Loyalty IRW signup data.
     */
    public UserDetails getIrwSignUpData() {
        return mIrwSignUpData;
    }

    /**
     * Setter: Loyalty IRW signup data.
     *
     * @param irwSignUpData .
     */
    public void setIrwSignUpData(UserDetails irwSignUpData) {
        this.mIrwSignUpData = irwSignUpData;
    }

    /**
     * Getter: Store id.
     *
     * @return the storeID.
     */
    public String getStoreID() {
        return storeID;
    }

    /**
     * Setter: store id.
     *
     * @param storeID the storeID to set.
     */
    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    /**
     * Getter: boolean to denote whether its an IRW edit flow or not.
     *
     * @return the isIrwEditRequired.
     */
    public boolean isIrwEditRequired() {
        return isIrwEditRequired;
    }

    /**
     * Setter: boolean to denote whether its an IRW edit flow or not.
     *
     * @param isIrwEditRequired to set.
     */
    public void setIrwEditRequired(boolean isIrwEditRequired) {
        this.isIrwEditRequired = isIrwEditRequired;
    }

}
