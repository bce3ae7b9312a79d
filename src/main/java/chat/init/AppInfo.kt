package chat.init

import app.json.getAsStringList
import app.json.getBooleanOrDefault
import app.json.getIntOrDefault
import app.json.getLongOrDefault
import app.json.getStringOrDefault
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * What the server tells the client about its application at login: upload limit, premium
 * features, the attributes in use and the emoji hash.
 */
class AppInfo(element: JsonElement) {
    /** The largest file a message may upload, in bytes. */
    var uploadSizeLimit: Long = DEFAULT_UPLOAD_SIZE_LIMIT
        private set
    var multipleFilesMessageFileCountLimit: Int = 30
        private set
    var premiumFeatureList: List<String> = emptyList()
        private set
    var attributesInUse: List<String> = emptyList()
        private set
    var emojiHash: String = ""
        private set

    /** Whether messages of super group channels go without a message ack. */
    var disableSuperGroupMACK: Boolean = false
        private set

    init {
        if (element.isJsonObject) upsert(element.asJsonObject)
    }

    /** Takes what [json] holds and keeps the rest. */
    @Synchronized
    fun upsert(json: JsonObject) {
        if (json.has("file_upload_size_limit")) {
            uploadSizeLimit = json.getLongOrDefault("file_upload_size_limit", 0L) * MB
        }
        if (json.has("multiple_file_send_max_size")) {
            multipleFilesMessageFileCountLimit = json.getIntOrDefault("multiple_file_send_max_size", 30)
        }
        if (json.has("premium_feature_list")) premiumFeatureList = json.getAsStringList("premium_feature_list", emptyList())
        if (json.has("application_attributes")) attributesInUse = json.getAsStringList("application_attributes", emptyList())
        if (json.has("emoji_hash")) emojiHash = json.getStringOrDefault("emoji_hash", "")
        if (json.has("disable_supergroup_mack")) disableSuperGroupMACK = json.getBooleanOrDefault("disable_supergroup_mack", false)
    }

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("file_upload_size_limit", uploadSizeLimit / MB)
        addProperty("multiple_file_send_max_size", multipleFilesMessageFileCountLimit)
        add("premium_feature_list", JsonArray().also { a -> premiumFeatureList.forEach { a.add(it) } })
        add("application_attributes", JsonArray().also { a -> attributesInUse.forEach { a.add(it) } })
        addProperty("emoji_hash", emojiHash)
        addProperty("disable_supergroup_mack", disableSuperGroupMACK)
    }

    override fun toString(): String = "AppInfo${toJson()}"

    private companion object {
        const val MB = 1024L * 1024L
        const val DEFAULT_UPLOAD_SIZE_LIMIT = 30L * MB
    }
}
