package com.sendbird.android.internal.message

import app.json.addIfNonNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A file as the server stored it: its URL, the thumbnails made of it, its size, name and type.
 */
data class UploadableFileUrlInfo @JvmOverloads constructor(
    val fileUrl: String,
    val thumbnailSizes: JsonArray?,
    val requireAuth: Boolean,
    val fileSize: Int,
    val fileName: String? = null,
    val mimeType: String? = null
) {
    val fileType: String? get() = mimeType
    val thumbnails: JsonArray? get() = thumbnailSizes

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("url", fileUrl)
        addIfNonNull("file_name", fileName)
        addIfNonNull("file_type", mimeType)
        addProperty("file_size", fileSize)
        addProperty("require_auth", requireAuth)
        add("thumbnails", thumbnailSizes ?: JsonArray())
    }
}
