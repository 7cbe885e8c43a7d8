package app.binding.errors

/**
 * A single top-level flag, shared by every caller in the process.
 */
var isCity = false
