package model

/** A log operator of the log list and the logs it runs. */
class Operator(val name: String?, val logs: List<LogEntry>)
