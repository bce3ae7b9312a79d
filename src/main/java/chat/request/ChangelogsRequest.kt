/*
 * Builds the GET request for message changelogs of one open or group channel. The endpoint is
 * picked once from the channel kind when the object is built, while the query map is rebuilt on
 * each read of params. The cursor is either a token or a timestamp, and every query adds the reply
 * type, the payload filter and poll details.
 */
package chat.request

import app.network.GetRequest
import apiclient.HttpClientType
import app.json.Either
import app.json.MapUtils
import app.json.UrlUtils
import app.message.ReplyType
import app.message.payload.MessagePayloadFilter
import endpoint.ApiEndpoint

class ChangelogsRequest(


        isOpenChannel: Boolean, channelUrl: String,


        private val tokenOrTimestamp: Either<String?, Long>,


        val messagePayloadFilter: MessagePayloadFilter,


        val replyType: ReplyType,


        override val okHttpType: HttpClientType = HttpClientType.DEFAULT
) : GetRequest {

    override val isCurrentUserRequired: Boolean = false

    override val url =
            if (isOpenChannel)
                String.format(
                        ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl(),
                        UrlUtils.urlEncodeUtf8(channelUrl)
                )
            else
                String.format(
                        ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS.publicUrl(),
                        UrlUtils.urlEncodeUtf8(channelUrl)
                )


    /**
     * Requests sent through the BACK_SYNC client are not logged; every other client type is.
     */
    override val logEnabled: Boolean = okHttpType != HttpClientType.BACK_SYNC

    //region params
    override val params: Map<String, String>
        get() {
            val params = HashMap<String, String>()

            // A Left carries a possibly null token and a Right a change timestamp, so only one
            // cursor key is written; for example Right(1700) gives change_ts=1700.
            if (tokenOrTimestamp is Either.Left) {
                MapUtils.putIfNonNull(params, "token", tokenOrTimestamp.value)
            } else if (tokenOrTimestamp is Either.Right) {
                params["change_ts"] = tokenOrTimestamp.value.toString()
            }

            params["include_reply_type"] = replyType.value

            MapUtils.put(
                    params,
                    messagePayloadFilter
            )

            params["include_poll_details"] = "true"

            return params
        }
    //endregion
}
