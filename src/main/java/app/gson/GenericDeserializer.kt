/*
 * Gson deserializer that wraps a whole JSON object in a GenericModel and leaves reading its fields
 * to that model. Arrays, primitives and JSON null are rejected with a JsonParseException.
 */
package app.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import app.models.GenericModel

class GenericDeserializer : JsonDeserializer<GenericModel> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GenericModel? {

        if (!json.isJsonObject) {
            throw JsonParseException("The data from the service is not a jsonObject which is required for the model to be deserialized")
        }

        return GenericModel(json)
    }
}
