/*
 * Builds a PUT request that updates a poll, with the poll id formatted into the public endpoint
 * URL and a JSON body holding only the fields that are set in the params.
 */
package app.poll

import app.api.ApiEndpoint
import app.json.addIf
import app.json.addIfNonNull
import app.json.toRequestBody
import app.network.PutRequest
import com.google.gson.JsonObject
import params.PollUpdateParams

internal class PollUpdateRequest(
    val pollId : Long,
    val pollParams: PollUpdateParams,
) : PutRequest {

    override val isCurrentUserRequired = false

    override val url = ApiEndpoint.POLLS_POLLID.publicUrl().format(pollId)

    /**
     * A getter, so the body is rebuilt from pollParams on every read.
     */
    override val requestBody: okhttp3.RequestBody get() = JsonObject().apply {
        addIfNonNull("title", pollParams.title)
        addIfNonNull("data", pollParams.data?.toJson())
        addIfNonNull("allow_user_suggestion", pollParams.allowUserSuggestion)
        addIfNonNull("allow_multiple_votes", pollParams.allowMultipleVotes)
        // close_at is sent only when it is above -1, so -1 leaves the key out.
        addIf("close_at", pollParams.closeAt){ pollParams.closeAt > -1}
    }.toRequestBody()
}
