/*
 * Recursive catalog node. Each instance holds an id, a type, a name, a URL, sort relevance entries
 * and a list of child nodes of the same class under the catalogElementSubTree key, so a whole
 * hierarchy deserializes from one response. It is Serializable, so serializing a root writes the
 * entire child hierarchy too. Unlike CatalogElementTree, it has no equals or hashCode and no
 * selection flag.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  this  class contains all child list
 *  all chapter  it sub catagory can easily retrieved using the
 *  Method {@link #getCatalogElementSubTree()} returns
 *  all the <class>CatalogElementSubTree</class>
 */


public class CatalogElementSubTree implements Serializable {
    @Expose
    @SerializedName("catalogElementId")
    private String catalogElementId;
    @Expose
    @SerializedName("catalogElementType")
    private String catalogElementType;
    @Expose
    @SerializedName("catalogElementName")
    private String catalogElementName;
    @Expose
    @SerializedName("catalogElementUrl")
    private String catalogElementUrl;
    @Expose
    @SerializedName("sortRelevanceList")
    private List<SortRelevanceList> sortRelevanceList=null;
    @Expose
    @SerializedName("catalogElementSubTree")
    private List<CatalogElementSubTree> catalogElementSubTree=new ArrayList<>();

    public String getCatalogElementId() {
        return catalogElementId;
    }

    public void setCatalogElementId(String catalogElementId) {
        this.catalogElementId = catalogElementId;
    }

    public String getCatalogElementType() {
        return catalogElementType;
    }

    public void setCatalogElementType(String catalogElementType) {
        this.catalogElementType = catalogElementType;
    }

    public String getCatalogElementName() {
        return catalogElementName;
    }

    public void setCatalogElementName(String catalogElementName) {
        this.catalogElementName = catalogElementName;
    }

    public String getCatalogElementUrl() {
        return catalogElementUrl;
    }

    public void setCatalogElementUrl(String catalogElementUrl) {
        this.catalogElementUrl = catalogElementUrl;
    }

    public List<SortRelevanceList> getSortRelevanceList() {
        return sortRelevanceList;
    }

    public void setSortRelevanceList(List<SortRelevanceList> sortRelevanceList) {
        this.sortRelevanceList = sortRelevanceList;
    }

    public List<CatalogElementSubTree> getCatalogElementSubTree() {
        return catalogElementSubTree;
    }

    public void setCatalogElementSubTree(List<CatalogElementSubTree> catalogElementSubTree) {
        this.catalogElementSubTree = catalogElementSubTree;
    }
}
