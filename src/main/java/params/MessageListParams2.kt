/*
 * Extends MessageListParams with a reply type and a subchannel flag. Both belongsTo overloads run
 * the parent's filtering first, then reject replies that replyType excludes, for stored messages
 * and for pending create params alike. copy() builds on the no-arg constructor and takes fresh
 * lists and a copied payload filter, while clone() goes through the full constructor.
 * propertyEquals and toString extend the parent versions with the two new fields. A companion
 * factory builds unfiltered params for one sync direction.
 */
package params

import app.channel.TargetType
import app.message.BaseMessage
import app.message.ReplyType
import app.message.changelog.MessageSync.SyncDirection
import app.message.payload.MessagePayloadFilter
import com.sendbird.android.params.BaseMessageCreateParams
import logging.Logger
import app.json.copyEitherValues

class MessageListParams2 : MessageListParams {
    /**
     * NONE rejects any message whose parentMessageId is above 0.
     */
    var replyType: ReplyType = ReplyType.NONE
    /**
     * In this class it is only carried through clone, copy, propertyEquals and toString.
     */
    var showSubchannelMessagesOnly = false

    @JvmOverloads
    internal constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageTypeFilter: TargetType?,
        customTypes: Collection<String>?,
        senderUserIds: List<String>?,
        inclusive: Boolean,
        reverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
        showSubchannelMessagesOnly: Boolean = false
    ) : super(previousResultSize, nextResultSize, messageTypeFilter, customTypes, senderUserIds, inclusive, reverse, messagePayloadFilter) {
        this.replyType = replyType
        this.showSubchannelMessagesOnly = showSubchannelMessagesOnly
    }

    /**
     * Same as the collection form, but with a single customType.
     */
    @JvmOverloads
    internal constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageTypeFilter: TargetType?,
        customType: String?,
        senderUserIds: List<String>?,
        inclusive: Boolean,
        reverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
        showSubchannelMessagesOnly: Boolean = false
    ) : super(previousResultSize, nextResultSize, messageTypeFilter, customType, senderUserIds, inclusive, reverse, messagePayloadFilter) {
        this.replyType = replyType
        this.showSubchannelMessagesOnly = showSubchannelMessagesOnly
    }

    /**
     * Used by copy() and the factory, which then assign every field they need.
     */
    internal constructor() : super() {
        this.replyType = ReplyType.NONE
    }

    /**
     * With NONE, a message with parentMessageId 42 gives false. With ONLY_REPLY_TO_CHANNEL, the
     * same message passes only if isReplyToChannel is true. ALL accepts anything the parent
     * accepts.
     */
    override fun belongsTo(message: BaseMessage): Boolean {
        if (!super.belongsTo(message)) return false
        when (replyType) {
            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                if (message.parentMessageId > 0 && !message.isReplyToChannel) {
                    Logger.dev("++ Message's replyType($replyType) doesn't match. parentMessageId: ${message.parentMessageId}, isReplyToChannel: ${message.isReplyToChannel}")
                    return false
                }
            }

            ReplyType.NONE -> {
                if (message.parentMessageId > 0) {
                    Logger.dev("++ Message's replyType($replyType) doesn't match. parentMessageId: ${message.parentMessageId}")
                    return false
                }
            }

            ReplyType.ALL -> { /* no-op */ }
        }
        return true
    }

    /**
     * Passes refinedCustomTypes and the current filter object straight to the constructor. copy()
     * instead copies the filter.
     */
    fun clone() = MessageListParams2(
        previousResultSize, nextResultSize, messageTypeFilter, refinedCustomTypes, senderUserIds, inclusive, reverse, messagePayloadFilter, replyType, showSubchannelMessagesOnly
    )

    fun copy(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        messageTypeFilter: TargetType = this.messageTypeFilter,
        customType: String? = this.customType,
        customTypes: Collection<String>? = this.refinedCustomTypes,
        senderUserIds: List<String>? = this.senderUserIds,
        inclusive: Boolean = this.inclusive,
        reverse: Boolean = this.reverse,
        messagePayloadFilter: MessagePayloadFilter = this.messagePayloadFilter,
        replyType: ReplyType = this.replyType,
        showSubchannelMessagesOnly: Boolean = this.showSubchannelMessagesOnly
    ): MessageListParams2 {
        // The no-arg instance starts with replyType NONE; every field below is then overwritten.
        val copied = MessageListParams2().also {
            it.previousResultSize = previousResultSize
            it.nextResultSize = nextResultSize
            it.messageTypeFilter = messageTypeFilter
            // A new list, so later changes to the source list don't reach the copy.
            it.senderUserIds = senderUserIds?.toList()
            it.inclusive = inclusive
            it.reverse = reverse
            it.messagePayloadFilter = messagePayloadFilter.copy()
            it.replyType = replyType
            it.showSubchannelMessagesOnly = showSubchannelMessagesOnly
        }
        // Resolves the custom-type pair from the current and the requested values. Each result is
        // applied only when non-null, so a null leaves the no-arg default.
        val (tempCustomTypes, tempCustomType) = copyEitherValues(this.customTypes, customTypes, this.customType, customType)
        tempCustomTypes?.let { copied.customTypes = tempCustomTypes.toList() }
        tempCustomType?.let { copied.customType = tempCustomType }
        return copied
    }

    /**
     * For createdAt 10, 20, 20, 30 and ts 20 this gives 2; the next two give 1 each.
     */
    internal fun countExceptSameTsMessages(messages: List<BaseMessage>, ts: Long) = messages.count { it.createdAt != ts }

    internal fun countGreaterThanTsMessages(messages: List<BaseMessage>, ts: Long) = messages.count { it.createdAt > ts }

    internal fun countLessThanTsMessages(messages: List<BaseMessage>, ts: Long) = messages.count { it.createdAt < ts }

    /**
     * Parent equality must hold first; then replyType and the subchannel flag must match too.
     */
    override fun propertyEquals(other: Any?): Boolean {
        if (!super.propertyEquals(other)) return false
        if (other !is MessageListParams2) return false
        return replyType == other.replyType && showSubchannelMessagesOnly == other.showSubchannelMessagesOnly
    }

    override fun toString(): String {
        return "MessageListParams(replyType=$replyType, " +
                "showSubchannelMessagesOnly=$showSubchannelMessagesOnly) ${super.toString()}"
    }

    /**
     * Applies the same reply rules as the message overload, using replyToChannel in place of
     * isReplyToChannel.
     */
    override fun belongsTo(params: BaseMessageCreateParams): Boolean {
        if (!super.belongsTo(params)) return false
        when (replyType) {
            ReplyType.ONLY_REPLY_TO_CHANNEL -> {
                if ((params.parentMessageId) > 0 && !params.replyToChannel) {
                    Logger.dev("++ MessageParam's replyType($replyType) doesn't match. parentMessageId: ${params.parentMessageId}, replyToChannel: ${params.replyToChannel}")
                    return false
                }
            }
            ReplyType.NONE -> {
                if (params.parentMessageId > 0L) {
                    Logger.dev("++ MessageParam's replyType($replyType) doesn't match. parentMessageId: ${params.parentMessageId}")
                    return false
                }
            }
            ReplyType.ALL -> { /* no-op */ }
        }
        return true
    }

    companion object {
        /**
         * Direction PREV with limit 30 gives previousResultSize 30 and nextResultSize 0; NEXT
         * gives the reverse. inclusive is true, and type, sender and payload filters are cleared
         * or all-inclusive.
         */
        internal fun createMessageListParamsWithoutFilter(direction: SyncDirection, limit: Int): MessageListParams2 {
            val newParams = MessageListParams2().apply {
                previousResultSize = if (direction == SyncDirection.PREV) limit else 0
                nextResultSize = if (direction == SyncDirection.NEXT) limit else 0
                inclusive = true
                customTypes = null
                senderUserIds = null
                messageTypeFilter = TargetType.ALL
                replyType = ReplyType.ALL
                messagePayloadFilter = MessagePayloadFilter.createAllInclusiveMessagePayloadFilter()
            }
            return newParams
        }
    }
}
