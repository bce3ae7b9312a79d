/*
 * Builds a GET request to a channel's garteria endpoint, passing the given keys as the list-valued
 * "keys" parameter. The class is open so that a subclass can supply a fixed key list.
 */
package app.garteria

import app.endpoint.ApiEndpoint
import app.json.urlEncodeUtf8
import app.network.GetRequest

/**
 * GarteRia request for the given keys, sent as the "keys" list parameter.
 */
open class GarteRiaKeysRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val metaCountersKeys: Collection<String>,
) : GetRequest {

    override val url: String = if (isOpenChannel) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_GARTERIA.publicUrl(), urlEncodeUtf8(channelUrl))
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_GARTERIA.publicUrl(), urlEncodeUtf8(channelUrl))
    }

    override val paramsWithListValue: Map<String, Collection<String>>
        get() {
            val params: MutableMap<String, Collection<String>> = HashMap()
            // This entry is set even when the collection is empty, as it is for the default-keys
            // subclass.
            params["keys"] = metaCountersKeys
            return params
        }

    private var currentUserRequiredFlag = false

    override val isCurrentUserRequired: Boolean
        get() = currentUserRequiredFlag
}
