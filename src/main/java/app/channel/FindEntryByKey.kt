package app.channel

import app.user.Member

// Looks the key up in the channel's own member map; the map argument is not used.
internal class FindEntryByKey(private val key: String?, private val channel: GroupChannel) : (Map<String, Member>) -> Member? {
    /**
     * A null key returns null without touching the member map.
     */
    override fun invoke(map: Map<String, Member>): Member? = if (key != null) channel.memberMap[key] else null
}
