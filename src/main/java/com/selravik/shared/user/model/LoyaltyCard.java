/*
 * Read-only Gson model for one loyalty card: creator code, image URL, issuer, card number and
 * type, all kept as strings.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyCard {

    @SerializedName("CardCreatorCode")
    @Expose

    private String cardCreatorCode;
    @SerializedName("CardImageUrl")
    @Expose

    private String cardImageUrl;
    @SerializedName("CardIssuer")
    @Expose

    private String cardIssuer;
    /**
     * Kept as text, so no numeric conversion or overflow applies to the card number.
     */
    @SerializedName("CardNo")
    @Expose
    private String cardNo;
    @SerializedName("CardType")
    @Expose
    private String cardType;

    /**
     * @return The cardCreatorCode
     */
    public String getCardCreatorCode() {
        return cardCreatorCode;
    }


    /**
     * @return The cardImageUrl
     */
    public String getCardImageUrl() {
        return cardImageUrl;
    }


    /**
     * @return The cardIssuer
     */
    public String getCardIssuer() {
        return cardIssuer;
    }


    /**
     * @return The cardNo
     */
    public String getCardNo() {
        return cardNo;
    }


    /**
     * @return The cardType
     */
    public String getCardType() {
        return cardType;
    }


}
