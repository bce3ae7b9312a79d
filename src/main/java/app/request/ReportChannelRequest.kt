/*
 * Builds a POST that reports an open or group channel, picking the endpoint from isOpenChannel and
 * filling it with the channel URL passed through urlEncodeUtf8. The body combines the category
 * info, the optional description and the reporting user's id, and is rebuilt on every read of
 * requestBody.
 */
package app.request

import okhttp3.RequestBody
import app.network.PostRequest
import app.channel.ReportCategoryInfo
import app.endpoint.ApiEndpoint
import app.json.addIfNonNull
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.user.User
import com.google.gson.JsonObject

internal class ReportChannelRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    private val reportCategoryInfo: ReportCategoryInfo,
    private val reportDescription: String?,
    override val currentUser: User?
) : PostRequest {

    override val url = String.format(
        if (isOpenChannel) ApiEndpoint.REPORT_OPENCHANNELS_CHANNELURL.publicUrl() else ApiEndpoint.REPORT_GROUPCHANNELS_CHANNELURL.publicUrl(),
        urlEncodeUtf8(channelUrl)
    )

    override val requestBody: RequestBody
        get() {
            return JsonObject().also {
                it.addProperty("report_category", reportCategoryInfo.reportCategory)
                it.addIfNonNull("report_description", reportDescription)
                // Gson's addProperty writes JSON null here when currentUser or its userId is null,
                // so the key is present either way.
                it.addProperty("reporting_user_id", currentUser?.userId)
                it.addIfNonNull(
                    "custom_report_category_name",
                    reportCategoryInfo.customReportCategoryName
                )
            }.toRequestBody()
        }
}
