/*
 * Predicate asking whether the stored chunk's latestTs reaches the channel's last message
 * createdAt.
 */
package app.channel.collection

import app.channel.GroupChannel
import app.message2.MessageChunk

class LatestTsPredicate(
    private val messageChunk: MessageChunk
) : (GroupChannel) -> Boolean {

    override operator fun invoke(groupChannel: GroupChannel): Boolean {
        // Without a last message the bound is Long.MAX_VALUE, so the result is true only if
        // latestTs equals it.
        val latestCreatedAt = groupChannel.lastMessage?.createdAt ?: Long.MAX_VALUE
        return messageChunk.latestTs >= latestCreatedAt
    }
}
