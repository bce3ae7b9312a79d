package params

import app.channel.ChannelType
import app.channel.TargetType
import app.message.ReplyType
import app.message.payload.MessagePayloadFilter

data class PreviousMessageListQueryParams @JvmOverloads constructor(
    // Options
    var customTypesFilter: Collection<String>? = null,
    var messageTimestamp: Long = Long.MAX_VALUE,
    var reverse: Boolean = false,
    var messageTypeFilter: TargetType = TargetType.ALL,
    var senderUserIdsFilter: List<String>? = null,
    var replyType: ReplyType = ReplyType.NONE,
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter(),

    var showSubchannelMessagesOnly: Boolean = false,

    var limit: Int = 20
) {

    /**
     * Because these are declared in the body, equals, hashCode, toString and copy ignore them, so
     * queries with equal options but different channels compare equal.
     */
    internal var channelType: ChannelType = ChannelType.GROUP
    internal var channelUrl: String = ""

}
