/*
 * Describes a GET request for a single emoji by formatting its key into the endpoint URL, without
 * a current user.
 */
package app.emoji

import endpoint.ApiEndpoint
import app.network.GetRequest

internal class EmojiConfig(key: String) : GetRequest {

    override var isCurrentUserRequired: Boolean = false
        private set

    override val url: String = ApiEndpoint.EMOJI.publicUrl()
        .format(key)
}
