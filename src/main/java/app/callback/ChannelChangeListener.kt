package app.callback

import app.channel.GroupChannel
import app.channel.collection.GroupChannelContext

/**
 * Listener interface to receive events about any changes occurring in a GroupChannelCollection.
 */
internal interface ChannelChangeListener {
    /**
     * Called when new GroupChannel objects are added to the GroupChannelCollection.
     *
     * @param context The context of the GroupChannel collection.
     * @param channels A list of [GroupChannel] objects.
     */
    fun onChannelsAdded(context: GroupChannelContext?, channels: List<GroupChannel?>?)

    /**
     * Called when [GroupChannel] objects in the GroupChannelCollection are updated.
     *
     * @param context The context of the GroupChannel collection.
     * @param channels A list of [GroupChannel] objects.
     */
    fun onChannelsUpdated(context: GroupChannelContext?, channels: List<GroupChannel?>?)

    /**
     * Called when [GroupChannel] objects in the GroupChannelCollection are deleted.
     *
     * @param context The context of the GroupChannel collection.
     * @param deletedChannelUrls A list of [GroupChannel] object URLs.
     */
    fun onChannelsDeleted(context: GroupChannelContext?, deletedChannelUrls: List<String?>?)
}
