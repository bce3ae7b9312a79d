package channel.request

/**
 * A metadata keys request with an empty key list.
 */
internal class EmptyMetadataKeysRequest(
    isOpenChannel: Boolean, channelUrl: String
) : ChannelMetadataKeysRequest(
    isOpenChannel, channelUrl, emptyList()
)
