/*
 * Builds the request body for fetching available time slots when part of an order is cancelled. It
 * takes the order id, delivery type and address from an Order and attaches the chosen products.
 * Gson writes the fields under the keys shown. writeToParcel and the Parcel constructor let the
 * payload pass between components, and the setters let callers overwrite any value after
 * construction.
 */
package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.Order;
import com.selravik.checkout.Product;
import com.selravik.checkout.UserAddress;

import java.util.List;
import java.util.Locale;

/**
 * This gives information about pay load get available slots API payload
 **/
public class GetAvailTimeSlotForPartialOrderCancellationPayload implements Parcelable {

    @SerializedName("orderId")
    private String mOrderId;

    @SerializedName("deliveryType")
    private String mDeliveryType;

    @SerializedName("products")
    private List<Product> mProducts;

    @SerializedName("deliveryAddress")
    private UserAddress mDeliveryAddress;

    public GetAvailTimeSlotForPartialOrderCancellationPayload(final Order order, final List<Product> products) {
        init(order, products);
    }

    /**
     * Fills the payload from the order and the given products
     */
    private void init(final Order order, final List<Product> products) {
        // A null order leaves order id, delivery type and address null, but the products are still
        // stored.
        if (null != order) {
            mOrderId = order.getOrderNumber();

            // Without shipping info or with an empty delivery code, the delivery type stays null
            // rather than defaulting.
            if (null != order.getShippingInfo() && !TextUtils.isEmpty(order.getShippingInfo().getDeliveryCode())) {
                final String delCode = order.getShippingInfo().getDeliveryCode().trim();
                // The code is trimmed before the test: "col-12" becomes "COL-12" and maps to
                // COLLECTION_POINT. A blank code such as "   " trims to "" and falls to
                // HOME_DELIVERY.
                if (!TextUtils.isEmpty(delCode)
                        && delCode.toUpperCase(Locale.getDefault()).startsWith("COL")) {
                    mDeliveryType = "COLLECTION_POINT";
                } else {
                    mDeliveryType = "HOME_DELIVERY";
                }
            }
            mDeliveryAddress = order.getShippingAddress();
        }
        // The given list is kept as the same reference, so later changes to it show in this
        // payload.
        mProducts = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Write order must match the reads in the Parcel constructor: order id, delivery type,
        // products, address.
        dest.writeString(mOrderId);
        dest.writeString(this.mDeliveryType);
        dest.writeTypedList(mProducts);
        dest.writeParcelable(mDeliveryAddress, flags);
    }

    protected GetAvailTimeSlotForPartialOrderCancellationPayload(final Parcel in) {
        this.mOrderId = in.readString();
        this.mDeliveryType = in.readString();
        this.mProducts = in.createTypedArrayList(Product.CREATOR);
        // The address is read with the UserAddress class loader because writeParcelable records
        // its class.
        this.mDeliveryAddress = in.readParcelable(UserAddress.class.getClassLoader());

    }

    public static final Creator<GetAvailTimeSlotForPartialOrderCancellationPayload> CREATOR =
            new Creator<GetAvailTimeSlotForPartialOrderCancellationPayload>() {
        @Override
        public GetAvailTimeSlotForPartialOrderCancellationPayload createFromParcel(final Parcel source) {
            return new GetAvailTimeSlotForPartialOrderCancellationPayload(source);
        }

        @Override
        public GetAvailTimeSlotForPartialOrderCancellationPayload[] newArray(final int size) {
            return new GetAvailTimeSlotForPartialOrderCancellationPayload[size];
        }
    };

    /**
     * @return the deliveryAddress
     */
    public UserAddress getDeliveryAddress() {
        return mDeliveryAddress;
    }

    /**
     * @return the deliveryType
     */
    public String getDeliveryType() {
        return mDeliveryType;
    }

    /**
     * @return the orderId
     */
    public String getOrderId() {
        return mOrderId;
    }

    /**
     * @return the products
     */
    public List<Product> getProducts() {
        return mProducts;
    }

    /**
     * @param deliveryAddress the deliveryAddress to set
     */
    public void setDeliveryAddress(final UserAddress deliveryAddress) {
        mDeliveryAddress = deliveryAddress;
    }

    /**
     * @param deliveryType the deliveryType to set
     */
    public void setDeliveryType(final String deliveryType) {
        mDeliveryType = deliveryType;
    }

    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(final String orderId) {
        mOrderId = orderId;
    }

    /**
     * @param products the products to set
     */
    public void setProducts(final List<Product> products) {
        mProducts = products;
    }
}
