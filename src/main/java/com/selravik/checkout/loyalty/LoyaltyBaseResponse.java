/*
 * Adds no members, giving loyalty replies their own MCommBaseResponse subtype.
 */
package com.selravik.checkout.loyalty;

import com.selravik.checkout.MCommBaseResponse;

public class LoyaltyBaseResponse extends MCommBaseResponse {

}
