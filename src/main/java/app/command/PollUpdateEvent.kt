/*
 * Wraps a PEDI command and exposes its "poll" object, which is null when that object is absent.
 */
package app.command

import app.json.getJsonObjectOrNull
import app.protocol.CommandType

class PollUpdateEvent(payload: String) :
    CommandBase(CommandType.PEDI, payload) {

    val pollUpdateEventObj = json.getJsonObjectOrNull("poll")
}
