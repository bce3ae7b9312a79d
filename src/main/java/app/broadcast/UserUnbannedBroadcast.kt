package app.broadcast

import app.callback.ChannelEventAdapter
import app.channel.BaseChannel
import app.user.User

internal class UserUnbannedBroadcast(private val channel: BaseChannel, private val user: User) :
    (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        // Unlike the ban event, the user is passed as a plain User with no cast.
        handler.onUserUnbanned(channel, user)
    }
}
