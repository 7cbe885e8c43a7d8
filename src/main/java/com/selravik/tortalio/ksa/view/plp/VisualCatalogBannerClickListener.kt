/*
 * Turns a visual catalog banner click into a CatalogListHolder event that wraps the selected
 * element and posts it on BusHelper; the position is ignored.
 */
package com.selravik.tortalio.ksa.view.plp

import app.browse.model.CatalogListHolder
import catalog.callbacks.HomeScreenListener
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.tortalio.bus.BusHelper

class VisualCatalogBannerClickListener : HomeScreenListener.VisualCatalogBannerListener {
    
    override fun onVisualCatalogBannerClick(position: Int, mSelectedItem: CatalogElementList) {
        BusHelper.post(CatalogListHolder(mSelectedItem))
    }
}
