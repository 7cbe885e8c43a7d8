/*
 * Holds one checkout order as Gson fills it from the JSON keys in its @SerializedName annotations,
 * and carries it between Android components as a Parcelable. writeToParcel writes the scalar
 * fields, the nested parcelables (time slot, payment, shipping, addresses, loyalty details) and
 * the typed lists (status histories, products, coupons) in one fixed sequence. The Parcel
 * constructor, called through CREATOR, reads them back in that same sequence. A few getters derive
 * their result instead of returning a field: product conversion to retail item communications,
 * shipping cost, parsed taxes, and loyalty figures that fall back to 0. The remaining accessors
 * read or write fields with no checks.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.checkout.loyalty.LoyaltyDetails;

import java.util.ArrayList;
import java.util.List;

public class Order implements Parcelable {

    /**
     * Parcel.readParcelable and createTypedArrayList use this creator to rebuild orders.
     * createFromParcel passes the parcel to the protected constructor, which must consume values
     * in the order writeToParcel produced them.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @SerializedName("currentStatus")
    private String currentStatus;
    @SerializedName("currentStatusDescription")
    private String currentStatusDescription;
    @SerializedName("documentType")
    private int documentType;
    @SerializedName("currentCustomerStatus")
    private int currentCustomerStatus;
    @SerializedName("currentNavStatus")
    private int currentNavStatus;
    @SerializedName("fullfilledFromStoreNumber")
    private String fullfilledFromStoreNumber;
    @SerializedName("lastModifiedDate")
    private long lastModifiedDate;
    @SerializedName("orderDate")
    private long orderDate;

    @SerializedName("orderNumber")
    private String orderNumber;
    @SerializedName("taxes")
    private String taxes;
    @SerializedName("vat")
    private String vat;

    @SerializedName("totalDiscount")
    private float totalDiscount;

    @SerializedName("instantDiscount")
    private float instantDiscount;

    @SerializedName("orderTime")
    private long orderTime;

    @SerializedName("orderType")
    private String orderType;

    @SerializedName("totalPrice")
    private float totalPrice;

    @SerializedName("type")
    private String type;

    @SerializedName("webOrderNumber")
    private String webOrderNumber;
    @SerializedName("refundAmount")
    private float refundAmount;
    /**
     * The JSON key keeps an "is" prefix that the field name drops. Gson maps by the annotation, so
     * renaming the field leaves the wire key unchanged, while editing the annotation text changes
     * which key is read. isFullCancelReturn and isPalletOrder below follow the same pattern.
     */
    @SerializedName("isRefundPaymentInProcess")
    private boolean refundPaymentInProcess;
    @SerializedName("isFullCancelReturn")
    private boolean fullCancelReturn;
    @SerializedName("isPalletOrder")
    private boolean palletOrder;
    @SerializedName("reasonCode")
    private int reasonCode;
    @SerializedName("productTotal")
    private float productTotal;
    @SerializedName("orderPlacedTime")
    private String orderPlacedTime;
    @SerializedName("serviceProvider")
    private String serviceProvider;

    @SerializedName("timeslot")
    private TimeSlot timeslot;

    @SerializedName("statusHistory")
    private List<StatusHistory> statusHistory;

    @SerializedName("paymentOption")
    private PaymentOption paymentOption;

    @SerializedName("shippingInfo")
    private ShippingMethod shippingInfo;

    @SerializedName("billingAddress")
    private UserAddress billingAddress;

    @SerializedName("shippingAddress")
    private UserAddress shippingAddress;

    @SerializedName("products")
    private List<Product> products;

    /**
     * Filled from the key pointsMonetaryValue. getPointsMonetaryValue and getmPointsMonetaryValue
     * both return this same field, and mCouponsMonetaryValue below has the same pair of getters.
     */
    @SerializedName("pointsMonetaryValue")
    private float mPointsMonetaryValue;

    @SerializedName("couponsMonetaryValue")
    private float mCouponsMonetaryValue;

    @SerializedName("loyaltyDetails")
    private LoyaltyDetails loyaltyDetails;

    @SerializedName("ocpType")
    private String ocpType;

    @SerializedName("trackingNumber")
    private String trackingNumber;

    @SerializedName("trackingURL")
    private String trackingURL;

    private boolean mIsCancelAllowed;

    private boolean mIsChangeAllowed;
    /**
     * The JSON key serviceFeesEnabled maps to a field that has an "is" prefix. Both
     * isServiceFeesEnabled and setServiceFeesEnabled use the field directly.
     */
    @SerializedName("serviceFeesEnabled")
    private boolean isServiceFeesEnabled;

    /**
     * POJO for getting the value of mExpectedDateFrom
     *
     * @return long
     */
    public long getmExpectedDateFrom() {
        return mExpectedDateFrom;
    }

    /**
     * POJO for setting the value of mExpectedDateFrom
     *
     * @param mExpectedDateFrom the value of ExpectedDateFrom in long
     */
    public void setmExpectedDateFrom(long mExpectedDateFrom) {
        this.mExpectedDateFrom = mExpectedDateFrom;
    }

    /**
     * POJO for getting the value of mExpectedDateTo
     */
    public long getmExpectedDateTo() {
        return mExpectedDateTo;
    }

    /**
     * POJO for setting the value of mExpectedDateTo
     */
    public void setmExpectedDateTo(long mExpectedDateTo) {
        this.mExpectedDateTo = mExpectedDateTo;
    }

    /**
     * These fields are declared after the accessors that use them, which has no effect in Java. In
     * the parcel, the two longs sit right after the service-fee flag byte.
     */
    @SerializedName("expectedDelDateFrom")
    private long mExpectedDateFrom;
    @SerializedName("expectedDelDateTo")
    private long mExpectedDateTo;

    /**
     * Builds a new list on every call, and returns an empty list rather than null when products is
     * null or empty. Products whose getRetailCommItem returns null are skipped. Each object that
     * is returned gets its quantity and purchase price set here before it is added, so the list
     * reflects the order's counts and prices and not whatever those objects held before.
     */
    public List<RetailItemCommunication> getRetailComList() {
        List<RetailItemCommunication> retailItemCommunicationList = new ArrayList<>();
        if (products != null && !products.isEmpty()) {
            for (Product productItem : products) {
                RetailItemCommunication retailItemCommunication = productItem.getRetailCommItem();
                if (retailItemCommunication != null) {
                    // Pairs the item's own unit code with the product count as text. For example,
                    // a product quantity of 3 becomes the string "3" under that unit code.
                    Quantity quantity = new Quantity(retailItemCommunication.getItemUnitCode(), String.valueOf(productItem.getQuantity()));
                    retailItemCommunication.setQuantity(quantity);
                    retailItemCommunication.setPurchasePrice(productItem.getPrice());
                    retailItemCommunicationList.add(retailItemCommunication);
                }
            }
        }
        return retailItemCommunicationList;
    }

    /**
     * Returns 0 when no shipping method is set. Otherwise the (int) cast drops any fraction of a
     * floating-point cost, so 12.75 becomes 12 rather than rounding to 13.
     */
    public int getShippingCost() {
        return (shippingInfo != null) ? (int) shippingInfo.getShippingCost() : 0;
    }

    /**
     * Writes every field in one fixed sequence that the Parcel constructor reads back. A new field
     * must go in at the same position in both methods. Otherwise each read after that point takes
     * bytes meant for a different field, and the restored order is garbled or the read fails.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currentStatus);
        dest.writeString(this.currentStatusDescription);
        dest.writeInt(this.documentType);
        dest.writeInt(this.currentCustomerStatus);
        dest.writeInt(this.currentNavStatus);
        dest.writeString(this.fullfilledFromStoreNumber);
        dest.writeLong(this.lastModifiedDate);
        dest.writeLong(this.orderDate);
        dest.writeString(this.orderNumber);
        dest.writeString(this.taxes);
        dest.writeString(this.vat);
        dest.writeFloat(this.totalDiscount);
        dest.writeFloat(this.instantDiscount);
        dest.writeLong(this.orderTime);
        dest.writeString(this.orderType);
        dest.writeFloat(this.totalPrice);
        dest.writeString(this.type);
        dest.writeString(this.webOrderNumber);
        dest.writeFloat(this.refundAmount);
        // Each boolean is written as one byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        dest.writeByte((byte) (this.refundPaymentInProcess ? 1 : 0));
        dest.writeByte((byte) (this.fullCancelReturn ? 1 : 0));
        dest.writeByte((byte) (this.palletOrder ? 1 : 0));
        dest.writeInt(this.reasonCode);
        dest.writeFloat(this.productTotal);
        dest.writeString(this.orderPlacedTime);
        dest.writeString(this.serviceProvider);
        // writeParcelable records the object's class name before its contents, and a null value is
        // written as a marker so that readParcelable returns null.
        dest.writeParcelable(this.timeslot, flags);
        // writeTypedList writes the element count first, or -1 for a null list, so
        // createTypedArrayList restores null rather than an empty list. Each element is written
        // with its own writeToParcel.
        dest.writeTypedList(this.statusHistory);
        dest.writeParcelable(this.paymentOption, flags);
        dest.writeParcelable(this.shippingInfo, flags);
        dest.writeParcelable(this.billingAddress, flags);
        dest.writeParcelable(this.shippingAddress, flags);
        dest.writeTypedList(this.products);
        dest.writeFloat(this.mPointsMonetaryValue);
        dest.writeFloat(this.mCouponsMonetaryValue);
        dest.writeParcelable(this.loyaltyDetails, flags);
        dest.writeString(this.ocpType);
        dest.writeString(this.trackingNumber);
        dest.writeString(this.trackingURL);
        dest.writeByte((byte) (this.mIsCancelAllowed ? 1 : 0));
        dest.writeByte((byte) (this.mIsChangeAllowed ? 1 : 0));
        dest.writeByte((byte) (this.isServiceFeesEnabled ? 1 : 0));
        dest.writeLong(this.mExpectedDateFrom);
        dest.writeLong(this.mExpectedDateTo);
        // This is the tail of the sequence. The constructor must read tempStatusHistory,
        // orderCoupons and tamaraServiceFees in this same order, after the two expected-date
        // longs.
        dest.writeTypedList(this.tempStatusHistory);
        dest.writeTypedList(this.orderCoupons);
        dest.writeFloat(this.tamaraServiceFees);
    }

    /**
     * Restores an order field by field, mirroring writeToParcel exactly. Types must match as well
     * as order: reading a long where an int was written shifts every later value.
     */
    protected Order(Parcel in) {
        this.currentStatus = in.readString();
        this.currentStatusDescription = in.readString();
        this.documentType = in.readInt();
        this.currentCustomerStatus = in.readInt();
        this.currentNavStatus = in.readInt();
        this.fullfilledFromStoreNumber = in.readString();
        this.lastModifiedDate = in.readLong();
        this.orderDate = in.readLong();
        this.orderNumber = in.readString();
        this.taxes = in.readString();
        this.vat = in.readString();
        this.totalDiscount = in.readFloat();
        this.instantDiscount = in.readFloat();
        this.orderTime = in.readLong();
        this.orderType = in.readString();
        this.totalPrice = in.readFloat();
        this.type = in.readString();
        this.webOrderNumber = in.readString();
        this.refundAmount = in.readFloat();
        // Any nonzero byte counts as true, matching the 1/0 bytes that writeToParcel emits.
        this.refundPaymentInProcess = in.readByte() != 0;
        this.fullCancelReturn = in.readByte() != 0;
        this.palletOrder = in.readByte() != 0;
        this.reasonCode = in.readInt();
        this.productTotal = in.readFloat();
        this.orderPlacedTime = in.readString();
        this.serviceProvider = in.readString();
        // Each nested object is read with its own class's loader, so the parcel can resolve that
        // class and its Creator from the recorded class name.
        this.timeslot = in.readParcelable(TimeSlot.class.getClassLoader());
        // Returns null when the count written was -1, so a missing history stays null after a
        // round trip.
        this.statusHistory = in.createTypedArrayList(StatusHistory.CREATOR);
        this.paymentOption = in.readParcelable(PaymentOption.class.getClassLoader());
        this.shippingInfo = in.readParcelable(ShippingMethod.class.getClassLoader());
        this.billingAddress = in.readParcelable(UserAddress.class.getClassLoader());
        this.shippingAddress = in.readParcelable(UserAddress.class.getClassLoader());
        this.products = in.createTypedArrayList(Product.CREATOR);
        this.mPointsMonetaryValue = in.readFloat();
        this.mCouponsMonetaryValue = in.readFloat();
        this.loyaltyDetails = in.readParcelable(LoyaltyDetails.class.getClassLoader());
        this.ocpType = in.readString();
        this.trackingNumber = in.readString();
        this.trackingURL = in.readString();
        this.mIsCancelAllowed = in.readByte() != 0;
        this.mIsChangeAllowed = in.readByte() != 0;
        this.isServiceFeesEnabled = in.readByte() != 0;
        this.mExpectedDateFrom = in.readLong();
        this.mExpectedDateTo = in.readLong();
        // Both status history lists use StatusHistory.CREATOR, while the coupon list uses
        // OrderCoupon.CREATOR.
        this.tempStatusHistory = in.createTypedArrayList(StatusHistory.CREATOR);
        this.orderCoupons = in.createTypedArrayList(OrderCoupon.CREATOR);
        this.tamaraServiceFees = in.readFloat();
    }

    /**
     * Leaves every field at its Java default of null, 0 or false. Gson can use this constructor
     * before filling fields from JSON, and callers can use it before calling setters.
     */
    public Order() {
    }

    /**
     * Returns the same static CREATOR instance used by the parcel machinery.
     */
    public static Parcelable.Creator<Order> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returning 0 means the parcel for this object declares no special contents such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public UserAddress getBillingAddress() {
        return billingAddress;
    }

    public float getCouponsMonetaryValue() {
        return mCouponsMonetaryValue;
    }

    public int getCurrentCustomerStatus() {
        return currentCustomerStatus;
    }

    public int getCurrentNavStatus() {
        return currentNavStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getCurrentStatusDescription() {
        return currentStatusDescription;
    }

    public int getDocumentType() {
        return documentType;
    }

    public String getFullfilledFromStoreNumber() {
        return fullfilledFromStoreNumber;
    }

    public float getInstantDiscount() {
        return instantDiscount;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public LoyaltyDetails getLoyaltyDetails() {
        return loyaltyDetails;
    }

    /**
     * This and the other loyalty-derived getters return 0 when loyaltyDetails is null instead of
     * throwing. Otherwise they forward the value from LoyaltyDetails unchanged.
     */
    public float getLoyaltyPoints() {
        return (loyaltyDetails != null) ? loyaltyDetails.getLoyaltyPoints() : 0f;
    }

    public String getOcpType() {
        return ocpType;
    }

    public List<OrderCoupon> getOrderCoupons() {
        return orderCoupons;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderPlacedTime() {
        return orderPlacedTime;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public float getPointsMonetaryValue() {
        return mPointsMonetaryValue;
    }

    public float getProductTotal() {
        return productTotal;
    }

    public List<Product> getProducts() {
        return products;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public float getRedeemedPoint() {
        return (loyaltyDetails != null) ? loyaltyDetails.getRedeemedPoint() : 0f;
    }

    public float getRefundAmount() {
        return refundAmount;
    }

    public float getRewardLoyaltyPoint() {
        return (loyaltyDetails != null) ? loyaltyDetails.getRewardLoyaltyPoint() : 0f;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public UserAddress getShippingAddress() {
        return shippingAddress;
    }

    public ShippingMethod getShippingInfo() {
        return shippingInfo;
    }

    public List<StatusHistory> getStatusHistory() {
        return statusHistory;
    }

    public float getTamaraServiceFees() {
        return tamaraServiceFees;
    }

    /**
     * taxes is stored as text and converted to an int on each call by
     * BaseAppUtil.convertStringToInt. How null or non-numeric text is handled is up to that
     * helper, and the raw string is only reachable through the parcel.
     */
    public int getTaxes() {
        return BaseAppUtil.convertStringToInt(taxes);
    }

    public List<StatusHistory> getTempStatusHistory() {
        return tempStatusHistory;
    }

    public TimeSlot getTimeslot() {
        return timeslot;
    }

    public float getTotalCouponsAmount() {
        return (loyaltyDetails != null) ? loyaltyDetails.getTotalCouponsAmount() : 0f;
    }

    public float getTotalDiscount() {
        return totalDiscount;
    }

    public float getTotalInstantDiscount() {
        return (loyaltyDetails != null) ? loyaltyDetails.getTotalInstantDiscount() : 0f;
    }

    public float getTotalLoyaltyDiscount() {
        return (loyaltyDetails != null) ? loyaltyDetails.getTotalLoyaltyDiscount() : 0f;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public String getType() {
        return type;
    }

    public String getVat() {
        return vat;
    }

    public String getWebOrderNumber() {
        return webOrderNumber;
    }

    /**
     * Returns the same field as getCouponsMonetaryValue.
     */
    public float getmCouponsMonetaryValue() {
        return mCouponsMonetaryValue;
    }

    public float getmPointsMonetaryValue() {
        return mPointsMonetaryValue;
    }

    /**
     * isCancelAllowed and ismIsCancelAllowed read the same field, as do isChangeAllowed and
     * ismIsChangeAllowed.
     */
    public boolean isCancelAllowed() {
        return mIsCancelAllowed;
    }

    public boolean isChangeAllowed() {
        return mIsChangeAllowed;
    }

    /**
     * Boxes a primitive field, so the Boolean returned is never null. The same holds for
     * isPalletOrder and isRefundPaymentInProcess.
     */
    public Boolean isFullCancelReturn() {
        return fullCancelReturn;
    }

    public Boolean isPalletOrder() {
        return palletOrder;
    }

    public Boolean isRefundPaymentInProcess() {
        return refundPaymentInProcess;
    }

    public boolean isServiceFeesEnabled() {
        return isServiceFeesEnabled;
    }

    public boolean ismIsCancelAllowed() {
        return mIsCancelAllowed;
    }

    public boolean ismIsChangeAllowed() {
        return mIsChangeAllowed;
    }

    public void setBillingAddress(UserAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCurrentCustomerStatus(int currentCustomerStatus) {
        this.currentCustomerStatus = currentCustomerStatus;
    }

    public void setCurrentNavStatus(int currentNavStatus) {
        this.currentNavStatus = currentNavStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setCurrentStatusDescription(String currentStatusDescription) {
        this.currentStatusDescription = currentStatusDescription;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public void setFullCancelReturn(boolean fullCancelReturn) {
        this.fullCancelReturn = fullCancelReturn;
    }

    public void setFullfilledFromStoreNumber(String fullfilledFromStoreNumber) {
        this.fullfilledFromStoreNumber = fullfilledFromStoreNumber;
    }

    public void setInstantDiscount(float instantDiscount) {
        this.instantDiscount = instantDiscount;
    }

    /**
     * Writes the same field as setmIsCancelAllowed. setIsChangeAllowed and setmIsChangeAllowed
     * likewise share one field.
     */
    public void setIsCancelAllowed(boolean cancelAllowed) {
        this.mIsCancelAllowed = cancelAllowed;
    }

    public void setIsChangeAllowed(boolean changeAllowed) {
        this.mIsChangeAllowed = changeAllowed;
    }

    public void setLastModifiedDate(long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLoyaltyDetails(LoyaltyDetails loyaltyDetails) {
        this.loyaltyDetails = loyaltyDetails;
    }

    public void setOcpType(String ocpType) {
        this.ocpType = ocpType;
    }

    public void setOrderCoupons(List<OrderCoupon> orderCoupons) {
        this.orderCoupons = orderCoupons;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderPlacedTime(String orderPlacedTime) {
        this.orderPlacedTime = orderPlacedTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPalletOrder(boolean palletOrder) {
        this.palletOrder = palletOrder;
    }

    public void setPaymentOption(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setProductTotal(float productTotal) {
        this.productTotal = productTotal;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRefundAmount(float refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundPaymentInProcess(boolean refundPaymentInProcess) {
        this.refundPaymentInProcess = refundPaymentInProcess;
    }

    public void setServiceFeesEnabled(boolean serviceFeesEnabled) {
        isServiceFeesEnabled = serviceFeesEnabled;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setShippingAddress(UserAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingInfo(ShippingMethod shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public void setStatusHistory(List<StatusHistory> statusHistory) {
        this.statusHistory = statusHistory;
    }

    public void setTamaraServiceFees(float tamaraServiceFees) {
        this.tamaraServiceFees = tamaraServiceFees;
    }

    /**
     * Stored as the raw string. getTaxes performs the conversion to int when it is read.
     */
    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public void setTempStatusHistory(List<StatusHistory> tempStatusHistory) {
        this.tempStatusHistory = tempStatusHistory;
    }

    public void setTimeslot(TimeSlot timeslot) {
        this.timeslot = timeslot;
    }

    public void setTotalDiscount(float totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public void setWebOrderNumber(String webOrderNumber) {
        this.webOrderNumber = webOrderNumber;
    }

    public void setmCouponsMonetaryValue(float mCouponsMonetaryValue) {
        this.mCouponsMonetaryValue = mCouponsMonetaryValue;
    }

    public void setmIsCancelAllowed(boolean mIsCancelAllowed) {
        this.mIsCancelAllowed = mIsCancelAllowed;
    }

    public void setmIsChangeAllowed(boolean mIsChangeAllowed) {
        this.mIsChangeAllowed = mIsChangeAllowed;
    }

    public void setmPointsMonetaryValue(float mPointsMonetaryValue) {
        this.mPointsMonetaryValue = mPointsMonetaryValue;
    }

    /**
     * Filled from its own JSON key, separate from statusHistory. It is parcelled with the same
     * StatusHistory creator near the end of the sequence.
     */
    @SerializedName("tempStatusHistory")
    private List<StatusHistory> tempStatusHistory;

    /**
     * May stay null when the key is absent, and a null list survives the parcel round trip as
     * null.
     */
    @SerializedName("orderCoupons")
    private List<OrderCoupon> orderCoupons;
    /**
     * Written as the final float in the parcel, so it must remain the last value the constructor
     * reads.
     */
    @SerializedName("tamaraServiceFees")
    private float tamaraServiceFees;
}
