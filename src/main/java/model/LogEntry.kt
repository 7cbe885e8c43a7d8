package model

/** One log of the log list: its public key (Base64 DER) and its current state, if listed. */
class LogEntry(val key: String, val state: LogState?)
