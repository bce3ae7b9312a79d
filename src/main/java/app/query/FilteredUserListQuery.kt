/*
 * Pages through users, optionally limited to given IDs, one request per call to next. next refuses
 * overlapping calls and returns an empty list once pages run out. Otherwise it sends a
 * FilteredUserListRequest with the cursor and the current user. handleResponse stores the returned
 * "next" cursor, builds User objects from the "users" array and calls the handler.
 */
package app.query

import app.callback.UserListHandler
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.getJsonArrayOrDefault
import app.json.getStringOrDefault
import app.json.runOnThreadOption
import app.json.toJsonObjectOrNull
import app.request.user.FilteredUserListRequest
import app.user.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import params.BlockedUserListQueryParams

internal class FilteredUserListQuery(
    private val context: SendbirdContext,
    params: BlockedUserListQueryParams
) {

    private var nextToken: String
    val limit: Int
    val userIdsFilter: List<String>?

    var hasNext: Boolean = true
        private set

    var isLoading: Boolean = false
        @Synchronized get
        private set

    init {
        nextToken = ""
        limit = params.limit
        // Copied, so later changes to the caller's list do not alter the requests.
        userIdsFilter = params.userIdsFilter?.toList()
    }

    @Synchronized
    fun next(handler: UserListHandler?) {
        if (isLoading) {
            runOnThreadOption(handler) {
                it.onResult(
                    null, SendbirdException(
                        "Query in progress.", 800170
                    )
                )
            }
            return
        }
        if (!hasNext) {
            runOnThreadOption(handler) { it.onResult(emptyList(), null) }
            return
        }
        isLoading = true
        context.requestQueue.send(
            FilteredUserListRequest(nextToken, limit, userIdsFilter, context.getCurrentUser())
        ) {
            handleResponse(handler, it)
        }
    }

    private fun handleResponse(callback: UserListHandler?, response: Response<JsonObject>) {
        when (response) {
            is Response.Success -> {
                val json = response.value
                nextToken = json.getStringOrDefault("next", "")
                // An absent or empty "next" means this was the last page, so later calls answer
                // with an empty list and send nothing.
                if (nextToken.isEmpty()) {
                    hasNext = false
                }
                // Elements of "users" that are not JSON objects are skipped rather than failing
                // the whole page.
                val users = json.getJsonArrayOrDefault("users", JsonArray())
                    .map { it.toJsonObjectOrNull() }
                    .filterNotNull()
                    .map {
                        User(context, it)
                    }
                // Cleared before the callback, so the handler can request the next page from
                // inside it.
                isLoading = false
                runOnThreadOption(callback) { it.onResult(users, null) }
            }
            is Response.Failure -> {
                isLoading = false
                runOnThreadOption(callback) { it.onResult(null, response.e) }
            }
        }
    }
}
