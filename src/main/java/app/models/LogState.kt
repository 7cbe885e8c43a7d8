package app.models

import com.google.gson.JsonArray

/**
 * A list of state names that the service sends either as a JSON array or as a single string
 * (ModelDeserializer reads both forms into [logStates]).
 */
class LogState(val logStates: ArrayList<String> = ArrayList()) {

    constructor(jsonArray: JsonArray) : this(jsonArray.mapTo(ArrayList()) { it.asString })
}
