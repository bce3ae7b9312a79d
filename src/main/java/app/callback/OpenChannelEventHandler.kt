package app.callback

/**
 * Collection handler interface based on [ChannelCollectionHandler].
 */
interface OpenChannelEventHandler : ChannelCollectionHandler
