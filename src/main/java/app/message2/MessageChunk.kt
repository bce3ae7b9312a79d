/*
 * Describes an inclusive time span of messages, plus whether syncing the messages before it has
 * finished. Chunks are built from a message list, tested for overlap and containment, and widened
 * in place by merging with an overlapping chunk.
 */
package app.message2

import app.message.BaseMessage
import logging.LogTag
import logging.Logger

data class MessageChunk(
    // inclusive, inclusive
    var oldestTs: Long,
    var latestTs: Long,
    var prevSyncDone: Boolean,
) {
    companion object {
        @JvmStatic
        fun from(messages: List<BaseMessage>, prevSyncDone: Boolean = false): MessageChunk? {
            Logger.dev("messages count: ${messages.size}, prevSyncDone: $prevSyncDone")
            return if (messages.isEmpty()) {
                null
            } else {
                // Only the first and last createdAt are compared, so the list may be sorted either
                // way; for createdAt 300, 200, 100 the chunk is [100-300].
                MessageChunk(
                    messages.first().createdAt.coerceAtMost(messages.last().createdAt),
                    messages.first().createdAt.coerceAtLeast(messages.last().createdAt),
                    prevSyncDone)
            }
        }
    }

    private fun intersects(target: MessageChunk): Boolean {
        return intersectsWith(target.oldestTs, target.latestTs)
    }

    internal fun intersectsWith(oldestTs: Long, latestTs: Long): Boolean {
        // Endpoints count as overlap: [100-200] meets [200-300] but not [201-300].
        if (this.oldestTs <= oldestTs) { // oldestTs is within
            return this.latestTs >= oldestTs
        }
        // this.oldestTs > oldestTs
        return this.oldestTs <= latestTs
    }

    val range: String
        get() {
            return "[$oldestTs-$latestTs]"
        }

    fun contains(list: List<BaseMessage>): Boolean {
        if (list.isEmpty()) {
            return false
        }
        val oldestTs = list.minOf { it.createdAt }
        val latestTs = list.maxOf {it.createdAt }
        return this.oldestTs <= oldestTs && this.latestTs >= latestTs
    }

    fun contains(ts: Long): Boolean {
        return oldestTs <= ts && latestTs >= ts
    }

    fun isOlderThan(target: MessageChunk): Boolean {
        Logger.devt(LogTag.MESSAGE_SYNC, "$this isOlderThan target $target, intersects : ${intersects(target)}")
        // Overlapping chunks are never older than each other, even when one starts earlier.
        if (intersects(target)) { return false }
        return oldestTs < target.oldestTs
    }

    fun merge(target: MessageChunk?): Boolean { // return false if cannot merge
        target ?: return false
        Logger.devt(LogTag.MESSAGE_SYNC, "merge $this with target $target, intersects : ${intersects(target)}")
        if (!intersects(target)) { return false }

        // The flag follows whichever chunk reaches further back; for this [100-200, false] and
        // target [50-150, true] the result is [50-200, true].
        prevSyncDone = if (target.oldestTs < oldestTs) {
            target.prevSyncDone
        } else if (target.oldestTs > oldestTs) {
            prevSyncDone
        } else {
            prevSyncDone || target.prevSyncDone
        }
        oldestTs = minOf(oldestTs, target.oldestTs)
        latestTs = maxOf(latestTs, target.latestTs)
        return true
    }

    override fun toString(): String {
        return "MessageChunk(range=$range, prevSyncDone=$prevSyncDone)"
    }
}
