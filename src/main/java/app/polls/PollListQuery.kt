/*
 * Pages through the polls of one channel, one page for each call to next. next checks the channel
 * URL, atomically claims the loading flag, and then either returns an empty list when no pages
 * remain or sends a request carrying the saved cursor. handleResponse parses the reply, stores the
 * new cursor, releases the flag and reports to the handler. Calls must not overlap: a call made
 * while a request is pending gets a query-in-progress error.
 */
package app.polls

import app.chatmain.SendbirdContext
import app.callback.PollListResultHandler
import app.json.Response
import app.json.ThreadUtils
import app.json.getJsonArrayOrThrow
import app.json.getStringOrThrow
import app.poll.PollListRequest
import app.poll2.PollManager
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.exception.SendbirdQueryInProgressException
import logging.Logger
import params.PollListQueryParams
import poll.Poll
import java.util.concurrent.atomic.AtomicBoolean

internal class PollListQuery(
    private val context: SendbirdContext,
    private val pollManager: PollManager,
    params: PollListQueryParams
) {
    /**
     * Claimed by next before a request is sent and cleared on every branch of handleResponse, so
     * at most one page request is in flight.
     */
    private val loading = AtomicBoolean()

    /**
     * Empty for the first request; after that, the "next" value of the last successful reply.
     */
    private var nextCursor = ""

    val channelType = params.channelType
    val channelUrl = params.channelUrl
    val limit = params.limit

    /**
     * Starts true so that the first call sends a request.
     */
    var hasNext: Boolean = true
        private set

    val isLoading: Boolean
        get() = loading.get()

    private fun handleResponse(handler: PollListResultHandler?, response: Response<*>) {
        if (response is Response.Success) {
            try {
                val json = response.value as JsonObject
                val pollJsons = json.getJsonArrayOrThrow("polls")
                val polls = pollJsons.map { Poll.newInstance(context, pollManager, it.asJsonObject) }

                // An empty "next" marks the last page. For example, "" sets hasNext to false, so
                // the following call returns an empty list without sending a request.
                nextCursor = json.getStringOrThrow("next")
                hasNext = nextCursor.isNotEmpty()

                // The flag is cleared before the handler runs, so the handler can call next again
                // for the following page.
                loading.set(false)
                ThreadUtils.runOnThreadOption(handler) { it.onResult(polls, null) }
            } catch (e: SendbirdException) {
                loading.set(false)
                ThreadUtils.runOnThreadOption(handler) { it.onResult(null, e) }
            }
        } else if (response is Response.Failure) {
            loading.set(false)
            ThreadUtils.runOnThreadOption(handler) { it.onResult(null, response.e) }
        }
    }

    fun next(handler: PollListResultHandler?) {
        if (channelUrl.isEmpty()) {
            ThreadUtils.runOnThreadOption(handler) {
                val e = SendbirdInvalidArgumentsException("channelUrl should be non-empty")
                Logger.w(e.message)
                it.onResult(null, e)
            }
            return
        }

        // If the flag was already true, another request is pending. This call fails and leaves
        // that request's flag as it is.
        if (loading.getAndSet(true)) {
            ThreadUtils.runOnThreadOption(handler) {
                val e = SendbirdQueryInProgressException()
                Logger.w(e.message)
                it.onResult(null, e)
            }
            return
        }

        // The flag was claimed just above, so it must be cleared before returning the empty page.
        if (!hasNext) {
            loading.set(false)
            ThreadUtils.runOnThreadOption(handler) { it.onResult(emptyList(), null) }
            return
        }

        val request = PollListRequest(channelType, channelUrl, nextCursor, limit, context.currentUser)
        context.requestQueue.send(request) { handleResponse(handler, it) }
    }
}
