/*
 * Request body with one ticketCRMId field and a setter but no getter.
 */
package com.mivenix.sqc.model;

public class TicketIdRequest {

	private String ticketCRMId;

	public void setTicketCRMId(String ticketCRMId) {
		this.ticketCRMId = ticketCRMId;
	}
}
