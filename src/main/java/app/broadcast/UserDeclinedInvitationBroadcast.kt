package app.broadcast

import app.callback.GroupChannelEventAdapter
import app.channel.BaseChannel
import app.channel.GroupChannel
import app.user.Member
import app.user.User

internal class UserDeclinedInvitationBroadcast(
    private val channel: BaseChannel,
    private val user: User,
    private val member: Member
) : (GroupChannelEventAdapter) -> Unit {
    override fun invoke(handler: GroupChannelEventAdapter) {
        // Passes both the user and the member; the channel must be a GroupChannel or the cast
        // throws.
        handler.onUserDeclinedInvitation(channel as GroupChannel, user, member)
    }
}
