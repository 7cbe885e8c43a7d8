/*
 * Header of an order as returned by cancellation calls. It holds identifiers, refund and delivery
 * amounts, taxes, time-slot data, the shipping method and refund flags for assembly and delivery.
 * Gson fills the fields from the listed keys. Outside code can only read them, except the product
 * list, which setProducts replaces. writeToParcel and the Parcel constructor must keep the same
 * field order and types, or every later field is read from the wrong position.
 */
package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.Product;
import com.selravik.checkout.ShippingMethod;

import java.util.List;

/**
 * This is the model class object for order header
 **/
public class OrderHeader implements Parcelable {

    @SerializedName("documentType")
    private int documentType;

    @SerializedName("webOrderNumber")
    private String webOrderNumber;

    @SerializedName("refundAmount")
    private float refundAmount;

    @SerializedName("timeslotEndTime")
    private String timeslotEndTime;

    @SerializedName("taxes")
    private String taxes;

    @SerializedName("deliveryCost")
    private float deliveryCost;

    @SerializedName("products")
    private List<Product> products;

    @SerializedName("timeSlotRequired")
    private boolean mTimeSlotRequired;

    @SerializedName("timeSlotId")
    private String mTimeSlotId;

    @SerializedName("shippingInfo")
    private ShippingMethod shippingInfo;

    @SerializedName("isAssemblyRefundable")
    private boolean isAssemblyRefundable;

    @SerializedName("isDeliveryRefundable")
    private boolean isDeliveryRefundable;

    /**
     * Creates an empty header with fields at their Java defaults (0, 0f, false, null) until
     * filled.
     */
    public OrderHeader() {
        super();
    }

    /**
     * The sequence is int, string, float, string, string, float, product list, byte, string,
     * shipping method, byte, byte. The constructor below reads exactly this sequence.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.documentType);
        dest.writeString(this.webOrderNumber);
        dest.writeFloat(this.refundAmount);
        dest.writeString(this.timeslotEndTime);
        dest.writeString(this.taxes);
        dest.writeFloat(this.deliveryCost);
        dest.writeTypedList(products);
        // Each boolean takes one byte, 1 for true; the reader treats any non-zero byte as true.
        dest.writeByte(this.mTimeSlotRequired ? (byte) 1 : (byte) 0);
        dest.writeString(mTimeSlotId);
        dest.writeParcelable(shippingInfo, flags);
        dest.writeByte(isAssemblyRefundable ? (byte) 1 : (byte) 0);
        dest.writeByte(isDeliveryRefundable ? (byte) 1 : (byte) 0);
    }

    protected OrderHeader(final Parcel in) {
        this.documentType = in.readInt();
        this.webOrderNumber = in.readString();
        this.refundAmount = in.readFloat();
        this.timeslotEndTime = in.readString();
        this.taxes = in.readString();
        this.deliveryCost = in.readFloat();
        // A null product list written by writeTypedList is read back as null.
        products = in.createTypedArrayList(Product.CREATOR);
        this.mTimeSlotRequired = in.readByte() != 0;
        mTimeSlotId = in.readString();
        // writeParcelable stores the class name, so reading needs the ShippingMethod class loader
        // to find it.
        shippingInfo = in.readParcelable(ShippingMethod.class.getClassLoader());
        isAssemblyRefundable = in.readByte() != 0;
        isDeliveryRefundable = in.readByte() != 0;
    }

    public static final Creator<OrderHeader> CREATOR = new Creator<OrderHeader>() {
        @Override
        public OrderHeader createFromParcel(final Parcel source) {
            return new OrderHeader(source);
        }

        @Override
        public OrderHeader[] newArray(final int size) {
            return new OrderHeader[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the deliveryCost
     */
    public float getDeliveryCost() {
        return deliveryCost;
    }

    /**
     * @return the documentType
     */
    public int getDocumentType() {
        return documentType;
    }

    /**
     * @return the products
     */
    public List<Product> getProducts() {
        return products;
    }

    /**
     * @return the refundAmount
     */
    public float getRefundAmount() {
        return refundAmount;
    }

    /**
     * @return the shippingInfo
     */
    public ShippingMethod getShippingInfo() {
        return shippingInfo;
    }

    /**
     * @return the taxes
     */
    public String getTaxes() {
        return taxes;
    }

    /**
     * @return the timeSlotId
     */
    public String getTimeSlotId() {
        return mTimeSlotId;
    }

    /**
     * @return the timeslotEndTime
     */
    public String getTimeslotEndTime() {
        return timeslotEndTime;
    }

    /**
     * @return the webOrderNumber
     */
    public String getWebOrderNumber() {
        return webOrderNumber;
    }

    /**
     * @return the isRefundableAssembly
     */
    public boolean isRefundableAssembly() {
        // Backed by the JSON key isAssemblyRefundable.
        return isAssemblyRefundable;
    }

    /**
     * @return the isRefundableDelivery
     */
    public boolean isRefundableDelivery() {
        // Backed by the JSON key isDeliveryRefundable.
        return isDeliveryRefundable;
    }

    /**
     * @return the isTimeSlotRequired
     */
    public boolean isTimeSlotRequired() {
        return mTimeSlotRequired;
    }

    /**
     * @param productList the products to set
     */
    public void setProducts(final List<Product> productList) {
        // Replaces the list reference; the new list is what the next writeToParcel serializes.
        this.products = productList;
    }
}
