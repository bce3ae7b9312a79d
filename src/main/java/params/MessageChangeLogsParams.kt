/*
 * Holds a payload filter and a reply type for change-log requests, built directly or from list
 * queries, list params or thread params. Every construction, including clone() through the
 * data-class copy(), runs init, so each instance keeps its own filter clone. The companion
 * builders take the reply type from their source, or use ALL for thread params and when no source
 * is given.
 */
package params

import app.message.ReplyType
import app.message.payload.MessagePayloadFilter
import chat.query.MessageListQuery

/**
 * Parameters for fetching message change logs: a [MessagePayloadFilter] and a [ReplyType].
 *
 * The given [messagePayloadFilter] is cloned on construction.
 */
data class MessageChangeLogsParams @JvmOverloads constructor(
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter(),
    var replyType: ReplyType = ReplyType.NONE,
) {
    init {
        // Swaps the caller's filter for a clone, so later edits to the passed filter don't reach
        // this instance.
        this.messagePayloadFilter = this.messagePayloadFilter.clone()
    }

    fun clone() = copy()

    companion object {
        // With null params the reply type is ALL, not the constructor default NONE. The filter is
        // always all-inclusive, whatever params holds.
        internal fun createMessageChangeLogsParamsWithoutFilter(params: MessageListParams2? = null): MessageChangeLogsParams {
            val newParams = MessageChangeLogsParams(
                messagePayloadFilter = MessagePayloadFilter.createAllInclusiveMessagePayloadFilter(),
                replyType = params?.replyType ?: ReplyType.ALL
            )
            return newParams
        }

        @JvmStatic
        internal fun from(query: MessageListQuery): MessageChangeLogsParams =
            MessageChangeLogsParams(
                messagePayloadFilter = query.messagePayloadFilter.copy(),
                replyType = query.replyType
            )

        @JvmStatic
        fun from(params: MessageListParams2): MessageChangeLogsParams =
            MessageChangeLogsParams(
                messagePayloadFilter = params.messagePayloadFilter.copy(),
                replyType = params.replyType
            )

        // Thread params carry no reply type here, so ALL is fixed.
        @JvmStatic
        fun from(params: ThreadMessageListParams): MessageChangeLogsParams =
            MessageChangeLogsParams(
                messagePayloadFilter = params.messagePayloadFilter.copy(),
                replyType = ReplyType.ALL
            )
    }
}
