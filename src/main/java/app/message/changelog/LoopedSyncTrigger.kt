/*
 * Sync event that asks for looped syncing of a channel from startingTs, with separate previous and
 * next loop counts that both default to one.
 */
package app.message.changelog

import app.channel.BaseChannel

internal class LoopedSyncTrigger(
    channel: BaseChannel,
    trigger: SyncTrigger,
    val startingTs: Long,
    val prevLoopCount: Int = 1,
    val nextLoopCount: Int = 1,
) : SyncEvent(channel, trigger)
