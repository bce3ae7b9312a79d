/*
 * Builds a delete request for a channel's garteria endpoint with no key in the path. The encoded
 * channel URL fills the open-channel or group-channel template, and the request reports that no
 * current user is required.
 */
package app.garteria

import app.endpoint.ApiEndpoint
import app.json.urlEncodeUtf8
import app.network.DeleteRequest

/**
 * GarteRia Get.
 */
class GarteRiaGetRequest(isOpenChannel: Boolean, channelUrl: String) : DeleteRequest {

    override val url: String = if (isOpenChannel) {
        String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL_GARTERIA.publicUrl(), urlEncodeUtf8(channelUrl))
    } else {
        String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_GARTERIA.publicUrl(), urlEncodeUtf8(channelUrl))
    }

    private var currentUserRequiredFlag = false

    override val isCurrentUserRequired: Boolean
        get() = currentUserRequiredFlag

}
