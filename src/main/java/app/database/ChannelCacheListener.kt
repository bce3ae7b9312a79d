/*
 * Callbacks a channel cache sends subscribers about one channel.
 */
package app.database

import app.channel.BaseChannel

interface ChannelCacheListener {
    fun onBeforeResetMessageChunk(channel: BaseChannel)
    fun onMessageCollectionLastAccessedAtUpdated(channel: BaseChannel)
}
