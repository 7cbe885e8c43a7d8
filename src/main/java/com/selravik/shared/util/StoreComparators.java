/*
 * Supplies comparators that sort both store model types by distance or by name, plus a distance
 * formatter. The distance comparators parse the stored distance string as a double after turning a
 * comma into a dot, so "1,5" and "1.5" compare equal. The name comparators compare names ignoring
 * case. All four comparators are stateless constants that callers share.
 */
package com.selravik.shared.util;

import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.navigeraStore.Store;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Comparator;
import java.util.Locale;

public final class StoreComparators {

   public static final Comparator<StoreRef> storeRefDistanceComparator = new Comparator<StoreRef>() {
        
        @Override
        public int compare(StoreRef store1, StoreRef store2) {
        	double storeDistance1 = Double.parseDouble(store1.getStoreDistance().replace(",", "."));
            double storeDistance2 = Double.parseDouble(store2.getStoreDistance().replace(",", "."));
            // Orders numerically, so "2,5" sorts before "10", although a string compare would put
            // "10" first. All three tests fail only when a value is NaN, and then the raw strings
            // decide. A null or unparseable distance throws out of compare.
            if (storeDistance1 < storeDistance2)
                return -1;
            else if (storeDistance1 > storeDistance2)
                return 1;
            else if (storeDistance1 == storeDistance2)
                return 0;
            return store1.getStoreDistance().compareTo(store2.getStoreDistance());
        }
        
    };
    
    public static final Comparator<StoreRef> storeRefNameComparator = new Comparator<StoreRef>() {
        
        @Override
        public int compare(StoreRef store1, StoreRef store2) {
            return store1.getStoreName().compareToIgnoreCase(
                    store2.getStoreName());
        }
    };
    
    public static final Comparator<Store> storeDistanceComparator = new Comparator<Store>() {
        
        @Override
        public int compare(Store store1, Store store2) {
        	double storeDistance1 = Double.parseDouble(store1.getStoreDistance().replace(",", "."));
            double storeDistance2 = Double.parseDouble(store2.getStoreDistance().replace(",", "."));
            // Same numeric-then-string order as the StoreRef distance comparator, applied to the
            // other store type.
            if (storeDistance1 < storeDistance2)
                return -1;
            else if (storeDistance1 > storeDistance2)
                return 1;
            else if (storeDistance1 == storeDistance2)
                return 0;
            return store1.getStoreDistance().compareTo(store2.getStoreDistance());
        }
        
    };
    
    public static final Comparator<Store> storeNameComparator = new Comparator<Store>() {
        
        @Override
        public int compare(Store store1, Store store2) {
            return store1.getDisplayName().compareToIgnoreCase(
                    store2.getDisplayName());
        }
    };

    
    /**
     * Uses US symbols, so the separator is always a dot. When showDecimals is false, up to four
     * fraction digits are kept. When it is true, values over 10 round to a whole number and others
     * to one digit, so 12.46 gives "12" and 3.46 gives "3.5".
     */
    public static String getFormatedDistance(double dblDistance, boolean showDecimals) {
        DecimalFormatSymbols folCurr = new DecimalFormatSymbols(Locale.US);
		DecimalFormat nf ;

		if(!showDecimals)
			nf = new DecimalFormat("#.####", folCurr);
		else
			if(dblDistance > 10)
				nf=new DecimalFormat("#", folCurr);
			else
				nf=new DecimalFormat("#.#", folCurr);

		return nf.format(dblDistance);
    }
    
}
