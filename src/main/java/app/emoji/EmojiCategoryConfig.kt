/*
 * Describes a GET request for one emoji category by formatting its id into the endpoint URL
 * string, with no current user required.
 */
package app.emoji

import endpoint.ApiEndpoint
import app.network.GetRequest

internal class EmojiCategoryConfig(
    emojiCategoryId: Long,
) : GetRequest {

    override var isCurrentUserRequired: Boolean = false
        private set

    override val url: String = ApiEndpoint.EMOJI_CATEGORY.publicUrl()
        .format(emojiCategoryId)
}
