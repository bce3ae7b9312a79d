/*
 * Builds a GET request that reads selected metadata keys of an open or group channel. The keys are
 * sent as a list-valued parameter, together with a flag asking for timestamps.
 */
package channel.request

import app.json.urlEncodeUtf8
import app.network.GetRequest
import endpoint.ApiEndpoint

internal open class ChannelMetadataKeysRequest(
    isOpenChannel: Boolean, channelUrl: String,
    private val metaDataKeys: Collection<String>
) : GetRequest {

    override val url = if (isOpenChannel) {
        ApiEndpoint.OPENCHANNELS_CHANNELURL_METADATA.publicUrl().format(channelUrl.urlEncodeUtf8())
    } else {
        ApiEndpoint.GROUPCHANNELS_CHANNELURL_METADATA.publicUrl().format(channelUrl.urlEncodeUtf8())
    }

    override val isCurrentUserRequired: Boolean get() = false

    /**
     * A new map is built on each read, so changes a caller makes to the returned map are not kept.
     */
    override val params: MutableMap<String, String>
        get() {
            val map = HashMap<String, String>()
            map["include_ts"] = "true" // Include timestamp
            return map
        }

    /**
     * The constructor's collection is placed as is under "keys"; an empty collection still yields
     * the entry.
     */
    override val paramsWithListValue: MutableMap<String, Collection<String>>
        get() {
            val map = HashMap<String, Collection<String>>()
            map["keys"] = metaDataKeys
            return map
        }
}
