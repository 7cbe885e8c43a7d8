/*
 * Bottom sheet that lists time slots and reports the one the user taps. Slots come from the
 * activity-scoped DateTimeSharedViewModel and are copied into the list the TimeSlotAdapter holds
 * by reference, then the adapter is refreshed. The first tap is stored, and after 200 ms on a
 * Handler it is sent back through the shared view model and the sheet dismisses itself. A pending
 * post is removed in onPause and posted again in onResume.
 */
package com.garvatro.ui.fragments.datetime

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garvatro.ui.base.CheckoutBaseBottomSheetDialogFragment
import com.selravik.checkout.TimeSlot
import app.databinding2.RecyclerStateBinding
import javax.inject.Inject
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.di.LoadingView

class TimePickerFragmentCheckout : CheckoutBaseBottomSheetDialogFragment<RecyclerStateBinding, DateTimeViewModel>(),
    LoadingView, TimeSlotAdapter.OnItemClickListener {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: DateTimeViewModel
    override fun getViewModel() = viewModel
    private var timeSlots: ArrayList<TimeSlot>? = null
    private var adapter: TimeSlotAdapter? = null
    override val bindingVariable: Int
        get() = BR.viewModel

    override val layoutId: Int
        get() = R.layout.fragment_time_picker

    private lateinit var dateTimeSharedViewModel: DateTimeSharedViewModel

    // The first slot tapped; later taps are ignored, so it is published once.
    private var tappedTimeSlot: TimeSlot? = null
    /**
     * The no-argument constructor binds to the looper of the thread that creates the fragment.
     */
    private val handler = Handler()
    /**
     * The !! holds because this runnable is posted only after tappedTimeSlot has been set.
     */
    private val dispatchRunnable = Runnable { dispatchTimeSlotSelected(tappedTimeSlot!!) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Scoped to this fragment, so this instance is separate from the screen's own
        // DateTimeViewModel. Data shared with other screens goes through dateTimeSharedViewModel
        // instead.
        viewModel =
            ViewModelProvider(this, viewModelProviderFactory).get(DateTimeViewModel::class.java)

        dateTimeSharedViewModel =
            ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
                DateTimeSharedViewModel::class.java
            )

        // The adapter keeps this exact list instance, so updateTimeSlotList must mutate it in
        // place rather than replace it.
        timeSlots = ArrayList()
        adapter = TimeSlotAdapter(timeSlots, this)
        viewDataBinding!!.list.itemAnimator = DefaultItemAnimator()
        viewDataBinding!!.list.setHasFixedSize(true)
        viewDataBinding!!.list.adapter = adapter

        // A new observer receives the latest stored list at once, so the sheet is filled as soon
        // as it opens if a list was already shared.
        dateTimeSharedViewModel.getTimeSlotList().observe(viewLifecycleOwner) {
            updateTimeSlotList(it)
        }

        return viewDataBinding!!.root
    }

    override fun onPause() {
        super.onPause()
        // Posted again in onResume, so the slot is not dismissed after the state is saved.
        handler.removeCallbacks(dispatchRunnable)
    }

    override fun onResume() {
        super.onResume()
        if (tappedTimeSlot != null) {
            handler.postDelayed(dispatchRunnable, 200)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this runs, updateTimeSlotList's !! would throw. It is safe only because the
        // observer stops with the view lifecycle, which ends before detach.
        timeSlots = null
        adapter = null
    }

    private fun updateTimeSlotList(list: ArrayList<TimeSlot>) {
        timeSlots!!.clear()
        timeSlots!!.addAll(list)
        adapter!!.notifyDataSetChanged()
    }

    override fun onItemClick(timeSlot: TimeSlot) {
        // Selection and dismissal run 200 ms after the first tap, on the main looper.
        if (tappedTimeSlot == null) {
            tappedTimeSlot = timeSlot
            handler.postDelayed(dispatchRunnable, 200)
        }
    }

    private fun dispatchTimeSlotSelected(timeSlot: TimeSlot) {
        dateTimeSharedViewModel.sharedTimeSlotSelected(timeSlot)
        dismiss()
    }

}
