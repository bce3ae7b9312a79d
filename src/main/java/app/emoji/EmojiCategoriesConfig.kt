/*
 * Describes a GET request for the emoji categories endpoint that needs no current user.
 */
package app.emoji

import endpoint.ApiEndpoint
import app.network.GetRequest

class EmojiCategoriesConfig : GetRequest {

    override var isCurrentUserRequired: Boolean = false
        private set

    override val url: String = ApiEndpoint.EMOJI_CATEGORIES.publicUrl()
}
