/*
 * Parses an MCNT command into member count entries for group channels and open channels. Both
 * lists are built once, at construction, from their JSON arrays.
 */
package app.command

import app.json.getAsJsonObjectList
import app.json.getIntOrNull
import app.json.getLongOrNull
import app.json.getStringOrNull
import app.protocol.CommandType

internal class MemberCountEvent(payload: String) : CommandBase(CommandType.MCNT, payload) {

    /**
     * An entry without channel_url or ts is dropped rather than failing the whole event, and a
     * missing array gives an empty list.
     */
    val groupChannelMemberCountDataList =
        json.getAsJsonObjectList("group_channels", emptyList())
            .mapNotNull { obj ->
                val channelUrl = obj.getStringOrNull("channel_url") ?: return@mapNotNull null
                val ts = obj.getLongOrNull("ts") ?: return@mapNotNull null
                GroupChannelMemberCountData(obj, channelUrl, ts)
            }

    val openChannelMemberCountDataList =
        json.getAsJsonObjectList("open_channels", emptyList())
            .mapNotNull { obj ->
                val channelUrl = obj.getStringOrNull("channel_url") ?: return@mapNotNull null
                val ts = obj.getLongOrNull("ts") ?: return@mapNotNull null
                // Open channel entries also need participant_count, so an entry with a URL and ts
                // but no count is skipped.
                val participantCount = obj.getIntOrNull("participant_count") ?: return@mapNotNull null
                OpenChannelMemberCountData(obj, channelUrl, ts, participantCount)
            }
}
