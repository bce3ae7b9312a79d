/*
 * Pages through a channel's poll changelog, starting from a stored token or a default timestamp,
 * and hands each page to a listener. run drives the loop: it checks that a start point exists,
 * then calls requestChangeLogs repeatedly. requestChangeLogs sends the request, parses the page
 * and writes the updated polls into the channel cache before returning. Each page's next token
 * becomes the start of the following request. An invalid-parameter error resets the token and
 * retries up to a limit, and the lifecycle ends as DONE or DISPOSED.
 */
package app.message.changelog

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.json.Either
import app.json.Response
import app.session2.TokenProvider
import app.session2.getTokenOrTs
import chat.request.PollChangelogsRequest
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import logging.Logger

internal class PollChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val channel: BaseChannel,
    private val tokenDataSource: TokenProvider
) : BaseSync<PollChangeLogsResult>(context, channelManager) {
    /**
     * Counts invalid-parameter recoveries within one run and is reset at the start of each run.
     */
    private var retryCount = 0

    override val tag: String
        get() = PollChangeLogsSync::class.simpleName ?: ""

    @Throws(Exception::class)
    private fun requestChangeLogs(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>
    ): PollChangeLogsResult {
        return when (
            val response = requestOrThrow(
                PollChangelogsRequest(
                    channel.isOpenChannel,
                    channel.url,
                    tokenOrTimestamp
                )
            )
        ) {
            is Response.Success -> {
                // The cache update runs before the result is returned, so it always happens before
                // run passes the page to onNext.
                PollChangeLogsResult(context, channelManager.pollManager, response.value).also {
                    channelManager.channelCacheManager.updateMessagesWithPolls(
                        channelUrl = channel.url,
                        polls = it.updatedPolls
                    )
                }
            }
            is Response.Failure -> throw response.e
        }
    }

    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: ResultListener<PollChangeLogsResult>?) {
        retryCount = 0

        Logger.dev(">> PollChangeLogsSync::run()")
        // With no token and a null or negative default timestamp there is no start point, so the
        // run ends as DONE without sending a request.
        if (tokenDataSource.token.isNullOrEmpty() &&
            (tokenDataSource.defaultTimestamp ?: -1) < 0
        ) {
            Logger.dev("token: (" + tokenDataSource.token + ") and defaultTimestamp :(" + tokenDataSource.defaultTimestamp + ").")
            updateLifeCycle(LifeCycle.DONE)
            return
        }
        updateLifeCycle(LifeCycle.RUNNING)
        var tokenOrTs = getTokenOrTs(tokenDataSource) ?: return
        var hasMore = true
        try {
            // The loop ends once a page turns hasMore off or shouldContinueLoading returns false.
            while (hasMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")

                val currentTokenOrTs = tokenOrTs
                // A timestamp start point must not be negative; a token start point is not checked
                // here.
                if (currentTokenOrTs is Either.Right && currentTokenOrTs.value < 0) {
                    val errorMsg = "ts should not be a negative value."
                    val exception = SendbirdInvalidArgumentsException(errorMsg)
                    Logger.w(exception.message)
                    throw exception
                }

                val result: PollChangeLogsResult = try {
                    requestChangeLogs(channel, tokenOrTs as Either<String, Long>).also {
                        // Later requests continue from this page's token and never use the
                        // timestamp again.
                        tokenOrTs = Either.Left(it.token)
                        // An empty token stops paging even when the server reports has_more true;
                        // for example, an empty next with has_more true yields hasMore false.
                        hasMore = if (it.token.isEmpty()) {
                            Logger.dev("token is [${it.token}]. turning off hasMore (actual ${it.hasMore}).")
                            false
                        } else {
                            it.hasMore
                        }
                    }
                } catch (e: Exception) {
                    Logger.dev("channel changelog api error: $e")

                    // only this error code is recovered by resetting the token and retrying
                    if (e !is SendbirdException || e.code != ErrorCodes.ERR_INVALID_PARAMETER_VALUE) throw SendbirdException(e)

                    // Drops the stored token and asks getTokenOrTs for a new start point; if that
                    // returns null, the original error is rethrown.
                    tokenDataSource.invalidateToken()
                    tokenOrTs = getTokenOrTs(tokenDataSource) ?: throw e

                    ++retryCount
                    // For example, three invalid-parameter failures in one run raise the count to
                    // 1, 2 and 3, and the third throws, so at most two retries happen.
                    if (retryCount >= 3) {
                        Logger.dev("exceeded max retry count.")
                        throw e
                    }
                    // Skips onNext, and the next iteration sends the request again from the
                    // refreshed start point.
                    continue
                }
                runLoopHandler?.onNext(result)
            }
        } finally {
            // If hasMore is still true, the loop stopped early through shouldContinueLoading or an
            // exception, so the sync is DISPOSED; reaching the last page gives DONE.
            if (hasMore) updateLifeCycle(LifeCycle.DISPOSED) else updateLifeCycle(LifeCycle.DONE)
        }
        Logger.dev("retryCount: $retryCount")
    }

    override fun toString(): String {
        return "PollChangeLogsSync(channel=${channel.url}, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
