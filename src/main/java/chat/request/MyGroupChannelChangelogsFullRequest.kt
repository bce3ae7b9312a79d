/*
 * Builds the GET request that fetches changelogs for the current user's group channels, addressed
 * by the URL-encoded user ID. The query is rebuilt on every read of params, so it reflects
 * isPaidCall and the ChannelListParams fields at that moment. Paging comes from tokenOrTimestamp,
 * and list-valued filters go separately through paramsWithListValue.
 */
package chat.request

import apiclient.ApiEndpoint
import app.network.GetRequest
import apiclient.HttpClientType
import app.json.Either
import app.json.MapUtils
import app.json.UrlUtils
import params.ChannelListParams
import app.user.User

internal class MyGroupChannelChangelogsFullRequest(
    private val tokenOrTimestamp: Either<String?, Long>,
    private val changeLogsParams: ChannelListParams,
    override val currentUser: User?,
    override val okHttpType: HttpClientType = HttpClientType.DEFAULT
) : GetRequest {
    // When set, the request is marked with is_explicit_request.
    internal var isPaidCall = true

    /**
     * Logging is turned off only for the BACK_SYNC client type; every other client type logs.
     */
    override val logEnabled: Boolean = okHttpType != HttpClientType.BACK_SYNC
    override val url: String = String.format(
        ApiEndpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl(),
        UrlUtils.urlEncodeUtf8(currentUser?.userId)
    )

    override val params: Map<String, String>
        get() = HashMap<String, String>().apply {
            // A Left with a null token adds neither token nor change_ts, so the server gets no
            // starting point.
            when (tokenOrTimestamp) {
                is Either.Left -> MapUtils.putIfNonNull(this, "token", tokenOrTimestamp.value)
                is Either.Right -> put("change_ts", tokenOrTimestamp.value.toString())
            }
            put("show_member", "true")
            put("show_read_receipt", "true")
            put("show_delivery_receipt", "true")
            put("show_empty", changeLogsParams.includeEmpty.toString())
            put("show_frozen", changeLogsParams.includeFrozen.toString())
            put("include_chat_notification", changeLogsParams.includeChatNotification.toString())
            // Because params is a getter, clearing isPaidCall after construction still drops this
            // flag if done before the request reads params.
            MapUtils.putIf(this, "is_explicit_request", "true") { isPaidCall }
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() = HashMap<String, Collection<String>>().apply {
            val types = changeLogsParams.customTypes

            // custom_types is sent only for a non-null, non-empty collection, so an empty list
            // means no type filter rather than a filter that matches nothing.
            if (types != null) {
                MapUtils.putIf(this, "custom_types", types) { types.isNotEmpty() }
            }
        }
}
