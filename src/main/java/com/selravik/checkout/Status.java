/*
 * Describes one order status as received from JSON. It holds numeric codes, flags for whether the
 * order may be cancelled, changed or returned, a flag for whether the customer must respond,
 * caption pairs in English and Arabic, and a list of NavStatus entries. Alternate serialized names
 * let one class parse two payload shapes: key, value and valueAr also accept the
 * orderStatusCustomer names. Display getters pass the English text and then the Arabic text to
 * IOUtils.getLocalizeValue. The instance also travels in a Parcel, whose read and write orders
 * must match.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.IOUtils;

import java.util.List;

public class Status implements Parcelable {
    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
    @SerializedName("applicationIconId")
    private int applicationIconId;
    @SerializedName("relatedSequence")
    private int relatedSequence;
    @SerializedName("applicationIconName")
    private String applicationIconName;
    @SerializedName("cancellationAllowed")
    private boolean cancellationAllowed;
    @SerializedName("cancellationCaptionArabic")
    private String cancellationCaptionArabic;
    @SerializedName("cancellationCaptionEnglish")
    private String cancellationCaptionEnglish;
    @SerializedName("changeAllowed")
    private boolean changeAllowed;
    /**
     * Filled from "key" or, when that key is absent, from "orderStatusCustomer". StatusHistory
     * reads that same code as getOrderStatusCustomerId.
     */
    @SerializedName(value = "key", alternate = {"orderStatusCustomer"})
    private int key;
    /**
     * This field has no setter and is filled only by Gson or a Parcel. It stays null when the JSON
     * has no navStatuses array.
     */
    @SerializedName(value = "navStatuses")
    private List<NavStatus> navStatuses;
    @SerializedName("documentType")
    private int documentType;
    @SerializedName("groupDescriptionArabic")
    private String groupDescriptionArabic;
    @SerializedName("groupDescriptionEnglish")
    private String groupDescriptionEnglish;
    @SerializedName("groupId")
    private int groupId;
    @SerializedName("isLastStatus")
    private boolean isLastStatus;
    @SerializedName("isTempStatus")
    private boolean isTempStatus;
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("orderStatusDescription")
    private String orderStatusDescription;
    @SerializedName("orderType")
    private int orderType;
    /**
     * statusChangeDate is a long with a getter but no setter, so only Gson or the Parcel
     * constructor assigns it.
     */
    @SerializedName("statusChangeDate")
    private long statusChangeDate;
    /**
     * value and valueAr also accept the customer description keys, so getDisplayName works for
     * both payload shapes.
     */
    @SerializedName(value = "value", alternate = {"orderStatusCustomerDescriptionEnglish"})
    private String value;
    @SerializedName(value = "valueAr", alternate = {"orderStatusCustomerDescriptionArabic"})
    private String valueAr;
    @SerializedName("returnAllowed")
    private boolean returnAllowed;
    @SerializedName("needCustomerResponse")
    private boolean needCustomerResponse;
    @SerializedName("needCustomerResponseTextArabic")
    private String needCustomerResponseTextArabic;
    @SerializedName("needCustomerResponseTextEnglish")
    private String needCustomerResponseTextEnglish;

    /**
     * Restores every field in the order writeToParcel writes them.
     */
    protected Status(Parcel in) {
        key = in.readInt();
        value = in.readString();
        valueAr = in.readString();
        // createTypedArrayList rebuilds each element through NavStatus.CREATOR. It returns null
        // when writeTypedList was given a null list, so a null navStatuses survives the round
        // trip.
        navStatuses = in.createTypedArrayList(NavStatus.CREATOR);
        applicationIconId = in.readInt();
        applicationIconName = in.readString();
        cancellationAllowed = in.readByte() != 0;
        cancellationCaptionArabic = in.readString();
        cancellationCaptionEnglish = in.readString();
        changeAllowed = in.readByte() != 0;
        documentType = in.readInt();
        groupDescriptionArabic = in.readString();
        groupDescriptionEnglish = in.readString();
        groupId = in.readInt();
        isLastStatus = in.readByte() != 0;
        isTempStatus = in.readByte() != 0;
        orderStatus = in.readInt();
        // The date is read with readLong between orderStatus and orderStatusDescription, which
        // mirrors the position of writeLong in writeToParcel.
        statusChangeDate = in.readLong();
        orderStatusDescription = in.readString();
        orderType = in.readInt();
        relatedSequence = in.readInt();
        returnAllowed = in.readByte() != 0;
        needCustomerResponse = in.readByte() != 0;
        needCustomerResponseTextArabic = in.readString();
        needCustomerResponseTextEnglish = in.readString();
    }

    /**
     * Writes the twenty-five fields in the order the Parcel constructor reads them. Booleans
     * become bytes of 1 or 0. A field added here must be read at the same position in the
     * constructor, or every later field will be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
        dest.writeString(value);
        dest.writeString(valueAr);
        // Each NavStatus is written through its own writeToParcel, so that class must read back
        // exactly what it writes.
        dest.writeTypedList(navStatuses);
        dest.writeInt(applicationIconId);
        dest.writeString(applicationIconName);
        dest.writeByte((byte) (cancellationAllowed ? 1 : 0));
        dest.writeString(cancellationCaptionArabic);
        dest.writeString(cancellationCaptionEnglish);
        dest.writeByte((byte) (changeAllowed ? 1 : 0));
        dest.writeInt(documentType);
        dest.writeString(groupDescriptionArabic);
        dest.writeString(groupDescriptionEnglish);
        dest.writeInt(groupId);
        dest.writeByte((byte) (isLastStatus ? 1 : 0));
        dest.writeByte((byte) (isTempStatus ? 1 : 0));
        dest.writeInt(orderStatus);
        dest.writeLong(statusChangeDate);
        dest.writeString(orderStatusDescription);
        dest.writeInt(orderType);
        dest.writeInt(relatedSequence);
        dest.writeByte((byte) (returnAllowed ? 1 : 0));
        dest.writeByte((byte) (needCustomerResponse ? 1 : 0));
        dest.writeString(needCustomerResponseTextArabic);
        dest.writeString(needCustomerResponseTextEnglish);
    }

    public Status() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getApplicationIconId() {
        return applicationIconId;
    }

    public void setApplicationIconId(int applicationIconId) {
        this.applicationIconId = applicationIconId;
    }

    public String getApplicationIconName() {
        return applicationIconName;
    }

    public void setApplicationIconName(String applicationIconName) {
        this.applicationIconName = applicationIconName;
    }

    public boolean isCancellationAllowed() {
        return cancellationAllowed;
    }

    public void setCancellationAllowed(boolean cancellationAllowed) {
        this.cancellationAllowed = cancellationAllowed;
    }

    public String getCancellationCaptionArabic() {
        return cancellationCaptionArabic;
    }

    public void setCancellationCaptionArabic(String cancellationCaptionArabic) {
        this.cancellationCaptionArabic = cancellationCaptionArabic;
    }

    public String getCancellationCaptionEnglish() {
        return cancellationCaptionEnglish;
    }

    public void setCancellationCaptionEnglish(String cancellationCaptionEnglish) {
        this.cancellationCaptionEnglish = cancellationCaptionEnglish;
    }

    public boolean isChangeAllowed() {
        return changeAllowed;
    }

    public void setChangeAllowed(boolean changeAllowed) {
        this.changeAllowed = changeAllowed;
    }

    public int getDocumentType() {
        return documentType;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public String getGroupDescriptionArabic() {
        return groupDescriptionArabic;
    }

    public void setGroupDescriptionArabic(String groupDescriptionArabic) {
        this.groupDescriptionArabic = groupDescriptionArabic;
    }

    public String getGroupDescriptionEnglish() {
        return groupDescriptionEnglish;
    }

    public void setGroupDescriptionEnglish(String groupDescriptionEnglish) {
        this.groupDescriptionEnglish = groupDescriptionEnglish;
    }

    /**
     * Returns the group description in one language, chosen by IOUtils from the English and the
     * Arabic text.
     */
    public String getGroupDisplayName() {
        return IOUtils.getLocalizeValue(groupDescriptionEnglish, groupDescriptionArabic);
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * The getter for isLastStatus is named isIsLastStatus, and isIsTempStatus below follows the
     * same pattern.
     */
    public boolean isIsLastStatus() {
        return isLastStatus;
    }

    public void setIsLastStatus(boolean isLastStatus) {
        this.isLastStatus = isLastStatus;
    }

    public boolean isIsTempStatus() {
        return isTempStatus;
    }

    public void setIsTempStatus(boolean isTempStatus) {
        this.isTempStatus = isTempStatus;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public List<NavStatus> getNavStatuses() {
        return navStatuses;
    }

    /**
     * Returns only the needCustomerResponse flag. The prompt text comes from
     * getNeedCustomerResponse, which despite its name returns a String rather than the flag.
     */
    public boolean isNeedCustomer() {
        return needCustomerResponse;
    }

    /**
     * Returns the response prompt in one language, chosen by IOUtils from the English and the
     * Arabic text.
     */
    public String getNeedCustomerResponse() {
        return IOUtils.getLocalizeValue(needCustomerResponseTextEnglish, needCustomerResponseTextArabic);
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDescription() {
        return orderStatusDescription;
    }

    public void setOrderStatusDescription(String orderStatusDescription) {
        this.orderStatusDescription = orderStatusDescription;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getRelatedSequence() {
        return relatedSequence;
    }

    public void setRelatedSequence(int relatedSequence) {
        this.relatedSequence = relatedSequence;
    }

    public boolean isReturnAllowed() {
        return returnAllowed;
    }

    public void setReturnAllowed(boolean returnAllowed) {
        this.returnAllowed = returnAllowed;
    }

    public long getStatusChangeDate() {
        return statusChangeDate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueAr() {
        return valueAr;
    }

    public void setValueAr(String valueAr) {
        this.valueAr = valueAr;
    }

    /**
     * Returns the status name in one language, built from value and valueAr. Because of their
     * alternate keys, this works whether the JSON used value and valueAr or the
     * orderStatusCustomer description names.
     */
    public String getDisplayName() {
        return IOUtils.getLocalizeValue(value, valueAr);
    }
}
