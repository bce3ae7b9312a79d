/*
 * Builds a delete request for one key under a channel's garteria. Both the encoded channel URL and
 * the encoded key are formatted into the open-channel or group-channel key template.
 */
package app.garteria

import app.endpoint.ApiEndpoint
import app.json.urlEncodeUtf8
import app.network.DeleteRequest

/**
 * GarteRia Get.
 */
class GarteRiaKeyRequest(isOpenChannel: Boolean, channelUrl: String, key: String) : DeleteRequest {

    override val url: String = if (isOpenChannel) {
        // Arguments are positional: the channel URL goes first, then the key.
        String.format(
            ApiEndpoint.OPENCHANNELS_CHANNELURL_GARTERIA_KEY.publicUrl(),
            urlEncodeUtf8(channelUrl), urlEncodeUtf8(key)
        )
    } else {
        String.format(
            ApiEndpoint.GROUPCHANNELS_CHANNELURL_GARTERIA_KEY.publicUrl(),
            urlEncodeUtf8(channelUrl), urlEncodeUtf8(key)
        )
    }

    private var currentUserRequiredFlag = false

    override val isCurrentUserRequired: Boolean
        get() = currentUserRequiredFlag

}
