package app.broadcast

import app.channel.BaseChannel
import app.channel.GroupChannel
import app.user.Member
import app.user.MemberState

internal class MemberSyncUpdater(
    private val payload: ChannelEventPayload,
    private val member: Member,
    private val channelManager: ChannelManager,
    private val channel: BaseChannel,
) : (GroupChannel) -> Any? {
    override fun invoke(groupChannel: GroupChannel): Any? {
        // Super channels only adjust the member count from payload data, skipped when it is null;
        // other channels drop the member from their list.
        if (groupChannel.isSuper) {
            val data = payload.data
            if (data != null) {
                groupChannel.setMemberCount(data, payload.ts)
            }
        } else {
            groupChannel.removeMember(member)
        }
        payload.hasBot?.let { groupChannel.hasBot = it }
        payload.hasAiBot?.let { groupChannel.hasAiBot = it }
        // When the departing member is the current user, membership is reset and the cached
        // channel deleted.
        return if (channelManager.appContext.currentUser?.userId == member.userId) {
            groupChannel.myMemberState = MemberState.NONE
            groupChannel.invitedAt = 0L
            channelManager.channelCacheManager.deleteChannel(channel.url, groupChannel.isPublic)
        } else {
            channelManager.upsertChannel(channel)
        }
    }
}
