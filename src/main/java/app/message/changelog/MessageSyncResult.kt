/*
 * Holds one sync step's direction, optional new chunk, and whether to loop again.
 */
package app.message.changelog

import app.message2.MessageChunk

internal data class MessageSyncResult(
    val direction: MessageSync.SyncDirection,
    val newMessageChunk: MessageChunk?,
    val runLoopAgain: Boolean
)
