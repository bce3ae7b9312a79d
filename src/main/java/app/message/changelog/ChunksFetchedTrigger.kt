/*
 * Sync event that carries, for a channel and trigger, the message chunks already fetched.
 */
package app.message.changelog

import app.channel.BaseChannel
import app.message2.MessageChunk

internal class ChunksFetchedTrigger(
    channel: BaseChannel,
    trigger: SyncTrigger,
    val fetchedChunks: List<MessageChunk>
) : SyncEvent(channel, trigger)
