package app.channel

import app.user.Member

// Checks the key against the channel's own member map; the map argument is not used.
internal class ContainsKeyCheck(private val key: String?, private val channel: GroupChannel) : (Map<String, Member>) -> Boolean {
    /**
     * A null key returns false without touching the member map.
     */
    override fun invoke(map: Map<String, Member>): Boolean = if (key != null) channel.memberMap.containsKey(key) else false
}
