/*
 * Holds the filter settings for a message list and tests whether a sent message, or the params for
 * one being created, matches them. Both belongsTo overloads apply the same three checks in order:
 * type, then sender, then custom type. They log the first mismatch and return false. Custom types
 * come from refinedCustomTypes, which merges the single customType with the customTypes
 * collection. The internal constructors copy list and filter arguments so the new instance does
 * not share them with the caller. propertyEquals compares every stored setting.
 */
package params

import app.channel.TargetType
import app.json.CsvUtils
import app.message.AbstractMessage
import app.message.AdminMessage
import app.message.BaseMessage
import app.message.UserMessage
import app.message.payload.MessagePayloadFilter
import chat.init.SendbirdChat
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import logging.Logger

open class MessageListParams() {
    var previousResultSize = 0
    var nextResultSize = 0
    var messageTypeFilter = TargetType.ALL

    var customType: String? = null

    private var customTypeValues: Collection<String>? = null

    /**
     * Reads return a fresh list from toList, so callers cannot alter the stored collection through
     * the getter; writes pass through CsvUtils.copiedListOrNull.
     */
    var customTypes: Collection<String>?
        get() = customTypeValues?.toList()
        set(value) {
            customTypeValues = CsvUtils.copiedListOrNull(value)
        }

    /**
     * The setter stores value?.toList(), a new list, so later edits to the caller's list do not
     * reach the filter. Null clears the sender filter.
     */
    var senderUserIds: List<String>? = null
        get() = field
        set(value) {
            field = value?.toList()
        }

    var inclusive = false
    var reverse = false
    var messagePayloadFilter = MessagePayloadFilter()

    /**
     * The single customType is passed on as CsvUtils.newListOrNull(customType) into the
     * customTypes slot. The customType property itself stays null on this path.
     */
    internal constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageTypeFilter: TargetType?,
        customType: String?,
        senderUserIds: List<String>?,
        isInclusive: Boolean,
        reverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter
    ) : this(
        previousResultSize,
        nextResultSize,
        messageTypeFilter,
        CsvUtils.newListOrNull(customType),
        senderUserIds,
        isInclusive,
        reverse,
        messagePayloadFilter
    )

    internal constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageTypeFilter: TargetType?,
        customTypes: Collection<String>?,
        senderUserIds: List<String>?,
        isInclusive: Boolean,
        reverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter,
    ) : this() {
        this.previousResultSize = previousResultSize
        this.nextResultSize = nextResultSize
        // A null type filter becomes ALL, which lets every message type through in both belongsTo
        // overloads.
        this.messageTypeFilter = messageTypeFilter ?: TargetType.ALL
        this.customTypes = CsvUtils.copiedListOrNull(customTypes)
        this.senderUserIds = CsvUtils.copiedListOrNull(senderUserIds)
        this.inclusive = isInclusive
        this.reverse = reverse
        // Stores a clone of the given payload filter rather than the caller's instance.
        this.messagePayloadFilter = messagePayloadFilter.clone()
    }

    open fun belongsTo(message: BaseMessage): Boolean {
        // The FILE filter accepts any AbstractMessage, not only one specific subclass; ALL skips
        // this whole check.
        if ((messageTypeFilter == TargetType.USER && message !is UserMessage)
            || (messageTypeFilter == TargetType.FILE && message !is AbstractMessage)
            || (messageTypeFilter == TargetType.ADMIN && message !is AdminMessage)
        ) {
            Logger.dev("++ Message's message type value doesn't match")
            return false
        }

        val senderUserIds = senderUserIds
        // A null or empty sender list turns this check off. Otherwise a message with no sender is
        // rejected, and senders ["u1"] reject a message from "u2".
        if (!senderUserIds.isNullOrEmpty()) {
            val senderUserId = message._sender?.userId
            if (senderUserId == null) {
                Logger.dev("++ Message's sender id doesn't belongs to this filter")
                return false
            } else if (!senderUserIds.contains(senderUserId)) {
                Logger.dev("++ Message's sender id doesn't belongs to this filter")
                return false
            }
        }

        val customTypes = refinedCustomTypes
        // An empty list means no custom-type filter, and "*" matches any type. For example,
        // ["a","b"] accepts customType "a" and rejects "c".
        if (customTypes.isNotEmpty()
            && !customTypes.contains("*")
            && !customTypes.contains(message.customType)
        ) {
            Logger.dev("++ Message's custom type doesn't belongs to this custom types filter")
            return false
        }

        return true
    }

    open fun belongsTo(params: BaseMessageCreateParams): Boolean {
        if ((messageTypeFilter == TargetType.USER && params !is UserMessageCreateParams)
            || (messageTypeFilter == TargetType.FILE && params !is FileMessageCreateParams)
            || (messageTypeFilter == TargetType.ADMIN)
        ) {
            Logger.dev("++ MessageParam's message type value doesn't match")
            return false
        }

        val senderUserIds = senderUserIds
        if (!senderUserIds.isNullOrEmpty()) {
            // Create params are checked against the logged-in user. With no current user, a
            // non-empty sender filter rejects them.
            val senderUserId = SendbirdChat.currentUser?.userId
            if (senderUserId == null) {
                Logger.dev("++ MessageParam's sender id (current user) doesn't belongs to this filter")
                return false
            } else if (!senderUserIds.contains(senderUserId)) {
                Logger.dev("++ MessageParam's sender id (current user) doesn't belongs to this filter")
                return false
            }
        }

        val customTypes = refinedCustomTypes
        if (customTypes.isNotEmpty()
            && !customTypes.contains("*")
            && !customTypes.contains(params.customType)
        ) {
            Logger.dev("++ MessageParam's custom type doesn't belongs to this custom types filter")
            return false
        }

        return true
    }

    // customTypes takes precedence over customType when both are set
    internal val refinedCustomTypes: Collection<String>
        get() {
            // For example, customType "a" with customTypes null gives ["a"]. Adding customTypes
            // ["b"] gives ["b"] and logs the warning. With both null, the result is an empty list,
            // which means no filter.
            if (customTypes == null && customType != null) {
                return listOf<String>(customType!!)
            }
            if (customType != null) {
                // This warning fires on every read, including each belongsTo call and toString.
                Logger.w("customType value $customType will be overwritten by customTypes value.")
            }
            return customTypes ?: emptyList<String>()
        }

    internal open fun propertyEquals(o: Any?): Boolean {
        if (o !is MessageListParams) {
            return false
        }

        if (previousResultSize != o.previousResultSize) return false
        if (nextResultSize != o.nextResultSize) return false
        if (messageTypeFilter != o.messageTypeFilter) return false
        if (customType != o.customType) return false
        // Both sides are lists returned by the getter, so order counts: ["a","b"] does not equal
        // ["b","a"].
        if (customTypes != o.customTypes) return false
        if (senderUserIds != o.senderUserIds) return false
        if (inclusive != o.inclusive) return false
        if (reverse != o.reverse) return false
        if (messagePayloadFilter != o.messagePayloadFilter) return false

        return true
    }

    override fun toString(): String {
        return "BaseMessageListParams(" +
                "previousResultSize=$previousResultSize, " +
                "nextResultSize=$nextResultSize, " +
                "messageType=$messageTypeFilter, " +
                "customType=$customType, " +
                "customTypes=$customTypes, " +
                "senderUserIds=$senderUserIds, " +
                "inclusive=$inclusive, " +
                "reverse=$reverse, " +
                "messagePayloadFilter=$messagePayloadFilter, " +
                "refinedCustomTypes=$refinedCustomTypes" +
                ")"
    }
}
