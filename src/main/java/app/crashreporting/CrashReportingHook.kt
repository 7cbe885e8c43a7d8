package app.crashreporting

/**
 * Marker for what the crash reporter consults when it writes a report (for example the user
 * metadata); implementations add what they supply.
 */
interface CrashReportingHook
