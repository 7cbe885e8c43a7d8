package com.selravik.checkout.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response holding the family account.
 */
public class LoyaltyFamilyStatusResponse extends HttpOkResponse implements Serializable {

    @SerializedName("familyAccount")
    @Expose
    private FamilyAccount mFamilyAccount;

    /**
     * Checks whether the given loyalty id belongs to a person member of the family whose account role attribute is
     * missing or "0".
     *
     * @param userLoyaltyId
     *            the loyalty Id of the current user.
     * @return true if the current user is the owner of the family
     */
    public boolean isFamilyOwner(final String userLoyaltyId) {
        // The family account and its member list must not be null, or this throws. userLoyaltyId
        // must not be null once a type-1 member is reached.
        List<FamilyMember> familyMemberList = mFamilyAccount.getFamilyMemberList();
        for (FamilyMember familyMember : familyMemberList) {

            // Only members of type 1 are checked. The first matching member whose role is missing
            // or "0" returns true; a match with any other role keeps the scan going.
            if (familyMember.getType() == 1
                    && userLoyaltyId.equals(familyMember.getUserLoyaltyId())) {
                String accountRoleValue = familyMember
                        .getAttributeValue("MLPAI00078");
                if (accountRoleValue == null || accountRoleValue.equals("0")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares two loyalty ids, ignoring case.
     *
     * @param lastAccessedLoyaltyId
     *            loyalty id of the last operating user in a family
     * @param currentUserLoyaltyId
     *            loyalty id of the current user
     * @return true if both ids are equal ignoring case
     */
    public static boolean isUserOperating(String lastAccessedLoyaltyId, String currentUserLoyaltyId) {

        // lastAccessedLoyaltyId must not be null. A null currentUserLoyaltyId simply gives false.
        return lastAccessedLoyaltyId.equalsIgnoreCase(currentUserLoyaltyId);
    }

    /**
     * This will return the loyalty family object class
     */
    public FamilyAccount getFamilyAccount() {
        return mFamilyAccount;
    }
}
