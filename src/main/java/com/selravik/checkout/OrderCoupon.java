/*
 * Holds one coupon applied to an order, filled by Gson from its annotated keys and carried inside
 * Order's parcel as a typed list. The parcel constructor reads handling, payment method, expiry
 * date, coupon id and amount in exactly the order writeToParcel writes them, so both methods must
 * change together.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderCoupon implements Parcelable {

    @SerializedName("handling")
    private String handling;
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @SerializedName("expiryDate")
    private long expiryDate;
    @SerializedName("couponId")
    private String couponId;
    @SerializedName("amount")
    private float amount;

    /**
     * Order uses this creator through createTypedArrayList to rebuild its orderCoupons list.
     */
    public static final Creator<OrderCoupon> CREATOR = new Creator<OrderCoupon>() {
        @Override
        public OrderCoupon createFromParcel(Parcel in) {
            return new OrderCoupon(in);
        }

        @Override
        public OrderCoupon[] newArray(int size) {
            return new OrderCoupon[size];
        }
    };

    /**
     * Mirrors writeToParcel in both order and type. Reading a float where a long was written would
     * misalign every later field.
     */
    protected OrderCoupon(Parcel in) {
        handling = in.readString();
        paymentMethod = in.readString();
        expiryDate = in.readLong();
        couponId = in.readString();
        amount = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(handling);
        dest.writeString(paymentMethod);
        dest.writeLong(expiryDate);
        dest.writeString(couponId);
        dest.writeFloat(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getAmount() {
        return amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getHandling() {
        return handling;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setHandling(String handling) {
        this.handling = handling;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
