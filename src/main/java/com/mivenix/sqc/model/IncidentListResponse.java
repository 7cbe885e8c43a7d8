/*
 * Holds the parsed list of IncidentData entries in the field incidents.
 */
package com.mivenix.sqc.model;

import java.util.List;

public class IncidentListResponse extends SqcBaseResponse {

	private List<IncidentData> incidents;

	public List<IncidentData> getIncidents() {
		return incidents;
	}
}
