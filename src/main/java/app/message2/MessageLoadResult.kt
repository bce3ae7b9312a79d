/*
 * Bundles one load's outcome: where the messages came from, the messages themselves, related
 * CanceledMessage entries and cache flags.
 */
package app.message2

import app.database.CanceledMessage

class MessageLoadResult(
    val source: MessageSource,
    val messagesResult: MessagesResult,
    val upsertResults: List<CanceledMessage>,
    val isCacheHit: Boolean,
    val isChunkExtended: Boolean,
) {
    /**
     * Leaves upsertResults empty.
     */
    constructor(
        source: MessageSource,
        messagesResult: MessagesResult,
        isCacheHit: Boolean,
        isChunkExtended: Boolean,
    ): this(source, messagesResult, emptyList(), isCacheHit, isChunkExtended)
}
