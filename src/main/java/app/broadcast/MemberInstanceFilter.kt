package app.broadcast

import app.channel.collection.GroupChannelMessageCollection

internal object MemberInstanceFilter :
    (Any?) -> Boolean {
    /**
     * Accepts any value, including null; null and every other type give false.
     */
    override fun invoke(value: Any?): Boolean {
        return value is GroupChannelMessageCollection
    }
}
