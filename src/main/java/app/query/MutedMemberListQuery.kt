/*
 * Fetches the muted users of one channel one page at a time, sending the channel kind as a flag
 * that is true only for ChannelType.OPEN. Before anything else, each call checks three things in
 * order: an empty channelUrl, a request already in flight, and the end of the list. The reply's
 * "next" field becomes the cursor for the following call. Each "muted_list" entry that converts to
 * a JSON object becomes a MutedUser with MuteState.MUTED; other entries are dropped.
 */
package app.query

import api.moderation.requests.MutedMemberListRequest
import app.callback.UserListResultHandler
import app.channel.ChannelType
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.getJsonArrayOrDefault
import app.json.getStringOrDefault
import app.json.runOnThreadOption
import app.json.toJsonObjectOrNull
import app.user.MuteState
import app.user.MutedUser
import com.google.gson.JsonArray
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import params.MutedUserListQueryParams

class MutedMemberListQuery(private val context: SendbirdContext, params: MutedUserListQueryParams) {

    // Cursor of the next page, empty once the last page was fetched.
    private var token: String = ""

    var hasNext: Boolean = true
        private set

    val limit: Int = params.limit

    val channelType = params.channelType

    val channelUrl: String = params.channelUrl

    @get:Synchronized
    var isLoading: Boolean = false
        private set

    @Synchronized
    fun next(handler: UserListResultHandler?) {
        // An empty channelUrl is rejected first, even while loading or after the last page.
        // Because channelUrl is a val, every call on such a query fails the same way.
        if (channelUrl.isEmpty()) {
            runOnThreadOption(handler) {
                it.onResult(null, SendbirdInvalidArgumentsException("channelUrl shouldn't be empty."))
            }
            return
        }
        // Comes before the hasNext check, so a call made during loading is told the query is busy
        // rather than handed an empty list.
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
        // Cleared only inside the callback, so the query stays busy until a Success or Failure
        // arrives.
        isLoading = true
        val request = MutedMemberListRequest(channelType == ChannelType.OPEN, channelUrl, token, limit)
        context.requestQueue.send(request) { response ->
            if (response is Response.Success) {
                val value = response.value
                // Example: after a reply with next "" or no "next" at all, hasNext turns false and
                // further calls return an empty list without sending.
                token = value.getStringOrDefault("next", "")
                if (token.isEmpty()) {
                    hasNext = false
                }
                // A missing "muted_list" falls back to an empty array. Because of mapNotNull, an
                // array of two objects and one non-object entry yields two MutedUser results.
                val mutedUsers = value.getJsonArrayOrDefault("muted_list", JsonArray())
                    .mapNotNull { it.toJsonObjectOrNull() }
                    .map { MutedUser(context, it, MuteState.MUTED) }
                isLoading = false
                runOnThreadOption(handler) {
                    it.onResult(mutedUsers, null)
                }
            } else if (response is Response.Failure) {
                // On failure the cursor keeps its last value, so calling next again repeats the
                // same page.
                isLoading = false
                runOnThreadOption(handler) {
                    it.onResult(null, response.e)
                }
            }
        }
    }
}
