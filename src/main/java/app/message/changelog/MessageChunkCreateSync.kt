package app.message.changelog

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.channel.eitherGroupOrFeed
import app.chatmain.SendbirdContext
import app.json.Either
import app.message2.MessageChunk
import app.message2.MessageSyncManagerImpl
import app.message2.mergedOrNew
import com.sendbird.android.exception.SendbirdException
import logging.LogTag
import logging.Logger

/**
 * Creates a message chunk from the given [startingTs].
 *
 * This sync object will try to add the new chunk to the channel's message chunk. If that fails
 * and the existing chunk is older than the new one, the existing chunk will be replaced with the
 * newly created chunk.
 *
 * If the [channel] already contains a messageChunk and such message chunk already
 * contains the [startingTs], then this sync operation will not run.
 */
internal class MessageChunkCreateSync(
    context: SendbirdContext,
    channelManager: ChannelManager,
    channel: BaseChannel,
    startingTs: Long = Long.MAX_VALUE,
    prevLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    nextLoopCountOrTargetTs: Either<Int, Long> = Either.Left(1),
    fetchLimit: Int = MessageSyncManagerImpl.messageSyncFetchLimit
) : MessageSync(context, channelManager, channel, startingTs, prevLoopCountOrTargetTs, nextLoopCountOrTargetTs, fetchLimit) {

    private fun createNewChunk(startingTs: Long): MessageChunk? {
        Logger.devt(LogTag.MESSAGE_SYNC, "Create new chunk from: $startingTs")
        // Long.MAX_VALUE means "start from the latest", so there is nothing newer to fetch and
        // only the PREV direction runs.
        val nextChunk = if (startingTs != Long.MAX_VALUE) {
            fetchChunkInDirection(SyncDirection.NEXT, startingTs, false)
        } else null

        val prevChunk = fetchChunkInDirection(SyncDirection.PREV, startingTs, false)
        // May be null when neither direction produced a chunk. In that case run finishes DONE
        // without storing anything.
        val newChunk = mergedOrNew(nextChunk, prevChunk)

        Logger.devt(LogTag.MESSAGE_SYNC, "nextChunk: $nextChunk, prevChunk: $prevChunk, newChunk: $newChunk")
        return newChunk
    }

    /**
     * Try to merge with the current already existing chunk of the channel
     *
     * @return true if such merging was successful.
     */
    private fun mergeWithCurrentChunk(newChunk: MessageChunk): Boolean {
        // Channels that are neither group nor feed have no chunk, so the merge is reported as
        // failed.
        return channel.eitherGroupOrFeed { groupChannel ->
            Logger.devt(LogTag.MESSAGE_SYNC, "tryMergeWithCurrentChunk. currentChunk: ${groupChannel.messageChunk}, newChunk: $newChunk")
            if (groupChannel.updateMessageChunk(newChunk)) {
                Logger.devt(LogTag.MESSAGE_SYNC, "merged with existing chunk. ${groupChannel.messageChunk}")
                // The channel is persisted only when the chunk update was accepted.
                channelManager.upsertChannel(channel)
                return@eitherGroupOrFeed true
            }
            return@eitherGroupOrFeed false
        } ?: return false
    }

    override fun copy(
        context: SendbirdContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        startingTs: Long,
        prevLoopCountOrTargetTs: Either<Int, Long>,
        nextLoopCountOrTargetTs: Either<Int, Long>,
        fetchLimit: Int
    ): MessageSync {
        val tmp =
            MessageChunkCreateSync(context, channelManager, channel, startingTs, prevLoopCountOrTargetTs, nextLoopCountOrTargetTs, fetchLimit)
        // The copy keeps the original creation time rather than the time of copying.
        tmp.createdAt.set(this.createdAt.get())
        return tmp
    }

    override val tag: String
        get() {
        return MessageChunkCreateSync::class.simpleName ?: ""
    }

    @Synchronized
    override fun run(runLoopHandler: ResultListener<MessageSyncResult>?) {
        // The observer is set before the early returns, so even skipped runs report their
        // lifecycle.
        setObserver(runLoopHandler)
        val currentChunk = channel.eitherGroupOrFeed {
            Logger.devt(LogTag.MESSAGE_SYNC, "MessageChunkCreateSync:run. ${channel.url}. chunk: ${it.messageChunk}, super: ${it.isSuper}, startingTs: $startingTs")
            it.messageChunk
        }

        // No fetch is done when the existing chunk already covers startingTs. The sync goes
        // straight to DONE without passing through RUNNING.
        if (currentChunk != null && currentChunk.contains(startingTs)) {
            Logger.devt(LogTag.MESSAGE_SYNC, "chunk exists($currentChunk) and chunk contains the startingTs($startingTs)")
            return updateLifeCycle(LifeCycle.DONE)
        }

        updateLifeCycle(LifeCycle.RUNNING)
        val error = try {
            try {
                Logger.devt(LogTag.MESSAGE_SYNC, "creating new chunk")
                val newChunk = createNewChunk(startingTs) ?: return updateLifeCycle(LifeCycle.DONE) // no new chunk to create
                if (!mergeWithCurrentChunk(newChunk)) {
                    // If the merge fails, the new chunk replaces the current one only when a
                    // current chunk exists and is older. Otherwise the new chunk is dropped.
                    if (currentChunk != null && currentChunk.isOlderThan(newChunk)) {
                        // Delete existing chunk and replace with the new chunk
                        channel.eitherGroupOrFeed {
                            Logger.devt(LogTag.MESSAGE_SYNC, "replace with new chunk. ${it.messageChunk}")
                            it.resetMessageChunk(newChunk)
                        }
                        channelManager.upsertChannel(channel)
                    }
                }
                null
            } catch (e: Exception) {
                // Exceptions are wrapped and end as DISPOSED. Non-Exception throwables take the
                // outer catch, end as DONE, and propagate unchanged.
                SendbirdException(e)
            }
        } catch (e: Throwable) {
            updateLifeCycle(LifeCycle.DONE)
            throw e
        }
        if (error != null) {
            updateLifeCycle(LifeCycle.DISPOSED)
            throw error
        }
        updateLifeCycle(LifeCycle.DONE)
        Logger.devt(LogTag.MESSAGE_SYNC, "sync done for ${channel.url}." +
                " final messageChunk: ${channel.eitherGroupOrFeed { it.messageChunk }}")
    }

    override fun toString() = "CreateMessageChunkSync(tag='$tag') ${super.toString()}"
}
