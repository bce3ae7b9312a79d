/*
 * Reads an uploaded file's description from a JsonObject into read-only fields and accepts either
 * long keys (file_name, file_type, file_size) or short ones (name, type, size). The stored
 * plainUrl never changes. The url getter adds the context's eKey as an auth query only when
 * require_auth is true, and each thumbnail gets the same flag. toJson and toUploadableFileUrlInfo
 * both write the plain URL, never the keyed one. toJson uses the long keys, so its output parses
 * back into equal fields.
 */
package app.message

import app.chatmain.SendbirdContext
import app.json.HashCodes
import app.json.getAsJsonObjectList
import app.json.getBooleanOrDefault
import app.json.getIntOrNull
import app.json.getStringOrDefault
import app.json.getStringOrNull
import app.json.toJsonArray
import com.google.gson.JsonObject
import com.sendbird.android.internal.message.UploadableFileUrlInfo

class UploadedFileInfo(private val context: SendbirdContext, obj: JsonObject) {
    val plainUrl: String = obj.getStringOrDefault("url", "")
    internal val requireAuth: Boolean = obj.getBooleanOrDefault("require_auth", false)
    val thumbnails = obj.getAsJsonObjectList("thumbnails", emptyList()).map { UploadedThumbnail(context, it, requireAuth) }
    /**
     * The long key wins. If both keys are missing, the name becomes "File", the type becomes empty
     * and the size becomes 0.
     */
    val fileName: String = obj.getStringOrNull("file_name") ?: obj.getStringOrNull("name") ?: "File"
    val fileType: String = obj.getStringOrNull("file_type") ?: obj.getStringOrNull("type") ?: ""
    val fileSize: Int = obj.getIntOrNull("file_size") ?: obj.getIntOrNull("size") ?: 0

    /**
     * Computed on every read, so it uses the eKey the context holds at that moment; for example,
     * plain URL u with require_auth set becomes u?auth= followed by the key.
     */
    val url: String
        get() = if (requireAuth) "$plainUrl?auth=${context.eKey}" else plainUrl

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // context and the derived url play no part in equality or hashing.
        if (other?.javaClass != javaClass) return false

        other as UploadedFileInfo

        if (requireAuth != other.requireAuth) return false
        if (plainUrl != other.plainUrl) return false
        if (thumbnails != other.thumbnails) return false
        if (fileName != other.fileName) return false
        if (fileType != other.fileType) return false
        if (fileSize != other.fileSize) return false

        return true
    }

    override fun hashCode(): Int {
        return HashCodes.generateHashCode(requireAuth, plainUrl, thumbnails, fileName, fileType, fileSize)
    }

    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("require_auth", requireAuth)
            addProperty("url", plainUrl)
            addProperty("file_name", fileName)
            addProperty("file_type", fileType)
            addProperty("file_size", fileSize)
            add("thumbnails", thumbnails.map { it.toJson() }.toJsonArray())
        }
    }

    internal fun toUploadableFileUrlInfo(): UploadableFileUrlInfo {
        return UploadableFileUrlInfo(plainUrl, thumbnails.map { it.toJson() }.toJsonArray(), requireAuth, fileSize, fileName, fileType)
    }
}
