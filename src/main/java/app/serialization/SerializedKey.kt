package app.serialization

/**
 * The name under which a field is written to and read from JSON: Gson's SerializedName, which
 * Gson reads when it maps a model.
 */
typealias SerializedKey = com.google.gson.annotations.SerializedName
