package app.callback

import app.channel.FeedChannel
import app.channel.collection.FeedChannelContext
import app.channel.collection.NotificationContext

/**
 * Collection handler interface based on [ChannelCollectionHandler].
 */
interface OpenChannelEventHandler : ChannelCollectionHandler<FeedChannel, FeedChannelContext, NotificationContext>
