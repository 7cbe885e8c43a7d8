/*
 * A single shared Observer for collection point lists, attached by ClickNCollectFragment to the
 * view model's point list for the fragment's view lifecycle.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect

import androidx.lifecycle.Observer
import com.selravik.checkout.CollectionPoints
import java.util.ArrayList

internal object CollectionPointListObserver : Observer<ArrayList<CollectionPoints>> {
    override fun onChanged(collectionPoints: ArrayList<CollectionPoints>) {
    }
}
