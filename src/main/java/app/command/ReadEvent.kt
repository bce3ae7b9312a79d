/*
 * Wraps a READ command and reads its ts, which is 0 when missing.
 */
package app.command

import app.json.getLongOrDefault
import app.protocol.CommandType

internal class ReadEvent(payload: String) : CommandBase(CommandType.READ, payload) {

    val ts = json.getLongOrDefault("ts", 0L)
}
