package model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

/**
 * State of a log in the log list. The JSON holds one member named after the state, e.g.
 * `{"retired": {"timestamp": "2023-01-01T00:00:00Z"}}`.
 */
@JsonAdapter(LogState.Deserializer::class)
sealed class LogState {

    /** A pending, qualified or usable log: its timestamps count without an end. */
    data class OpenState(val name: String) : LogState()

    /**
     * A read-only, retired or rejected log: only its timestamps from before [timestamp]
     * (milliseconds since the epoch) count.
     */
    data class TimestampedState(val name: String, val timestamp: Long) : LogState()

    class Deserializer : JsonDeserializer<LogState> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LogState? {
            if (!json.isJsonObject) throw JsonParseException("A log state must be an object")
            val entry = json.asJsonObject.entrySet().firstOrNull() ?: return null
            val name = entry.key
            if (name !in TIMESTAMPED_STATES) return OpenState(name)
            val timestamp = entry.value.takeIf { it.isJsonObject }?.asJsonObject?.get("timestamp")
                ?: throw JsonParseException("The $name state has no timestamp")
            return TimestampedState(name, parseTimestamp(timestamp))
        }

        private fun parseTimestamp(timestamp: JsonElement): Long = try {
            if (timestamp.isJsonPrimitive && timestamp.asJsonPrimitive.isNumber) {
                timestamp.asLong
            } else {
                OffsetDateTime.parse(timestamp.asString).toInstant().toEpochMilli()
            }
        } catch (e: DateTimeParseException) {
            throw JsonParseException("Bad log state timestamp", e)
        }
    }

    private companion object {
        val TIMESTAMPED_STATES = setOf("readonly", "retired", "rejected")
    }
}
