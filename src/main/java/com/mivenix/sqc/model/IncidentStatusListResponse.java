/*
 * Holds a list of checkout Status objects plus a last-updated time; the time has a setter so it
 * can be assigned after parsing.
 */
package com.mivenix.sqc.model;

import com.selravik.checkout.Status;

import java.util.List;

public class IncidentStatusListResponse extends SqcBaseResponse {

	private long lastUpdatedTime;
	private List<Status> statuses;

	public long getLastUpdatedTime() {
		return lastUpdatedTime;
	}

	public List<Status> getStatuses() {
		return statuses;
	}

	public void setLastUpdatedTime(long lastUpdatedTime) {
		this.lastUpdatedTime = lastUpdatedTime;
	}
}
