package params

import app.callback.GroupChannelEventHandler
import app.channel.GroupChannel

/**
 * This class is used to create an instance of [MessageCollection].
 *
 * @property channel A [GroupChannel] object that the messages belong to.
 * @property messageListParams A [MessageListParams2] object to filter messages by some criteria.
 * @property startingPoint The timestamp to start fetching messages from. [Long.MAX_VALUE] by default.
 * @property messageCollectionHandler An optional handler for the collection's events.
 *
 * @property prefetchMessagesOnReconnect Whether to prefetch messages on reconnect.
 * true by default.
 */
data class MessageCollectionCreateParams @JvmOverloads constructor(
    val channel: GroupChannel,
    var messageListParams: MessageListParams2,
    var startingPoint: Long = Long.MAX_VALUE,
    var messageCollectionHandler: GroupChannelEventHandler? = null,
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and
     * componentN. copy() resets it to true.
     */
    var prefetchMessagesOnReconnect: Boolean = true
}
