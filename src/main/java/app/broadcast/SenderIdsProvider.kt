package app.broadcast

import app.channel.collection.GroupChannelMessageCollection

internal object SenderIdsProvider :
    (GroupChannelMessageCollection) -> Set<String> {
    /**
     * Returns sender ids of the collection's cached messages as a set, so duplicates collapse.
     */
    override fun invoke(collection: GroupChannelMessageCollection): Set<String> {
        return collection.cachedMessages.getSenders()
    }
}
