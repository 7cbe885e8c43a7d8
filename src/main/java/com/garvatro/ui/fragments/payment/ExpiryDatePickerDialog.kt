/*
 * Card-expiry picker that shows month and year NumberPickers and never offers a month before the
 * current one. setupPickers sets the ranges from today's date and follows year changes. On OK,
 * onCreateDialog's dialog passes the chosen year and month to the listener.
 */
package com.garvatro.ui.fragments.payment

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.binding.errors.MiscUtils
import java.util.Calendar
import com.selravik.ksa.tortalio.R

class ExpiryDatePickerDialog(private val onDateSetListener: DatePickerDialog.OnDateSetListener?) : DialogFragment() {

    // For the system's re-creation of the dialog (rotation, process restore), which has no listener
    // to pass: OK then sets nothing.
    constructor() : this(null)

    private fun setupPickers(monthPicker: NumberPicker, yearPicker: NumberPicker) {
        val calendar = Calendar.getInstance()
        monthPicker.setFormatter(NumberPicker.Formatter {
            MiscUtils.formatNumberWithLocale(it)
        })
        yearPicker.setFormatter(NumberPicker.Formatter {
            MiscUtils.formatNumberWithLocale(it)
        })
        // With wrapping off, scrolling past 12 or below the lowest allowed month stops rather than
        // cycling.
        monthPicker.wrapSelectorWheel = false
        yearPicker.wrapSelectorWheel = false

        // Calendar.MONTH is zero-based, so adding 1 gives 1–12; in May (index 4) the lowest month
        // is 5.
        monthPicker.minValue = calendar.get(Calendar.MONTH) + 1
        monthPicker.maxValue = 12
        monthPicker.value = calendar.get(Calendar.MONTH) + 1

        yearPicker.minValue = calendar.get(Calendar.YEAR)
        yearPicker.maxValue = 2099
        yearPicker.value = calendar.get(Calendar.YEAR)

        // The calendar is read once, so "current year" means the date the dialog was built. A
        // later year opens months from 1. Going back to the current year raises the minimum again,
        // and NumberPicker lifts a lower selected month up to it.
        yearPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            monthPicker.minValue = if (newVal == calendar.get(Calendar.YEAR)) {
                calendar.get(Calendar.MONTH) + 1
            } else {
                1
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_expiry_date_picker, null)

        val monthPicker = dialogView.findViewById<NumberPicker>(R.id.monthPicker)
        val yearPicker = dialogView.findViewById<NumberPicker>(R.id.yearPicker)

        setupPickers(monthPicker, yearPicker)

        builder.setView(dialogView)
            .setPositiveButton(resources.getString(R.string.ok)) { dialog, id ->
                onDateSetListener?.onDateSet(null, yearPicker.value, monthPicker.value, 0)
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, id ->
                dialog.dismiss()
            }
        return builder.create()
    }
}
