/*
 * Builds a GET request for the current user's device tokens of one token type. The path holds the
 * encoded user ID and the type's value.
 */
package app.push

import app.json.putIfNonNull
import app.json.UrlUtils
import app.push.PushTokenType
import app.network.GetRequest
import app.api.ApiEndpoint
import app.user.User

internal class PushTokenRequest(
    val token: String?,
    val type: PushTokenType,
    override val currentUser: User?,
) : GetRequest {

    override val url: String = ApiEndpoint.USERS_USERID_PUSH_TOKENTYPE_DEVICETOKENS.publicUrl().format(
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
        type.value
    )

    /**
     * A fresh map is built on each read, so edits to a returned map do not carry over to the next
     * read.
     */
    override val params: MutableMap<String, String>
        get() = mutableMapOf<String, String>().apply {
            putIfNonNull("token", token)
        }
}
