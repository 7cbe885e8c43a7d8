/*
 * Request body that carries five category levels as plain strings, an order number, a description
 * and a CrmProfile. It has setters but no getters, so its values leave the object only through
 * field-level serialization.
 */
package com.mivenix.sqc.model;

public class IncidentRequestBody {

	/**
	 * Plain strings here, whereas responses carry each level as a SubCategory.
	 */
	private String category;
	private String subCategory1;
	private String subCategory2;
	private String subCategory3;
	private String subCategory4;
	private String customerOrderNo;
	private String description;
	private CrmProfile profile;

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCustomerOrderNo(String customerOrderNo) {
		this.customerOrderNo = customerOrderNo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setProfile(CrmProfile profile) {
		this.profile = profile;
	}

	public void setSubCategory1(String subCategory1) {
		this.subCategory1 = subCategory1;
	}

	public void setSubCategory2(String subCategory2) {
		this.subCategory2 = subCategory2;
	}

	public void setSubCategory3(String subCategory3) {
		this.subCategory3 = subCategory3;
	}

	public void setSubCategory4(String subCategory4) {
		this.subCategory4 = subCategory4;
	}
}
