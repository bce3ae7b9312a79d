/*
 * Builds a POST request that registers a push token for the current user. The URL is fixed at
 * construction from the encoded user ID and the token type's value, and isInternal chooses which
 * endpoint URL is used. The JSON body is rebuilt on each read of requestBody from the token, the
 * flags and the device info.
 */
package app.push

import http.HttpRequestBody
import app.json.UrlUtils
import app.json.toRequestBody
import com.google.gson.JsonObject
import com.sendbird.android.internal.user.PushDeviceInfo
import app.push.PushTokenType
import app.network.PostRequest
import app.api.ApiEndpoint
import app.user.User

internal class PushRegisterRequest(
    val type: PushTokenType,
    val token: String,
    val unique: Boolean,
    val alwaysPushOn: Boolean,
    val pushDeviceInfo: PushDeviceInfo,
    val isInternal: Boolean,
    override val currentUser: User?,
) : PostRequest {

    override val url: String = ApiEndpoint.USERS_USERID_PUSH_REGISTER.url(isInternal).format(
        UrlUtils.urlEncodeUtf8(currentUser?.userId),
        type.value
    )

    // Internal registrations are not logged.
    override val logEnabled: Boolean = !isInternal

    override val requestBody: HttpRequestBody
        get() {
            val jsonBody = JsonObject().apply {
                // GCM and both APNS types share the gcm_reg_token key, and HMS uses
                // huawei_device_token. The when has no else, so adding a PushTokenType value stops
                // this from compiling until it is handled here.
                val key = when (type) {
                    PushTokenType.GCM, PushTokenType.APNS, PushTokenType.APNS_VOIP -> "gcm_reg_token"
                    PushTokenType.HMS -> "huawei_device_token"
                }
                addProperty(key, token)
                addProperty("is_unique", unique)
                addProperty("always_push", alwaysPushOn)
                // Always sent as true; no constructor value controls it.
                addProperty("system_push_enabled", true)
                addProperty("device_manufacturer", pushDeviceInfo.manufacturer)
                addProperty("device_os", pushDeviceInfo.osVersion)
            }
            return jsonBody.toRequestBody()
        }
}
