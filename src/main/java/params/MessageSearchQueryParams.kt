package params

import chat.query.MessageSearchOptions

/**
 * This class contains search parameters to search messages.
 *
 * @property channelUrl The channel url to search for message.
 * @property channelCustomType The channel custom type to search for message.
 * @property keyword The keyword of the messages.
 * @property reverse A value of whether to retrieve messages in reversed order.
 * @property exactMatch A value of whether retrieve the exact match.
 * @property limit The maximum number of messages to return per function call.
 * @property messageTimestampFrom The earliest timestamp of the messages to return.
 * @property messageTimestampTo The latest timestamp of the messages to return.
 * @property order Determines what order the messages in a search result are sorted in.
 * @property advancedQuery A value of whether to follow advanced query guidelines.
 * @property targetFields The target fields to query the keyword from.
 *
 * @constructor Creates message search parameters.
 */
data class MessageSearchQueryParams @JvmOverloads constructor(
    val keyword: String,
    var reverse: Boolean = false,
    var exactMatch: Boolean = false,
    var limit: Int = 20,
    var messageTimestampFrom: Long = 0,
    var messageTimestampTo: Long = Long.MAX_VALUE,
    var channelUrl: String? = "",
    var channelCustomType: String? = null,
    var order: MessageSearchOptions.SearchOrder = MessageSearchOptions.SearchOrder.SCORE,
    var advancedQuery: Boolean = false,
    var targetFields: List<String>? = null
)
