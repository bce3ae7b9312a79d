/*
 * Pages through the users who voted for one option of one poll, one page for each call to next.
 * The flow matches the poll list query. next rejects an empty channel URL, atomically claims the
 * loading flag, and then returns an empty list once paging is done or sends a request with the
 * saved cursor. handleResponse requires a "vote_count" field but does not keep its value. It drops
 * voter entries that are not JSON objects and accepts a reply with no "next" field. Every branch
 * clears the flag before the handler is called.
 */
package app.polls

import android.text.TextUtils
import app.chatmain.SendbirdContext
import app.callback.VotersResultHandler
import app.json.Response
import app.json.ThreadUtils
import app.json.getJsonArrayOrThrow
import app.json.getLongOrThrow
import app.json.getStringOrDefault
import app.poll.PollVoterListRequest
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.exception.SendbirdQueryInProgressException
import logging.Logger
import params.PollVoterListQueryParams
import java.util.concurrent.atomic.AtomicBoolean
import app.user.User

class PollVoterListQuery internal constructor(
    private val context: SendbirdContext,
    params: PollVoterListQueryParams
) {
    /**
     * True only from the moment next claims it until handleResponse clears it on success, parse
     * failure or request failure.
     */
    private val loading = AtomicBoolean()
    /**
     * Empty before the first request; after that, the cursor from the last successful reply.
     */
    private var nextCursor = ""
    /**
     * Becomes false once a reply's cursor is empty, and stays false because later calls send no
     * request.
     */
    var hasNext = true
        private set

    val pollId = params.pollId
    val pollOptionId = params.pollOptionId
    val channelType = params.channelType
    val channelUrl = params.channelUrl
    val limit = params.limit

    val isLoading
        get() = loading.get()

    private fun handleResponse(handler: VotersResultHandler?, response: Response<*>) {
        if (response is Response.Success) {
            try {
                val json = response.value as JsonObject

                // Throws if the response has no vote count
                json.getLongOrThrow("vote_count")
                // Entries in "voters" that are not objects are skipped rather than failing the
                // page. An array of three entries with one non-object entry yields two users.
                val voterJsons = json.getJsonArrayOrThrow("voters")
                    .filterIsInstance<JsonObject>()
                val voters = voterJsons.map { User(context, it) }

                // A missing "next" reads as "", which ends paging instead of failing the page.
                nextCursor = json.getStringOrDefault("next", "")
                hasNext = nextCursor.isNotEmpty()

                // Cleared before the handler runs, so the handler may request the next page right
                // away.
                loading.set(false)
                ThreadUtils.runOnThreadOption(handler) { it.onResult(voters, null) }
            } catch (e: SendbirdException) {
                loading.set(false)
                ThreadUtils.runOnThreadOption(handler) { it.onResult(null, e) }
            }
        } else if (response is Response.Failure) {
            loading.set(false)
            ThreadUtils.runOnThreadOption(handler) { it.onResult(null, response.e) }
        }
    }

    fun next(handler: VotersResultHandler?) {
        // This check runs before the flag is claimed, so a rejected call leaves the loading state
        // unchanged.
        if (TextUtils.isEmpty(channelUrl)) {
            ThreadUtils.runOnThreadOption(handler) {
                val e = SendbirdInvalidArgumentsException("channelUrl should be non-empty")
                Logger.w(e.message)
                it.onResult(null, e)
            }
            return
        }

        // A second call while a request is pending fails here without clearing the pending
        // request's flag.
        if (loading.getAndSet(true)) {
            ThreadUtils.runOnThreadOption(handler) {
                val e = SendbirdQueryInProgressException()
                Logger.w(e.message)
                it.onResult(null, e)
            }
            return
        }

        // The flag was claimed above, so it is released before the empty page is returned.
        if (!hasNext) {
            loading.set(false)
            ThreadUtils.runOnThreadOption(handler) { it.onResult(emptyList(), null) }
            return
        }

        val request = PollVoterListRequest(
            pollId, pollOptionId, channelType, channelUrl, nextCursor, limit, context.currentUser
        )

        context.requestQueue.send(request) { handleResponse(handler, it) }
    }
}
