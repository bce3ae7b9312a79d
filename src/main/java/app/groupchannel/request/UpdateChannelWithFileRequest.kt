/*
 * PUT request that updates a group channel and uploads a new cover file in the same call. Settings
 * go into a string map, which is attached with the file under cover_file, where the JSON variant
 * sends cover_url instead. The request uses the LONG client type.
 */
package app.groupchannel.request

import apiclient.HttpClientType
import app.json.MapUtils
import app.json.UrlUtils
import app.json.toRequestBody
import com.sendbird.android.exception.SendbirdException
import http.HttpRequestBody
import java.io.File

internal class UpdateChannelWithFileRequest(
    val channelUrl: String,
    val isPublic: Boolean?,
    val isDistinct: Boolean?,
    val isDiscoverable: Boolean?,
    val name: String?,
    val coverFile: File,
    val data: String?,
    val customType: String?,
    val accessCode: String?,
    val messageSurvivalSeconds: Int?,
    val operatorUserIds: List<String>?
) : app.network.PutRequest {
    override val url: String = run {
        val encodedChannelUrl = UrlUtils.urlEncodeUtf8(channelUrl)
        String.format(endpoint.ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl(), encodedChannelUrl)
    }

    override val okHttpType: HttpClientType = HttpClientType.LONG

    override val isCurrentUserRequired: Boolean = false

    override val requestBody: HttpRequestBody
        /**
         * Reading requestBody is declared to throw SendbirdException.
         */
        @Throws(SendbirdException::class)
        get() {
            val params = hashMapOf<String, String>()

            // Map values are strings, so flags and numbers are converted with toString first: true
            // becomes "true", and 30 survival seconds becomes "30"; a null stays null through ?.
            // before reaching putIfNonNull.
            MapUtils.putIfNonNull(params, "is_public", isPublic?.toString())
            MapUtils.putIfNonNull(params, "is_distinct", isDistinct?.toString())
            MapUtils.putIfNonNull(params, "is_discoverable", isDiscoverable?.toString())
            MapUtils.putIfNonNull(params, "name", name)
            MapUtils.putIfNonNull(params, "data", data)
            MapUtils.putIfNonNull(params, "custom_type", customType)
            MapUtils.putIfNonNull(params, "access_code", accessCode)
            MapUtils.putIfNonNull(params, "message_survival_seconds", messageSurvivalSeconds?.toString())
            MapUtils.putIfNonNull(
                params,
                "operator_ids",
                operatorUserIds?.let { UrlUtils.urlEncodeUtf8(it) }
            )

            return coverFile.toRequestBody(params, "cover_file")
        }
}
