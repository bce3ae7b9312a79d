/*
 * Base for sync events, pairing the affected channel with its trigger.
 */
package app.message.changelog

import app.channel.BaseChannel

internal sealed class SyncEvent(
    val channel: BaseChannel,
    val trigger: SyncTrigger
)
