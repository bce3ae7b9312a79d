/*
 * Builds a GET request for scheduled messages against one fixed endpoint. Scalar filters go into
 * params, while the status filter goes into paramsWithListValue. Both maps are rebuilt on every
 * read.
 */
package app.message.params

import app.channel.TargetType
import app.endpoint.ApiEndpoint
import app.json.MapUtils
import app.query.ScheduledMessageFilters
import app.network.GetRequest
import app.scheduled.ScheduledMessageStatus

internal class ScheduledMessagesRequest(
    val channelUrl: String?,
    val token: String,
    val limit: Int,
    val order: ScheduledMessageFilters.Order,
    val reverse: Boolean,
    val status: List<ScheduledMessageStatus>?,
    val messageTypeFilter: TargetType,
) : GetRequest {
    /**
     * Nothing in this class reassigns this flag, so isCurrentUserRequired reports false.
     */
    private var currentUserRequired: Boolean = false

    override val url: String = ApiEndpoint.SCHEDULED_MESSAGES.publicUrl()

    override val params: Map<String, String>
        get() {
            val params = mutableMapOf<String, String>()

            MapUtils.putIfNonNull(params, "channel_url", channelUrl)

            if (token.isNotEmpty()) {
                params["token"] = token
            }

            params["limit"] = limit.toString()
            params["order"] = order.value
            params["reverse"] = reverse.toString()
            // message_type is added only when the filter is not ALL, so ALL sends no type
            // restriction at all.
            MapUtils.putIf(params, "message_type", messageTypeFilter.value) { messageTypeFilter != TargetType.ALL }

            return params
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() {
            // toSet drops duplicate statuses before they are mapped to their string values, so
            // [SENT, SENT] yields a single SENT entry and then gains in_queue below. A null status
            // keeps statusList null.
            var statusList: MutableList<String>? = status?.toSet()?.map { it.value }?.toMutableList()

            // SENT 가 포함된 경우에만 IN_QUEUE 를 추가
            if (status?.contains(ScheduledMessageStatus.SENT) == true) {
                statusList?.add("in_queue")
            }

            val params = mutableMapOf<String, Collection<String>>()
            // A null status list reaches putIfNonNull as null, while an empty list is a non-null
            // collection.
            MapUtils.putIfNonNull(params, "status", statusList)

            return params
        }

    override val isCurrentUserRequired: Boolean get() = currentUserRequired
}
