/*
 * Holds one filter group parsed by Gson from a browse response, together with selection state set
 * on the client. Because it is Serializable, it is carried inside Product and ProductModel.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Filters  implements Serializable {

@SerializedName("ticket")
@Expose
private String ticket;
@SerializedName("description")
@Expose
private String description;
@SerializedName("title")
@Expose
private String title;
@SerializedName("path")
@Expose
private String path;
/**
 * Stays null when the JSON has no 'type' key, so callers of getType() must check for null before
 * iterating.
 */
@SerializedName("type")
@Expose
private List<Type> type = null;
private boolean isFilterApplied;
    private boolean isPriceChange;
    private String filterValue;

    public String getDescription() {
return description;
}

public String getFilterValue() {
    return filterValue;
}

public String getPath() {
return path;
}

public String getTicket() {
return ticket;
}

public String getTitle() {
return title;
}

public List<Type> getType() {
return type;
}

public boolean isFilterApplied() {
    return isFilterApplied;
}

public boolean isPriceChange() {
    return isPriceChange;
}

public void setDescription(String description) {
this.description = description;
}

public void setFilterApplied(boolean filterApplied) {
    isFilterApplied = filterApplied;
}

public void setFilterValue(String filterValue) {
    this.filterValue = filterValue;
}

public void setPath(String path) {
this.path = path;
}

public void setPriceChange(boolean priceChange) {
    isPriceChange = priceChange;
}

public void setTicket(String ticket) {
this.ticket = ticket;
}

public void setTitle(String title) {
this.title = title;
}

public void setType(List<Type> type) {
this.type = type;
}

}
