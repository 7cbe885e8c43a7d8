/*
 * Holds the state of a checkout order as a single Android Parcelable, so it can be passed between
 * screens or processes and rebuilt on the other side. Callers fill it through setters as checkout
 * proceeds (addresses, slot, payment, loyalty, totals) and read it back through getters. The
 * parcel constructor and writeToParcel must handle fields in exactly the same order, because a
 * parcel carries no field names. Four fields are never parceled: the selected coupon, the update
 * order, the pre-sale transaction and the bank discount. resetState clears only part of the state
 * between orders.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.selravik.checkout.card.Card;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.checkout.loyalty.PreSaleTransaction;
import com.selravik.checkout.loyalty.SaleTransaction;
import com.selravik.checkout.phase2.model.BankDiscount;
import com.selravik.checkout.phase2.model.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder with no validation: every setter stores its argument as given, and every getter
 * returns the stored reference, so a caller that changes a returned list changes this object's
 * state.
 */
public class KSAMComOrderInfo implements Parcelable {

    /**
     * Parceled as one byte, 1 for true and 0 for false, like every boolean in this class.
     */
    private boolean isOrderSuccessFul;
    private int mDeliveryType;
    private String mOrderId;
    private int mPaymentMethod;
    private float mTotalPrice;
    private float mPreviousTotal;
    private float mServiceCharge;
    private int assemblyStatusInfo;
    private UserAddress mBillingAddress;
    private UserAddress mDeliveryAddress;
    private CollectionPoints mCollectionPoints;
    private TimeSlot mSelectedTimeSlot;
    private ArrayList<Product> products;
    /**
     * Starts as an empty list for objects built with the no-argument constructor, but resetState
     * sets it to null and a parcel can restore it as null, so readers must handle both cases.
     */
    private ArrayList<TimeSlotInfo> alTimeSlotInfo = new ArrayList<TimeSlotInfo>();
    private ArrayList<String> selectedAssemblyProducts;
    private PaymentOption paymentOption;

    /**
     * Not written by writeToParcel, so a copy rebuilt from a parcel always has no coupon.
     */
    private Coupon selectedCoupon;

    private String preferredPaymentOptionId;
    private String preferredDeliveryAddressId;
    private String preferredBillingAddressId;
    /**
     * Defaults to true, and resetState sets it back to true rather than false.
     */
    private boolean isTimeSlotAvailable = true;
    private int paymentStatus;
    private String paymentDescription;
    /**
     * Neither this field nor the pre-sale transaction below is parceled, so both come back null
     * after a round trip through a Parcel.
     */
    private UpdateOrder mUpdateOrder;
    private PreSaleTransaction mPreSaleTransaction;
    private int payfortFailureCode;
    private ArrayList<Product> mOutOfStockProductList;
    private String mOrderPaymentStatus;
    private SaleTransaction mSaleTransaction;
    private float mDiscountApplied;
    /**
     * Also left out of the parcel, and left unchanged by resetState.
     */
    private BankDiscount bankDiscount;
    private float mAssemblyCost;
    private List<Offers> mOffers;
    private float mPayableAmount;
    private List<Card> saveCardList;
    private String cardType;
    private List<CollectionPoints> mCollectionPointsList;
    private boolean isCrossPressed;
    private boolean isUpdateCartforLockerStockFailure;
    private int mRedeemedPoints;
    private LoyaltyOffersDetail mSelectedLoyaltyOffersDetail;
    private boolean isBackPressedInStockCheckFailed;
    private CustomerInformation mCustomerInformation;
    /**
     * Stored as an int, while mDiscountApplied above is a float, so the two discount values are
     * not interchangeable without a conversion.
     */
    private int mTotalDiscountApplied;
    private String mDateTimeAlert;
    /**
     * The six totals use the boxed Float type so they can be null, unlike the primitive float
     * prices above. They start at 0F and are parceled behind a presence byte.
     */
    private Float totalProductAmntIncludingTaxes = 0F;
    private Float totalDeliveryCharges = 0F;
    private Float totalAssemblyCharges = 0F;
    private Float totalServiceCharges = 0F;
    private Float totalRedeemPoint = 0F;
    private Float totalDiscount = 0F;

    private TimeSlotInfo selectedTimeSlotInfo;

    /**
     * Rebuilds an order from a parcel written by writeToParcel, reading each value in the same
     * order it was written. Any mismatch in order or type shifts every later read and produces
     * wrong values or a failure to unparcel.
     */
    protected KSAMComOrderInfo(Parcel in) {
        isOrderSuccessFul = in.readByte() != 0;
        mDeliveryType = in.readInt();
        mOrderId = in.readString();
        mPaymentMethod = in.readInt();
        mTotalPrice = in.readFloat();
        mPreviousTotal = in.readFloat();
        mServiceCharge = in.readFloat();
        assemblyStatusInfo = in.readInt();
        // Nested objects are read with their own class's loader so the framework can find that
        // class's CREATOR. A null written by writeParcelable comes back as null.
        mBillingAddress = in.readParcelable(UserAddress.class.getClassLoader());
        mDeliveryAddress = in.readParcelable(UserAddress.class.getClassLoader());
        mCollectionPoints = in.readParcelable(CollectionPoints.class.getClassLoader());
        mSelectedTimeSlot = in.readParcelable(TimeSlot.class.getClassLoader());
        // createTypedArrayList returns null when the writer passed a null list, so a null products
        // list stays null after the round trip instead of becoming empty.
        products = in.createTypedArrayList(Product.CREATOR);
        alTimeSlotInfo = in.createTypedArrayList(TimeSlotInfo.CREATOR);
        selectedAssemblyProducts = in.createStringArrayList();
        paymentOption = in.readParcelable(PaymentOption.class.getClassLoader());
        preferredPaymentOptionId = in.readString();
        preferredDeliveryAddressId = in.readString();
        preferredBillingAddressId = in.readString();
        // Overwrites the declared default of true with whatever was parceled.
        isTimeSlotAvailable = in.readByte() != 0;
        paymentStatus = in.readInt();
        mOutOfStockProductList = in.createTypedArrayList(Product.CREATOR);
        mDiscountApplied = in.readFloat();
        paymentDescription = in.readString();
        mAssemblyCost = in.readFloat();
        mOffers = in.createTypedArrayList(Offers.CREATOR);
        mSaleTransaction = in.readParcelable(SaleTransaction.class.getClassLoader());
        payfortFailureCode = in.readInt();
        mOrderPaymentStatus = in.readString();
        mPayableAmount = in.readFloat();
        mSelectedLoyaltyOffersDetail = in.readParcelable(LoyaltyOffersDetail.class.getClassLoader());
        mRedeemedPoints = in.readInt();
        mTotalDiscountApplied = in.readInt();
        cardType = in.readString();
        isUpdateCartforLockerStockFailure = in.readByte() != 0;
        isBackPressedInStockCheckFailed = in.readByte() != 0;
        mCollectionPointsList = in.createTypedArrayList(CollectionPoints.CREATOR);
        isCrossPressed = in.readByte() != 0;
        saveCardList = in.createTypedArrayList(Card.CREATOR);
        mCustomerInformation = in.readParcelable(CustomerInformation.class.getClassLoader());
        mDateTimeAlert = in.readString();
        // Each nullable total is preceded by a presence byte (0 = null)
        if (in.readByte() == 0) {
            // A presence byte of 0 means the writer held null. For example, a null delivery charge
            // is written as the single byte 0, and here it is read back as null without consuming
            // a float.
            totalProductAmntIncludingTaxes = null;
        } else {
            totalProductAmntIncludingTaxes = in.readFloat();
        }
        if (in.readByte() == 0) {
            totalDeliveryCharges = null;
        } else {
            totalDeliveryCharges = in.readFloat();
        }
        if (in.readByte() == 0) {
            totalAssemblyCharges = null;
        } else {
            totalAssemblyCharges = in.readFloat();
        }
        if (in.readByte() == 0) {
            totalServiceCharges = null;
        } else {
            totalServiceCharges = in.readFloat();
        }
        if (in.readByte() == 0) {
            totalRedeemPoint = null;
        } else {
            totalRedeemPoint = in.readFloat();
        }
        if (in.readByte() == 0) {
            totalDiscount = null;
        } else {
            totalDiscount = in.readFloat();
        }
        // Read last because it is written last. New parceled fields must be added after it in both
        // methods, or at matching positions in both.
        selectedTimeSlotInfo = in.readParcelable(TimeSlotInfo.class.getClassLoader());
    }

    /**
     * Prepares the object for a new order by clearing the order, delivery, slot and payment state.
     * It leaves other fields untouched: preferred ids, out-of-stock list, discounts, assembly
     * cost, offers, loyalty data, cards, collection point list, customer information, coupon and
     * the nullable totals. Those values carry over to the next order.
     */
    public void resetState() {
        isOrderSuccessFul = false;
        mDeliveryType = 0;
        mOrderId = null;
        mPaymentMethod = 0;
        mTotalPrice = 0;
        mServiceCharge = 0;
        assemblyStatusInfo = 0;
        mBillingAddress = null;
        mDeliveryAddress = null;
        mCollectionPoints = null;
        mSelectedTimeSlot = null;
        products = null;
        // After this, getTimeSlotInfo returns null rather than the empty list a freshly
        // constructed object has.
        alTimeSlotInfo = null;
        selectedAssemblyProducts = null;
        paymentOption = null;
        // Restored to true to match the field's declared default.
        isTimeSlotAvailable = true;
        paymentStatus = 0;
        paymentDescription = null;
        // The previous total is cleared here even though its setter sits further down the class;
        // the field order here does not follow the declarations.
        mPreviousTotal = 0;
        mOrderPaymentStatus = null;
        isUpdateCartforLockerStockFailure = false;
        isBackPressedInStockCheckFailed = false;
        isCrossPressed = false;
        selectedTimeSlotInfo = null;
    }

    /**
     * Writes every parceled field in the exact sequence the parcel constructor reads them. The
     * four unparceled fields noted above are skipped. The flags value is passed through to each
     * nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are packed as one byte each; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isOrderSuccessFul ? 1 : 0));
        dest.writeInt(mDeliveryType);
        dest.writeString(mOrderId);
        dest.writeInt(mPaymentMethod);
        dest.writeFloat(mTotalPrice);
        dest.writeFloat(mPreviousTotal);
        dest.writeFloat(mServiceCharge);
        dest.writeInt(assemblyStatusInfo);
        // writeParcelable accepts null, so absent addresses, slots or payment options need no
        // separate presence flag, unlike the boxed totals below.
        dest.writeParcelable(mBillingAddress, flags);
        dest.writeParcelable(mDeliveryAddress, flags);
        dest.writeParcelable(mCollectionPoints, flags);
        dest.writeParcelable(mSelectedTimeSlot, flags);
        // writeTypedList handles a null list by writing a marker that the reader turns back into
        // null, so null and empty lists stay distinct.
        dest.writeTypedList(products);
        dest.writeTypedList(alTimeSlotInfo);
        dest.writeStringList(selectedAssemblyProducts);
        dest.writeParcelable(paymentOption, flags);
        dest.writeString(preferredPaymentOptionId);
        dest.writeString(preferredDeliveryAddressId);
        dest.writeString(preferredBillingAddressId);
        dest.writeByte((byte) (isTimeSlotAvailable ? 1 : 0));
        dest.writeInt(paymentStatus);
        dest.writeTypedList(mOutOfStockProductList);
        dest.writeFloat(mDiscountApplied);
        dest.writeString(paymentDescription);
        dest.writeFloat(mAssemblyCost);
        dest.writeTypedList(mOffers);
        dest.writeParcelable(mSaleTransaction, flags);
        dest.writeInt(payfortFailureCode);
        dest.writeString(mOrderPaymentStatus);
        dest.writeFloat(mPayableAmount);
        dest.writeParcelable(mSelectedLoyaltyOffersDetail, flags);
        dest.writeInt(mRedeemedPoints);
        dest.writeInt(mTotalDiscountApplied);
        dest.writeString(cardType);
        dest.writeByte((byte) (isUpdateCartforLockerStockFailure ? 1 : 0));
        dest.writeByte((byte) (isBackPressedInStockCheckFailed ? 1 : 0));
        dest.writeTypedList(mCollectionPointsList);
        dest.writeByte((byte) (isCrossPressed ? 1 : 0));
        dest.writeTypedList(saveCardList);
        dest.writeParcelable(mCustomerInformation, flags);
        dest.writeString(mDateTimeAlert);
        // Nullable totals are written with a leading presence byte
        if (totalProductAmntIncludingTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            // The presence byte 1 comes before the float. For example, a product total of 149.5 is
            // written as the byte 1 followed by the float 149.5, which the constructor reads in
            // that order.
            dest.writeByte((byte) 1);
            dest.writeFloat(totalProductAmntIncludingTaxes);
        }
        if (totalDeliveryCharges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(totalDeliveryCharges);
        }
        if (totalAssemblyCharges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(totalAssemblyCharges);
        }
        if (totalServiceCharges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(totalServiceCharges);
        }
        if (totalRedeemPoint == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(totalRedeemPoint);
        }
        if (totalDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(totalDiscount);
        }
        // Must stay the final write to match the constructor's final read.
        dest.writeParcelable(selectedTimeSlotInfo, flags);
    }

    /**
     * Returns 0 because none of the parceled contents is flagged as holding a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required static factory that the Android framework looks up to recreate instances from a
     * parcel; it delegates to the protected parcel constructor.
     */
    public static final Creator<KSAMComOrderInfo> CREATOR = new Creator<KSAMComOrderInfo>() {
        @Override
        public KSAMComOrderInfo createFromParcel(Parcel in) {
            return new KSAMComOrderInfo(in);
        }

        @Override
        public KSAMComOrderInfo[] newArray(int size) {
            return new KSAMComOrderInfo[size];
        }
    };

    /**
     * Leaves every field at its declared default: an empty time slot list, slot availability true,
     * all six totals at 0F, and null, zero or false elsewhere.
     */
    public KSAMComOrderInfo() {

    }

    public void setDeliveryType(int deliveryType) {
        mDeliveryType = deliveryType;
    }

    public void setOrderSuccessFul(boolean isOrderSuccess) {
        isOrderSuccessFul = isOrderSuccess;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public void setPaymentMethod(int paymentMethod) {
        mPaymentMethod = paymentMethod;
    }

    public void setTotalPrice(float totalPrice) {
        mTotalPrice = totalPrice;
    }

    public void setServiceCharge(float serviceCharge) {
        mServiceCharge = serviceCharge;
    }

    public void setAssemblyStatusInfo(int assemblyStatusInfo) {
        this.assemblyStatusInfo = assemblyStatusInfo;
    }

    public void setBillingAddress(UserAddress billingAddress) {
        mBillingAddress = billingAddress;
    }

    public void setDeliveryAddress(UserAddress deliveryAddress) {
        mDeliveryAddress = deliveryAddress;
    }

    public void setCollectionPoints(CollectionPoints collectionPoints) {
        mCollectionPoints = collectionPoints;
    }

    public void setSelectedTimeSlot(TimeSlot selectedTimeSlot) {
        mSelectedTimeSlot = selectedTimeSlot;
    }


    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    /**
     * Stores the caller's list itself, not a copy, and accepts null.
     */
    public void setTimeSlotInfo(ArrayList<TimeSlotInfo> alTimeSlotInfo) {
        this.alTimeSlotInfo = alTimeSlotInfo;
    }

    public void setSelectedAssemblyProducts(ArrayList<String> selectedAssemblyProducts) {
        this.selectedAssemblyProducts = selectedAssemblyProducts;
    }

    public void setPaymentOption(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
    }

    public void setPreferredPaymentOptionId(String preferredPaymentOptionId) {
        this.preferredPaymentOptionId = preferredPaymentOptionId;
    }

    public void setPreferredDeliveryAddressId(String preferredDeliveryAddressId) {
        this.preferredDeliveryAddressId = preferredDeliveryAddressId;
    }

    public void setPreferredBillingAddressId(String preferredBillingAddressId) {
        this.preferredBillingAddressId = preferredBillingAddressId;
    }

    /**
     * Returns the slot availability flag, which is true unless a caller sets it false or a parcel
     * carried false.
     */
    public boolean isAvailableTimeSlot() {
        return isTimeSlotAvailable;
    }

    public void setTimeSlotAvailable(boolean timeSlotAvailable) {
        isTimeSlotAvailable = timeSlotAvailable;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }


    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public void setPreSaleTransaction(PreSaleTransaction preSaleTransaction) {
        mPreSaleTransaction = preSaleTransaction;
    }

    public void setPayfortFailureCode(int payfortFailureCode) {
        this.payfortFailureCode = payfortFailureCode;
    }

    public float getTotalPrice() {
        return mTotalPrice;
    }

    public float getServiceCharge() {
        return mServiceCharge;
    }

    public int getAssemblyStatusInfo() {
        return assemblyStatusInfo;
    }

    public UserAddress getBillingAddress() {
        return mBillingAddress;
    }

    public UserAddress getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public CollectionPoints getCollectionPoints() {
        return mCollectionPoints;
    }

    public TimeSlot getSelectedTimeSlot() {
        return mSelectedTimeSlot;
    }


    /**
     * Returns the live list, which may be null after resetState or after unparceling a null list.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    /**
     * May return null (after resetState) or an empty list (on a new object), so callers should
     * check for both before iterating.
     */
    public ArrayList<TimeSlotInfo> getTimeSlotInfo() {
        return alTimeSlotInfo;
    }

    public ArrayList<String> getSelectedAssemblyProducts() {
        return selectedAssemblyProducts;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public String getPreferredPaymentOptionId() {
        return preferredPaymentOptionId;
    }

    public String getPreferredDeliveryAddressId() {
        return preferredDeliveryAddressId;
    }

    public String getPreferredBillingAddressId() {
        return preferredBillingAddressId;
    }


    public int getPaymentStatus() {
        return paymentStatus;
    }


    public String getPaymentDescription() {
        return paymentDescription;
    }

    /**
     * Returns whatever was last set on this instance. A copy rebuilt from a parcel always returns
     * null here, since the field is not parceled.
     */
    public UpdateOrder getUpdateOrder() {
        return mUpdateOrder;
    }

    /**
     * Same as the update order: the pre-sale transaction exists only on the instance where it was
     * set.
     */
    public PreSaleTransaction getPreSaleTransaction() {
        return mPreSaleTransaction;
    }

    public int getPayfortFailureCode() {
        return payfortFailureCode;
    }

    public void setOutOfStockProductList(ArrayList<Product> products) {
        mOutOfStockProductList = products;
    }

    public ArrayList<Product> getOutOfStockProductList() {
        return mOutOfStockProductList;
    }

    public void setPreviousTotal(float previousTotal) {
        mPreviousTotal = previousTotal;

    }

    public float getPreviousTotal() {
        return mPreviousTotal;
    }

    /**
     * Float counterpart of setTotalDiscountApplied. The two values are stored and parceled
     * separately, and neither setter updates the other.
     */
    public void setmDiscountApplied(float discountApplied) {
        mDiscountApplied = discountApplied;
    }

    public float getmDiscountApplied() {
        return mDiscountApplied;
    }

    public void setOrderPaymentStatus(String orderPaymentStatus) {
        mOrderPaymentStatus = orderPaymentStatus;
    }

    public String getOrderPaymentStatus() {
        return mOrderPaymentStatus;
    }

    public void setSaleTransaction(SaleTransaction saleTransaction) {
        mSaleTransaction = saleTransaction;
    }

    public SaleTransaction getSaleTransaction() {
        return mSaleTransaction;
    }

    public void setUpdateOrder(UpdateOrder updateOrder) {
        mUpdateOrder = updateOrder;
    }

    public boolean isSuccessFulOrder() {
        return isOrderSuccessFul;
    }

    public int getDeliveryType() {
        return mDeliveryType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public int getPaymentMethod() {
        return mPaymentMethod;
    }

    public void setAssemblyCost(float assemblyCost) {
        mAssemblyCost = assemblyCost;
    }


    public float getAssemblyCost() {
        return mAssemblyCost;
    }

    public void setOffers(List<Offers> offers) {
        this.mOffers = offers;
    }

    public List<Offers> getOffers() {
        return mOffers;
    }

    public void setPayableAmount(float payableAmount) {
        this.mPayableAmount = payableAmount;
    }

    public float getPayableAmount() {
        return mPayableAmount;
    }

    public List<Card> getSaveCardList() {
        return saveCardList;
    }

    public void setSaveCardList(List<Card> list) {
        this.saveCardList = list;
    }


    /**
     * Takes an int, so a fractional discount passed by a caller must be converted first.
     */
    public void setTotalDiscountApplied(int totalDiscountApplied) {
        mTotalDiscountApplied = totalDiscountApplied;
    }

    public int getTotalDiscountApplied() {
        return mTotalDiscountApplied;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public List<CollectionPoints> getCollectionPointsList() {
        return mCollectionPointsList;
    }

    public void setCollectionPointsList(List<CollectionPoints> collectionPointsList) {
        mCollectionPointsList = collectionPointsList;
    }

    /**
     * Lives only in memory; it is neither parceled nor cleared by resetState.
     */
    public Coupon getSelectedCoupon() {
        return selectedCoupon;
    }

    public void setSelectedCoupon(Coupon selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    public boolean isCrossPressed() {
        return isCrossPressed;
    }

    public void setCrossPressed(boolean crossPressed) {
        isCrossPressed = crossPressed;
    }

    public boolean isUpdateCartforLockerFailure() {
        return isUpdateCartforLockerStockFailure;
    }

    public void setUpdateCartforLockerStockFailure(boolean updateCartforLockerStockFailure) {
        isUpdateCartforLockerStockFailure = updateCartforLockerStockFailure;
    }

    public int getRedeemedPoints() {
        return mRedeemedPoints;
    }

    public void setRedeemedPoints(int redeemedPoints) {
        mRedeemedPoints = redeemedPoints;
    }

    public LoyaltyOffersDetail getSelectedLoyaltyOffersDetail() {
        return mSelectedLoyaltyOffersDetail;
    }

    public void setSelectedLoyaltyOffersDetail(LoyaltyOffersDetail selectedLoyaltyOffersDetail) {
        mSelectedLoyaltyOffersDetail = selectedLoyaltyOffersDetail;
    }

    public void setBackPressedInStockCheckFailed(boolean backPressedInStockCheckFailed) {
        isBackPressedInStockCheckFailed = backPressedInStockCheckFailed;
    }

    public boolean isBackPressedInStockCheckFailed() {
        return isBackPressedInStockCheckFailed;
    }

    /**
     * The bank discount lives only in memory and is skipped by both writeToParcel and resetState.
     */
    public void setBankDiscount(BankDiscount Discount) {
        bankDiscount = Discount;
    }

    public BankDiscount getBankDiscount() {
        return bankDiscount;
    }

    public void setCustomerInformation(CustomerInformation customerInformation) {
        mCustomerInformation = customerInformation;
    }

    public CustomerInformation getCustomerInformation() {
        return mCustomerInformation;
    }

    public void setDateTimeAlert(String dateTimeAlert) {
        mDateTimeAlert = dateTimeAlert;
    }

    public String getDateTimeAlert() {
        return mDateTimeAlert;
    }

    /**
     * May return null if a caller set null or a parcel carried null; otherwise starts at 0F.
     * Unboxing without a check can therefore throw.
     */
    public Float getTotalProductAmntIncludingTaxes() {
        return totalProductAmntIncludingTaxes;
    }

    public void setTotalProductAmntIncludingTaxes(Float totalProductAmntIncludingTaxes) {
        this.totalProductAmntIncludingTaxes = totalProductAmntIncludingTaxes;
    }

    public Float getTotalDeliveryCharges() {
        return totalDeliveryCharges;
    }

    /**
     * Accepts null, which writeToParcel encodes as a single 0 presence byte with no float after
     * it.
     */
    public void setTotalDeliveryCharges(Float totalDeliveryCharges) {
        this.totalDeliveryCharges = totalDeliveryCharges;
    }

    public Float getTotalAssemblyCharges() {
        return totalAssemblyCharges;
    }

    public void setTotalAssemblyCharges(Float totalAssemblyCharges) {
        this.totalAssemblyCharges = totalAssemblyCharges;
    }

    public Float getTotalServiceCharges() {
        return totalServiceCharges;
    }

    public void setTotalServiceCharges(Float totalServiceCharges) {
        this.totalServiceCharges = totalServiceCharges;
    }

    public Float getTotalRedeemPoint() {
        return totalRedeemPoint;
    }

    public void setTotalRedeemPoint(Float totalRedeemPoint) {
        this.totalRedeemPoint = totalRedeemPoint;
    }

    public Float getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(Float totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    /**
     * Cleared by resetState and parceled last, after the six totals.
     */
    public TimeSlotInfo getSelectedTimeSlotInfo() {
        return selectedTimeSlotInfo;
    }

    public void setSelectedTimeSlotInfo(TimeSlotInfo selectedTimeSlotInfo) {
        this.selectedTimeSlotInfo = selectedTimeSlotInfo;
    }
}
