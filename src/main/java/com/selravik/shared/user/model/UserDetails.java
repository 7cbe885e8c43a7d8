/*
 * Carries user profile and credential fields as a Gson-mapped payload that can also be passed
 * between Android components as a Parcelable and observed through data binding. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them: eight strings, then
 * the email and mobile subscription flags as one byte each. The name, email, mobile and password
 * setters raise property-change events for bound views; the other setters change their field
 * without notifying.
 */
package com.selravik.shared.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.BR;

public class UserDetails extends BaseObservable implements Parcelable {
    /**
     * JSON keys come from these annotations, so renaming a field does not change the wire format;
     * for example, mUserId is read and written under the key irwid.
     */
    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("password")
    private String mPassword;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("irwid")
    private String mUserId;

    @SerializedName("email")
    private String mEmailid;

    @SerializedName("irwCookie")
    private String irwCookie;

    @SerializedName("mobileNumber")
    private String mMobileNumber;

    @SerializedName("subscribeForEmail")
    private Boolean subscribeForEmail;

    @SerializedName("subscribeForMobile")
    private Boolean subscribeForMobile;

    protected UserDetails(Parcel in) {
        // The read order must mirror writeToParcel exactly, because Parcel values have no names.
        mFirstName = in.readString();
        mLastName = in.readString();
        mEmailid = in.readString();
        mPassword = in.readString();
        mUserId = in.readString();
        mMobileNumber = in.readString();
        newPassword = in.readString();
        irwCookie = in.readString();
        // A non-zero byte reads as true. Because writeToParcel writes null as 0, a flag that was
        // null comes back as false rather than null.
        subscribeForEmail = in.readByte() != 0;
        subscribeForMobile = in.readByte() != 0;
    }

    /**
     * Android calls this creator to rebuild instances from a Parcel and to allocate typed arrays
     * of them.
     */
    public static final Creator<UserDetails> CREATOR = new Creator<UserDetails>() {
        @Override
        public UserDetails createFromParcel(Parcel in) {
            return new UserDetails(in);
        }

        @Override
        public UserDetails[] newArray(int size) {
            return new UserDetails[size];
        }
    };

    public String getEmailid() {
        return mEmailid;
    }

    public void setEmailid(String mEmailid) {
        this.mEmailid = mEmailid;
        // Notifies bound views using the generated BR id; without this call, a bound field would
        // not refresh when the value changes.
        notifyPropertyChanged(BR.emailid);
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
        notifyPropertyChanged(BR.firstName);
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String mLastName) {
        this.mLastName = mLastName;
        notifyPropertyChanged(BR.lastName);
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public void setMobileNumber(String mMobileNumber) {
        this.mMobileNumber = mMobileNumber;
        notifyPropertyChanged(BR.mobileNumber);
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
        notifyPropertyChanged(BR.password);
    }

    public UserDetails() {
    }

    public Boolean getSubscribeForMobile() {
        return subscribeForMobile;
    }

    public void setSubscribeForMobile(Boolean subscribeForMobile) {
        this.subscribeForMobile = subscribeForMobile;
    }

    public Boolean getSubscribeForEmail() {
        return subscribeForEmail;
    }

    public void setSubscribeForEmail(Boolean subscribeForEmail) {
        this.subscribeForEmail = subscribeForEmail;
    }

    public String getIrwCookie() {
        return irwCookie;
    }

    public void setIrwCookie(String irwCookie) {
        this.irwCookie = irwCookie;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Copies the string fields through the source's getters, so later changes to either instance
     * do not affect the other.
     */
    public UserDetails(UserDetails userPayload) {
        this.mFirstName = userPayload.getFirstName();
        this.mLastName = userPayload.getLastName();
        this.mEmailid = userPayload.getEmailid();
        this.mPassword = userPayload.getPassword();
        this.mUserId = userPayload.getUserId();
        this.mMobileNumber = userPayload.getMobileNumber();
        this.irwCookie = userPayload.getIrwCookie();
        this.newPassword = userPayload.getNewPassword();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mEmailid);
        dest.writeString(mPassword);
        dest.writeString(mUserId);
        dest.writeString(mMobileNumber);
        dest.writeString(newPassword);
        dest.writeString(irwCookie);
        // an unset flag is written as false
        dest.writeByte((byte) (Boolean.TRUE.equals(subscribeForEmail) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(subscribeForMobile) ? 1 : 0));
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {

        this.newPassword = newPassword;
    }
}
