/*
 * Persistable wrapper around a list of DeliveryChargeInfo entries, stored and returned by
 * reference. Its id is the fully qualified class name, not the simple name that BagDetail uses.
 */
package com.selravik.shared.cart.model;

import com.selravik.network.util.Persistable;

import java.util.List;

public class DeliveryChargeInfoList implements Persistable {

	@Override
	public String getId() {
		return DeliveryChargeInfoList.class.getName();
	}
	private List<DeliveryChargeInfo> deliveryChargeInfoList;
	public List<DeliveryChargeInfo> getDeliveryChargeInfoList() {
		return deliveryChargeInfoList;
	}
	
	public void setDeliveryChargeInfoList(
			List<DeliveryChargeInfo> deliveryChargeInfoList) {
		this.deliveryChargeInfoList = deliveryChargeInfoList;
	}

}
