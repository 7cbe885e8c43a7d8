package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This returns order lines of order details
 **/
public class OrderLine implements Parcelable {

    /**
     * Amounts, quantities and weights are kept as the strings received, and callers parse them as
     * needed.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("confirmedQty")
    private String confirmedQty;
    @SerializedName("description")
    private String description;
    @SerializedName("grossWeight")
    private String grossWeight;
    @SerializedName("articleNum")
    private String articleNumber;
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("lineDiscountAmount")
    private String lineDiscountAmount;
    @SerializedName("lineNo")
    private String lineno;
    @SerializedName("netWeight")
    private String netWeight;
    @SerializedName("orderNo")
    private String orderNo;
    /**
     * This key and "quantity_Returned" below are matched exactly as written. Renaming the Java
     * field leaves the JSON key unchanged.
     */
    @SerializedName("orignalOrderNo")
    private String orignalOrderNo;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("quantity_Returned")
    private String quantityReturned;
    /**
     * This is the only numeric field besides the flags, and it stays 0 when absent from the JSON.
     */
    @SerializedName("reasonCode")
    private int reasonCode;
    /**
     * This refundAmount is a string, while OrderHeader holds its refundAmount as a float.
     */
    @SerializedName("refundAmount")
    private String refundAmount;
    @SerializedName("refundLevelText")
    private String refundLevelText;
    @SerializedName("refundLevelId")
    private String refundLevelId;
    @SerializedName("assemblyCost")
    private String assemblyCost;
    @SerializedName("isAssemblyApplicable")
    private boolean isAssemblyApplicable;
    @SerializedName("isAssemblySelected")
    private boolean isAssemblySelected;
    /**
     * This field is held as a string rather than a boolean, so getIsServiceItem returns the raw
     * value.
     */
    @SerializedName("isServiceItem")
    private String isServiceItem;
    @SerializedName("reasonCodeMessage")
    private String reasonCodeMessage;

    /**
     * Gson builds a line with this constructor, so fields missing from the JSON keep null, 0 or
     * false.
     */
    public OrderLine() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the parcel format and must match the constructor below field for field.
     * A new field must go in at the same position in both places.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.confirmedQty);
        dest.writeString(this.description);
        dest.writeString(this.grossWeight);
        dest.writeString(this.articleNumber);
        dest.writeString(this.itemType);
        dest.writeString(this.lineDiscountAmount);
        dest.writeString(this.lineno);
        dest.writeString(this.netWeight);
        dest.writeString(this.orderNo);
        dest.writeString(this.orignalOrderNo);
        dest.writeString(this.quantity);
        dest.writeString(this.quantityReturned);
        // reasonCode is written as an int between strings, so reading it with readString would
        // shift every later field.
        dest.writeInt(this.reasonCode);
        dest.writeString(this.refundAmount);
        dest.writeString(this.refundLevelText);
        dest.writeString(this.refundLevelId);
        dest.writeString(this.assemblyCost);
        // Each flag travels as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(isAssemblyApplicable ? (byte) 1 : (byte) 0);
        dest.writeByte(isAssemblySelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.isServiceItem);
        dest.writeString(this.reasonCodeMessage);
    }

    /**
     * Reads the fields in exactly the write order above.
     */
    protected OrderLine(final Parcel in) {
        this.amount = in.readString();
        this.confirmedQty = in.readString();
        this.description = in.readString();
        this.grossWeight = in.readString();
        this.articleNumber = in.readString();
        this.itemType = in.readString();
        this.lineDiscountAmount = in.readString();
        this.lineno = in.readString();
        this.netWeight = in.readString();
        this.orderNo = in.readString();
        this.orignalOrderNo = in.readString();
        this.quantity = in.readString();
        this.quantityReturned = in.readString();
        this.reasonCode = in.readInt();
        this.refundAmount = in.readString();
        this.refundLevelText = in.readString();
        this.refundLevelId = in.readString();
        this.assemblyCost = in.readString();
        this.isAssemblyApplicable = in.readByte() != 0;
        this.isAssemblySelected = in.readByte() != 0;
        this.isServiceItem = in.readString();
        this.reasonCodeMessage = in.readString();
    }

    /**
     * createTypedArrayList uses this creator when lists of lines are read back from a parcel, as
     * in CancelOrderResponse.
     */
    public static final Creator<OrderLine> CREATOR = new Creator<OrderLine>() {
        @Override
        public OrderLine createFromParcel(final Parcel source) {
            return new OrderLine(source);
        }

        @Override
        public OrderLine[] newArray(final int size) {
            return new OrderLine[size];
        }
    };

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @return the articleNumber
     */
    public String getArticleNumber() {
        return articleNumber;
    }

    /**
     * @return the assemblyCost
     */
    public String getAssemblyCost() {
        return assemblyCost;
    }

    /**
     * @return the confirmedQty
     */
    public String getConfirmedQty() {
        return confirmedQty;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the grossWeight
     */
    public String getGrossWeight() {
        return grossWeight;
    }

    /**
     * @return the isServiceItem
     */
    public String getIsServiceItem() {
        return isServiceItem;
    }

    /**
     * @return the itemType
     */
    public String getItemType() {
        return itemType;
    }

    /**
     * @return the lineDiscountAmount
     */
    public String getLineDiscountAmount() {
        return lineDiscountAmount;
    }

    /**
     * @return the lineno
     */
    public String getLineno() {
        return lineno;
    }

    /**
     * @return the netWeight
     */
    public String getNetWeight() {
        return netWeight;
    }

    /**
     * @return the orderNo
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * @return the orignalOrderNo
     */
    public String getOrignalOrderNo() {
        return orignalOrderNo;
    }

    /**
     * @return the quantity
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * @return the quantityReturned
     */
    public String getQuantityReturned() {
        return quantityReturned;
    }

    /**
     * @return the reasonCode
     */
    public int getReasonCode() {
        return reasonCode;
    }

    /**
     * @return the reasonCodeMessage
     */
    public String getReasonCodeMessage() {
        return reasonCodeMessage;
    }

    /**
     * @return the refundAmount
     */
    public String getRefundAmount() {
        return refundAmount;
    }

    /**
     * @return the refundLevelId
     */
    public String getRefundLevelId() {
        return refundLevelId;
    }

    /**
     * @return the refundLevelText
     */
    public String getRefundLevelText() {
        return refundLevelText;
    }

    /**
     * @return the isApplicableAssembly
     */
    public boolean isApplicableAssembly() {
        return isAssemblyApplicable;
    }

    /**
     * @return the isSelectedAssembly
     */
    public boolean isSelectedAssembly() {
        return isAssemblySelected;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(final String amount) {
        this.amount = amount;
    }

    /**
     * @param articleNumber the articleNumber to set
     */
    public void setArticleNumber(final String articleNumber) {
        this.articleNumber = articleNumber;
    }

    /**
     * @param assemblyCost the assemblyCost to set
     */
    public void setAssemblyCost(final String assemblyCost) {
        this.assemblyCost = assemblyCost;
    }

    /**
     * @param confirmedQty the confirmedQty to set
     */
    public void setConfirmedQty(final String confirmedQty) {
        this.confirmedQty = confirmedQty;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * @param grossWeight the grossWeight to set
     */
    public void setGrossWeight(final String grossWeight) {
        this.grossWeight = grossWeight;
    }

    /**
     * @param isAssemblyApplicable the isAssemblyApplicable to set
     */
    public void setIsApplicableAssembly(final boolean isAssemblyApplicable) {
        this.isAssemblyApplicable = isAssemblyApplicable;
    }

    /**
     * @param isAssemblySelected the isSelectedAssembly to set
     */
    public void setIsSelectedAssembly(final boolean isAssemblySelected) {
        this.isAssemblySelected = isAssemblySelected;
    }

    /**
     * @param isServiceItem the isServiceItem to set
     */
    public void setIsServiceItem(final String isServiceItem) {
        this.isServiceItem = isServiceItem;
    }

    /**
     * @param itemType the itemType to set
     */
    public void setItemType(final String itemType) {
        this.itemType = itemType;
    }

    /**
     * @param lineDiscountAmount the lineDiscountAmount to set
     */
    public void setLineDiscountAmount(final String lineDiscountAmount) {
        this.lineDiscountAmount = lineDiscountAmount;
    }

    /**
     * @param lineno the lineno to set
     */
    public void setLineno(final String lineno) {
        this.lineno = lineno;
    }

    /**
     * @param netWeight the netWeight to set
     */
    public void setNetWeight(final String netWeight) {
        this.netWeight = netWeight;
    }

    /**
     * @param orderNo the orderNo to set
     */
    public void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * @param orignalOrderNo the orignalOrderNo to set
     */
    public void setOrignalOrderNo(final String orignalOrderNo) {
        this.orignalOrderNo = orignalOrderNo;
    }

    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(final String quantity) {
        this.quantity = quantity;
    }

    /**
     * @param quantityReturned the quantityReturned to set
     */
    public void setQuantityReturned(final String quantityReturned) {
        this.quantityReturned = quantityReturned;
    }

    /**
     * @param reasonCode the reasonCode to set
     */
    public void setReasonCode(final int reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * @param reasonCodeMessage the reasonCodeMessage to set
     */
    public void setReasonCodeMessage(final String reasonCodeMessage) {
        this.reasonCodeMessage = reasonCodeMessage;
    }

    /**
     * @param refundAmount the refundAmount to set
     */
    public void setRefundAmount(final String refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * @param refundLevelId the refundLevelId to set
     */
    public void setRefundLevelId(final String refundLevelId) {
        this.refundLevelId = refundLevelId;
    }

    /**
     * @param refundLevelText the refundLevelText to set
     */
    public void setRefundLevelText(final String refundLevelText) {
        this.refundLevelText = refundLevelText;
    }
}
