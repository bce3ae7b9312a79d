package app.broadcast

import app.callback.ChannelEventAdapter
import app.channel.BaseChannel
import app.user.User as User2

internal class UserUnbannedBroadcast(private val channel: BaseChannel, private val user: User2) :
    (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        // Unlike the ban event, the user is passed as a plain User2 with no cast.
        handler.onUserUnbanned(channel, user)
    }
}
