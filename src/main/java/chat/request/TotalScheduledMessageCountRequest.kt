/*
 * Builds the GET request that counts scheduled messages at one fixed endpoint. The channel and
 * type filters go into params, and the status filter goes as a list into paramsWithListValue; both
 * maps are rebuilt on each read.
 */
package chat.request

import app.network.GetRequest
import app.channel.TargetType
import app.json.MapUtils
import endpoint.ApiEndpoint
import params.TotalScheduledMessageCountParams
import scheduled.ScheduledStatus

class TotalScheduledMessageCountRequest(
        private val totalScheduledMessageCountParams: TotalScheduledMessageCountParams
) : GetRequest {

    override val isCurrentUserRequired: Boolean = false


    override val params: Map<String, String>
        get() {
            val params = LinkedHashMap<String, String>()

            MapUtils.putIfNonNull(params, "channel_url", totalScheduledMessageCountParams.channelUrl)

            // message_type is passed with a condition that holds only when the filter is not ALL.
            MapUtils.putIf(params, "message_type", totalScheduledMessageCountParams.messageTypeFilter.value) {
                totalScheduledMessageCountParams.messageTypeFilter != TargetType.ALL
            }

            return params
        }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() {
            val params = LinkedHashMap<String, Collection<String>>()

            // Converting to a set drops duplicate statuses before they are mapped to their values.
            // A null status list leaves statusCollections null, and the SENT check below then
            // fails too, so nothing is appended.
            var statusCollections = totalScheduledMessageCountParams.scheduledStatus?.toSet()?.map {
                it.value
            }?.toMutableList()

            // a sent filter also covers messages still waiting in the queue
            if (totalScheduledMessageCountParams.scheduledStatus?.contains(ScheduledStatus.SENT) == true) {
                statusCollections?.add("in_queue")
            }

            MapUtils.putIfNonNull(params, "status", statusCollections)

            return params
        }


    override val url: String
        get() = ApiEndpoint.SCHEDULED_MESSAGES_COUNT.publicUrl()


}
