/*
 * Orders retail items by the declaration order of their stock status type, earliest constant
 * first.
 */
package app.products.sorting;

import com.selravik.base.products.model.RetailItemCommunication;

import java.util.Comparator;

public class StockStatusComparator implements Comparator<RetailItemCommunication> {

    @Override
    public int compare(RetailItemCommunication item1, RetailItemCommunication item2) {
        // A null item or stock status throws NullPointerException.
        return Integer.valueOf(item1.getStockStatusType().ordinal())
                .compareTo(Integer.valueOf(item2.getStockStatusType().ordinal()));
    }
}
