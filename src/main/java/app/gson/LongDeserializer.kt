package app.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class LongDeserializer : JsonDeserializer<Long> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Long {
        // Whole numbers are read exactly; anything else is read as a double, so "12.0" or 1.5e3
        // are accepted. Fractions truncate toward zero: 2.9
        // gives 2.
        return json.asString.toLongOrNull() ?: json.asDouble.toLong()
    }
}
