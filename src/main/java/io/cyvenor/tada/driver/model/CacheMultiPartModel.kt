package io.cyvenor.tada.driver.model

import okhttp3.MultipartBody as y_2

/**
 * Both lists default to null, so callers must handle an absent list.
 */
data class CacheMultiPartModel(
    val bodyParts: ArrayList<y_2.Part>? = null,
    val fileParts: ArrayList<y_2.Part>? = null
)
