/*
 * Fetches users one page at a time using FriendsRequest, which is built from a cursor, the limit
 * and context.currentUser. Each call to next does one of two things: it reports a busy or
 * exhausted state straight to the handler, or it sends one request through context.requestQueue.
 * After a reply, the returned "next" cursor is kept for the following call and the parsed users go
 * to the handler. Callers should wait for each result before calling again, because a call made
 * while loading is rejected.
 */
package app.query

import api.users.requests.FriendsRequest
import app.callback.UserListHandler
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.json.Response
import app.json.getAsJsonObjectList
import app.json.getStringOrDefault
import app.json.runOnThreadOption
import app.user.User
import com.sendbird.android.exception.SendbirdException
import params.FriendListQueryParams

class FriendListQuery(private val context: SendbirdContext, params: FriendListQueryParams) {

    // Cursor of the next page, empty once the last page was fetched.
    private var token: String = ""

    /**
     * Starts true, so the first call always sends a request. It is cleared only by a successful
     * page whose "next" is missing or empty, and nothing sets it back.
     */
    var hasNext: Boolean = true
        private set

    val limit: Int = params.limit

    @get:Synchronized
    var isLoading: Boolean = false
        private set

    @Synchronized
    fun next(handler: UserListHandler?) {
        // The busy check runs before the hasNext check, so a call made while a request is in
        // flight gets an error rather than an empty list.
        if (isLoading) {
            runOnThreadOption(handler) {
                it.onResult(null, SendbirdException("Query in progress.", ErrorCodes.ERR_QUERY_IN_PROGRESS))
            }
            return
        }
        if (!hasNext) {
            runOnThreadOption(handler) {
                it.onResult(emptyList(), null)
            }
            return
        }
        // Set before sending, so overlapping calls are rejected until the callback clears it on
        // either success or failure.
        isLoading = true
        val request = FriendsRequest(token, limit, context.currentUser)
        context.requestQueue.send(request) { response ->
            if (response is Response.Success) {
                val value = response.value
                // Example: the first call sends "". A reply with next "abc" keeps hasNext true,
                // and the second call sends "abc". A later reply without "next" empties the cursor
                // and ends paging.
                token = value.getStringOrDefault("next", "")
                if (token.isEmpty()) {
                    hasNext = false
                }
                val users = value.getAsJsonObjectList("users", emptyList()).map { User(context, it) }
                isLoading = false
                runOnThreadOption(handler) {
                    it.onResult(users, null)
                }
            } else if (response is Response.Failure) {
                // On failure the cursor and hasNext are left untouched, so calling next again asks
                // for the same page.
                isLoading = false
                runOnThreadOption(handler) {
                    it.onResult(null, response.e)
                }
            }
        }
    }
}
