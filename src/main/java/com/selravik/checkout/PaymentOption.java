/*
 * Describes one payment option as Gson reads it from JSON, and moves it between Android components
 * as a Parcelable. Nested options in subPaymentTypes use this same type, so both Gson and the
 * Parcel code recurse through the tree. The Parcel constructor and writeToParcel must handle the
 * fields in exactly the same order. Each field is a string, list or flag, apart from the nullable
 * transactionCharge; no value is parsed or checked here.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentOption implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("paymentDesc")
    private String paymentDesc;
    @SerializedName("paymentDescLocalized")
    private String paymentDescLocalized;
    @SerializedName("installments")
    private String installments;
    @SerializedName("sortOrder")
    private String sortOrder;
    /**
     * The JSON key is "isVisible" but the Java field is visible. In a Parcel it is stored as one
     * byte, 1 for true and 0 for false.
     */
    @SerializedName("isVisible")
    private boolean visible;
    /**
     * Parcelled with writeStringList and read back with createStringArrayList, so a null list
     * comes back as null rather than empty.
     */
    @SerializedName("madaBinList")
    private List<String> madaBinList;

    @SerializedName("cardNo")
    private String cardNo;

    /**
     * Holds child options of the same type. In a Parcel each child is written with writeTypedList
     * and rebuilt through CREATOR, so the nesting depth is preserved.
     */
    @SerializedName("subPaymentTypes")
    private List<PaymentOption> subPaymentTypes;
    /**
     * Has no SerializedName, so any JSON mapping depends on Gson's field naming. It is still
     * carried through a Parcel in the same way as the other strings.
     */
    private String finalTamaraPaymentWebUrl;

    @SerializedName("minBasketValue")
    private String minBasketValue;
    @SerializedName("maxBasketValue")
    private String maxBasketValue;
    @SerializedName("paymentSubType")
    private String paymentSubType;
    @SerializedName("widgetUrl")
    private String widgetUrl;
    /**
     * Boxed so it can be null. Starts at 0.0F when the no-arg constructor runs, for example when
     * Gson builds the object and the key is absent. The Parcel constructor overwrites this
     * starting value.
     */
    @SerializedName("transactionCharge")
    private Float transactionCharge = 0.0F;

    /**
     * Required by Parcelable. Android calls it to rebuild single options, and arrays of them, from
     * a Parcel.
     */
    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel in) {
            return new PaymentOption(in);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them. A field added to only one of the two
     * methods shifts every later read and corrupts the object.
     */
    protected PaymentOption(Parcel in) {
        id = in.readString();
        paymentType = in.readString();
        paymentDesc = in.readString();
        paymentDescLocalized = in.readString();
        installments = in.readString();
        sortOrder = in.readString();
        // Any nonzero byte means true, matching the 1 or 0 written for visible.
        visible = in.readByte() != 0;
        madaBinList = in.createStringArrayList();
        cardNo = in.readString();
        // Recursively builds the child options with this class's CREATOR. A list written as null
        // is read back as null.
        subPaymentTypes = in.createTypedArrayList(PaymentOption.CREATOR);
        finalTamaraPaymentWebUrl = in.readString();
        minBasketValue = in.readString();
        maxBasketValue = in.readString();
        paymentSubType = in.readString();
        widgetUrl = in.readString();
        // A leading flag byte tells null apart from a real float. With flag 0 the field becomes
        // null and no float follows in the Parcel.
        if (in.readByte() == 0) {
            transactionCharge = null;
        } else {
            transactionCharge = in.readFloat();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(paymentType);
        dest.writeString(paymentDesc);
        dest.writeString(paymentDescLocalized);
        dest.writeString(installments);
        dest.writeString(sortOrder);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeStringList(madaBinList);
        dest.writeString(cardNo);
        dest.writeTypedList(subPaymentTypes);
        dest.writeString(finalTamaraPaymentWebUrl);
        dest.writeString(minBasketValue);
        dest.writeString(maxBasketValue);
        dest.writeString(paymentSubType);
        dest.writeString(widgetUrl);
        // Writes flag 0 alone for null, or flag 1 followed by the float. This keeps the Parcel
        // positions aligned with the constructor.
        if (transactionCharge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(transactionCharge);
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Gson and by callers that fill the option through its setters.
     */
    public PaymentOption(){

    }


    public String getId() {
        return id;
    }

    public void setId(String pId) {
        this.id = pId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String pPaymentType) {
        this.paymentType = pPaymentType;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String pSortOrder) {
        this.sortOrder = pSortOrder;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean pVisible) {
        this.visible = pVisible;
    }

    public List<String> getMadaBinList() {
        return madaBinList;
    }

    public void setMadaBinList(List<String> pMadaBinList) {
        this.madaBinList = pMadaBinList;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentDesc(String pPaymentDesc) {
        this.paymentDesc = pPaymentDesc;
    }

    public String getPaymentDescLocalized() {
        return paymentDescLocalized;
    }

    public void setPaymentDescLocalized(String pPaymentDescLocalized) {
        this.paymentDescLocalized = pPaymentDescLocalized;
    }

    public String getInstallments() {
        return installments;
    }

    public void setInstallments(String pInstallments) {
        this.installments = pInstallments;
    }


    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String pCardNo) {
        this.cardNo = pCardNo;
    }

    public List<PaymentOption> getSubPaymentTypes() {
        return subPaymentTypes;
    }

    public void setSubPaymentTypes(List<PaymentOption> pSubPaymentTypes) {
        this.subPaymentTypes = pSubPaymentTypes;
    }

    public String getFinalTamaraPaymentWebUrl() {
        return finalTamaraPaymentWebUrl;
    }


    public void setFinalTamaraPaymentWebUrl(String pFinalTamaraPaymentUrl) {
        this.finalTamaraPaymentWebUrl = pFinalTamaraPaymentUrl;
    }

    public String getMinBasketValue() {
        return minBasketValue;
    }

    public void setMinBasketValue(String pMinBasketValue) {
        this.minBasketValue = pMinBasketValue;
    }

    public String getMaxBasketValue() {
        return maxBasketValue;
    }

    public void setMaxBasketValue(String pMaxBasketValue) {
        this.maxBasketValue = pMaxBasketValue;
    }

    public String getPaymentSubType() {
        return paymentSubType;
    }

    public void setPaymentSubType(String pPaymentSubType) {
        this.paymentSubType = pPaymentSubType;
    }

    public String getWidgetUrl() {
        return widgetUrl;
    }

    public void setWidgetUrl(String pWidgetUrl) {
        this.widgetUrl = pWidgetUrl;
    }

    /**
     * May return null, for example after a null setter call or a Parcel round trip that carried no
     * charge.
     */
    public Float getTransactionCharge() {
        return transactionCharge;
    }

    public void setTransactionCharge(Float pTransactionCharge) {
        this.transactionCharge = pTransactionCharge;
    }

}
