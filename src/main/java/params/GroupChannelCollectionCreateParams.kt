package params

import app.callback.ChannelChangeListener
import app.channel.query.GroupChannelListQuery

/**
 * A group channel collection to make: the query of its channels, whether its first load includes
 * the changes since the last sync, and the handler of its changes.
 */
class GroupChannelCollectionCreateParams(val query: GroupChannelListQuery) {
    var includeChangesOnInitialLoad: Boolean = true
    internal var handler: ChannelChangeListener? = null
}
