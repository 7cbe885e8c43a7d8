/*
 * One entry of an order-history list. It holds order number, date, total price, document type, web
 * order number and current status from JSON. It can also act as a section heading through mIsTitle
 * and mTitle. It is Parcelable and Persistable, with getId joining the two order numbers as its
 * key. Two static comparators sort entries by the group id of their current status.
 */
package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.Status;
import com.selravik.network.util.Persistable;

import java.util.Comparator;

/**
 * This is the model class object for order details
 **/
public class OrderHistory implements Persistable, Parcelable {

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("orderDate")
    private long orderDate;

    @SerializedName("totalPrice")
    private String totalPrice;

    @SerializedName("documentType")
    private int documentType;

    @SerializedName("webOrderNumber")
    private String webOrderNumber;

    @SerializedName("currentStatus")
    private Status currentStatus;

    /**
     * Marks an entry that stands for a heading instead of an order; mTitle holds the heading text.
     */
    private boolean mIsTitle;

    private String mTitle;

    public OrderHistory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Title fields go first and the status last; the Parcel constructor reads in this same
        // order.
        dest.writeByte(this.mIsTitle ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTitle);
        dest.writeString(this.orderNumber);
        dest.writeLong(this.orderDate);
        dest.writeString(this.totalPrice);
        dest.writeInt(this.documentType);
        dest.writeString(this.webOrderNumber);
        dest.writeParcelable(this.currentStatus, flags);
    }

    protected OrderHistory(final Parcel in) {
        this.mIsTitle = in.readByte() != 0;
        this.mTitle = in.readString();
        this.orderNumber = in.readString();
        this.orderDate = in.readLong();
        this.totalPrice = in.readString();
        this.documentType = in.readInt();
        this.webOrderNumber = in.readString();
        // Status is written with writeParcelable, so its class loader is needed to rebuild it.
        this.currentStatus = in.readParcelable(Status.class.getClassLoader());
    }

    public static final Creator<OrderHistory> CREATOR = new Creator<OrderHistory>() {
        @Override
        public OrderHistory createFromParcel(final Parcel source) {
            return new OrderHistory(source);
        }

        @Override
        public OrderHistory[] newArray(final int size) {
            return new OrderHistory[size];
        }
    };

    /**
     * Status comparator
     */
    public static Comparator<? super Object> mStatusComparator = new Comparator<Object>() {

        // Accepts any objects; if either is not an OrderHistory the pair counts as equal.
        @Override
        public int compare(final Object object1, final Object object2) {

            if (object1 instanceof OrderHistory && object2 instanceof OrderHistory) {

                final Status status1 = ((OrderHistory) object1).getCurrentStatus();
                final Status status2 = ((OrderHistory) object2).getCurrentStatus();

                // An entry with no status sorts before one with a status, and two entries without
                // status are equal.
                if (null == status1 && null != status2) {
                    return -1;
                } else if (null != status1 && null == status2) {
                    return 1;
                } else if (null == status1 && null == status2) {
                    return 0;
                }

                // Difference of group ids: 2 against 5 gives -3, so lower group ids come first.
                int comparison = status1.getGroupId() - status2.getGroupId();

                return comparison;
            }

            return 0;
        }

    };

    /**
     * Status group id comparator
     */
    public static Comparator<OrderHistory> mGroupIdComparator = new Comparator<OrderHistory>() {

        @Override
        public int compare(final OrderHistory object1, final OrderHistory object2) {

            final Status status1 = object1.getCurrentStatus();
            final Status status2 = object2.getCurrentStatus();

            // Maps a null status to 0 and a present one to 1 and subtracts. Null vs present gives
            // -1, present vs null gives 1, and both null gives 0, so entries without status sort
            // first.
            if (null == status1 || null == status2) {
                return (null == status1 ? 0 : 1) - (null == status2 ? 0 : 1);
            }

            int comparison = status1.getGroupId() - status2.getGroupId();

            return comparison;
        }

    };

    /**
     * @return the currentStatus
     */
    public Status getCurrentStatus() {
        return currentStatus;
    }

    /**
     * @return the documentType
     */
    public int getDocumentType() {
        return documentType;
    }

    /**
     * @return the orderDate
     */
    public long getOrderDate() {
        return orderDate;
    }

    /**
     * @return the orderNumber
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @return the totalPrice
     */
    public float getTotalPrice() {
        // Parses the stored text: "12.50" gives 12.5f. Float.parseFloat throws
        // NumberFormatException on non-numeric text and NullPointerException on null.
        return Float.parseFloat(totalPrice);
    }

    /**
     * @return the webOrderNumber
     */
    public String getWebOrderNumber() {
        return webOrderNumber;
    }

    /**
     * @return whether this entry is a title
     */
    public boolean isTitle() {
        return mIsTitle;
    }

    /**
     * @param currentStatus the currentStatus to set
     */
    public void setCurrentStatus(final Status currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Set whether this entry is a title
     *
     * @param isTitle
     */
    public void setIsTitle(final boolean isTitle) {
        mIsTitle = isTitle;
    }

    /**
     * Set the title
     *
     * @param title
     */
    public void setTitle(final String title) {
        mTitle = title;
    }

    @Override
    public String getId() {
        // "A100" with web number "W7" gives "A100W7"; a null or empty web number gives "A100".
        final String orderId = orderNumber;
        if (!TextUtils.isEmpty(webOrderNumber)) {
            return orderId + webOrderNumber;
        }
        return orderId;
    }

}
