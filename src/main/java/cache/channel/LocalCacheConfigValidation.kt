/*
 * Produces a normalized copy of a LocalCacheConfig and leaves the original untouched. maxSize is
 * raised to at least 64, and a CUSTOM clear order without a comparator falls back to
 * MESSAGE_COLLECTION_ACCESSED_AT with a warning.
 */
package cache.channel

import kotlin.math.max
import logging.Logger

fun LocalCacheConfig.copyWithValidation(): LocalCacheConfig {
    val minimumCacheSize = 64L
    // For example, a maxSize of 32 becomes 64, while 256 stays 256.
    val maxSize = max(this.maxSize, minimumCacheSize)

    return when (clearOrder) {
        // if ClearOrder.CUSTOM is selected then customClearOrderComparator must not be null.
        ClearOrder.CUSTOM -> {
            if (customClearOrderComparator == null) {
                Logger.w("LocalCacheConfig.clearOrder is set to 'custom', but the LocalCacheConfig.customClearOrderComparator was not set. SDK will use default clearOrder.")

                this.copy(
                    maxSize = maxSize,
                    clearOrder = ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,
                    customClearOrderComparator = null
                )
            } else {
                this.copy(maxSize = maxSize)
            }
        }

        else -> {
            this.copy(maxSize = maxSize)
        }
    }
}
