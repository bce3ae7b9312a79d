/*
 * Pages through the banned users of one channel, one request per call to next. next checks its
 * preconditions, marks the query as loading and sends a BannedUserListRequest through the
 * context's request queue. handleResponse then stores the server's cursor, turns each entry into a
 * MutedUser of type BANNED and passes the list to the handler. nextToken, hasNext and isLoading
 * carry state between pages, so each call must wait for the previous result.
 */
package app.query

import app.callback.UserListResultHandler
import app.channel.ChannelType
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.getJsonArrayOrDefault
import app.json.getJsonObjectOrNull
import app.json.getLongOrDefault
import app.json.getStringOrDefault
import app.json.runOnThreadOption
import app.json.toJsonObjectOrNull
import app.request.user.BannedUserListRequest
import app.user.MutedUser
import app.user.UserType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import logging.Logger
import params.BannedUserListQueryParams

internal class BannedUserListQuery(
    private val context: SendbirdContext,
    params: BannedUserListQueryParams
) {

    /**
     * Cursor for the next page; it is empty before the first request and after the last page.
     */
    private var nextToken: String
    val limit: Int
    val channelType: ChannelType?
    val channelUrl: String

    var hasNext: Boolean = true
        private set

    var isLoading: Boolean = false
        @Synchronized get
        private set

    init {
        nextToken = ""
        limit = params.limit
        channelType = params.channelType
        channelUrl = params.channelUrl
    }

    /**
     * An empty channelUrl or an overlapping call gets an error. Once pages run out, the handler
     * gets an empty list and no request is sent.
     */
    @Synchronized
    fun next(handler: UserListResultHandler?) {
        if (channelUrl.isEmpty()) {
            runOnThreadOption(handler) {
                it.onResult(
                    null,
                    SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                )
            }
            return
        }
        if (isLoading) {
            runOnThreadOption(handler) {
                it.onResult(
                    null, SendbirdException(
                        "Query in progress.",
                        800170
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
        // The flag is true only for OPEN; a null channelType is sent as not open.
        context.requestQueue.send(
            BannedUserListRequest(
                channelType == ChannelType.OPEN, channelUrl, nextToken, limit
            )
        ) {
            handleResponse(handler, it)
        }
    }

    private fun handleResponse(callback: UserListResultHandler?, response: Response<JsonObject>) {
        when (response) {
            is Response.Success -> {
                val json = response.value
                nextToken = json.getStringOrDefault("next", "")
                // A missing or empty "next" ends paging. With cursor "abc", hasNext stays true and
                // the following call sends "abc"; otherwise the following call returns an empty
                // list.
                if (nextToken.isEmpty()) {
                    hasNext = false
                }
                val users = json.getJsonArrayOrDefault("banned_list", JsonArray())
                    .map { it.toJsonObjectOrNull() }
                    .filterNotNull()
                    .map {
                        if (it.has("user_id") or it.has("guest_id")) {
                            MutedUser(context, it, UserType.BANNED)
                        } else {
                            Logger.dev("parsing banned user legacy format")
                            // Legacy entries nest the user under "user". description and end_at
                            // are copied from the outer entry onto that object, and entries
                            // without it become null and are dropped.
                            it.getJsonObjectOrNull("user")?.run {
                                addProperty("description", it.getStringOrDefault("description", ""))
                                addProperty("end_at", it.getLongOrDefault("end_at", 0L))
                                MutedUser(context, this, UserType.BANNED)
                            }
                        }
                    }
                    .filterNotNull()
                // Cleared before the handler runs, so the handler may call next again.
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
