/*
 * Stateless callable that returns the nullable messageChunk of the given group channel.
 */
package app.channel.collection

import app.channel.GroupChannel
import app.message2.MessageChunk

object MessageChunkReader : (GroupChannel) -> MessageChunk? {

    override operator fun invoke(groupChannel: GroupChannel): MessageChunk? {
        return groupChannel.messageChunk
    }
}
