/*
 * Response listing order statuses under the JSON key statuses plus a last updated time; setters
 * also let callers build or amend one locally.
 */
package com.mivenix.ots.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.Status;

import java.util.List;

public class OrderStatusUpdateResponse extends MCommBaseResponse{
    @SerializedName("statuses")
    private List<Status> statuses;

    /**
     * Not annotated, so it is matched by its field name; as a primitive long it stays 0 when the
     * JSON omits it.
     */
    private long lastUpdatedTime;

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public List<Status> getStatuses() {
        return statuses;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public void setStatuses(List<Status> statuses) {
        this.statuses = statuses;
    }
}
