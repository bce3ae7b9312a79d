package app.broadcast

import app.callback.ChannelEventAdapter
import app.channel.BaseChannel
import app.user.MutedUser
import app.user.User

internal class UserBannedBroadcast(private val channel: BaseChannel, private val user: User) :
    (ChannelEventAdapter) -> Unit {
    override fun invoke(handler: ChannelEventAdapter) {
        // The user must actually be a MutedUser; any other User makes this cast throw.
        handler.onUserBanned(channel, user as MutedUser)
    }
}
