/*
 * Holds a call's outcome; statusCode defaults to -1 when not given.
 */
package events.session

class CallResult @JvmOverloads constructor(val isSuccessful: Boolean, val statusCode: Int = -1)
