/*
 * Builds a display name from a user's contact details by following a comma-separated list of part
 * codes and joining the non-empty parts with spaces.
 */
package com.selravik.tortalio.util;

import android.text.TextUtils;

import com.selravik.shared.user.model.ContactMethodList;
import com.selravik.shared.user.model.User;

public final class UserNameFormatter {

    /**
     * Trims the code and matches it case-insensitively against TI, FN, LN or MN; any other code
     * yields null, which the caller skips. name must be non-null.
     */
    private static String resolveNamePart(String name, ContactMethodList profile) {

        String part = null;

        part = name.trim();

        String s = null;
        if ("TI".equalsIgnoreCase(part)) {
            s = profile.getNamePrefix();
        } 
        if ("FN".equalsIgnoreCase(part)) {
            s = profile.getFirstName();
        } 
        if ("LN".equalsIgnoreCase(part)) {
            s = profile.getLastName();
        } 
        if ("MN".equalsIgnoreCase(part)) {
            s = profile.getMiddleName();
        } 

        return s;
    }

    private static String[] parseNameOrder(String nameOrder) {

        String part = null;
        String order = nameOrder;
        // A null or empty order falls back to first name followed by last name.
        if (!TextUtils.isEmpty(order)) {
            part = order;
        } else {
            part = "FN,LN";
        }
        
        String[] commands = part.split(",");
        
        return commands;
    }

    /**
     * splitBy is the order list, not a separator. Example with "FN,MN,LN", first "Ann", no middle
     * and last "Lee": "Ann" plus a space, MN skipped, then "Lee", giving "Ann Lee". If the last
     * part were empty, the final trim would remove the space left after "Ann". The result is empty
     * when the user has no contact list, and user must be non-null.
     */
    public static String getUserName(User user, String splitBy) {

        StringBuilder nameBuilder = new StringBuilder();

        String[] commands = parseNameOrder(splitBy);

        ContactMethodList userProfile = null;
        if (user.getCustomer() != null && user.getCustomer().getCustomerDetail() != null) {
            userProfile = user.getCustomer().getCustomerDetail().getContactMethodList();
        }
        if (userProfile != null) {
            for (int i = 0; i < commands.length; i++) {
                String namePart = resolveNamePart(commands[i], userProfile);
                if (!TextUtils.isEmpty(namePart)) {
                    nameBuilder.append(namePart);
                    if (i < commands.length - 1) {
                        nameBuilder.append(" ");
                    }
                }
            }
        }

        return nameBuilder.toString().trim();
    }
}
