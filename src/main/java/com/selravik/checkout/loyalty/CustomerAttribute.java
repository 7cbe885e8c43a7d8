/*
 * Describes one customer attribute as delivered in JSON: id, data type, labels, control and
 * section placement, predefined values, nested attributes and current value. It can be filled from
 * JSON, copied from another attribute, or created from just an id and a value; its Persistable id
 * is the attribute id. The display label comes from IOUtils, given the plain and localized labels.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.IOUtils;
import com.selravik.network.util.Persistable;

import java.io.Serializable;
import java.util.List;

public class CustomerAttribute implements Serializable,Persistable {

	private static final long serialVersionUID = -2158688303255835994L;

	@SerializedName("id")
	private String mAttributeId = "";

	@SerializedName("dataType")
	private int mAttributeType;

	@SerializedName("label")
	private String mAttributeName;
	
	@SerializedName("localizedLabel")
	private String mAttributeLocalizedName;

	@SerializedName("fieldType")
	private String mControlType;

	@SerializedName("isMandatory")
	private String mIsMandatory;

	@SerializedName("formSection")
	private String mFormSection;

	@SerializedName("predefValues")
	private List<PredefValues> mPredefValues;

	/**
	 * Filled from the childAttribute key and independent of mchildren, which comes from the
	 * children key; only mchildren has a setter.
	 */
	@SerializedName("childAttribute")
	private List<CustomerAttribute> mchildAttributes;

	@SerializedName("children")
	private List<CustomerAttribute> mchildren;

	@SerializedName("value")
	private String mValue;
	
	@SerializedName("sectionIndex")
	private int mSectionIndex;
	
	@SerializedName("subSectionIndex")
	private int mSubSectionIndex;

	/**
	 * Shallow copy: scalar and string fields are copied, but the predefined-value and child lists
	 * are the same objects as in the source, so changing a list through either attribute shows in
	 * both.
	 */
	public CustomerAttribute(CustomerAttribute mCustomerAttributes) {

		this.mAttributeId = mCustomerAttributes.mAttributeId;
		this.mAttributeType = mCustomerAttributes.mAttributeType;
		this.mAttributeName = mCustomerAttributes.mAttributeName;
		this.mAttributeLocalizedName = mCustomerAttributes.mAttributeLocalizedName;
		this.mControlType = mCustomerAttributes.mControlType;
		this.mIsMandatory = mCustomerAttributes.mIsMandatory;
		this.mFormSection = mCustomerAttributes.mFormSection;
		this.mPredefValues = mCustomerAttributes.mPredefValues;
		this.mchildAttributes = mCustomerAttributes.mchildAttributes;
		this.mchildren = mCustomerAttributes.mchildren;
		this.mValue = mCustomerAttributes.mValue;
		this.mSectionIndex = mCustomerAttributes.mSectionIndex;
		this.mSubSectionIndex = mCustomerAttributes.mSubSectionIndex;
	}

	/**
	 * Leaves every other field at its Java default: null for labels, lists and the mandatory flag,
	 * and zero for type and section indices.
	 */
	public CustomerAttribute(String attributeId, String value) {
		mAttributeId = attributeId;
		mValue = value;
	}

	public String getAttributeId() {
		return mAttributeId;
	}

	public String getAttributeName() {
		return mAttributeName;
	}

	public int getAttributeType() {
		return mAttributeType;
	}

	public List<CustomerAttribute> getChildAttributes() {
		return mchildAttributes;
	}

	public List<CustomerAttribute> getChildren() {
		return mchildren;
	}

	public String getControlType() {
		return mControlType;
	}
	
	/**
	 * Returns whatever IOUtils.getLocalizeValue yields for the plain label and the localized label
	 * together.
	 */
	public String getDisplayLabel(){
		return IOUtils.getLocalizeValue(mAttributeName,mAttributeLocalizedName);
	}

	public String getFormSection() {
		return mFormSection;
	}

	@Override
	public String getId() {
		return mAttributeId;
	}

	public List<PredefValues> getPredefValues() {
		return mPredefValues;
	}

	public String getValue() {
		return mValue;
	}

	/**
	 * Returns the raw string from the isMandatory key, not a boolean, so callers must interpret
	 * its value.
	 */
	public String isMandatory() {
		return mIsMandatory;
	}

	public void setAttributeId(String attributeId) {
		this.mAttributeId = attributeId;
	}

	public void setAttributeLocalizedName(String attributeLocalizedName) {
		this.mAttributeLocalizedName = attributeLocalizedName;
	}

	public void setAttributeName(String attributeName) {
		this.mAttributeName = attributeName;
	}

	public void setAttributeType(int attributeType) {
		this.mAttributeType = attributeType;
	}

	public void setChildren(List<CustomerAttribute> children) {
		this.mchildren = children;
	}

	public void setMandatory(String isMandatory) {
		this.mIsMandatory = isMandatory;
	}

	public void setValue(String value) {
		this.mValue = value;
	}

	public int getmSectionIndex() {
		return mSectionIndex;
	}

	public int getmSubSectionIndex() {
		return mSubSectionIndex;
	}

	@Override
	public String toString() {
		StringBuffer mStringBuffer = new StringBuffer();
		mStringBuffer.append("");
		return mStringBuffer.toString();
	}
}
