/*
 * Callable that reports the stored group channel's URL as deleted to the stored collection, tagged
 * with a changelog source and an empty channel event.
 */
package app.channel.collection

import app.channel.GroupChannel

internal class ChangelogRequester(
    private val collection: BaseMessageCollection<*>,
    private val groupChannel: GroupChannel
) : (BaseMessageCollection<*>) -> Unit {

    override operator fun invoke(target: BaseMessageCollection<*>) {
        collection.onChannelDeletedNotify(SyncEventType.CHANNEL_CHANGELOG, ChannelEvent.EmptyEventA, groupChannel.url)
    }
}
