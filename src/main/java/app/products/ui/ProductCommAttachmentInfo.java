/*
 * Bundles an attachment with its PDF suffix, formatted article number and product type name, all
 * given to the constructor. The getters return those values as given.
 */
package app.products.ui;

import com.selravik.base.products.model.RetailItemCommAttachment;

public class ProductCommAttachmentInfo {
    private final String suffix;
    private String mFormatedArticleNumber;
    private String productTypeName;
    private final RetailItemCommAttachment retailItemCommAttachment;


    public ProductCommAttachmentInfo(String suffix, RetailItemCommAttachment retailItemCommAttachment, String formatedArticleNumber, String productTypeName) {
        this.retailItemCommAttachment = retailItemCommAttachment;
        this.suffix = suffix;
        this.mFormatedArticleNumber = formatedArticleNumber;
        this.productTypeName = productTypeName;
    }

    /**
     * Returns the suffix passed to the constructor.
     */
    public String getPdfSuffix() {
        return suffix;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public RetailItemCommAttachment getRetailItemCommAttachment() {
        return retailItemCommAttachment;
    }

    public String getmFormatedArticleNumber() {
        return mFormatedArticleNumber;
    }
}
