/*
 * Builds a PUT request that updates the device details stored for an existing push token. The URL
 * is computed once at construction from the encoded user ID, the token type and the encoded token.
 * pushData is used only there and is not kept as a property. The body is rebuilt on each read and
 * sends only the device manufacturer and OS version.
 */
package app.push

import app.json.UrlUtils
import app.json.toRequestBody
import com.google.gson.JsonObject
import com.sendbird.android.internal.user.PushData
import com.sendbird.android.internal.user.PushDeviceInfo
import http.HttpRequestBody
import app.network.PutRequest
import app.api.ApiEndpoint
import app.user.User

internal class PushUpdateRequest(
    pushData: PushData,
    val pushDeviceInfo: PushDeviceInfo,
    override val currentUser: User?,
) : PutRequest {

    override val url: String = run {
        val userId = UrlUtils.urlEncodeUtf8(currentUser?.userId)
        val tokenType = pushData.tokenType
        val token = UrlUtils.urlEncodeUtf8(pushData.token)
        ApiEndpoint.USERS_USERID_PUSH_UPDATE.publicUrl().format(userId, tokenType, token)
    }

    override val requestBody: HttpRequestBody
        get() {
            val jsonBody = JsonObject().apply {
                addProperty("device_manufacturer", pushDeviceInfo.manufacturer)
                addProperty("device_os", pushDeviceInfo.osVersion)
            }
            return jsonBody.toRequestBody()
        }
}
