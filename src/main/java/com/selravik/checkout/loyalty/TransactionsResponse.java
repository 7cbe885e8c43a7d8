/*
 * Gson reads the transaction list from the transactions key, and success means HTTP status 200,
 * inherited from HttpOkResponse.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionsResponse extends HttpOkResponse{

    public List<Transaction> getTransactions() {
        return transactions;
    }

    @Expose
    @SerializedName("transactions")
    private List<Transaction> transactions;



}
