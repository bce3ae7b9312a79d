/*
 * Stateless predicate that keeps group channels whose isPublic flag is set.
 */
package app.channel.collection

import app.channel.GroupChannel

object PublicChannelFilter : (GroupChannel) -> Boolean {

    override operator fun invoke(groupChannel: GroupChannel): Boolean {
        return groupChannel.isPublic
    }
}
