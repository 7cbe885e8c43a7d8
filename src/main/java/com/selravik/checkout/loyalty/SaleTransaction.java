/*
 * Holds a sale record mapped from JSON: a reference id, a transaction date, payment amounts,
 * purchased cart items, redemption details and a list of awards. In the Parcel, single objects go
 * through writeValue and readValue. Each of the two lists gets a presence byte before it, so null
 * lists come back as null. writeToParcel and the Parcel constructor must visit the fields in the
 * same order.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.CheckoutCartItem;

import java.util.ArrayList;
import java.util.List;

public class SaleTransaction implements Parcelable {
    @SerializedName("xlsReferenceId")
    private String xlsReferenceId;
    @SerializedName("transactionDate")
    private String transactionDate;
    @SerializedName("payment")
    private AdjustedAmounts payment;
    @SerializedName("purchasedItems")
    private List<CheckoutCartItem> purchasedItems;
    @SerializedName("redemption")
    private Redeemables redemption;
    @SerializedName("awards")
    private List<Awards> awards;

    /**
     * Writes id, date, payment, purchased items, redemption and awards in that order. writeValue
     * tags each object with its type, so a null payment or redemption needs no separate flag,
     * unlike the lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xlsReferenceId);
        dest.writeString(transactionDate);
        dest.writeValue(payment);
        if (purchasedItems == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(purchasedItems);
        }
        dest.writeValue(redemption);
        if (awards == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(awards);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SaleTransaction> CREATOR = new Creator<SaleTransaction>() {
        @Override
        public SaleTransaction createFromParcel(Parcel in) {
            return new SaleTransaction(in);
        }

        @Override
        public SaleTransaction[] newArray(int size) {
            return new SaleTransaction[size];
        }
    };

    /**
     * Mirrors writeToParcel step by step. The readValue results are cast back to AdjustedAmounts
     * and Redeemables, and each list is rebuilt into a new ArrayList only when its flag byte is 1.
     */
    protected SaleTransaction(Parcel in) {
        xlsReferenceId = in.readString();
        transactionDate = in.readString();
        payment = (AdjustedAmounts) in.readValue(AdjustedAmounts.class.getClassLoader());
        if (in.readByte() == 0x01) {
            purchasedItems = new ArrayList<CheckoutCartItem>();
            in.readList(purchasedItems, CheckoutCartItem.class.getClassLoader());
        } else {
            purchasedItems = null;
        }
        redemption = (Redeemables) in.readValue(Redeemables.class.getClassLoader());
        if (in.readByte() == 0x01) {
            awards = new ArrayList<Awards>();
            in.readList(awards, Awards.class.getClassLoader());
        } else {
            awards = null;
        }
    }

    public String getXlsReferenceId() {
        return xlsReferenceId;
    }

    public void setXlsReferenceId(String xlsReferenceId) {
        this.xlsReferenceId = xlsReferenceId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public AdjustedAmounts getPayment() {
        return payment;
    }

    public void setPayment(AdjustedAmounts payment) {
        this.payment = payment;
    }

    public List<CheckoutCartItem> getPurchasedItems() {
        return purchasedItems;
    }

    public void setPurchasedItems(List<CheckoutCartItem> purchasedItems) {
        this.purchasedItems = purchasedItems;
    }

    public Redeemables getRedemption() {
        return redemption;
    }

    public void setRedemption(Redeemables redemption) {
        this.redemption = redemption;
    }

    /**
     * Awards has no setter; only Gson or the Parcel constructor fills it.
     */
    public List<Awards> getAwards() {
        return awards;
    }

}
