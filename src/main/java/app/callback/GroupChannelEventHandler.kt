package app.callback

import app.channel.GroupChannel
import app.channel.collection.GroupChannelContext
import app.channel.collection.MessageContext

/**
 * Collection handler interface based on [ChannelCollectionHandler].
 */
interface GroupChannelEventHandler : ChannelCollectionHandler<GroupChannel, GroupChannelContext, MessageContext>
