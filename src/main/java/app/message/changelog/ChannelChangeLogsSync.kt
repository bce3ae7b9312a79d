/*
 * Fetches the current user's group channel changelogs page by page as a BaseSync job. run marks
 * the job RUNNING, takes a starting token or timestamp from the TokenProvider, and makes one
 * blocking request per page, passing each parsed page to the listener. An invalid-parameter error
 * invalidates the token and retries with a fresh start value, up to a limit; any other error is
 * wrapped in a SendbirdException. When the loop ends, the job becomes DONE if no pages remain, or
 * DISPOSED if it stopped with more pages pending.
 */
package app.message.changelog

import app.broadcast.ChannelManager
import app.chatmain.SendbirdContext
import app.json.Either
import app.json.Response
import app.session2.TokenProvider
import app.session2.getTokenOrTs
import apiclient.HttpClientType
import app.errors.ErrorCodes
import chat.init.SendbirdChat
import chat.request.MyGroupChannelChangelogsFullRequest
import com.sendbird.android.exception.SendbirdException
import logging.LogTag
import logging.Logger
import params.ChannelListParams

internal class ChannelChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val params: ChannelListParams,
    private val tokenDataSource: TokenProvider,
    private val keepChannelsInMemory: Boolean,
) : BaseSync<ChannelChangeLogs>(context, channelManager) {

    /**
     * Counts invalid-parameter failures within one run; it is reset at the start of each run but
     * not after a successful page.
     */
    private var retryCount = 0

    @Throws(Exception::class)
    private fun getMyGroupChannelChangeLogsBlocking(tokenOrTimestamp: Either<String, Long>): ChannelChangeLogs {
        Logger.dev("getMyGroupChannelChangeLogsBlocking($tokenOrTimestamp)")
        val apiRequest = MyGroupChannelChangelogsFullRequest(
            tokenOrTimestamp,
            params,
            SendbirdChat.getCurrentUser(),
            HttpClientType.BACK_SYNC
        )
        apiRequest.isPaidCall = isPaidCall
        val j = requestOrThrow(apiRequest)
        return when(j){
            is Response.Success -> ChannelChangeLogs.newInstance(channelManager, j.value, keepChannelsInMemory)
            is Response.Failure -> throw j.e
        }
    }

    @Throws(SendbirdException::class)
    override fun checkValid() {
        super.checkValid()
        Logger.dev(">> ChannelChangeLogsSync::checkValid()")
        val token = tokenDataSource.token
        // Valid only with a non-empty token or a default timestamp above zero; a null default
        // timestamp becomes -1 and fails.
        if (token.isNullOrEmpty()) {
            val defaultTimestamp = tokenDataSource.defaultTimestamp ?: -1L
            if (defaultTimestamp <= 0L) {
                Logger.dev("token is null or empty (" + tokenDataSource.token + ") and defaultTimestamp is less than 0 (" + tokenDataSource.defaultTimestamp + ").")
                throw SendbirdException("Invalid token and ts", ErrorCodes.ERR_INVALID_PARAMETER_VALUE)
            }
        }
    }

    override val tag: String
        get() = ChannelChangeLogsSync::class.simpleName ?: ""

    /**
     * Concurrent run calls on one instance are serialized, but dispose is not synchronized and can
     * still act while run is looping.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun run(runLoopHandler: ResultListener<ChannelChangeLogs>?) {
        retryCount = 0
        Logger.dev(">> ChannelChangeLogsSync::run()")
        lifeCycle = LifeCycle.RUNNING
        // If no token or timestamp is available, run returns at once and leaves the lifecycle at
        // RUNNING.
        var nextToken: Either<String, Long> = getTokenOrTs(tokenDataSource) ?: return
        var hasMore = true

        try {

            while (hasMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")
                val result = try {
                    getMyGroupChannelChangeLogsBlocking(nextToken)
                } catch (e: Exception) {
                    Logger.dev("channel changelog api error with token: $e")
                    // 400111: invalid token, retry with a fresh token or timestamp
                    if ((e as? SendbirdException)?.code == ErrorCodes.ERR_INVALID_PARAMETER_VALUE) {
                        tokenDataSource.invalidateToken()
                        // Trace: the first and second such failures raise retryCount to 1 and 2
                        // and retry. The third raises it to 3 and rethrows, so a run allows at
                        // most three failures of this kind in total.
                        nextToken = getTokenOrTs(tokenDataSource) ?: throw e
                        if (++retryCount >= 3) {
                            Logger.dev("exceeded max retry count.")
                            throw e
                        } else {
                            continue
                        }
                    } else {
                        throw SendbirdException(e)
                    }
                }

                // Example: a page with token "abc" and has_more true continues with Left("abc").
                // An empty or null token ends the loop even if the server reports more pages.
                if (!result.token.isNullOrEmpty()) {
                    nextToken = Either.Left(result.token)
                    hasMore = result.hasMore
                } else {
                    Logger.devt(LogTag.CHANNEL_SYNC, "token is [${result.token}]. turning off hasMore (actual ${result.hasMore}).")
                    hasMore = false
                }
                runLoopHandler?.onNext(result)
            }
        } finally {
            // A true hasMore here means the loop stopped early, through disposal or an exception,
            // so the job ends as DISPOSED; otherwise it ends as DONE. The setter ignores this if
            // the job is already DISPOSED.
            if (hasMore) {
                lifeCycle = LifeCycle.DISPOSED
            } else {
                lifeCycle = LifeCycle.DONE
            }
        }

        Logger.dev("retryCount: $retryCount")
    }

    internal var isPaidCall: Boolean = true
    override fun toString(): String {
        return "ChannelChangeLogsSync(params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }

}
