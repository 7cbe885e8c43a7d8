package model

/** A certificate transparency log list: the log operators and their logs. */
class LogList(val operators: List<Operator>)
