/*
 * Builds the GET request for a single message by id, taking the path from the params' channel type
 * and channel url and adding the payload filter plus poll details to the query. url and params are
 * getters, so both are rebuilt from messageRetrievalParams on each read.
 */
package chat.request

import app.network.GetRequest
import app.channel.ChannelType
import app.json.MapUtils
import app.json.UrlUtils
import endpoint.ApiEndpoint
import params.MessageRetrievalParams

class MessageRetrievalRequest(//region data

        private val messageRetrievalParams: MessageRetrievalParams//endregion
) : GetRequest {

    override val isCurrentUserRequired: Boolean = false

    //region params
    override val params: Map<String, String>
        get() {
            val params = LinkedHashMap<String, String>()

            MapUtils.put(params, messageRetrievalParams.messagePayloadFilter)

            params["include_poll_details"] = "true"

            return params
        }

    override val url: String
        get() {
                // Only ChannelType.OPEN selects the open channel endpoint; every other channel
                // type uses the group channel path, with the encoded channel url and then the
                // message id filled into the format.
                return if (messageRetrievalParams.channelType == ChannelType.OPEN)
                    String.format(
                            ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl(),
                            UrlUtils.urlEncodeUtf8(messageRetrievalParams.channelUrl),
                            messageRetrievalParams.messageId
                    )
                else
                    String.format(
                            ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl(),
                            UrlUtils.urlEncodeUtf8(messageRetrievalParams.channelUrl),
                            messageRetrievalParams.messageId
                    )
            } //endregion
}
