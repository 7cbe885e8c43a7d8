/*
 * Outcome of validating servers: the accepted LogServer list, or an Invalid subtype.
 */
package app.garmeza

sealed class ServerValidation {
    abstract class Invalid : ServerValidation()
    data class Valid(val servers: List<LogServer>) : ServerValidation()
}
