/*
 * Serializable, Gson-mapped holder for one ConsumerId string. It has a getter and toString but no
 * setter, so only deserialization fills it.
 */
package com.selravik.shared.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Consumer implements Serializable {

	private static final long serialVersionUID = -7909690930227106542L;
	@Expose
	@SerializedName("ConsumerId")
	private String consumerId;

	/**
	 * 
	 * @return The consumerId
	 */
	public String getConsumerId() {
		return consumerId;
	}

	@Override
	public String toString() {
		return "Consumer [consumerId=" + consumerId + "]";
	}

}
