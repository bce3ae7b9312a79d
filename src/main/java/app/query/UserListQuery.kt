/*
 * Pages through the application's users, with optional nickname-prefix, user ID and metadata
 * filters. Each call to next either fails fast with a query-in-progress error, returns an empty
 * list when paging is done, or sends a UserListRequest carrying the cursor and the filters.
 * handleResponse updates the cursor, builds User objects and delivers them to the handler. Calls
 * must run one after another, because nextToken and isLoading are shared between them.
 */
package app.query

import app.callback.UserListHandler
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.json.Response
import app.json.getJsonArrayOrDefault
import app.json.getStringOrDefault
import app.json.runOnThreadOption
import app.json.toJsonObjectOrNull
import app.request.user.UserListRequest
import app.user.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import params.ApplicationUserListQueryParams

internal class UserListQuery(
    private val context: SendbirdContext,
    params: ApplicationUserListQueryParams
) {

    private var nextToken: String
    val limit: Int
    val nicknameStartsWithFilter: String?
    val userIdsFilter: List<String>?
    val metaDataFilter: Pair<String, List<String>>?

    var hasNext: Boolean = true
        private set

    var isLoading: Boolean = false
        @Synchronized get
        private set

    init {
        nextToken = ""
        limit = params.limit
        nicknameStartsWithFilter = params.nicknameStartsWithFilter
        userIdsFilter = params.userIdsFilter?.toList()
        // copy makes a new Pair, but the list inside it is still the caller's list.
        metaDataFilter = params.metaDataFilter?.copy()
    }

    /**
     * Synchronized so that two callers cannot both see isLoading as false and start the same page.
     */
    @Synchronized
    fun next(handler: UserListHandler?) {
        if (isLoading) {
            runOnThreadOption(handler) {
                it.onResult(
                    null, SendbirdException(
                        "Query in progress.",
                        ErrorCodes.ERR_QUERY_IN_PROGRESS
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
            UserListRequest(
                nextToken,
                limit,
                userIdsFilter,
                metaDataFilter,
                nicknameStartsWithFilter
            )
        ) {
            handleResponse(handler, it)
        }
    }

    private fun handleResponse(callback: UserListHandler?, response: Response<JsonObject>) {
        when (response) {
            is Response.Success -> {
                val json = response.value
                // For example, a "next" of "xyz" keeps hasNext true and the following call sends
                // "xyz". An absent "next" becomes empty and stops paging.
                nextToken = json.getStringOrDefault("next", "")
                if (nextToken.isEmpty()) {
                    hasNext = false
                }
                val users = json.getJsonArrayOrDefault("users", JsonArray())
                    .map { it.toJsonObjectOrNull() }
                    .filterNotNull()
                    .map {
                        User(context, it)
                    }
                isLoading = false
                runOnThreadOption(callback) { it.onResult(users, null) }
            }
            is Response.Failure -> {
                // A failure leaves nextToken and hasNext unchanged, so calling next again retries
                // the same page.
                isLoading = false
                runOnThreadOption(callback) { it.onResult(null, response.e) }
            }
        }
    }
}
