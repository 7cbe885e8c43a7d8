/*
 * Data-binding model tracking the selected assembly count, the total number of assembly products
 * and their total price; each setter notifies bound views through its generated BR id.
 */
package com.selravik.checkout.phase2.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.selravik.ksa.tortalio.BR

class SelectedAssemblyDataModel : BaseObservable() {

    @Bindable
    var selectedAssemblyCount: Int = 0
        set(value) {
            // The value is stored before the notify call, so listeners read the new value.
            field = value
            notifyPropertyChanged(BR.selectedAssemblyCount)
        }

    @Bindable
    var totalNumberOfAssemblyProduct: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.totalNumberOfAssemblyProduct)
        }

    /**
     * Unlike the two counts this is nullable, though it starts at 0f.
     */
    @Bindable
    var selAssemblyTotalPrice: Float? = 0f
        set(value) {
            field = value
            notifyPropertyChanged(BR.selAssemblyTotalPrice)
        }
}
