/*
 * Carries the state of one order change: delivery and billing addresses, the chosen time slot,
 * products, service charge and the totals before and after. Nothing here computes or checks
 * values; each setter stores its argument and each getter returns it. Until set, the booleans read
 * false, the ints 0, the floats 0.0 and the object fields null.
 */
package com.selravik.checkout;

import java.util.ArrayList;

public class KSAMComChangeOrderInfo {

	private boolean isChangeOrderSuccessful;
	private UserAddress mDeliveryAddress;
	private UserAddress mBillingAddress;
	private TimeSlot mSelectedTimeSlot;
	private int mChangeOrderStatus;
	private float mServiceCharge;
	private boolean mIsTimeSlotAvailable;
	/**
	 * Lists are stored by reference: the setter keeps the list it is given and the getter returns
	 * that same list, so changes a caller makes to it show through this object.
	 */
	private ArrayList<String> selectedAssemblyProducts;
	private ArrayList<Product> products;
	/**
	 * Both totals are set separately, and nothing here derives one from the other or from the
	 * products. With a previous total of 100.0 and a new total of 120.0, a caller must subtract to
	 * get 20.0.
	 */
	private float mPreviousTotal;
	private float mNewTotal;
	private String mOrderId;
	private int mDeliveryType;

	public int getChangeOrderStatus() {
		return mChangeOrderStatus;
	}

	public UserAddress getDeliveryAddress() {
		return mDeliveryAddress;
	}

	public int getDeliveryType() {
		return mDeliveryType;
	}

	public float getNewTotal() {
		return mNewTotal;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public float getPreviousTotal() {
		return mPreviousTotal;
	}

	public ArrayList<Product> getProducts() {
		return products;
	}

	public ArrayList<String> getSelectedAssemblyProducts() {
		return selectedAssemblyProducts;
	}

	public TimeSlot getSelectedTimeSlot() {
		return mSelectedTimeSlot;
	}

	public float getServiceCharge() {
		return mServiceCharge;
	}

	/**
	 * Accessor names do not pair uniformly: getmBillingAddress goes with setBillingAddress,
	 * setmChangeOrderStatus with getChangeOrderStatus, and setChangeOrderSuccessful with
	 * isSuccessfulChangeOrder.
	 */
	public UserAddress getmBillingAddress() {
		return mBillingAddress;
	}

	public boolean isIsTimeSlotAvailable() {
		return mIsTimeSlotAvailable;
	}

	public boolean isSuccessfulChangeOrder() {
		return isChangeOrderSuccessful;
	}

	public void setBillingAddress(UserAddress mBillingAddress) {
		this.mBillingAddress = mBillingAddress;
	}

	public void setChangeOrderSuccessful(boolean isChangeOrderSuccessful) {
		this.isChangeOrderSuccessful = isChangeOrderSuccessful;
	}

	public void setDeliveryAddress(UserAddress mDeliveryAddress) {
		this.mDeliveryAddress = mDeliveryAddress;
	}

	public void setDeliveryType(int mDeliveryType) {
		this.mDeliveryType = mDeliveryType;
	}

	public void setIsTimeSlotAvailable(boolean mIsTimeSlotAvailable) {
		this.mIsTimeSlotAvailable = mIsTimeSlotAvailable;
	}

	public void setNewTotal(float mNewTotal) {
		this.mNewTotal = mNewTotal;
	}

	public void setOrderId(String mOrderId) {
		this.mOrderId = mOrderId;
	}

	public void setPreviousTotal(float mPreviousTotal) {
		this.mPreviousTotal = mPreviousTotal;
	}

	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}

	public void setSelectedAssemblyProducts(ArrayList<String> selectedAssemblyProducts) {
		this.selectedAssemblyProducts = selectedAssemblyProducts;
	}

	public void setSelectedTimeSlot(TimeSlot mSelectedTimeSlot) {
		this.mSelectedTimeSlot = mSelectedTimeSlot;
	}

	public void setServiceCharge(float mServiceCharge) {
		this.mServiceCharge = mServiceCharge;
	}

	public void setmChangeOrderStatus(int mChangeOrderStatus) {
		this.mChangeOrderStatus = mChangeOrderStatus;
	}

}
