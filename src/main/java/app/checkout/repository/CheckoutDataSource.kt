/*
 * Supplies the time slot request as an ApiCall and hands the stock check to CheckoutRepository.
 * The time slot call enqueues on CheckoutService with a TimeSlotCallback that reads this
 * instance's context when building errors.
 */
package app.checkout.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.ApiCall
import app.api.CheckoutService
import com.selravik.checkout.TimeSlotResponse
import com.selravik.checkout.phase2.model.StockCheckResponse

class CheckoutDataSource(
    internal val context: Context,
    val checkoutApiHelper: CheckoutService,
    private val checkoutRepository: CheckoutRepository
) {

    /**
     * A getter, so each read of this property builds a fresh ApiCall object; nothing is cached.
     */
    val timeSlot: ApiCall<TimeSlotResponse>
        get() = object : ApiCall<TimeSlotResponse>() {
            override fun proceeedApiCall(
                successResponseLiveData: MutableLiveData<TimeSlotResponse>,
                failureResponseLiveData: MutableLiveData<Throwable>
            ) {

                checkoutApiHelper.getTimeSlot().enqueue(
                    TimeSlotCallback(
                        successResponseLiveData,
                        failureResponseLiveData,
                        this@CheckoutDataSource
                    )
                )
            }
        }

    fun stockCheck(): ApiCall<StockCheckResponse> {
        // Delegated unchanged; this class adds no callback or analytics to the stock check.
        return checkoutRepository.stockCheck()
    }
}
