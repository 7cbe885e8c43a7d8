/*
 * A single shared Observer for lists of collection base addresses, attached by
 * ClickNCollectFragment to the view model's city list for the fragment's view lifecycle.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect

import androidx.lifecycle.Observer
import com.selravik.checkout.CollectionBaseAddress
import java.util.ArrayList

internal object CityListObserver : Observer<ArrayList<CollectionBaseAddress>> {
    override fun onChanged(cities: ArrayList<CollectionBaseAddress>) {
    }
}
