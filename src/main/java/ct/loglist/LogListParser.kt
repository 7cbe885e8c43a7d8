/*
 * Contract for turning log list JSON text into a ServerValidation result.
 */
package ct.loglist

import app.garmeza.ServerValidation

interface LogListParser {

    fun parseJson(logListJson: String): ServerValidation
}
