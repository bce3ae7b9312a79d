/*
 * Builds the GET query for a page of messages around an anchor in an open or group channel,
 * optionally under a parent message. The endpoint is fixed when the object is built, while params
 * and paramsWithListValue are rebuilt from messageListParams on each read, in insertion order.
 * Custom types go either as the "*" wildcard in params or as a list in paramsWithListValue, never
 * both.
 */
package chat.request

import app.network.GetRequest
import apiclient.HttpClientType
import app.channel.TargetType
import app.json.Either
import app.json.MapUtils
import app.json.UrlUtils
import app.message.ReplyType
import endpoint.ApiEndpoint
import params.MessageListParams
import params.MessageListParams2
import params.ThreadMessageListParams

class MessageListRequest2 @JvmOverloads constructor(//region data

    private val isOpenChannel: Boolean, channelUrl: String,

    private val parentMessageId: Long, private val idOrTimestamp: Either<Long, Long>,


    private val messageListParams: MessageListParams,


    refreshExpiredSession: Boolean = true,

    private val checkingContinuousMessages: Boolean = false,

    private val checkingHasNext: Boolean = false,

    override val okHttpType: HttpClientType = HttpClientType.DEFAULT //endregion

) : GetRequest {

    override val isCurrentUserRequired: Boolean = false

    /**
     * Follows refreshExpiredSession, which is true unless the caller passes false.
     */
    override val autoRefreshSession: Boolean = refreshExpiredSession

    override val url = if (isOpenChannel)
        String.format(
                ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl(),
                UrlUtils.urlEncodeUtf8(channelUrl)
        )
    else
        String.format(
                ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(),
                UrlUtils.urlEncodeUtf8(channelUrl)
        )


    override val logEnabled: Boolean = okHttpType != HttpClientType.BACK_SYNC

    //region params
    override val params: Map<String, String>
        get() {
            val params = LinkedHashMap<String, String>()

            params["is_sdk"] = "true"

            // A parent id of zero or below leaves the key out, so only positive ids scope the
            // query to a parent message.
            if (parentMessageId > 0) {
                params["parent_message_id"] = parentMessageId.toString()
            }

            //condition to evaluate positional message list fetch option
            if (idOrTimestamp is Either.Left) {
                // A Left anchors the page on a message id, a Right on a timestamp, so only one
                // anchor key is sent.
                params["message_id"] = idOrTimestamp.value.toString()
            } else if (idOrTimestamp is Either.Right) {
                params["message_ts"] = idOrTimestamp.value.toString()
            }

            params["prev_limit"] = messageListParams.previousResultSize.toString()
            params["next_limit"] = messageListParams.nextResultSize.toString()
            params["reverse"] = messageListParams.reverse.toString()
            // && binds before ||, so include is true when inclusive is set or both limits are
            // positive: inclusive false with prev 20 and next 0 gives false, while prev 20 and
            // next 20 gives true.
            params["include"] = (messageListParams.inclusive || messageListParams.previousResultSize > 0 && messageListParams.nextResultSize > 0).toString()


            val messageTypeFilter = messageListParams.messageTypeFilter
            MapUtils.putIfNonNull(
                    params, "message_type",
                    when (messageTypeFilter) {
                        // An ALL filter yields null here, which is handed to putIfNonNull, while
                        // any other filter passes its value.
                        TargetType.ALL -> null
                        else -> messageListParams.messageTypeFilter.value
                    }
            )

            // With no refined custom types the wildcard goes here; a non-empty list is sent
            // through paramsWithListValue instead.
            if (messageListParams.refinedCustomTypes.isNullOrEmpty() == true) {
                params["custom_types"] = "*"
            }

            MapUtils.put(
                    params,
                    messageListParams.messagePayloadFilter
            )

            params["include_poll_details"] = "true"

            // Only MessageListParams2 and ThreadMessageListParams add include_reply_type; thread
            // lists always ask for ALL, and other subclasses send no reply type.
            if (messageListParams is MessageListParams2) {
                params["include_reply_type"] = messageListParams.replyType.value
                // The subchannel flag is ignored for group channels.
                if (messageListParams.showSubchannelMessagesOnly && isOpenChannel) {
                    params["show_subchannel_messages_only"] = "true"
                }
            } else if (messageListParams is ThreadMessageListParams) {
                params["include_reply_type"] = ReplyType.ALL.value
            }

            MapUtils.putIf(params, "checking_continuous_messages", checkingContinuousMessages.toString()) {
                checkingContinuousMessages
            }
            MapUtils.putIf(params, "checking_has_next", checkingHasNext.toString()) {
                checkingHasNext
            }

            return params
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() {
            val params = LinkedHashMap<String, Collection<String>>()

            val customTypes = messageListParams.refinedCustomTypes
            // distinct keeps the first occurrence of each id in order, so ids a, b, a become a, b.
            val senderIds = messageListParams.senderUserIds?.distinct()


            if (!customTypes.isNullOrEmpty()) {
                params["custom_types"] = customTypes
            }

            senderIds?.let {
                if (!senderIds.isNullOrEmpty()) {
                    params["sender_ids"] = senderIds
                }
            }

            return params
        } //endregion
}
