package app.models

import com.google.gson.JsonElement

/**
 * A service answer kept as the JSON object it came in (GenericDeserializer accepts objects only).
 */
class GenericModel(val json: JsonElement)
