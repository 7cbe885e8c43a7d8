/*
 * Serializable Gson model that wraps the "SortRelevance" array as a list of SortRelevance entries.
 * The getter returns the stored list, which is null when the key was absent.
 */
package com.selravik.shared.sort.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SortList implements Serializable {

    private static final long serialVersionUID = -5117963438458209013L;

    @SerializedName("SortRelevance")
    private List<SortRelevance> sortRelevanceList;

    public List<SortRelevance> getSortRelevanceList() {
        return sortRelevanceList;
    }
}
