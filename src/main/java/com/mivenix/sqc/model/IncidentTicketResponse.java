/*
 * Holds the ticket identifiers of a response; the ticket number may arrive under either of two
 * JSON keys.
 */
package com.mivenix.sqc.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class IncidentTicketResponse extends SqcBaseResponse {

	@SerializedName("ticketNumber")
	private String ticketNumber;

	@SerializedName("ticketIdticketNumber")
	private String ticketIdTicketNumber;

	private String ticketCRMId;

	public String getTicketNumber() {
		// Prefers "ticketIdticketNumber"; if it is null or empty, falls back to "ticketNumber".
		if (TextUtils.isEmpty(ticketIdTicketNumber)) {
			return ticketNumber;
		}
		return ticketIdTicketNumber;
	}

	public String getTicketCRMId() {
		return ticketCRMId;
	}
}
