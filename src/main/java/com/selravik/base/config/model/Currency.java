/*
 * Describes how a currency is shown: its code, symbol, separator symbols, positive and negative
 * formats, and the number of fraction digits. Gson fills the fields from the keys given in
 * @SerializedName. Only the code and symbol can be changed after parsing, through their setters.
 */
package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Currency implements Serializable {

    /**
     * I N S T A N C E    V A R I A B L E S.
     */
    private static final long serialVersionUID = -6971207358804331617L;

    @SerializedName("code")
    private String mCode;

    @SerializedName("symbol")
    private String mSymbol;

    @SerializedName("decimalSymbol")
    private String mDecimalSymbol;

    @SerializedName("integerSymbol")
    private String mIntegerSymbol;

    /**
     * Bound to the "digitGroupSymbol" key; the getter keeps the doubled-d spelling.
     */
    @SerializedName("digitGroupSymbol")
    private String mDdigitGroupSymbol;

    @SerializedName("negativeFormat")
    private String mNegativeFormat;

    @SerializedName("positiveFormat")
    private String mPositiveFormat;

    /**
     * This field and the next are boxed types, so they stay null when the key is missing and
     * callers must handle null before unboxing.
     */
    @SerializedName("nbrFractionDigits")
    private Integer mNbrFractionDigits;

    @SerializedName("showFractionDigitsOnInteger")
    private Boolean mShowFractionDigitsOnInteger;

    /**
     * G E T T E R    M E T H O D S.
     */
    public String getCode() {
        return mCode;
    }

    public String getDdigitGroupSymbol() {
        return mDdigitGroupSymbol;
    }

    public String getDecimalSymbol() {
        return mDecimalSymbol;
    }

    public String getIntegerSymbol() {
        return mIntegerSymbol;
    }

    public Integer getNbrFractionDigits() {
        return mNbrFractionDigits;
    }

    public String getNegativeFormat() {
        return mNegativeFormat;
    }

    public String getPositiveFormat() {
        return mPositiveFormat;
    }

    public Boolean getShowFractionDigitsOnInteger() {
        return mShowFractionDigitsOnInteger;
    }

    public String getSymbol() {
        return mSymbol;
    }


    public void setCode(String code) {
        mCode = code;
    }

    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

}
