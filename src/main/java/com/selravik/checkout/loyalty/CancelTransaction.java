/*
 * Gson-mapped data holder for a cancelled transaction: a cancel code, an external reference id, a
 * transaction timestamp and a transaction id, each a string under the JSON key in its annotation,
 * with plain getters and setters.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CancelTransaction implements Serializable {

	@SerializedName("cancelCode")
	private String cancelCode;

	@SerializedName("externalReferenceId")
	private String externalReferenceId;

	@SerializedName("transactionTimestamp")
	private String transactionTimestamp;

	@SerializedName("xlsTransactionId")
	private String xlsTransactionId;

	/**
	 * Leaves all four fields null until they are set or filled by Gson.
	 */
	public CancelTransaction() {
	}

	public String getCancelCode() {
		return cancelCode;
	}

	public String getExternalReferenceId() {
		return externalReferenceId;
	}

	public String getTransactionTimestamp() {
		return transactionTimestamp;
	}

	public String getXlsTransactionId() {
		return xlsTransactionId;
	}

	public void setCancelCode(String cancelCode) {
		this.cancelCode = cancelCode;
	}

	public void setExternalReferenceId(String externalReferenceId) {
		this.externalReferenceId = externalReferenceId;
	}

	public void setTransactionTimestamp(String transactionTimestamp) {
		this.transactionTimestamp = transactionTimestamp;
	}

	public void setXlsTransactionId(String xlsTransactionId) {
		this.xlsTransactionId = xlsTransactionId;
	}

}
