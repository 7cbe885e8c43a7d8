/*
 * Holds the checkout state of one order in a single KSAMComOrderInfo, reached through a lazily
 * created instance shared by every caller of getInstance, so all screens read and write the same
 * order. Nearly every method forwards one getter or setter to that object without logic of its
 * own. isLockerDeliveryType is the exception: it combines the delivery type with the chosen
 * collection point. clear swaps in a new order object, while resetState asks the current object to
 * reset itself. Only getInstance is synchronized; the forwarding calls do no locking.
 */
package com.selravik.tortalio.ksa.checkout;

import com.selravik.checkout.CollectionPoints;
import com.selravik.checkout.KSAMComOrderInfo;
import com.selravik.checkout.Offers;
import com.selravik.checkout.PaymentOption;
import com.selravik.checkout.Product;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.UpdateOrder;
import com.selravik.checkout.UserAddress;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.checkout.loyalty.PreSaleTransaction;
import com.selravik.checkout.loyalty.SaleTransaction;

import java.util.ArrayList;
import java.util.List;

public class CheckoutManager {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static CheckoutManager sInstance;
    /**
     * Replaced by clear; every method reads this field at call time, so all of them see the
     * replacement at once.
     */
    private KSAMComOrderInfo mKsamComOrderInfo = new KSAMComOrderInfo();
    
    /**
     * Synchronized so two threads that call at the same moment cannot both see null and each build
     * an instance.
     */
    public static synchronized  CheckoutManager getInstance() {
        if (sInstance == null) {
            sInstance = new CheckoutManager();
        }
        return sInstance;
    }
    
    // Make constructor as private for the singleton pattern
    private CheckoutManager() {
    }

    /**
     * True only when the delivery type is 101 and a collection point is set that reports itself as
     * a locker. For example, type 101 with no collection point gives false, and any other type
     * gives false without reading the collection point.
     */
    public boolean isLockerDeliveryType(){
        int deliveryType = getDeliveryType();
        if(deliveryType == 101){
            CollectionPoints collectionPoint = getCollectionPoints();
            if(collectionPoint != null){
                return collectionPoint.isLocker();
            }
        }
        return false;
    }

    public void clear() {
        // Anyone still holding the old object from getKsamComOrderInfo keeps it and no longer sees
        // what the manager reads or writes.
        mKsamComOrderInfo = new KSAMComOrderInfo();
    }



    /**
     * Getters from here on return what the order object returns; the manager adds no default and
     * no null check.
     */
    public float getAssemblyCost() {
        return mKsamComOrderInfo.getAssemblyCost();
    }

    public int getAssemblyStatusInfo() {
        return mKsamComOrderInfo.getAssemblyStatusInfo();
    }

    public UserAddress getBillingAddress() {
        return mKsamComOrderInfo.getBillingAddress();
    }

    public String getCardType() {
        return mKsamComOrderInfo.getCardType();
    }

    public CollectionPoints getCollectionPoints() {
        return mKsamComOrderInfo.getCollectionPoints();
    }

    public List<CollectionPoints> getCollectionPointsList() {
        return mKsamComOrderInfo.getCollectionPointsList();
    }

    public UserAddress getDeliveryAddress() {
        return mKsamComOrderInfo.getDeliveryAddress();
    }

    public int getDeliveryType() {
        return mKsamComOrderInfo.getDeliveryType();
    }

    /**
     * Reads getmDiscountApplied, a float forwarded separately from the int behind
     * getTotalDiscountApplied.
     */
    public float getDiscountApplied() {
        return mKsamComOrderInfo.getmDiscountApplied();
    }


    /**
     * Returns the held object itself, so changes made through it show in every getter here until
     * clear replaces it.
     */
    public KSAMComOrderInfo getKsamComOrderInfo() {
        return mKsamComOrderInfo;
    }

    public List<Offers> getOffers() {
        return mKsamComOrderInfo.getOffers();
    }

    public String getOrderId() {
        return mKsamComOrderInfo.getOrderId();
    }

    public String getOrderPaymentStatus() {
        return mKsamComOrderInfo.getOrderPaymentStatus();
    }

    public ArrayList<Product> getOutOfStockProductList() {
        return mKsamComOrderInfo.getOutOfStockProductList();
    }

    /**
     * Payable amount, total price, service charge and assembly cost are read from separate order
     * values; nothing here derives one from another.
     */
    public float getPayableAmount() {
        return mKsamComOrderInfo.getPayableAmount();
    }

    public int getPayfortFailureCode() {
        return mKsamComOrderInfo.getPayfortFailureCode();
    }

    public String getPaymentDescription() {
        return mKsamComOrderInfo.getPaymentDescription();
    }

    public int getPaymentMethod() {
        return mKsamComOrderInfo.getPaymentMethod();
    }

    public PaymentOption getPaymentOption() {
        return mKsamComOrderInfo.getPaymentOption();
    }

    public int getPaymentStatus() {
        return mKsamComOrderInfo.getPaymentStatus();
    }

    /**
     * The pre-sale and sale transactions are separate values on the order, each with its own
     * getter and setter.
     */
    public PreSaleTransaction getPreSaleTransaction() {
        return mKsamComOrderInfo.getPreSaleTransaction();
    }

    public String getPreferredBillingAddressId() {
        return mKsamComOrderInfo.getPreferredBillingAddressId();
    }

    public String getPreferredDeliveryAddressId() {
        return mKsamComOrderInfo.getPreferredDeliveryAddressId();
    }

    public String getPreferredPaymentOptionId() {
        return mKsamComOrderInfo.getPreferredPaymentOptionId();
    }

    public ArrayList<Product> getProducts() {
        return mKsamComOrderInfo.getProducts();
    }

    public int getRedeemedPoints() {
        return mKsamComOrderInfo.getRedeemedPoints();
    }

    public SaleTransaction getSaleTransaction() {
        return mKsamComOrderInfo.getSaleTransaction();
    }

    public ArrayList<String> getSelectedAssemblyProducts() {
        return mKsamComOrderInfo.getSelectedAssemblyProducts();
    }

    public LoyaltyOffersDetail getSelectedLoyaltyOffersDetail() {
        return mKsamComOrderInfo.getSelectedLoyaltyOffersDetail();
    }

    public TimeSlot getSelectedTimeSlot() {
        return mKsamComOrderInfo.getSelectedTimeSlot();
    }

    public float getServiceCharge() {
        return mKsamComOrderInfo.getServiceCharge();
    }

    public int getTotalDiscountApplied() {
        return mKsamComOrderInfo.getTotalDiscountApplied();
    }

    public float getTotalPrice() {
        return mKsamComOrderInfo.getTotalPrice();
    }

    public UpdateOrder getUpdateOrder() {
        return mKsamComOrderInfo.getUpdateOrder();
    }

    public boolean isBackPressedInStockCheckFailed() {
        return mKsamComOrderInfo.isBackPressedInStockCheckFailed();
    }

    public boolean isOrderSuccessFul() {
        // Reads isSuccessFulOrder on the order object; the setter below writes through
        // setOrderSuccessFul.
        return mKsamComOrderInfo.isSuccessFulOrder();
    }

    public boolean isTimeSlotAvailable() {
        // Reads isAvailableTimeSlot, which pairs with setTimeSlotAvailable below.
        return mKsamComOrderInfo.isAvailableTimeSlot();
    }

    public boolean isUpdateCartforLockerStockFailure() {
        // Reads isUpdateCartforLockerFailure on the order object; the setter below writes through
        // setUpdateCartforLockerStockFailure.
        return mKsamComOrderInfo.isUpdateCartforLockerFailure();
    }

    /**
     * Unlike clear, keeps the same order object and leaves what is reset to
     * KSAMComOrderInfo.resetState, so earlier references stay in sync.
     */
    public void resetState() {
        mKsamComOrderInfo.resetState();
    }

    /**
     * Setters from here on pass their value straight through; the manager rejects no null and
     * checks no range.
     */
    public void setAssemblyCost(float assemblyCost) {
        mKsamComOrderInfo.setAssemblyCost(assemblyCost);
    }

    public void setAssemblyStatusInfo(int assemblyStatusInfo) {
        mKsamComOrderInfo.setAssemblyStatusInfo(assemblyStatusInfo);
    }

    public void setBackPressedInStockCheckFailed(boolean backPressedInStockCheckFailed) {
        mKsamComOrderInfo.setBackPressedInStockCheckFailed(backPressedInStockCheckFailed);
    }

    public void setBillingAddress(UserAddress billingAddress) {
        mKsamComOrderInfo.setBillingAddress(billingAddress);
    }

    public void setCardType(String cardType) {
        mKsamComOrderInfo.setCardType(cardType);
    }

    /**
     * The point stored here is what isLockerDeliveryType inspects when the delivery type is 101.
     */
    public void setCollectionPoints(CollectionPoints collectionPoints) {
        mKsamComOrderInfo.setCollectionPoints(collectionPoints);
    }

    public void setCollectionPointsList(List<CollectionPoints> collectionPointsList) {
        mKsamComOrderInfo.setCollectionPointsList(collectionPointsList);
    }

    public void setDeliveryAddress(UserAddress deliveryAddress) {
        mKsamComOrderInfo.setDeliveryAddress(deliveryAddress);
    }

    /**
     * Only the value 101 makes isLockerDeliveryType look at the collection point.
     */
    public void setDeliveryType(int deliveryType) {
        mKsamComOrderInfo.setDeliveryType(deliveryType);
    }

    public void setDiscountApplied(float discountApplied) {
        // Writes through setmDiscountApplied, the value getDiscountApplied reads.
        mKsamComOrderInfo.setmDiscountApplied(discountApplied);
    }


    public void setOffers(List<Offers> offers) {
        mKsamComOrderInfo.setOffers(offers);
    }

    public void setOrderId(String orderId) {
        mKsamComOrderInfo.setOrderId(orderId);
    }

    public void setOrderPaymentStatus(String orderPaymentStatus) {
        mKsamComOrderInfo.setOrderPaymentStatus(orderPaymentStatus);
    }

    public void setOrderSuccessFul(boolean orderSuccessFul) {
        mKsamComOrderInfo.setOrderSuccessFul(orderSuccessFul);
    }

    public void setOutOfStockProductList(ArrayList<Product> outOfStockProductList) {
        mKsamComOrderInfo.setOutOfStockProductList(outOfStockProductList);
    }

    /**
     * Amounts are floats passed on unchanged, with no rounding or sign check in the manager.
     */
    public void setPayableAmount(float payableAmount) {
        mKsamComOrderInfo.setPayableAmount(payableAmount);
    }

    public void setPayfortFailureCode(int payfortFailureCode) {
        mKsamComOrderInfo.setPayfortFailureCode(payfortFailureCode);
    }

    public void setPaymentDescription(String paymentDescription) {
        mKsamComOrderInfo.setPaymentDescription(paymentDescription);
    }

    public void setPaymentMethod(int paymentMethod) {
        mKsamComOrderInfo.setPaymentMethod(paymentMethod);
    }

    public void setPaymentOption(PaymentOption paymentOption) {
        mKsamComOrderInfo.setPaymentOption(paymentOption);
    }

    public void setPaymentStatus(int paymentStatus) {
        mKsamComOrderInfo.setPaymentStatus(paymentStatus);
    }

    public void setPreSaleTransaction(PreSaleTransaction preSaleTransaction) {
        mKsamComOrderInfo.setPreSaleTransaction(preSaleTransaction);
    }

    public void setPreferredBillingAddressId(String preferredBillingAddressId) {
        mKsamComOrderInfo.setPreferredBillingAddressId(preferredBillingAddressId);
    }

    public void setPreferredDeliveryAddressId(String preferredDeliveryAddressId) {
        mKsamComOrderInfo.setPreferredDeliveryAddressId(preferredDeliveryAddressId);
    }

    public void setPreferredPaymentOptionId(String preferredPaymentOptionId) {
        mKsamComOrderInfo.setPreferredPaymentOptionId(preferredPaymentOptionId);
    }

    /**
     * The list reference is handed to the order object as given; the manager makes no copy.
     */
    public void setProducts(ArrayList<Product> products) {
        mKsamComOrderInfo.setProducts(products);
    }

    public void setRedeemedPoints(int redeemedPoints) {
        mKsamComOrderInfo.setRedeemedPoints(redeemedPoints);
    }

    public void setSaleTransaction(SaleTransaction saleTransaction) {
        mKsamComOrderInfo.setSaleTransaction(saleTransaction);
    }

    public void setSelectedAssemblyProducts(ArrayList<String> selectedAssemblyProducts) {
        mKsamComOrderInfo.setSelectedAssemblyProducts(selectedAssemblyProducts);
    }

    public void setSelectedLoyaltyOffersDetail(LoyaltyOffersDetail selectedLoyaltyOffersDetail) {
        mKsamComOrderInfo.setSelectedLoyaltyOffersDetail(selectedLoyaltyOffersDetail);
    }

    public void setSelectedTimeSlot(TimeSlot selectedTimeSlot) {
        mKsamComOrderInfo.setSelectedTimeSlot(selectedTimeSlot);
    }

    public void setServiceCharge(float serviceCharge) {
        mKsamComOrderInfo.setServiceCharge(serviceCharge);
    }

    public void setTimeSlotAvailable(boolean pTimeSlotAvailable) {
        mKsamComOrderInfo.setTimeSlotAvailable(pTimeSlotAvailable);
    }

    /**
     * Takes an int, unlike setDiscountApplied which takes a float; the two go to different setters
     * on the order.
     */
    public void setTotalDiscountApplied(int totalDiscountApplied) {
        mKsamComOrderInfo.setTotalDiscountApplied(totalDiscountApplied);
    }

    public void setTotalPrice(float totalPrice) {
        mKsamComOrderInfo.setTotalPrice(totalPrice);
    }

    public void setUpdateCartforLockerStockFailure(boolean updateCartforLockerStockFailure) {
        mKsamComOrderInfo.setUpdateCartforLockerStockFailure(updateCartforLockerStockFailure);
    }

    /**
     * Stored through the same order object that clear replaces, so it is lost when clear runs.
     */
    public void setUpdateOrder(UpdateOrder updateOrder) {
        mKsamComOrderInfo.setUpdateOrder(updateOrder);
    }

}
