/*
 * The phone variant that ShoppingCartBaseFragment.newInstance returns off tablets; it adds no
 * behavior.
 */
package com.selravik.tortalio.shopping;

public class ShoppingCartPhoneFragment extends ShoppingCartBaseFragment {
}
