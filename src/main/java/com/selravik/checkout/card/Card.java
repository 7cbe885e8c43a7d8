package com.selravik.checkout.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A payment card the user saved, as the saved-cards service lists it. Only the masked number is
 * held. status: 0 valid, 1 expired, 2 expiring soon.
 */
public class Card implements Parcelable {

    public static final int STATUS_EXPIRED = 1;

    @SerializedName("id")
    private String id;

    @SerializedName("number")
    private String number;

    @SerializedName("holderName")
    private String holderName;

    @SerializedName("expiry")
    private String expiry;

    @SerializedName("status")
    private int status;

    @SerializedName("isDefault")
    private boolean isDefault;

    /** Whether the user picked this card on the payment screen; not sent by the server. */
    private boolean cardSelected;

    public Card() {
    }

    protected Card(final Parcel in) {
        id = in.readString();
        number = in.readString();
        holderName = in.readString();
        expiry = in.readString();
        status = in.readInt();
        isDefault = in.readByte() != 0;
        cardSelected = in.readByte() != 0;
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(final Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(final int size) {
            return new Card[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(holderName);
        dest.writeString(expiry);
        dest.writeInt(status);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (cardSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getHolderName() {
        return holderName;
    }

    /** Expiry as the server sends it (MM/YY). */
    public String getExpiry() {
        return expiry;
    }

    public String getExpiryDate() {
        return expiry;
    }

    public int getStatus() {
        return status;
    }

    /** A card can pay unless it has expired. */
    public boolean isActiveCard() {
        return status != STATUS_EXPIRED;
    }

    public boolean isDefaultCard() {
        return isDefault;
    }

    public void setDefault(final boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isCardSelected() {
        return cardSelected;
    }

    public void setCardSelected(final boolean cardSelected) {
        this.cardSelected = cardSelected;
    }

    /** Two entries are the same card when their ids match. */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Card)) {
            return false;
        }
        Card other = (Card) o;
        return id != null ? id.equals(other.id) : other.id == null && java.util.Objects.equals(number, other.number);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : java.util.Objects.hashCode(number);
    }
}
