/*
 * Catalog tree node for chapters and their children. String fields default to "", the child list
 * to an empty list and sort relevance to null, and Gson fills them from lowercase keys. A
 * chapter-selection flag has no JSON key and is set by the constructors or setChapterSelected.
 * equals and hashCode are value-based and recurse over the child list, so their results change
 * whenever any compared field in the tree changes.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * this
 * class contains all the category such as chapter,category,subcatagory
 * each category or chapter can easily retrieved using the Method {@link #getCatalogElementSubTree()}
 * returns all the <class>CatalogElementTree</class>
 *
 */
public class CatalogElementTree implements Serializable {
    @Expose
    @SerializedName("catalogElementId")
    private String catalogElementId = "";

    @Expose
    @SerializedName("catalogElementType")
    private String catalogElementType = "";

    @Expose
    @SerializedName("catalogElementName")
    private String catalogElementName = "";

    @Expose
    @SerializedName("catalogImageUrl")
    private String catalogImageUrl = "";

    @Expose
    @SerializedName("sortRelevanceList")
    private List<SortRelevanceList> sortRelevanceList = null;

    @Expose
    @SerializedName("catalogElementSubTree")
    private List<CatalogElementTree> catalogElementSubTree = new ArrayList<>();

    @Expose
    @SerializedName("catalogElementUrl")
    private String catalogElementUrl = "";

    /**
     * Not exposed to Gson, but part of equals and hashCode, so two nodes with identical data and
     * different selection are unequal.
     */
    private boolean isChapterSelected;

    /**
     * Leaves type, image URL and element URL at "". Passing null for the id or name stores null,
     * which equals and hashCode handle through Objects.
     */
    public CatalogElementTree(String mCatalogElementID, String mCatalogElementName, boolean isChapterSelected) {
        this.catalogElementId = mCatalogElementID;
        this.catalogElementName = mCatalogElementName;
        this.isChapterSelected = isChapterSelected;

    }

    /**
     * Every string stays "" and the child list stays empty. Two nodes made this way with the same
     * flag are equal until their fields change.
     */
    public CatalogElementTree(boolean isChapterSelected) {
        this.isChapterSelected = isChapterSelected;
    }

    public String getCatalogElementId() {
        return catalogElementId;
    }

    public String getCatalogElementType() {
        return catalogElementType;
    }

    public String getCatalogElementName() {
        return catalogElementName;
    }

    public String getCatalogImageUrl() {
        return catalogImageUrl;
    }

    public List<SortRelevanceList> getSortRelevanceList() {
        return sortRelevanceList;
    }

    public List<CatalogElementTree> getCatalogElementSubTree() {
        return catalogElementSubTree;
    }

    public String getCatalogElementUrl() {
        return catalogElementUrl;
    }

    public boolean isChapterSelected() {
        return isChapterSelected;
    }

    public void setChapterSelected(boolean chapterSelected) {
        isChapterSelected = chapterSelected;
    }

    public void setCatalogElementId(String catalogElementId) {
        this.catalogElementId = catalogElementId;
    }

    public void setCatalogElementType(String catalogElementType) {
        this.catalogElementType = catalogElementType;
    }

    public void setCatalogElementName(String catalogElementName) {
        this.catalogElementName = catalogElementName;
    }

    public void setCatalogImageUrl(String catalogImageUrl) {
        this.catalogImageUrl = catalogImageUrl;
    }

    public void setSortRelevanceList(List<SortRelevanceList> sortRelevanceList) {
        this.sortRelevanceList = sortRelevanceList;
    }

    public void setCatalogElementSubTree(List<CatalogElementTree> catalogElementSubTree) {
        this.catalogElementSubTree = catalogElementSubTree;
    }

    public void setCatalogElementUrl(String catalogElementUrl) {
        this.catalogElementUrl = catalogElementUrl;
    }

    @Override
    public int hashCode() {
        // Covers id, name, child list, type, URL and the flag, but not the image URL or sort
        // relevance. The child list's hash recurses into each child. A node whose fields change
        // after insertion into a HashSet or HashMap can no longer be found there.
        return Objects.hash(this.catalogElementId, this.catalogElementName, this.catalogElementSubTree,
                this.catalogElementType,
                this.catalogElementUrl, this.isChapterSelected);
    }


    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null) return false;
        // check for reference equality.
        if (otherObject == this) return true;

        // Exact class comparison rather than instanceof, so a subclass instance never equals a
        // plain CatalogElementTree.
        if (getClass() != otherObject.getClass()) return false;
        // the same fields as in hashCode are compared
        CatalogElementTree compareObj = (CatalogElementTree) otherObject;
        // Trees are equal only when every hashed field matches, so equal trees share a hash code.
        return this.isChapterSelected == compareObj.isChapterSelected
                && Objects.equals(this.catalogElementId, compareObj.catalogElementId)
                && Objects.equals(this.catalogElementName, compareObj.catalogElementName)
                && Objects.equals(this.catalogElementSubTree, compareObj.catalogElementSubTree)
                && Objects.equals(this.catalogElementType, compareObj.catalogElementType)
                && Objects.equals(this.catalogElementUrl, compareObj.catalogElementUrl);

    }



}
