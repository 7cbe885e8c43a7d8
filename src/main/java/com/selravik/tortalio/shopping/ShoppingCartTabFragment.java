/*
 * The tablet variant that ShoppingCartBaseFragment.newInstance returns; it adds no behavior.
 */
package com.selravik.tortalio.shopping;

public class ShoppingCartTabFragment extends ShoppingCartBaseFragment {
}
