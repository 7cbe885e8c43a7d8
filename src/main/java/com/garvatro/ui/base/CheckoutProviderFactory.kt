/*
 * Builds CheckoutVM instances for the checkout dialog bases. It combines the SavedStateHandle
 * supplied at creation with the two repositories, Gson and Context it holds.
 */
package com.garvatro.ui.base

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.checkout.repository.CheckoutRepository
import app.checkout.repository.PaymentRepository
import app.di.ViewModelFactory
import com.garvatro.ui.activities.checkout.CheckoutVM
import com.google.gson.Gson

class CheckoutProviderFactory(
    private val checkoutRepository: CheckoutRepository,
    private val paymentRepository: PaymentRepository,
    private val gson: Gson,
    private val context: Context
) : ViewModelFactory<CheckoutVM> {

    /**
     * Each call makes a new CheckoutVM, and reuse within an activity comes from the ViewModel
     * store rather than from this factory.
     */
    override fun create(handle: SavedStateHandle): CheckoutVM {
        return CheckoutVM(
            handle,
            checkoutRepository,
            paymentRepository,
            gson,
            context
            )

    }
}
