package io.cyvenor.tada.driver.model

import Ig.y_2

/**
 * Both lists default to null, so callers must handle an absent list.
 */
data class CacheMultiPartModel(
    val bodyParts: ArrayList<y_2.c_2>? = null,
    val fileParts: ArrayList<y_2.c_2>? = null
)
