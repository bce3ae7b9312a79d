/*
 * Grows a channel's existing message chunk in both directions; `startingTs` is always fixed at -1.
 * `run` takes the chunk through `eitherGroupOrFeed` and disposes at once when there is none.
 * Otherwise it syncs newer messages from the chunk's latest timestamp, then older ones from its
 * oldest. Failures end the sync as DISPOSED and are rethrown; success ends it as DONE.
 */
package app.message.changelog

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.eitherGroupOrFeed
import app.chatmain.SendbirdContext
import app.json.Either
import app.message2.MessageSyncManagerImpl
import com.sendbird.android.exception.SendbirdException
import logging.LogTag
import logging.Logger

internal class MessageChunkExtendSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    prevLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    nextLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    fetchLimit: Int = MessageSyncManagerImpl.messageSyncFetchLimit
) : MessageSync(context, channelManager, channel, -1L, prevLoopCountOrTargetTs, nextLoopCountOrTargetTs, fetchLimit) {

    override fun copy(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        startingTs: Long,
        prevLoopCountOrTargetTs: Either<Int, Long>,
        nextLoopCountOrTargetTs: Either<Int, Long>,
        fetchLimit: Int
    ): MessageSync {
        // The `startingTs` argument is ignored because the constructor always passes -1L.
        // `createdAt` is carried over so the copy keeps the original's creation time.
        val tmp =
            MessageChunkExtendSync(context, channelManager, channel, prevLoopCountOrTargetTs, nextLoopCountOrTargetTs, fetchLimit)
        tmp.createdAt.set(this.createdAt.get())
        return tmp
    }

    override val tag: String
        get() {
        return MessageChunkExtendSync::class.simpleName ?: ""
    }

    @Synchronized
    override fun run(runLoopHandler: ResultListener<MessageSyncResult>?) {
        setObserver(runLoopHandler)
        val currentChunk = channel.eitherGroupOrFeed {
            Logger.devt(LogTag.MESSAGE_SYNC, "MessageChunkExtendSync:run. ${channel.url}. chunk: ${it.messageChunk}, super: ${it.isSuper}")
            // RUNNING is set inside the lambda, so the lifecycle changes only when the channel is
            // a group or feed channel.
            updateLifeCycle(LifeCycle.RUNNING)
            it.messageChunk
        } ?: let {
            Logger.devt(LogTag.MESSAGE_SYNC, "chunk doesn't exist")
            return updateLifeCycle(LifeCycle.DISPOSED)
        }

        // The inner catch turns any `Exception` into a value. Only a `Throwable` that is not an
        // `Exception` reaches the outer catch, which marks the sync DONE and rethrows it
        // unchanged.
        val error = try {
            try {
                Logger.devt(LogTag.MESSAGE_SYNC, "extending the chunk $currentChunk until [$prevLoopCountOrTargetTs, $nextLoopCountOrTargetTs]")
                // NEXT runs before PREV, so if NEXT fails, PREV is skipped.
                runInDirection(SyncDirection.NEXT, currentChunk.latestTs)
                runInDirection(SyncDirection.PREV, currentChunk.oldestTs)
                null
            } catch (e: Exception) {
                SendbirdException(e)
            }
        } catch (e: Throwable) {
            updateLifeCycle(LifeCycle.DONE)
            throw e
        }
        // An `Exception` from either direction ends the sync as DISPOSED and is rethrown wrapped
        // in a `SendbirdException`.
        if (error != null) {
            updateLifeCycle(LifeCycle.DISPOSED)
            throw error
        }
        updateLifeCycle(LifeCycle.DONE)
        Logger.devt(LogTag.MESSAGE_SYNC, "sync done for ${channel.url}." +
                " final messageChunk: ${channel.eitherGroupOrFeed { it.messageChunk }}")
    }

    override fun toString() = "ExtendMessageChunkSync(tag='$tag') ${super.toString()}"
}
