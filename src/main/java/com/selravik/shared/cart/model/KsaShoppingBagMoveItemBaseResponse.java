/*
 * Response to moving a shopping bag item. Besides the BaseResponse fields, it carries an error
 * list, a merge value, a bag id, a status reason, a total time and a bag-created flag.
 * isStatusCode searches the error list for one code.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The base response class.
 * 
 */
public class KsaShoppingBagMoveItemBaseResponse extends BaseResponse implements Serializable {

	@SerializedName(value="errors")
	private List<com.selravik.base.browse.model.Error> errors;
	
	
	/**
	 * Returns true on the first error whose status code equals code. A null or empty errors list
	 * gives false.
	 */
	public boolean isStatusCode(int code){
		
		if(errors==null || errors.isEmpty()){
			return false;
		}
		for(com.selravik.base.browse.model.Error error:errors){
			if(error.getStatusCode()==code){
				return true;
			}
		}
		return false;
	}
	
	
	@SerializedName("MergeValue")
	private String mergeValue;
	
	@SerializedName("bagId")
	private String bagId;
	


	public String getBagId() {
        return bagId;
    }

    /**
     * Named getMergevalue while the setter is setMergeValue; both read and write the one
     * mergeValue field.
     */
    public String getMergevalue() {
		return mergeValue;
	}

	/**
	 * @param mergeValue the mergeValue to set
	 */
	public void setMergeValue(String mergeValue) {
		this.mergeValue = mergeValue;
	}

	@SerializedName("statusReason")
	private String statusReason;
	
	public String getStatusReason() {
		return statusReason;
	}


	public void setStatusReason(String statusReason) {
		this.statusReason = statusReason;
	}

	@SerializedName("totalTime")
	private String totalTime;
	

	public String getTotalTime() {
		return totalTime;
	}


	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}
	@SerializedName("bagCreated")
	private boolean mBagCreated;
	
	public boolean isBagCreated() {
		return mBagCreated;
	}


	@Override
	public String toString() {
		// Reports only responseCode, responseText and the merge value; errors, bag id, status
		// reason and timing are left out.
		return "MoveItemResponse [responseCode="
				+ getResponseCode() + ", responseText=" + getResponseText()
				+ ", Mergevalue=" + mergeValue + "]";
	}

		
}
