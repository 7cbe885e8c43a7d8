/*
 * Singleton observer of nullable payment option responses whose onChanged does nothing with any
 * value.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import androidx.lifecycle.Observer
import com.selravik.checkout.PaymentOptionResponse

internal object PaymentOptionObserver : Observer<PaymentOptionResponse?> {
    override fun onChanged(t: PaymentOptionResponse?) {
    }

}
