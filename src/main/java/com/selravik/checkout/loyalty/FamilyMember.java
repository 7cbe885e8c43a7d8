/*
 * Models one member of a family loyalty account read from JSON, and derives profile fields from
 * its attribute list by fixed attribute ids. Names, email, joining date and relation type all go
 * through getAttributeValue; earned points are summed from the member balances, and the loyalty id
 * is cut from the product id.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyMember implements Serializable{
	@Expose
	@SerializedName("accountID")
	private String mAccountID;

	@Expose
	@SerializedName("attribute")
	private List<CustomerAttribute> mAttributeList;

	@Expose
	@SerializedName("bucketID")
	private long mBucketID;

	@Expose
	@SerializedName("memberBalance")
	private List<MemberBalance> mMemberBalance;

	@Expose
	@SerializedName("productID")
	private String mProductID;

	/**
	 * Integer rather than int, so it stays null when the JSON carries no status.
	 */
	@Expose
	@SerializedName("status")
	private Integer mStatus;

	@Expose
	@SerializedName("type")
	private int mType;

	public FamilyMember() {
		this.mAttributeList = new ArrayList<CustomerAttribute>();
		this.mMemberBalance = new ArrayList<MemberBalance>();
	}
	/**
	 * Adds the balance of every entry whose type equals PL ignoring case: entries of type PL 100,
	 * pl 50 and another type 30 give 150.
	 */
	private int calculatePointsEarned() {
		int earnedPoints = 0;
		List<MemberBalance> memberBalanceList = getMemberBalance();
		if (memberBalanceList != null) {
			for (MemberBalance memberBalance : memberBalanceList) {
				if ("PL"
						.equalsIgnoreCase(memberBalance
								.getType())) {
					earnedPoints = earnedPoints
							+ memberBalance.getBalance();
				}

			}

		}
		return earnedPoints;
	}

	/**
	 * Returns the value of the first attribute with a matching id, or null when none matches, so
	 * with duplicate ids the earlier entry wins.
	 */
	public String getAttributeValue(String attributeId) {
		for (CustomerAttribute eachObject : mAttributeList) {
			if (eachObject.getAttributeId().equals(attributeId)) {
				return eachObject.getValue();
			}
		}
		return null;
	}

	public String getEmail() {
		return this
				.getAttributeValue("MLPA000005");
	}
	public String getFamilyJoiningDate() {
		return this
				.getAttributeValue("MLPAI00005");
	}
	public String getFirstName() {
		return this
				.getAttributeValue("MLPA000001");
	}

	public String getLastName() {
		return this
				.getAttributeValue("MLPA000002");
	}
	public String getRelationType() {
		return this.getAttributeValue("MLPAI00078");
	}
	/**
	 * Takes the text after the last slash, so a/b/123 gives 123; a null id or one of length 0 or 1
	 * gives an empty string, an id without a slash is returned whole, and since split drops
	 * trailing empty parts a/b/ gives b.
	 */
	public String getUserLoyaltyId() {
		if(this.mProductID!=null&&this.mProductID.length()>1){
			String[] idsplit = this.mProductID.split("/");
			return idsplit[idsplit.length - 1];
		}
		return "";
	}

	public String getAccountID() {
		return mAccountID;
	}

	public List<CustomerAttribute> getAttributeList() {
		return mAttributeList;
	}

	public long getBucketID() {
		return mBucketID;
	}

	public List<MemberBalance> getMemberBalance() {
		return mMemberBalance;
	}

	public int getPointsEarned() {
		return calculatePointsEarned();
	}

	public String getProductID() {
		return mProductID;
	}

	public Integer getStatus() {
		return mStatus;
	}

	public int getType() {
		return mType;
	}

	/**
	 * Pending means type 0, while FamilyAccount counts type 1 as a joined member.
	 */
	public boolean isInvitationPending(){
		return this.getType()==0;
	}
}
