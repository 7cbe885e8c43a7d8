/*
 * Names an event and decides, from a dispatch, when it starts or stops.
 */
package app.events2

import app.dispatch.EventDispatch

interface EventTrigger {

    fun shouldStart(dispatch: EventDispatch): Boolean
    fun shouldStop(dispatch: EventDispatch): Boolean

    val eventName: String
}
