/*
 * A LinearLayout subclass for a loyalty offer; it has only the attribute-set constructor used when
 * inflating from XML.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout that holds a loyalty offer.
 */

public class LoyaltyOfferHolderView extends LinearLayout {
  private final int initialState = 0;

  public LoyaltyOfferHolderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
