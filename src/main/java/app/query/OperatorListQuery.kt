/*
 * Fetches the operators of the channel named by channelUrl one page at a time, following the same
 * cursor cycle as the other queries. Each call is answered at once when a request is in flight or
 * the list is exhausted. Otherwise one OperatorListRequest is sent, the "next" cursor is saved,
 * and the operators are parsed into User objects for the handler.
 */
package app.query

import api.moderation.requests.OperatorListRequest
import app.callback.UserListHandler
import app.channel.ChannelType
import app.chatmain.SendbirdContext
import app.json.Response
import app.json.getAsJsonObjectList
import app.json.getStringOrDefault
import app.json.runOnThreadOption
import app.user.User
import com.sendbird.android.exception.SendbirdException
import params.OperatorListQueryParams

class OperatorListQuery(private val context: SendbirdContext, params: OperatorListQueryParams) {

    // Cursor of the next page, empty once the last page was fetched.
    private var token: String = ""

    val limit: Int = params.limit

    var hasNext: Boolean = true
        private set

    val channelType = params.channelType

    val channelUrl: String = params.channelUrl

    @get:Synchronized
    var isLoading: Boolean = false
        private set

    @Synchronized
    fun next(handler: UserListHandler?) {
        // The busy check comes first, so an overlapping call gets error 800170 rather than an
        // empty list.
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
        // Cleared by the callback on both Success and Failure, which is what lets the next call
        // through.
        isLoading = true
        // Only ChannelType.OPEN sets this flag; every other channel type is sent as false.
        val request = OperatorListRequest(channelType == ChannelType.OPEN, channelUrl, token, limit)
        context.requestQueue.send(request) { response ->
            if (response is Response.Success) {
                val value = response.value
                // Example: next "p2" keeps hasNext true and the following call sends "p2". A reply
                // with next "" or no "next" sets hasNext false, and later calls return an empty
                // list without sending.
                token = value.getStringOrDefault("next", "")
                if (token.isEmpty()) {
                    hasNext = false
                }
                // A reply without an "operators" array produces an empty page rather than an
                // error.
                val operators = value.getAsJsonObjectList("operators", emptyList()).map { User(context, it) }
                isLoading = false
                runOnThreadOption(handler) {
                    it.onResult(operators, null)
                }
            } else if (response is Response.Failure) {
                // The cursor and hasNext stay as they were, so a retry fetches the same page.
                isLoading = false
                runOnThreadOption(handler) {
                    it.onResult(null, response.e)
                }
            }
        }
    }
}
