/*
 * Gson-mapped order model that gathers the total amount, shipping methods, products, discount,
 * status, identifier, payment details, addresses, shipping time slot, locker and cart items, each
 * exposed through a getter and a setter. It holds no logic of its own: values are set field by
 * field and read back unchanged, and the order counts as a draft unless told otherwise.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateOrder {
    /**
     * Status string constant for use with setOrderStatus; the field itself accepts any string.
     */
    public interface OrderStatus {
        String PENDING = "PENDING";
    }

    /**
     * Primitive, so it is 0 when the JSON has no totalAmount key.
     */
    @SerializedName("totalAmount")
    private float totalAmount;
    @SerializedName("shippingInfo")
    private List<ShippingMethod> mShippingInfo;
    @SerializedName("orderProducts")
    private List<Product> mOrderProducts;
    @SerializedName("orderDiscount")
    private OrderDiscount mOrderDiscount;
    @SerializedName("orderStatus")
    private String mOrderStatus;
    /**
     * The JSON key is orderId even though the field is spelled mOderId; getOrderId and setOrderId
     * reach it.
     */
    @SerializedName("orderId")
    private String mOderId;
    @SerializedName("paymentInfo")
    private PaymentInfo mPaymentInfo;
    @SerializedName("addresses")
    private List<CheckOutAddress> mAddresses;
    /**
     * Defaults to true. The class has only the implicit no-argument constructor, so Gson runs this
     * initializer, and JSON without a draftOrder key still yields a draft.
     */
    @SerializedName("draftOrder")
    private boolean draftOrder = true;

    @SerializedName("shippingTimeSlot")
    private ShippingTimeSlot mShippingTimeSlot;

    @SerializedName("locker")
    private Locker locker;

    private List<CheckoutCartItem> shoppingBagItemList;

    public List<CheckOutAddress> getAddresses() {
        return mAddresses;
    }

    public Locker getLocker() {
        return locker;
    }

    public OrderDiscount getOrderDiscount() {
        return mOrderDiscount;
    }

    public String getOrderId() {
        return mOderId;
    }

    public List<Product> getOrderProducts() {
        return mOrderProducts;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public PaymentInfo getPaymentInfo() {
        return mPaymentInfo;
    }

    public List<ShippingMethod> getShippingInfo() {
        return mShippingInfo;
    }

    public ShippingTimeSlot getShippingTimeSlot() {
        return mShippingTimeSlot;
    }

    public List<CheckoutCartItem> getShoppingBagItemList() {
        return shoppingBagItemList;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public boolean isDraftOrder() {
        return draftOrder;
    }

    public void setAddresses(List<CheckOutAddress> addresses) {
        mAddresses = addresses;
    }

    public void setDraftOrder(boolean draftOrder) {
        this.draftOrder = draftOrder;
    }

    public void setLocker(Locker locker) {
        this.locker = locker;
    }

    public void setOrderDiscount(OrderDiscount orderDiscount) {
        mOrderDiscount = orderDiscount;
    }

    public void setOrderId(String orderId) {
        mOderId = orderId;
    }

    public void setOrderProducts(List<Product> orderProducts) {
        mOrderProducts = orderProducts;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        mPaymentInfo = paymentInfo;
    }

    public void setShippingInfo(List<ShippingMethod> shippingInfo) {
        mShippingInfo = shippingInfo;
    }

    public void setShippingTimeSlot(ShippingTimeSlot shippingTimeSlot) {
        mShippingTimeSlot = shippingTimeSlot;
    }

    public void setShoppingBagItemList(List<CheckoutCartItem> shoppingBagItemList) {
        this.shoppingBagItemList = shoppingBagItemList;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
