/*
 * Holds one entry of an order's status timeline, which is read-only once built: there are no
 * setters, so values come only from Gson or from a Parcel. Each entry keeps status and group
 * codes, customer-facing descriptions and messages in English and Arabic, an icon, a change date
 * and flags for last, temporary and shown-in-app. getDisplayOrderStatusDescription picks one
 * language through IOUtils.getLocalizeValue. The Parcel constructor and writeToParcel share one
 * field order.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.IOUtils;

public class StatusHistory implements Parcelable {
    public static final Creator<StatusHistory> CREATOR = new Creator<StatusHistory>() {
        @Override
        public StatusHistory createFromParcel(Parcel in) {
            return new StatusHistory(in);
        }

        @Override
        public StatusHistory[] newArray(int size) {
            return new StatusHistory[size];
        }
    };
    @SerializedName("groupId")
    private int groupId;
    @SerializedName("applicationIconId")
    private int applicationIconId;
    @SerializedName("orderStatusCustomer")
    private int orderStatusCustomer;
    @SerializedName("orderStatusCustomerDescriptionArabic")
    private String orderStatusCustomerDescriptionArabic;
    @SerializedName("orderStatusCustomerDescriptionEnglish")
    private String orderStatusCustomerDescriptionEnglish;
    @SerializedName("orderStatusCustomerMessageArabic")
    private String orderStatusCustomerMessageArabic;
    @SerializedName("orderStatusCustomerMessageEnglish")
    private String orderStatusCustomerMessageEnglish;
    @SerializedName("applicationIconName")
    private String applicationIconName;
    @SerializedName("groupDescriptionArabic")
    private String groupDescriptionArabic;
    @SerializedName("groupDescriptionEnglish")
    private String groupDescriptionEnglish;
    @SerializedName("statusChangeDate")
    private long statusChangeDate;
    /**
     * The JSON key "isLastStatus" lands in the field lastStatus, which is read back through
     * isLastStatus.
     */
    @SerializedName("isLastStatus")
    private boolean lastStatus;
    @SerializedName("isTempStatus")
    private boolean isTempStatus;
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("showInApp")
    private boolean showInApp;

    /**
     * Reads the English texts before the Arabic ones, matching writeToParcel rather than the order
     * of the field declarations. groupDescriptionArabic comes before the English one, though.
     */
    protected StatusHistory(Parcel in) {
        applicationIconId = in.readInt();
        applicationIconName = in.readString();
        groupDescriptionArabic = in.readString();
        groupDescriptionEnglish = in.readString();
        groupId = in.readInt();
        lastStatus = in.readByte() != 0;
        orderStatus = in.readInt();
        orderStatusCustomer = in.readInt();
        orderStatusCustomerDescriptionEnglish = in.readString();
        orderStatusCustomerDescriptionArabic = in.readString();
        orderStatusCustomerMessageEnglish = in.readString();
        orderStatusCustomerMessageArabic = in.readString();
        showInApp = in.readByte() != 0;
        isTempStatus = in.readByte() != 0;
        statusChangeDate = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(applicationIconId);
        dest.writeString(applicationIconName);
        dest.writeString(groupDescriptionArabic);
        dest.writeString(groupDescriptionEnglish);
        dest.writeInt(groupId);
        dest.writeByte((byte) (lastStatus ? 1 : 0));
        dest.writeInt(orderStatus);
        dest.writeInt(orderStatusCustomer);
        dest.writeString(orderStatusCustomerDescriptionEnglish);
        dest.writeString(orderStatusCustomerDescriptionArabic);
        dest.writeString(orderStatusCustomerMessageEnglish);
        dest.writeString(orderStatusCustomerMessageArabic);
        dest.writeByte((byte) (showInApp ? 1 : 0));
        dest.writeByte((byte) (isTempStatus ? 1 : 0));
        dest.writeLong(statusChangeDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getApplicationIconId() {
        return applicationIconId;
    }

    public String getOrderStatusCustomerDescriptionArabic() {
        return orderStatusCustomerDescriptionArabic;
    }

    public String getOrderStatusCustomerDescriptionEnglish() {
        return orderStatusCustomerDescriptionEnglish;
    }

    /**
     * Returns the orderStatusCustomer code, the same JSON key that Status accepts as an alternate
     * for key.
     */
    public int getOrderStatusCustomerId() {
        return orderStatusCustomer;
    }

    public String getOrderStatusCustomerMessageArabic() {
        return orderStatusCustomerMessageArabic;
    }

    public String getOrderStatusCustomerMessageEnglish() {
        return orderStatusCustomerMessageEnglish;
    }

    public boolean isLastStatus() {
        return lastStatus;
    }

    public long getStatusChangeDate() {
        return statusChangeDate;
    }

    public boolean isShowInApp() {
        return showInApp;
    }

    /**
     * Returns the customer description in one language, chosen by IOUtils from the English and the
     * Arabic text.
     */
    public String getDisplayOrderStatusDescription() {
        return IOUtils.getLocalizeValue(orderStatusCustomerDescriptionEnglish, orderStatusCustomerDescriptionArabic);
    }

    public boolean isTempStatus() {
        return isTempStatus;
    }
}
