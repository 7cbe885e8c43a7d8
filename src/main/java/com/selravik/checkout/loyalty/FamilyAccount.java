package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A loyalty family account. Members hold their role in the relationship attribute "MLPAI00078".
 */
public class FamilyAccount implements Serializable{
	@SerializedName("familyMember")
	private List<FamilyMember> mFamilyMemberList;

	public FamilyAccount() {
		this.mFamilyMemberList = new ArrayList<FamilyMember>();
	}

	/**
	 * Counts only members of type 1. Members of type 0 are pending invitations.
	 */
	public int countJoinedMembers() {
		int memberCount = 0;
		for (FamilyMember familyMem : mFamilyMemberList) {
			if (familyMem.getType() == 1) {
				memberCount++;
			}

		}
		return memberCount;
	}

	/**
	 * 
	 * @return the owner user(or in otherwords the actual account owner).
	 */
	public FamilyMember getOwnerMember() {
		// A member with no relationship value also counts as the owner, and the first such member
		// in list order wins.
		for (FamilyMember familyMem : mFamilyMemberList) {
			String relationShip = familyMem
					.getAttributeValue("MLPAI00078");
			if (relationShip==null||relationShip.equals("0")) {
				return familyMem;
			}
		}
		return null;
	}
	
	public FamilyMember getSpouseMember() {
		for (FamilyMember familyMem : mFamilyMemberList) {
			// 1- Spouse, 2-Child.
			if ("1"
					.equals(familyMem
							.getAttributeValue("MLPAI00078"))) {
				return familyMem;
			}
		}
		return null;
	}

	/**
	 * Collects the spouse and child members, leaving out the given member,
	 * up to six entries.
	 * 
	 * @param excludeFamilyMem the member to leave out, may be null
	 * @return the remaining spouse and child members
	 */
	public List<FamilyMember> getRestOfFamilyMemberList(
			FamilyMember excludeFamilyMem) {
		List<FamilyMember> restFamilyMember = new ArrayList<FamilyMember>();
		for (FamilyMember familyMem : mFamilyMemberList) {
			if (restFamilyMember.size() == 6) {
				break;
			}
			String relationship = familyMem
					.getAttributeValue("MLPAI00078");
			// Compared with equals, so excluding one member does not leave out the others. Members
			// with no relationship or a "0" relationship are never added.
			if (excludeFamilyMem!= null
					&& excludeFamilyMem.equals(familyMem)) {
				continue;
			}
			// 1- Spouse, 2-Child.
			if ("2"
					.equals(relationship)||"1"
							.equals(relationship)) {
				restFamilyMember.add(familyMem);
			}
		}
		return restFamilyMember;
	}

	/**
	 * Returns the joined member whose loyalty id matches the given one,
	 * or null if there is none.
	 */
	public FamilyMember getSelf(String loyaltyId) {
		// loyaltyId must not be null. Members whose invitation is pending never match.
		for (FamilyMember familyMem : mFamilyMemberList) {
			if (familyMem.getType() == 1
					&& loyaltyId.equals(familyMem.getUserLoyaltyId())) {
				return familyMem;
			}

		}
		return null;
	}

	public List<FamilyMember> getFamilyMemberList() {
		return mFamilyMemberList;
	}

}
