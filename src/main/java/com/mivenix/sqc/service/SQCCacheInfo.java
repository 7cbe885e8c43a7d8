package com.mivenix.sqc.service;

import com.mivenix.sqc.model.CategoryListResponse;
import com.mivenix.sqc.model.IncidentStatusListResponse;
import com.selravik.network.util.Persistable;

/**
 * The stored inquiry data: the category matrix and the list of ticket statuses, each with its own
 * fetch time.
 */
public class SQCCacheInfo implements Persistable {

    private CategoryListResponse matrixResponse;
    private IncidentStatusListResponse ticketListResponse;

    @Override
    public String getId() {
        return SQCCacheInfo.class.getSimpleName();
    }

    public CategoryListResponse getMatrixResponse() {
        return matrixResponse;
    }

    public void setMatrixResponse(CategoryListResponse matrixResponse) {
        this.matrixResponse = matrixResponse;
    }

    public IncidentStatusListResponse getTicketListResponse() {
        return ticketListResponse;
    }

    public void setTicketListResponse(IncidentStatusListResponse ticketListResponse) {
        this.ticketListResponse = ticketListResponse;
    }
}
