/*
 * Holds one slot's date with its start and end times, all as strings.
 */
package com.selravik.userorderlist

data class Timeslot(
    val date: String,
    val endTime: String,
    val startTime: String
)
