/*
 * Reads the fields of an enter command from the JSON that its base class parses from the payload,
 * once, at construction.
 */
package app.command

import app.protocol.CommandType
import app.json.getIntOrNull
import app.json.getLongOrDefault
import app.json.getStringOrDefault

internal class EnterCommand(payload: String) : CommandBase(
    type = CommandType.ENTR,
    payload = payload
) {
    val channelUrl = json.getStringOrDefault("channel_url", "")
    /**
     * Unlike the other fields, this one gets no fallback value, so callers must handle its
     * absence.
     */
    val participantCount = json.getIntOrNull("participant_count")
    val enterTs = json.getLongOrDefault("enter_ts", 0)
    val edgeTs = json.getLongOrDefault("edge_ts", 0)
    val subChannelId = json.getStringOrDefault("subchannel_id", "")
}
