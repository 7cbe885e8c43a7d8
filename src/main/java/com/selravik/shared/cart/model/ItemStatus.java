package com.selravik.shared.cart.model;

import com.selravik.network.util.Persistable;

/**
 * Unlike the other models, the id is per item: it is the item number, and it is null if no item
 * number was given.
 */
public class ItemStatus implements Persistable {
@Override
	public String getId() {
		return itemNo;
	}

	private String itemName;
	private String itemNo;
	/**
	 * Both status and bagType are plain ints with no range check here.
	 */
	private int status;
	private int bagType;
	
	
	/**
	 * @return the bagType
	 */
	public int getBagType() {
		return bagType;
	}

	/**
	 * @param bagType the bagType to set
	 */
	public void setBagType(int bagType) {
		this.bagType = bagType;
	}

	public ItemStatus(String itemName, String itemNo, int status,int bagType) {
		super();
		this.itemName = itemName;
		this.itemNo = itemNo;
		this.status = status;
		this.bagType=bagType;

	}

	/**
	 * @return the itemName
	 */
	public String getItemName() {
		return itemName;
	}

	/**
	 * @param itemName
	 *            the itemName to set
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * @return the itemNo
	 */
	public String getItemNo() {
		return itemNo;
	}

	/**
	 * @param itemNo
	 *            the itemNo to set
	 */
	public void setItemNo(String itemNo) {
		this.itemNo = itemNo;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

}
