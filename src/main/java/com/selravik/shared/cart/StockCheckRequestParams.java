/*
 * JSON request body that carries only the stock check parameters, under the "stockCheckParameters"
 * key.
 */
package com.selravik.shared.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockCheckRequestParams implements Serializable {

	@SerializedName("stockCheckParameters")
	private StockCheckParameters stockCheckParameters;

	/**
	 * The constructor stores its argument even when it is null.
	 */
	public StockCheckRequestParams(StockCheckParameters stockCheckParameters) {
		super();
		this.stockCheckParameters = stockCheckParameters;
	}

	public StockCheckParameters getStockCheckParameters() {
		return stockCheckParameters;
	}

	public void setStockCheckParameters(StockCheckParameters stockCheckParameters) {
		// A null argument is ignored, so the setter never clears an existing value.
		if (null != stockCheckParameters) {
			this.stockCheckParameters = stockCheckParameters;
		}
	}
}
