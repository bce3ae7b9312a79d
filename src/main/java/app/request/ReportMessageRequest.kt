/*
 * Builds a POST that reports one message in an open or group channel. The endpoint template is
 * chosen by isOpenChannel and formatted with the encoded channel URL followed by the message id.
 * The body is assembled from the stored fields on each read of requestBody.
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

/**
 * Reports a message.
 */
internal class ReportMessageRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    messageId: Long,
    private val offendingUserId: String?,
    private val reportCategoryInfo: ReportCategoryInfo,
    private val reportDescription: String?,
    private val moderationMessageToken: String?,
    override val currentUser: User?
) : PostRequest {

    /**
     * String.format fills placeholders left to right, so the channel URL must come before
     * messageId.
     */
    override val url = String.format(
        if (isOpenChannel) ApiEndpoint.REPORT_OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl() else ApiEndpoint.REPORT_GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID.publicUrl(),
        urlEncodeUtf8(channelUrl),
        messageId
    )

    override val requestBody: RequestBody
        get() {
            return JsonObject().also {
                it.addIfNonNull("offending_user_id", offendingUserId)
                it.addProperty("report_category", reportCategoryInfo.reportCategory)
                it.addIfNonNull("report_description", reportDescription)
                // This key is added even when currentUser is null; Gson then writes JSON null for
                // reporting_user_id.
                it.addProperty("reporting_user_id", currentUser?.userId)
                it.addIfNonNull("mesg_token", moderationMessageToken)
                it.addIfNonNull(
                    "custom_report_category_name",
                    reportCategoryInfo.customReportCategoryName
                )
            }.toRequestBody()
        }
}
