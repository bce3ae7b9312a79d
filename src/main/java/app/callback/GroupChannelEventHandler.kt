package app.callback

/**
 * Collection handler interface based on [ChannelCollectionHandler].
 */
interface GroupChannelEventHandler : ChannelCollectionHandler
