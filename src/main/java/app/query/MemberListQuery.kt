/*
 * Fetches the members of the channel named by channelUrl one page at a time. Each
 * MemberListRequest carries the cursor, the limit, and the order and filters copied from params
 * when the query is built. The call flow is that of the other queries: busy or exhausted states
 * are answered at once; otherwise one request is sent, the "next" cursor is stored, and the parsed
 * members go to the handler. MemberOrder pairs each of its two orderings with the lowercase string
 * held in value.
 */
package app.query

import api.members.requests.MemberListRequest
import app.callback.MemberListHandler
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.getAsJsonObjectList
import app.json.getStringOrDefault
import app.json.runOnThreadOption
import app.user.Member
import com.sendbird.android.exception.SendbirdException
import params.MemberListQueryParams

class MemberListQuery(
    private val context: SendbirdContext,
    val channelUrl: String,
    params: MemberListQueryParams
) {

    // Cursor of the next page, empty once the last page was fetched.
    private var token: String = ""

    var hasNext: Boolean = true
        private set

    /**
     * The order and filters are read from params once, at construction, so later reassignments on
     * params do not change the requests this query sends.
     */
    val order = params.order

    val operatorFilter = params.operatorFilter

    val mutedMemberFilter = params.mutedMemberFilter

    val memberStateFilter = params.memberStateFilter

    val nicknameStartsWithFilter = params.nicknameStartsWithFilter

    val limit: Int = params.limit

    @get:Synchronized
    var isLoading: Boolean = false
        private set

    @Synchronized
    fun next(handler: MemberListHandler?) {
        // Checked before hasNext, so a second call made while one is loading gets this error with
        // code 800170 rather than an empty page.
        if (isLoading) {
            runOnThreadOption(handler) {
                it.onResult(null, SendbirdException("Query in progress.", 800170))
            }
            return
        }
        if (!hasNext) {
            runOnThreadOption(handler) {
                it.onResult(emptyList(), null)
            }
            return
        }
        // Stays true until the callback handles a Success or Failure; until then every other call
        // is turned away by the busy check.
        isLoading = true
        val request = MemberListRequest(
            channelUrl,
            token,
            limit,
            operatorFilter,
            mutedMemberFilter,
            order,
            memberStateFilter,
            nicknameStartsWithFilter
        )
        context.requestQueue.send(request) { response ->
            if (response is Response.Success) {
                val value = response.value
                // A reply whose "next" is absent gets the default "", which marks this page as the
                // last. Later calls then return an empty list without sending a request.
                token = value.getStringOrDefault("next", "")
                if (token.isEmpty()) {
                    hasNext = false
                }
                // A reply without a "members" array yields an empty list, which the handler
                // receives as an ordinary page.
                val members = value.getAsJsonObjectList("members", emptyList()).map { Member(context, it) }
                isLoading = false
                runOnThreadOption(handler) {
                    it.onResult(members, null)
                }
            } else if (response is Response.Failure) {
                // The cursor is not touched on failure, so a retry asks for the same page again.
                isLoading = false
                runOnThreadOption(handler) {
                    it.onResult(null, response.e)
                }
            }
        }
    }

    /**
     * Each constant carries its lowercase string in value.
     */
    enum class MemberOrder(val value: String) {
        MEMBER_NICKNAME_ALPHABETICAL("member_nickname_alphabetical"),
        OPERATOR_THEN_MEMBER_ALPHABETICAL("operator_then_member_alphabetical")
    }
}
