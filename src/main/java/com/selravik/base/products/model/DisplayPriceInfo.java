/*
 * Holds what a price display should show: boolean flags for price variants, logos, time frames and
 * disclaimers. Alongside them are the values those flags refer to: three PriceGroup prices, two
 * VAT-related strings and a product type. Unlike the other models here, the fields carry no
 * @SerializedName. Instances are built through the public no-arg constructor and setters, and are
 * carried between components through a Parcel. The Parcel constructor and writeToParcel must keep
 * one identical field order.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayPriceInfo implements Parcelable {

    /**
     * On a fresh instance every display flag starts false, while mFoodType and mPriceCut start
     * true.
     */
    private boolean displayBTICommunication;

    private boolean displayExcludingVat;

    private String priceExcludingVat;

    private boolean displayFamilyPrice;

    /**
     * familyPrice, previousRegPrice and regPrice may be null. writeParcelable writes a null marker
     * that readParcelable turns back into null, so a missing price survives a round trip.
     */
    private PriceGroup familyPrice;

    private boolean displayFamilyTempTimeFrame;

    private boolean displayFoodComparisonPrice;

    private boolean displayGPR;

    private boolean displayIncludingVat;

    private String vatprice;

    private boolean displayNLPLogo;

    private boolean displayNLPTimeFrame;


    private boolean displayNewLogo;

    private boolean displayPreviousRegPrice;

    private PriceGroup previousRegPrice;

    private boolean displayRegPrice;

    private PriceGroup regPrice;

    /**
     * null means no type is set. It is parcelled as -1 rather than as an ordinal.
     */
    private PRODUCT_TYPE productTypeForBuyableCnC;

    private boolean displayProductDisclaimer;

    private boolean displayTRODisclaimer;

    private boolean displayUnitPrice;

    /**
     * Starts true, so an instance made with the no-arg constructor reports food type and price cut
     * until setFoodType or setPriceCut clears them.
     */
    private boolean mFoodType = true;

    private boolean mPriceCut = true;

    /**
     * The Parcel stores the ordinal, so the position of each constant is part of the format. For
     * example, NON_FOOD_ITEM is written as 1 and read back as whatever constant sits at index 1.
     * Reordering or inserting constants changes which value a written parcel decodes to.
     */
    public enum PRODUCT_TYPE {
        FOOD_ITEM, NON_FOOD_ITEM, OTHER
    }


    /**
     * Leaves the prices, strings and product type null and the flags at their defaults.
     */
    public DisplayPriceInfo() {
    }

    /**
     * The parcel order is not the field declaration order. It is fifteen flag bytes, then family
     * price, the food-type and price-cut bytes, previous regular price, the excl. VAT string,
     * regular price, the VAT string and the product type. writeToParcel must keep this exact
     * sequence; one mismatch misreads every value after it.
     */
    protected DisplayPriceInfo(Parcel in) {
        // Each flag is one byte, and any nonzero byte reads as true. writeToParcel writes 1 or 0.
        displayBTICommunication = in.readByte() != 0;
        displayExcludingVat = in.readByte() != 0;
        displayFamilyPrice = in.readByte() != 0;
        displayFamilyTempTimeFrame = in.readByte() != 0;
        displayFoodComparisonPrice = in.readByte() != 0;
        displayGPR = in.readByte() != 0;
        displayIncludingVat = in.readByte() != 0;
        displayNewLogo = in.readByte() != 0;
        displayNLPLogo = in.readByte() != 0;
        displayNLPTimeFrame = in.readByte() != 0;
        displayPreviousRegPrice = in.readByte() != 0;
        displayProductDisclaimer = in.readByte() != 0;
        displayRegPrice = in.readByte() != 0;
        displayTRODisclaimer = in.readByte() != 0;
        displayUnitPrice = in.readByte() != 0;
        // Reads a nested PriceGroup using PriceGroup's class loader. A null that was written comes
        // back as null.
        familyPrice = in.readParcelable(PriceGroup.class.getClassLoader());
        mFoodType = in.readByte() != 0;
        mPriceCut = in.readByte() != 0;
        previousRegPrice = in.readParcelable(PriceGroup.class.getClassLoader());
        priceExcludingVat = in.readString();
        regPrice = in.readParcelable(PriceGroup.class.getClassLoader());
        vatprice = in.readString();
        // -1 stands for a null product type. Any other value indexes PRODUCT_TYPE.values(), so 2
        // decodes to OTHER. A value outside 0 to 2 would throw ArrayIndexOutOfBoundsException.
        int productType = in.readInt();
        productTypeForBuyableCnC = productType == -1 ? null : PRODUCT_TYPE.values()[productType];
    }

    public static final Creator<DisplayPriceInfo> CREATOR = new Creator<DisplayPriceInfo>() {
        @Override
        public DisplayPriceInfo createFromParcel(Parcel in) {
            return new DisplayPriceInfo(in);
        }

        @Override
        public DisplayPriceInfo[] newArray(int size) {
            return new DisplayPriceInfo[size];
        }
    };

    public boolean isDisplayBTICommunication() {
        return displayBTICommunication;
    }

    public boolean isDisplayExcludingVat() {
        return displayExcludingVat;
    }

    public String getPriceExcludingVat() {
        return priceExcludingVat;
    }

    public PriceGroup getFamilyPrice() {
        return familyPrice;
    }

    /**
     * Reads displayFamilyTempTimeFrame and pairs with setDisplayTempTimeFrame; no accessor uses
     * the field's own name.
     */
    public boolean isDisplayTempTimeFrame() {
        return displayFamilyTempTimeFrame;
    }

    public boolean isDisplayFoodComparisonPrice() {
        return displayFoodComparisonPrice;
    }

    public boolean isDisplayGPR() {
        return displayGPR;
    }

    public boolean isDisplayIncludingVat() {
        return displayIncludingVat;
    }

    /**
     * vatprice has no setter. It receives a value only from a Parcel, and otherwise stays null.
     */
    public String getVatprice() {
        return vatprice;
    }

    public boolean isDisplayNLPLogo() {
        return displayNLPLogo;
    }

    public boolean isDisplayNLPTimeFrame() {
        return displayNLPTimeFrame;
    }


    public boolean isDisplayNewLogo() {
        return displayNewLogo;
    }

    public boolean isDisplayPreviousRegPrice() {
        return displayPreviousRegPrice;
    }

    public PriceGroup getPreviousRegPrice() {
        return previousRegPrice;
    }

    public boolean isDisplayRegPrice() {
        return displayRegPrice;
    }

    public PriceGroup getRegPrice() {
        return regPrice;
    }

    public PRODUCT_TYPE getProductTypeForBuyableCnC() {
        return productTypeForBuyableCnC;
    }

    public boolean isDisplayProductDisclaimer() {
        return displayProductDisclaimer;
    }

    public boolean isDisplayTRODisclaimer() {
        return displayTRODisclaimer;
    }

    public boolean isDisplayUnitPrice() {
        return displayUnitPrice;
    }

    public boolean isDisplayFamilyPrice() {
        return displayFamilyPrice;
    }

    /**
     * Setters only change the stored value. They do not check whether the matching price field is
     * set, so a display flag can be true while its PriceGroup is null.
     */
    public void setDisplayBTICommunication(boolean displayBTICommunication) {
        this.displayBTICommunication = displayBTICommunication;
    }

    public void setDisplayExcludingVat(boolean displayExcludingVat) {
        this.displayExcludingVat = displayExcludingVat;
    }

    public void setDisplayFamilyPrice(boolean displayFamilyPrice) {
        this.displayFamilyPrice = displayFamilyPrice;
    }

    public void setDisplayFoodComparisonPrice(boolean displayFoodComparisonPrice) {
        this.displayFoodComparisonPrice = displayFoodComparisonPrice;
    }

    public void setDisplayGPR(boolean displayGPR) {
        this.displayGPR = displayGPR;
    }

    public void setDisplayIncludingVat(boolean displayIncludingVat) {
        this.displayIncludingVat = displayIncludingVat;
    }

    public void setDisplayNLPLogo(boolean displayNLPLogo) {
        this.displayNLPLogo = displayNLPLogo;
    }

    public void setDisplayNLPTimeFrame(boolean displayNLPTimeFrame) {
        this.displayNLPTimeFrame = displayNLPTimeFrame;
    }

    public void setDisplayNewLogo(boolean displayNewLogo) {
        this.displayNewLogo = displayNewLogo;
    }

    public void setDisplayPreviousRegPrice(boolean displayPreviousRegPrice) {
        this.displayPreviousRegPrice = displayPreviousRegPrice;
    }

    public void setDisplayRegPrice(boolean displayRegPrice) {
        this.displayRegPrice = displayRegPrice;
    }

    public void setDisplayProductDisclaimer(boolean displayProductDisclaimer) {
        this.displayProductDisclaimer = displayProductDisclaimer;
    }

    public void setDisplayTRODisclaimer(boolean displayTRODisclaimer) {
        this.displayTRODisclaimer = displayTRODisclaimer;
    }

    public void setDisplayUnitPrice(boolean displayUnitPrice) {
        this.displayUnitPrice = displayUnitPrice;
    }

    public boolean isFoodType() {
        return mFoodType;
    }

    public void setFoodType(boolean mFoodType) {
        this.mFoodType = mFoodType;
    }

    public boolean isPriceCut() {
        return mPriceCut;
    }

    public void setPriceCut(boolean mPriceCut) {
        this.mPriceCut = mPriceCut;
    }

    /**
     * Writes displayFamilyTempTimeFrame, the same field isDisplayTempTimeFrame returns.
     */
    public void setDisplayTempTimeFrame(boolean displayFamilyTempTimeFrame) {
        this.displayFamilyTempTimeFrame = displayFamilyTempTimeFrame;
    }

    public void setFamilyPrice(PriceGroup familyPrice) {
        this.familyPrice = familyPrice;
    }

    public void setPreviousRegPrice(PriceGroup previousRegPrice) {
        this.previousRegPrice = previousRegPrice;
    }

    public void setPriceExcludingVat(String priceExcludingVat) {
        this.priceExcludingVat = priceExcludingVat;
    }

    public void setProductTypeForBuyableCnC(PRODUCT_TYPE productTypeForBuyableCnC) {
        this.productTypeForBuyableCnC = productTypeForBuyableCnC;
    }

    public void setRegPrice(PriceGroup regPrice) {
        this.regPrice = regPrice;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the fifteen flags as 1 or 0 bytes, in the same sequence the Parcel constructor
        // reads them. A new flag must go in at the same position on both sides.
        parcel.writeByte((byte) (displayBTICommunication ? 1 : 0));
        parcel.writeByte((byte) (displayExcludingVat ? 1 : 0));
        parcel.writeByte((byte) (displayFamilyPrice ? 1 : 0));
        parcel.writeByte((byte) (displayFamilyTempTimeFrame ? 1 : 0));
        parcel.writeByte((byte) (displayFoodComparisonPrice ? 1 : 0));
        parcel.writeByte((byte) (displayGPR ? 1 : 0));
        parcel.writeByte((byte) (displayIncludingVat ? 1 : 0));
        parcel.writeByte((byte) (displayNewLogo ? 1 : 0));
        parcel.writeByte((byte) (displayNLPLogo ? 1 : 0));
        parcel.writeByte((byte) (displayNLPTimeFrame ? 1 : 0));
        parcel.writeByte((byte) (displayPreviousRegPrice ? 1 : 0));
        parcel.writeByte((byte) (displayProductDisclaimer ? 1 : 0));
        parcel.writeByte((byte) (displayRegPrice ? 1 : 0));
        parcel.writeByte((byte) (displayTRODisclaimer ? 1 : 0));
        parcel.writeByte((byte) (displayUnitPrice ? 1 : 0));
        // familyPrice sits between the flags and the food-type and price-cut bytes. Moving it on
        // one side only would make the reader treat PriceGroup data as flag bytes.
        parcel.writeParcelable(familyPrice, i);
        parcel.writeByte((byte) (mFoodType ? 1 : 0));
        parcel.writeByte((byte) (mPriceCut ? 1 : 0));
        parcel.writeParcelable(previousRegPrice, i);
        parcel.writeString(priceExcludingVat);
        parcel.writeParcelable(regPrice, i);
        parcel.writeString(vatprice);
        // A null type becomes -1, otherwise the ordinal is written; for example FOOD_ITEM gives 0
        // and OTHER gives 2.
        parcel.writeInt(productTypeForBuyableCnC == null ? -1 : productTypeForBuyableCnC.ordinal());
    }
}
