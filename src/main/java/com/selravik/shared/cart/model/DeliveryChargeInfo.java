/*
 * Persistable pair of a charge type string and a double amount. Its id is the fully qualified
 * class name, so all instances share one id.
 */
package com.selravik.shared.cart.model;

import com.selravik.network.util.Persistable;

public class DeliveryChargeInfo  implements Persistable {
	@Override
	public String getId() {
		return DeliveryChargeInfo.class.getName();
	}
	private String type;
	private double charges;
	public double getCharges() {
		return charges;
	}
	public String getType() {
		return type;
	}
	public void setCharges(double charges) {
		this.charges = charges;
	}
	public void setType(String type) {
		this.type = type;
	}
}
