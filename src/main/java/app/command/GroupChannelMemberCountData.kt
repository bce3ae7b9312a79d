/*
 * One group channel entry of a member count event: its raw JSON, channel URL and timestamp.
 */
package app.command

import com.google.gson.JsonObject

internal data class GroupChannelMemberCountData(
    val obj: JsonObject,
    val channelUrl: String,
    val ts: Long
)
