/*
 * Holds a private observable count and two observable flags, loading2 and expanded, which both
 * start false.
 */
package com.selravik.tortalio.ksa.view.pip

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.tortalio.api.base.BaseViewModel

class ProductInfoSectionVM : BaseViewModel() {

    private var observableCount = ObservableInt()
    private var loading2 = ObservableBoolean(false)
    private var expanded = ObservableBoolean(false)


}
