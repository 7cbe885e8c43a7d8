/*
 * Holds a Gson-parsed list of customer attributes on top of the base response and offers two
 * lookups over it: a linear search by attribute id, and a map keyed by id that refuses duplicate
 * ids. Both read the same list and treat a null list as having no attributes.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AttributesResponse extends MCommBaseResponse implements
		Serializable {
	private static final long serialVersionUID = -2158688303255836354L;

	@SerializedName("customerAttributes")
	private List<CustomerAttribute> mCustomerAttributes;

	/**
	 * Returns the first attribute whose id equals _attributeId, or null when none match or the
	 * list is null; _attributeId must not be null because equals is called on it.
	 */
	public CustomerAttribute getAttributeById(final String _attributeId) {
		if (getCustomerAttributes() != null) {
			for (CustomerAttribute mAttributes : getCustomerAttributes()) {
				if (_attributeId.equals(mAttributes.getAttributeId())) {
					return mAttributes;
				}
			}
		}
		return null;
	}

	/**
	 * Returns null, not an empty map, when the list is null; a repeated id throws, so ids [a, b,
	 * a] fail on the third entry and no partial map is returned.
	 */
	public HashMap<String, CustomerAttribute> getCustomerAttributeMap()
			throws Exception {
		HashMap<String, CustomerAttribute> attributes = null;
		if (mCustomerAttributes != null) {
			attributes = new HashMap<String, CustomerAttribute>();
			for (CustomerAttribute mAttributes : mCustomerAttributes) {
				if (attributes
						.containsKey(mAttributes.getAttributeId())) {
					throw new Exception("duplicate attribute found");
				}
				attributes.put(mAttributes.getAttributeId(), mAttributes);
			}
		}
		return attributes;
	}

	public List<CustomerAttribute> getCustomerAttributes() {
		return mCustomerAttributes;
	}

	public void setCustomerAttributes(
			List<CustomerAttribute> customerAttributes) {
		this.mCustomerAttributes = customerAttributes;
	}

}
