/*
 * Stateless callable that yields a group channel's messageChunk, or null when that property is
 * null.
 */
package app.channel.collection

import app.channel.GroupChannel
import app.message2.MessageChunk

object MessageChunkSource : (GroupChannel) -> MessageChunk? {

    override operator fun invoke(groupChannel: GroupChannel): MessageChunk? {
        return groupChannel.messageChunk
    }
}
