/*
 * Runs a countdown that reposts itself on the fragment's handler every second. Each run splits the
 * time left until targetDate into days, hours, minutes and seconds and writes them into the timer
 * binding. The whole timer is hidden when now equals or passes targetDate, or is before endDate.
 * Otherwise the category layout shows only inside the showTimerBeforeDays window. A null date
 * throws before the repost, so the exception is printed and the cycle ends.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import android.view.View
import app.checkout.util.DateUtils
import app.databinding.OfferCountdownTimerBinding
import com.selravik.homescreen.HomeScreenComponent
import java.util.Date
import java.util.Locale

class CountdownTimerRunnable(private val targetDate: Date?,
                             private val component: HomeScreenComponent,
                             private val fragment: HomeScreenFragment,
                             private val binding: OfferCountdownTimerBinding,
                             private val endDate: Date?
                            ): Runnable {

    override fun run() {
        try {
            val targetTimeInMillis = targetDate!!.time
            val currentTime: Long = DateUtils.getCurrentDate()!!.time
            val diff = targetTimeInMillis - currentTime
            // Days converted to milliseconds, e.g. 2 days gives 172,800,000.
            val  miliSec= (component.showTimerBeforeDays * 1000 *60 *60) *24
        	// Positive while now is still earlier than targetDate minus that window.
        	val showTimerBeforeEndDate= (((targetDate.time - miliSec) - DateUtils.getCurrentDate()!!.time))
            // Reposting before the UI writes keeps later ticks scheduled even if a view update
            // throws.
            fragment.handler.postDelayed(this, 1000)
            // Example: diff 90,061,000 ms gives 1 day, 1 hour, 1 minute, 1 second.
            val days = diff / (1000 * 60 * 60 * 24)
            val hours = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
            val minutes = diff % (1000 * 60 * 60) / (1000 * 60)
            val seconds = diff % (1000 * 60) / 1000

            // Existing views are reused: noteText shows seconds, infoText minutes,
            // itemOldPriceText hours, and ctaText shows unpadded days.
            binding.noteText.text = String.format(Locale.US,"%02d", seconds)
            binding.infoText.text = String.format(Locale.US, "%02d", minutes)
            binding.itemOldPriceText.text = String.format(Locale.US,"%02d", hours)
            binding.ctaText.text = days.toString()


            if (DateUtils.getCurrentDate() == targetDate || (DateUtils.getCurrentDate()?.after(targetDate) == true || DateUtils.getCurrentDate()?.before(endDate) == true)) {
                binding.root.visibility = View.GONE
            } else {
                if (showTimerBeforeEndDate > 0) {
                    binding.categoryLayout.visibility = View.GONE
                } else {
                    binding.categoryLayout.visibility = View.VISIBLE
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
