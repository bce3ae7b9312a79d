/*
 * Builds the GET request that sends a channel's previously cached message ranges to the gap
 * endpoint, together with filters for the message list. Single-valued query values come from
 * params and multi-valued ones from paramsWithListValue. Both getters build a new map on each read
 * from the current state of the two params objects, while the URL is fixed once at construction.
 */
package chat.request

import app.network.GetRequest
import app.channel.ChannelType
import app.endpoint.ApiEndpoint
import app.json.put
import app.json.putIf
import app.json.urlEncodeUtf8
import app.user.User
import params.GapCheckParams
import params.MessageListParams2

internal class MessageListRequest(
    private val messageListParams: MessageListParams2,
    private val hugeGapParams: GapCheckParams,
    private val checkingContinuousMessages: Boolean,
    override val currentUser: User?
) : GetRequest {
    /**
     * The channel URL is taken from the gap parameters, not the list parameters, and is encoded
     * once when the request is created.
     */
    override val url = ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_GAP.publicUrl()
        .format(hugeGapParams.channelUrl.urlEncodeUtf8())

    override val params: Map<String, String>
        get() {
            return mutableMapOf<String, String>().also { map ->
                map.put(messageListParams.messagePayloadFilter)
                map["include_poll_details"] = "true"
                map["message_type"] = messageListParams.messageTypeFilter.value
                map["reverse"] = messageListParams.reverse.toString()
                // Only open channels send show_subchannel_messages_only; group-channel requests
                // leave the key out.
                if (hugeGapParams.channelType == ChannelType.OPEN) {
                    map["show_subchannel_messages_only"] = messageListParams.showSubchannelMessagesOnly.toString()
                }
                // Without custom types, the wildcard is sent
                map.putIf("custom_types", "*") { messageListParams.customTypes.isNullOrEmpty() }
                map["include_reply_type"] = messageListParams.replyType.value
                // Each side of the cached range is sent as a start timestamp, an end timestamp and
                // a cached count, e.g. prevStartTs 1000 and prevEndTs 2000 become
                // prev_start_ts=1000 and prev_end_ts=2000.
                map["prev_start_ts"] = hugeGapParams.prevStartTs.toString()
                map["prev_end_ts"] = hugeGapParams.prevEndTs.toString()
                map["prev_cache_count"] = hugeGapParams.prevCount.toString()
                map["next_start_ts"] = hugeGapParams.nextStartTs.toString()
                map["next_end_ts"] = hugeGapParams.nextEndTs.toString()
                map["next_cache_count"] = hugeGapParams.nextCount.toString()
                // The flag is only written when true, so a false value leaves the key out instead
                // of sending false.
                map.putIf("checking_continuous_messages", checkingContinuousMessages.toString()) { checkingContinuousMessages }
            }
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() {
            return mutableMapOf<String, Collection<String>>().also { map ->
                messageListParams.senderUserIds?.also { senderUserIds ->
                    map.putIf("sender_user_id", senderUserIds) { senderUserIds.isNotEmpty() }
                }

                // Non-empty custom types are sent here as a list, while null or empty ones become
                // the wildcard in params, so custom_types ends up in only one of the two maps.
                messageListParams.customTypes?.also { customTypes ->
                    map.putIf("custom_types", customTypes) { customTypes.isNotEmpty() }
                }
            }
        }
}
