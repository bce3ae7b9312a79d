package app.poll

import app.api.ApiEndpoint
import app.json.addIf
import app.json.addIfNonNull
import app.json.toRequestBody
import app.network.ApiBodyRequest
import com.google.gson.JsonObject
import params.PollUpdateParams

class PollUpdateRequest(
    val pollId : Long,
    val params: PollUpdateParams,
) : ApiBodyRequest {

    override val isCurrentUserRequired = false

    override val url = ApiEndpoint.POLLS_POLLID.publicUrl().format(pollId)

    override fun getRequestBody() = JsonObject().apply {
        // Null fields are left out, so only the values set in params appear in the body.
        addIfNonNull("title", params.title)
        addIfNonNull("data", params.data?.toJson())
        addIfNonNull("allow_user_suggestion", params.allowUserSuggestion)
        addIfNonNull("allow_multiple_votes", params.allowMultipleVotes)
        // closeAt is sent only when it is zero or more, so any negative value (such as -1) leaves
        // close_at out of the body.
        addIf("close_at", params.closeAt){ params.closeAt > -1}
    }.toRequestBody()
}
