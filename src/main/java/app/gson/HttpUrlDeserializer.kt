package app.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class HttpUrlDeserializer : JsonDeserializer<HttpUrl> {
    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the specified type.
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @param context
     * @return a deserialized object of the specified type typeOfT which is a subclass of `T`
     * @throws JsonParseException
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HttpUrl {
        // asString throws for objects and arrays. A string that is not a valid http or https URL,
        // such as "not a url", becomes a JsonParseException instead of null.
        return json.asString.toHttpUrlOrNull() ?: throw JsonParseException("Failed to deserialise HttpUrl")
    }
}
