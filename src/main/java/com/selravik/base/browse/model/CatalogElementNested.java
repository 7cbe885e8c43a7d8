/*
 * Read-only holder for a nested catalog element: an id, a type, a name, a URI, sort relevance,
 * attribute groups and one subtree. The class has only getters, with no annotations, setters or
 * constructors, so nothing in the class assigns the fields.
 */
package com.selravik.base.browse.model;

public class CatalogElementNested {

	private String mCatalogElementID;

	private CatalogElementType mCatalogElementType;

	private String mCatalogElementName;

	private String mCatalogElementURI;

	private SortRelevance mSortRelevanceList;

	private AttributeGroupList mAttributeGroupList;

	private CatalogElementTree mCatalogElementSubTree;

	public String getCatalogElementID() {
		return mCatalogElementID;
	}

	public CatalogElementType getCatalogElementType() {
		return mCatalogElementType;
	}

	public String getCatalogElementName() {
		return mCatalogElementName;
	}

	public String getCatalogElementURI() {
		return mCatalogElementURI;
	}

	public SortRelevance getSortRelevanceList() {
		return mSortRelevanceList;
	}

	public AttributeGroupList getAttributeGroupList() {
		return mAttributeGroupList;
	}

	public CatalogElementTree getCatalogElementSubTree() {
		return mCatalogElementSubTree;
	}

	@Override
	public String toString() {
		// Includes every field, so nested objects print through their own toString.
		return "CatalogElementNested [mCatalogElementID=" + mCatalogElementID
				+ ", mCatalogElementType=" + mCatalogElementType
				+ ", mCatalogElementName=" + mCatalogElementName
				+ ", mCatalogElementURI=" + mCatalogElementURI
				+ ", mSortRelevanceList=" + mSortRelevanceList
				+ ", mAttributeGroupList=" + mAttributeGroupList
				+ ", mCatalogElementSubTree=" + mCatalogElementSubTree + "]";
	}
}
