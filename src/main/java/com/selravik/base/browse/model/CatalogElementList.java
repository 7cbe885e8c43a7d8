/*
 * Catalog element as delivered under the lowercase catalogElementList key. It holds an id, a type,
 * a name, an element URL, an image URL, sort relevance entries and a list of CatalogElementTree
 * children. Gson reads the exposed fields, while the constructor and setters let code build or
 * change an element directly. A boolean flag has its own setter and isSelected getter.
 * getCatalogImageUrl with a width argument builds a sized image URL from the stored one.
 */
package com.selravik.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class contains all catelog item list
 * </p>
 * <p>
 * {@link CatalogElementTree} all chapter and sub catagory can easily retrieved using the
 * method {@link #getCatalogElementTree()} returns {@link CatalogElementTree}
 * </p>
 */
public class CatalogElementList implements Serializable {

    /**
     * This enum is specifying product fetching image from server.
     */
    public enum CATALOG_IMAGE_WIDTH {
        /**
         * Selects the imwidth query value that getCatalogImageUrl(CATALOG_IMAGE_WIDTH) appends.
         */
        WIDTH_300,
        WIDTH_600
    }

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
    @SerializedName("catalogImageUrl")
    private String catalogImageUrl;
    @Expose
    @SerializedName("sortRelevanceList")
    private List<SortRelevanceList> sortRelevanceList;
    @Expose
    @SerializedName("catalogElementTree")
    private List<CatalogElementTree> catalogElementTree;

    private boolean selectedCate=false;

    /**
     * Arguments run id, name, type, URL, which is not the field declaration order. Swapping name
     * and type here compiles silently, since both are String.
     */
    public CatalogElementList(String catalogElementId, String catalogElementName,
                              String catalogElementType, String catalogElementUrl,
                              String catalogImageUrl, List<SortRelevanceList> sortRelevanceList,
                              List<CatalogElementTree> catalogElementTree) {
        super();
        this.sortRelevanceList = new ArrayList<>();
        this.catalogElementId = catalogElementId;
        this.catalogElementName = catalogElementName;
        this.catalogElementType = catalogElementType;
        this.catalogElementUrl = catalogElementUrl;
        this.catalogImageUrl = catalogImageUrl;
        this.sortRelevanceList = sortRelevanceList;
        this.catalogElementTree = catalogElementTree;

    }

    /**
     * Appends a width query to the stored image URL. For "a.jpg", WIDTH_300 gives
     * "a.jpg?imwidth=300", and WIDTH_600 falls through to "a.jpg?imwidth=600". A null argument
     * throws NullPointerException at the switch, and a null stored URL throws at concat.
     */
    public String getCatalogImageUrl(CATALOG_IMAGE_WIDTH image_width) {
        switch (image_width) {
            case WIDTH_300:
                return catalogImageUrl.concat("?imwidth=300");
        }
        // Any constant without its own case ends here, which today is only WIDTH_600. A newly
        // added width therefore also gets 600.
        return catalogImageUrl.concat("?imwidth=600");
    }

    public String getCatalogElementId() {
        return catalogElementId;
    }

    public void setCatalogElementId(String catalogElementId) {
        this.catalogElementId = catalogElementId;
    }
    public void setSelectedCate(boolean check) {
        this.selectedCate = check;
    }
    public boolean isSelected() {
        return selectedCate;
    }
    public String getCatalogElementName() {
        return catalogElementName;
    }

    public void setCatalogElementName(String catalogElementName) {
        this.catalogElementName = catalogElementName;
    }

    public String getCatalogElementType() {
        return catalogElementType;
    }

    public void setCatalogElementType(String catalogElementType) {
        this.catalogElementType = catalogElementType;
    }

    public String getCatalogElementUrl() {
        return catalogElementUrl;
    }

    public void setCatalogElementUrl(String catalogElementUrl) {
        this.catalogElementUrl = catalogElementUrl;
    }

    public String getCatalogImageUrl() {
        return catalogImageUrl;
    }

    public void setCatalogImageUrl(String catalogImageUrl) {
        this.catalogImageUrl = catalogImageUrl;
    }

    public List<SortRelevanceList> getSortRelevanceList() {
        return sortRelevanceList;
    }

    public void setSortRelevanceList(List<SortRelevanceList> sortRelevanceList) {
        this.sortRelevanceList = sortRelevanceList;
    }

    public List<CatalogElementTree> getCatalogElementTree() {
        return catalogElementTree;
    }

    public void setCatalogElementTree(List<CatalogElementTree> catalogElementTree) {
        this.catalogElementTree = catalogElementTree;
    }


}
