package app.channel

// Runs block on a group channel, or on the group channel backing a feed channel; null for other types.
internal fun <T : Any> BaseChannel.eitherGroupOrFeed(block: (GroupChannel) -> T?) =
    when (this.channelType) {
        ChannelType.GROUP -> {
            // Smart cast; throws ClassCastException if a GROUP-typed channel is not a
            // GroupChannel.
            this as GroupChannel
            block(this)
        }
        ChannelType.FEED -> (this as FeedChannel)
            .groupChannel.run(block)
        else -> null
    }

// Call form of eitherGroupOrFeed, for callers that pass the channel first.
@JvmName("eitherGroupOrFeedOf")
internal fun <T : Any> eitherGroupOrFeed(channel: BaseChannel, block: (GroupChannel) -> T?) = channel.eitherGroupOrFeed(block)
