/*
 * Click listener for the positive button of the address-limit alert built in
 * ShoppingListFragment.onCheckoutClick; it keeps a reference to that fragment.
 */
package com.selravik.tortalio.shopping;

import android.content.DialogInterface;

class AddressLimitClickListener implements DialogInterface.OnClickListener {

    final ShoppingListFragment fragment;

    AddressLimitClickListener(ShoppingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
