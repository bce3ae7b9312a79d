package params

import app.channel.TargetType
import app.message.payload.MessagePayloadFilter
import com.sendbird.android.params.BaseMessageCreateParams
import logging.Logger

/**
 * Params to get threaded message list
 *
 * @param previousResultSize The maximum number of previous messages to retrieve.
 * @param nextResultSize The maximum number of next messages to retrieve.
 * @param messageTypeFilter A filter to get a target type messages
 * @param customTypes The custom types of the messages to retrieve.
 * @param senderUserIds Get messages sent by the users included in `senderUserIds`
 * @param inclusive Whether the reference point is included in the result.
 * @param reverse Whether the order of messages is reversed.
 */
class ThreadMessageListParams : MessageListParams {

    constructor() : super()

    constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageTypeFilter: TargetType?,
        customType: String?,
        senderUserIds: List<String>?,
        inclusive: Boolean,
        reverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter
    ) : super(
        previousResultSize,
        nextResultSize,
        messageTypeFilter,
        customType,
        senderUserIds,
        inclusive,
        reverse,
        messagePayloadFilter
    )

    /**
     * Internal overload that takes the whole custom-type collection, so clones keep every type
     * rather than a single customType.
     */
    internal constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageTypeFilter: TargetType?,
        customTypes: Collection<String>?,
        senderUserIds: List<String>?,
        inclusive: Boolean,
        reverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter
    ) : super(
        previousResultSize,
        nextResultSize,
        messageTypeFilter,
        customTypes,
        senderUserIds,
        inclusive,
        reverse,
        messagePayloadFilter
    )

    /**
     * @suppress
     */
    override fun belongsTo(params: BaseMessageCreateParams): Boolean {
        // A message only matches if the base filters accept it first; the thread check below is
        // applied on top of them.
        if (!super.belongsTo(params)) return false
        // A parentMessageId of zero or less marks a message with no parent, so it never belongs to
        // a thread list.
        if (params.parentMessageId <= 0) {
            Logger.dev("++ MessageParam's parentMessageId is not set. It is not a threaded message.")
            return false
        }
        return true
    }

    /**
     * Passes refinedCustomTypes through the internal collection constructor so every custom type
     * carries over to the clone.
     */
    fun cloneParams(): ThreadMessageListParams {
        return ThreadMessageListParams(
            previousResultSize = previousResultSize,
            nextResultSize = nextResultSize,
            messageTypeFilter = messageTypeFilter,
            customTypes = refinedCustomTypes,
            senderUserIds = senderUserIds,
            inclusive = inclusive,
            reverse = reverse,
            messagePayloadFilter = messagePayloadFilter
        )
    }

    /**
     * @suppress
     */
    fun copy(
        previousResultSize: Int = this.previousResultSize,
        nextResultSize: Int = this.nextResultSize,
        messageTypeFilter: TargetType = this.messageTypeFilter,
        customTypes: Collection<String>? = this.refinedCustomTypes,
        senderUserIds: List<String>? = this.senderUserIds,
        inclusive: Boolean = this.inclusive,
        reverse: Boolean = this.reverse,
        messagePayloadFilter: MessagePayloadFilter = this.messagePayloadFilter
    ): ThreadMessageListParams {
        // Built with the no-arg constructor and then assigned, so each argument here, not the
        // source object, decides the result.
        return ThreadMessageListParams().apply {
            this.previousResultSize = previousResultSize
            this.nextResultSize = nextResultSize
            this.messageTypeFilter = messageTypeFilter
            // toList gives the copy its own lists, so later edits to the caller's collections do
            // not reach it.
            this.customTypes = customTypes?.toList()
            this.senderUserIds = senderUserIds?.toList()
            this.inclusive = inclusive
            this.reverse = reverse
            this.messagePayloadFilter = messagePayloadFilter.copy()
        }
    }

    /**
     * @suppress
     */
    override fun propertyEquals(other: Any?): Boolean {
        if (!super.propertyEquals(other))
            return false

        // Only adds a type check; the remaining fields are compared by the base class.
        if (other !is ThreadMessageListParams)
            return false

        return true
    }

    override fun toString(): String {
        return "ThreadMessageListParams() ${super.toString()}"
    }
}
