/*
 * A sync event that carries previous and next target timestamps.
 */
package app.message.changelog

import app.channel.BaseChannel

internal class TargetRangeSyncEvent(
    channel: BaseChannel,
    trigger: SyncTrigger,
    val prevTargetTs: Long,
    val nextTargetTs: Long
) : SyncEvent(channel, trigger)
