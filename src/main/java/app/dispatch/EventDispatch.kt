package app.dispatch

/**
 * One tracked event on its way to the dispatchers, as an EventTrigger sees it when it decides
 * whether a timed event starts or stops.
 */
interface EventDispatch
