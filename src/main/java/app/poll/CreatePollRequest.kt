/*
 * Builds the POST that creates a poll at the fixed polls endpoint, serializing fields of the given
 * PollCreateParams into JSON each time requestBody is read.
 */
package app.poll

import http.HttpRequestBody
import app.json.addIf
import app.json.addIfNonNull
import app.json.addIfNotEmpty
import app.json.toRequestBody
import com.google.gson.JsonObject
import params.PollCreateParams
import app.network.PostRequest
import endpoint.ApiEndpoint

internal class CreatePollRequest(
    private val pollParams: PollCreateParams
) : PostRequest {
    /**
     * Starts false and nothing in this class assigns it, so isCurrentUserRequired reports false.
     */
    private var currentUserRequired = false
    override val url: String

    override val isCurrentUserRequired: Boolean
        get() = currentUserRequired

    override val requestBody: HttpRequestBody
        get() {
            val jsonObject = JsonObject()
            jsonObject.addProperty("title", pollParams.title)
            addIfNotEmpty(jsonObject, "options", pollParams.optionTexts)
            val data = pollParams.data
            addIfNonNull(jsonObject, "data", data?.toJson())
            addIfNonNull(jsonObject, "allow_user_suggestion", pollParams.allowUserSuggestion)
            addIfNonNull(jsonObject, "allow_multiple_votes", pollParams.allowMultipleVotes)
            // The predicate is closeAt > -1L, so a closeAt of -1 fails it, while 0 or any positive
            // value passes.
            addIf(jsonObject, "close_at", pollParams.closeAt) { pollParams.closeAt > -1L }
            return jsonObject.toRequestBody()
        }

    init {
        url = ApiEndpoint.POLLS.publicUrl()
    }
}
