/*
 * Holds mutable settings for the local channel cache: optional SqlCipher encryption, a size limit,
 * a clear order and an auto-resend flag. copy builds a fresh instance that takes each field from
 * the caller or from this one. copyWithValidation relies on copy to produce normalized configs.
 * Equality compares every field except the custom comparator.
 */
package cache.channel

import java.util.Comparator

class LocalCacheConfig {
    var sqlCipherConfig: SqlCipherConfig? = null
    var maxSize: Long = 256
    var clearOrder: ClearOrder = ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT
    var customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = null
    var enableAutoResend: Boolean = true

    @JvmOverloads
    fun copy(
        sqlcipherConfig: SqlCipherConfig? = this.sqlCipherConfig,
        maxSize: Long = this.maxSize,
        clearOrder: ClearOrder = this.clearOrder,
        customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = this.customClearOrderComparator,
        enableAutoResend: Boolean = this.enableAutoResend,
    ): LocalCacheConfig {
        val config = LocalCacheConfig()
        config.sqlCipherConfig = sqlcipherConfig
        config.maxSize = maxSize
        config.clearOrder = clearOrder
        config.customClearOrderComparator = customClearOrderComparator
        config.enableAutoResend = enableAutoResend
        return config
    }

    // customClearOrderComparator is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocalCacheConfig
        if (sqlCipherConfig != other.sqlCipherConfig) return false
        if (maxSize != other.maxSize) return false
        if (clearOrder != other.clearOrder) return false
        return enableAutoResend == other.enableAutoResend
    }

    override fun hashCode(): Int {
        // Hashes a subset of the fields that equals compares, leaving out enableAutoResend, so
        // equal configs still get equal hashes.
        var result = sqlCipherConfig?.hashCode() ?: 0
        result = result * 31 + maxSize.hashCode()
        result = result * 31 + clearOrder.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalCacheConfig(sqlCipherConfig=$sqlCipherConfig, maxSize=$maxSize, clearOrder=$clearOrder" +
            ", customClearOrderComparator=$customClearOrderComparator, enableAutoResend=$enableAutoResend)"
    }
}
