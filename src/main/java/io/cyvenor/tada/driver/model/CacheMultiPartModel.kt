/*
 * Holds two optional lists of OkHttp multipart parts, one for body parts and one for file parts.
 */
package io.cyvenor.tada.driver.model

import okhttp3.MultipartBody

data class CacheMultiPartModel(
    val bodyParts: ArrayList<MultipartBody.Part>? = null,
    val fileParts: ArrayList<MultipartBody.Part>? = null
)
