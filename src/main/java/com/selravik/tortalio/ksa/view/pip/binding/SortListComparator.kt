/*
 * Sorts product communication attachments by the attachment type of each retail item communication
 * attachment, using that type's own compareTo.
 */
package com.selravik.tortalio.ksa.view.pip.binding

import app.products.ui.ProductCommAttachmentInfo

internal object SortListComparator : Comparator<ProductCommAttachmentInfo> {
    override fun compare(lhs: ProductCommAttachmentInfo, rhs: ProductCommAttachmentInfo): Int {
        return lhs.retailItemCommAttachment.attachmentType.compareTo(rhs.retailItemCommAttachment.attachmentType)
    }
}
