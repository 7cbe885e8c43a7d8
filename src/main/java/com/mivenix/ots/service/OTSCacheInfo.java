/*
 * Bundles two responses, an order status list and a reasons list, into one Persistable object; the
 * setters and getters just store and return the references.
 */
package com.mivenix.ots.service;

import com.selravik.network.util.Persistable;
import com.mivenix.ots.model.OrderStatusUpdateResponse;
import com.mivenix.ots.model.ReasonsResponse;

public class OTSCacheInfo implements Persistable {

	private OrderStatusUpdateResponse mOrderStatusListResponse;
	private ReasonsResponse mReturnReasonResponse;

	@Override
	public String getId() {
		// A constant simple class name, so every instance reports the same id.
		return OTSCacheInfo.class.getSimpleName();
	}

	public OrderStatusUpdateResponse getOrderStatusListResponse() {
		return mOrderStatusListResponse;
	}

	public ReasonsResponse getReturnReasonResponse() {
		return mReturnReasonResponse;
	}

	public void setOrderStatusListResponse(OrderStatusUpdateResponse orderStatusListResponse) {
		this.mOrderStatusListResponse = orderStatusListResponse;
	}

	public void setReturnReasonResponse(ReasonsResponse returnReasonResponse) {
		this.mReturnReasonResponse = returnReasonResponse;
	}
}
