/*
 * Holds four mutable flags that choose which extra parts of a message payload to include, all off
 * by default. A companion factory builds the instance with every flag on, for internal callers.
 */
package app.message.payload

data class MessagePayloadFilter @JvmOverloads constructor(
    var includeMetaArray: Boolean = false,
    var includeReactions: Boolean = false,
    var includeParentMessageInfo: Boolean = false,
    var includeThreadInfo: Boolean = false
) {

    /**
     * Returns a copy made by the data class's copy(), so changing a flag on either instance later
     * leaves the other unchanged.
     */
    fun clone(): MessagePayloadFilter = copy()

    internal companion object {
        @JvmStatic
        internal fun createAllInclusiveMessagePayloadFilter(): MessagePayloadFilter {
            return MessagePayloadFilter(
                includeMetaArray = true,
                includeReactions = true,
                includeParentMessageInfo = true,
                includeThreadInfo = true
            )
        }
    }
}
