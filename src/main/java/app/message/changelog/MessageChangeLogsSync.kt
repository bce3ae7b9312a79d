/*
 * Pulls a channel's message changelog page by page, starting from the token or timestamp held by
 * the TokenProvider. Each response's next token is followed until the server reports no more or
 * the sync is told to stop. Every page is written into the channel cache before it is handed to
 * the listener. The lifecycle moves to RUNNING on start and to DONE or DISPOSED when the loop
 * ends. An invalid-parameter error makes the provider drop its token, and the loop then retries
 * with a fresh token or timestamp.
 */
package app.message.changelog

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.chatmain.SendbirdContext
import app.json.Either
import app.json.Response
import app.message.ReplyType
import app.message.payload.MessagePayloadFilter
import app.session2.TokenProvider
import app.session2.getTokenOrTs
import apiclient.HttpClientType
import app.errors.ErrorCodes
import chat.request.ChangelogsRequest
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import logging.Logger
import params.MessageChangeLogsParams

internal class MessageChangeLogsSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    private val channel: BaseChannel,
    private val params: MessageChangeLogsParams,
    private val tokenDataSource: TokenProvider,
) : BaseSync<MessageChangeLogsResult>(context, channelManager) {

    override val tag: String get() = MessageChangeLogsSync::class.simpleName ?: ""

    /**
     * Counts invalid-parameter failures within one run. It is reset at the start of run but not
     * after a success, so three such failures anywhere in a run end it.
     */
    private var retryCount: Int = 0

    private fun requestChangeLogs(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
    ): MessageChangeLogsResult {

        val request = ChangelogsRequest(
            channel.isOpenChannel,
            channel.url,
            tokenOrTimestamp,
            messagePayloadFilter,
            replyType,
            HttpClientType.BACK_SYNC,
        )

        return when (val res: Response<JsonObject> = requestOrThrow(request)) {
            is Response.Success -> {

                val jsonObject: JsonObject = res.value
                val result = MessageChangeLogsResult.newInstance(context, channelManager, channel, jsonObject)

                // Updated messages are upserted for every channel, while deletions reach the cache
                // only when the channel supports message caching.
                channelManager.channelCacheManager.upsertMessagesAndNotify(
                    channel = channel,
                    messages = result.updatedMessages
                )

                if (channel.isMessageCacheSupported) {
                    channelManager.channelCacheManager.deleteMessagesByIds(channel.url, result.deletedMessageIds)
                }

                result
            }

            is Response.Failure -> {
                throw res.e
            }
        }
    }

    override fun checkValid() {
        super.checkValid()

        Logger.dev(">> MessageChangeLogsSync::checkValid()")

        // token/ts
        if (tokenDataSource.token.isNullOrEmpty()
            && (tokenDataSource.defaultTimestamp ?: -1) <= 0
        ) {
            // Rejects a run with nothing to start from: a null or empty token together with a
            // default timestamp that is missing or not positive, e.g. an empty token with
            // timestamp 0.
            Logger.dev("token is null or empty (${tokenDataSource.token}) and defaultTimestamp is less than 0 (${tokenDataSource.defaultTimestamp}).")
            throw SendbirdException("Invalid token and ts", ErrorCodes.ERR_INVALID_PARAMETER_VALUE)
        }
    }

    @Synchronized
    override fun run(runLoopHandler: ResultListener<MessageChangeLogsResult>?) {

        retryCount = 0
        Logger.dev(">> MessageChangeLogsSync::run() $this")

        updateLifeCycle(LifeCycle.RUNNING)

        var hasMore = true

        // With no token or timestamp the run returns at once, before the try, so the lifecycle
        // stays RUNNING and neither DONE nor DISPOSED is set.
        var tokenOrTs: Either<String, Long> = getTokenOrTs(tokenDataSource) ?: return

        try {
            while (hasMore && shouldContinueLoading()) {
                Logger.dev("retryCount: $retryCount")

                // a timestamp must not be negative
                val currentTokenOrTs = tokenOrTs
                // This check sits outside the inner try, so a negative timestamp is never retried;
                // it ends the run with hasMore still true, which gives DISPOSED.
                if (currentTokenOrTs is Either.Right && currentTokenOrTs.value < 0L) {
                    val e = SendbirdInvalidArgumentsException("ts should not be a negative value.")
                    Logger.w(e.message)
                    throw e
                }

                val result: MessageChangeLogsResult = try {
                    requestChangeLogs(
                        channel,
                        tokenOrTs,
                        params.messagePayloadFilter,
                        params.replyType
                    ).also {
                        // From the second page on, the request always uses the returned token; an
                        // empty token stops the loop even when has_more says otherwise.
                        tokenOrTs = Either.Left(it.token)
                        if (it.token.isEmpty()) {
                            Logger.dev("token is [${it.token}]. turning off hasMore (actual ${it.hasMore}).")
                            hasMore = false
                        } else {
                            hasMore = it.hasMore
                        }
                    }

                } catch (e: Exception) {
                    Logger.dev("message changelog api error: $e")
                    // Only an invalid-parameter SendbirdException is retried: the first and second
                    // failures continue with the refreshed token or timestamp, and the third is
                    // rethrown.
                    if (e is SendbirdException && e.code == ErrorCodes.ERR_INVALID_PARAMETER_VALUE) {
                        tokenDataSource.invalidateToken()
                        tokenOrTs = getTokenOrTs(tokenDataSource) ?: throw e
                        retryCount++
                        if (retryCount < 3) {
                            continue
                        } else {
                            Logger.dev("exceeded max retry count.")
                            throw e
                        }
                    }
                    // Every other error, including a SendbirdException with another code, is
                    // wrapped in a new SendbirdException.
                    throw SendbirdException(e)
                }

                runLoopHandler?.onNext(result)
            }
        } finally {
            // hasMore is still true when shouldContinueLoading stopped the loop or a request
            // failed, which reports DISPOSED; DONE follows once the last page has been received.
            if (hasMore) {
                updateLifeCycle(LifeCycle.DISPOSED)
            } else {
                updateLifeCycle(LifeCycle.DONE)
            }
        }

        Logger.dev("retryCount: $retryCount")
    }

    override fun toString(): String {
        return "MessageChangeLogsSync(channel=${channel.url}, params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }


}
