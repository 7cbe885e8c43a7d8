/*
 * Keeps one stock item type for the app, starting at STOCK_INFO_NOT_AVAILABLE until setStockType
 * changes it.
 */
package com.selravik.tortalio.util;

import com.selravik.base.products.model.RetailItemCommunication;

public class StockTypeCache {

    private RetailItemCommunication.SL_ITEM_TYPE stockType;
    private static StockTypeCache instance = null;

    public StockTypeCache() {

        stockType = RetailItemCommunication.SL_ITEM_TYPE.STOCK_INFO_NOT_AVAILABLE;
    }

    /**
     * Creates the shared instance on the first call. An object built with the public constructor
     * is separate and does not share this value.
     */
    public static StockTypeCache getInstance() {

        if (instance == null) {
            instance = new StockTypeCache();
        }
        return instance;
    }

    public RetailItemCommunication.SL_ITEM_TYPE getStockType() {

        return stockType;
    }

    public void setStockType(RetailItemCommunication.SL_ITEM_TYPE stockType) {

        this.stockType = stockType;
    }

}
