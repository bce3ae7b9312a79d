/*
 * Carries the same four payload-inclusion flags as nullable Booleans, where null means the option
 * was left unset rather than false. Value semantics are written by hand: copy builds a fresh
 * instance, and equals and hashCode both use all four flags, so equal instances hash alike.
 */
package app.message.payload

class MessagePayloadParams {
    // Meta Array
    var includeMetaArray: Boolean? = null

    // Reaction
    var includeReactions: Boolean? = null

    // ParentMessageInfo
    var includeParentMessageInfo: Boolean? = null

    // ThreadInfo
    var includeThreadInfo: Boolean? = null

    /**
     * Each argument defaults to this instance's current flag, so copy(includeReactions = true)
     * changes only that flag and keeps the other three.
     */
    fun copy(
        includeMetaArray: Boolean? = this.includeMetaArray,
        includeReactions: Boolean? = this.includeReactions,
        includeParentMessageInfo: Boolean? = this.includeParentMessageInfo,
        includeThreadInfo: Boolean? = this.includeThreadInfo
    ): MessagePayloadParams {
        val params = MessagePayloadParams()
        params.includeMetaArray = includeMetaArray
        params.includeReactions = includeReactions
        params.includeParentMessageInfo = includeParentMessageInfo
        params.includeThreadInfo = includeThreadInfo
        return params
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass is never equal to a plain
        // one; a null other also fails here.
        if (MessagePayloadParams::class.java != other?.javaClass) return false
        other as MessagePayloadParams
        if (includeMetaArray != other.includeMetaArray) return false
        if (includeReactions != other.includeReactions) return false
        if (includeParentMessageInfo != other.includeParentMessageInfo) return false
        if (includeThreadInfo != other.includeThreadInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // Null flags count as 0; e.g. with only includeMetaArray set to true the result is 1231 ×
        // 31³, since each later null adds 0 after the multiply.
        var result = includeMetaArray?.hashCode() ?: 0
        result = 31 * result + (includeReactions?.hashCode() ?: 0)
        result = 31 * result + (includeParentMessageInfo?.hashCode() ?: 0)
        result = 31 * result + (includeThreadInfo?.hashCode() ?: 0)
        return result
    }

    internal companion object {
        @JvmStatic
        internal fun createAllInclusiveMessagePayloadParams(): MessagePayloadParams {
            return MessagePayloadParams().apply {
                includeMetaArray = true
                includeReactions = true
                includeParentMessageInfo = true
                includeThreadInfo = true
            }
        }
    }
}
