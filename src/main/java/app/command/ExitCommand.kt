/*
 * Exposes the fields of an exit command, read once from the parsed payload; unlike the enter
 * command, it carries no enter timestamp.
 */
package app.command

import app.protocol.CommandType
import app.json.getIntOrNull
import app.json.getLongOrDefault
import app.json.getStringOrDefault

internal class ExitCommand(payload: String) : CommandBase(
    type = CommandType.EXIT,
    payload = payload
) {
    val channelUrl = json.getStringOrDefault("channel_url", "")
    val participantCount = json.getIntOrNull("participant_count")
    val edgeTs = json.getLongOrDefault("edge_ts", 0)
    val subChannelId = json.getStringOrDefault("subchannel_id", "")
}
