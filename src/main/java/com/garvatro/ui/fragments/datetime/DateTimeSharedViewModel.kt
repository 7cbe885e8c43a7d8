/*
 * Shares time-slot data between screens that obtain this view model from the same owner. The list
 * of available slots and the slot the user chose travel on separate LiveData streams. The chosen
 * slot is wrapped in an Event each time it is sent.
 */
package com.garvatro.ui.fragments.datetime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garvatro.ui.base.DeliveryViewModel
import com.selravik.checkout.TimeSlot
import app.checkout.util.Event

class DateTimeSharedViewModel() : DeliveryViewModel() {

    private val timeSlotListData = MutableLiveData<ArrayList<TimeSlot>>()
    private var timeSlotListLive: LiveData<ArrayList<TimeSlot>> = timeSlotListData
    fun sharedTimeSlotList(alTimeSlot: ArrayList<TimeSlot>) {
        // Uses setValue, so it must be called on the main thread. Observers receive the same
        // ArrayList instance that was passed in.
        timeSlotListData.value = alTimeSlot;
    }

    fun getTimeSlotList(): LiveData<ArrayList<TimeSlot>> = timeSlotListLive

    private val timeSlotSelectedData = MutableLiveData<Event<TimeSlot?>>()
    private var timeSlotSelectedLive: LiveData<Event<TimeSlot?>> = timeSlotSelectedData
    /**
     * A null slot is still wrapped in a new Event and delivered, so observers must handle a null
     * content.
     */
    fun sharedTimeSlotSelected(slot: TimeSlot?) {
        timeSlotSelectedData.value = Event(slot)
    }

    val timeSlotSelected: LiveData<Event<TimeSlot?>> get() = timeSlotSelectedLive

}
