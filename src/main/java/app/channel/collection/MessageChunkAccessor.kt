/*
 * Stateless callable that reads a group channel's messageChunk, which may be null.
 */
package app.channel.collection

import app.channel.GroupChannel
import app.message2.MessageChunk

object MessageChunkAccessor : (GroupChannel) -> MessageChunk? {

    override operator fun invoke(groupChannel: GroupChannel): MessageChunk? {
        return groupChannel.messageChunk
    }
}
