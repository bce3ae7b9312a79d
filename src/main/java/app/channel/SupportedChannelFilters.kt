/*
 * Exposes the channel filters accepted as super-channel parameters: ALL, super, nonsuper.
 */
package app.channel

private val supportedSuperChannelFilters = setOf(
    ChannelFilter.ALL,
    ChannelFilter.SUPER_CHANNEL_ONLY,
    ChannelFilter.NONSUPER_CHANNEL_ONLY
)

val supportedSuperChannelFilterInParams: Set<ChannelFilter>
    get() = supportedSuperChannelFilters
