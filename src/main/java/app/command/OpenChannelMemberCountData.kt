/*
 * One open channel entry of a member count event: its raw JSON, channel URL, timestamp and
 * participant count.
 */
package app.command

import com.google.gson.JsonObject

internal data class OpenChannelMemberCountData(
    val obj: JsonObject,
    val channelUrl: String,
    val ts: Long,
    val participantCount: Int
)
