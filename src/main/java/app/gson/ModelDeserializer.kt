/*
 * Builds a LogState from three JSON shapes: an array is wrapped directly, a primitive is added to
 * a context-built LogState, and anything else is handed to the context.
 */
package app.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import app.models.LogState

class ModelDeserializer : JsonDeserializer<LogState> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LogState? {

        if (json.isJsonArray) {
            return LogState(json.asJsonArray)
        }

        if (json.isJsonPrimitive) {
            // For a primitive such as "ERROR", the context builds a LogState first. Its logStates
            // list gets the string form of the primitive appended and is wrapped in a new
            // LogState.
            val logState = context.deserialize<LogState>(json, LogState::class.java)
            val logStates = logState.logStates
            logStates.add(json.asString)
            return LogState(logStates)

        } else {
            return context.deserialize<LogState>(json, LogState::class.java)

        }


    }
}
