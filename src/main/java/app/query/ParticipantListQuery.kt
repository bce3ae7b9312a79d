/*
 * Pages through a channel's participant list, one request per call of next, and passes each page
 * to the handler. next checks the channel URL, the in-flight flag and whether pages remain, then
 * sends a request with the stored cursor. The companion callback stores the new cursor, clears the
 * loading flag and gives the handler either the participants or the error. Calls must be
 * sequential: a call made while a request is pending gets an error instead of being queued.
 */
package app.query

import app.callback.UserListHandler
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.ThreadUtils
import app.json.getJsonArrayOrDefault
import app.json.getStringOrDefault
import app.json.toJsonObjectOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import requests.ParticipantListRequest
import params.ParticipantListQueryParams
import app.user.Participant

class ParticipantListQuery(private val context: SendbirdContext, params: ParticipantListQueryParams) {
    val limit = params.limit
    val channelUrl = params.channelUrl

    @get:Synchronized
    var isLoading = false
        private set

    /**
     * Starts empty so the first request asks for the first page; an empty "next" in a response
     * later ends paging.
     */
    private var nextCursor = ""
    var hasNext = true
        private set

    @Synchronized
    fun next(handler: UserListHandler?) {
        if (channelUrl.isEmpty()) {
            ThreadUtils.runOnThreadOption(
                handler
            ) { handler -> handler.onResult(null, SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")) }
            return
        }
        // A second call before the response arrives fails with code 800170 and sends nothing.
        if (isLoading) {
            ThreadUtils.runOnThreadOption(handler) { handler ->
                handler.onResult(
                    null,
                    SendbirdException("Query in progress.", 800170))
            }
            return
        }
        // Once paging has ended, each call returns an empty list with no error.
        if (!hasNext) {
            ThreadUtils.runOnThreadOption(
                handler
            ) { handler -> handler.onResult(listOf(), null) }
            return
        }
        // Set before sending so that calls made while the request is in flight are rejected.
        isLoading = true
        val request = ParticipantListRequest(channelUrl, nextCursor, limit)
        context.requestQueue.send(
            request
        ) { response -> onQueryResponse(this@ParticipantListQuery, handler, response) }
    }

    companion object {
        private fun onQueryResponse(query: ParticipantListQuery, handler: UserListHandler?, response: Response<JsonObject>) {
            if (response is Response.Success) {
                val json = response.value
                // If a response has next "abc", the following call sends "abc"; a missing key
                // gives "", which sets hasNext to false.
                query.nextCursor = json.getStringOrDefault("next", "")
                if (query.nextCursor.isEmpty()) {
                    query.hasNext = false
                }
                // Array elements that are not JSON objects are dropped.
                val participants = json.getJsonArrayOrDefault("participants", JsonArray())
                    .mapNotNull { it.toJsonObjectOrNull() }
                    .map { Participant(query.context, it) }
                // Cleared before the handler runs, so the handler can call next again without
                // being rejected.
                query.isLoading = false
                ThreadUtils.runOnThreadOption(handler) { handler -> handler.onResult(participants, null) }
            } else if (response is Response.Failure) {
                query.isLoading = false
                ThreadUtils.runOnThreadOption(handler) { handler -> handler.onResult(null, response.e) }
            }
        }
    }
}
