/*
 * Models an open channel: the base channel fields plus a participant count and an operator list,
 * which update reads and toJson writes back. enter and exit send commands through the channel
 * manager's request queue. On success they add the channel to, or remove it from, a map keyed by
 * url that all instances share. tryToEnterEnteredOpenChannels enters every channel in that map
 * again, and clearEnteredChannels empties it.
 */
package app.channel

import app.broadcast.ChannelManager
import app.callback.CompletionHandler
import app.chatmain.SendbirdContext
import app.command.EnterChannelCommand
import app.command.ExitChannelCommand
import app.json.Response
import app.json.getAsJsonObjectList
import app.json.getIntOrDefault
import app.json.runOnThreadOption
import app.message2.MessageManager
import app.user.Role
import app.user.User
import apiclient.ResultCallback
import chat.init.SendbirdChat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * A channel that users enter and exit without being members: its participant count and operators.
 * The channels the current user has entered are entered again after a reconnect.
 */
class OpenChannel internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    obj: JsonObject
) : BaseChannel(context, messageManager, channelManager, obj) {

    override val channelType: ChannelType get() = ChannelType.OPEN

    var participantCount: Int = 0
        internal set

    var operators: List<User> = emptyList()
        internal set

    override val currentUserRole: Role
        get() = if (operators.any { it.userId == context.currentUser?.userId }) Role.OPERATOR else Role.NONE

    /**
     * update runs here, not in BaseChannel, so that participantCount and operators already hold
     * their defaults when update assigns them.
     */
    init {
        update(obj)
    }

    override fun update(obj: JsonObject) {
        super.update(obj)
        participantCount = obj.getIntOrDefault("participant_count", participantCount)
        // Operators are replaced only when the key is present, so a payload without it keeps the
        // current list. An empty array clears it.
        if (obj.has("operators")) operators = obj.getAsJsonObjectList("operators", emptyList()).map { User(context, it) }
    }

    override fun toJson(obj: JsonObject): JsonObject = super.toJson(obj).apply {
        addProperty("participant_count", participantCount)
        add("operators", JsonArray().also { a -> operators.forEach { a.add(it.toJson()) } })
    }

    /** Enters this channel; while entered the current user gets its messages. */
    fun enter(handler: CompletionHandler?) {
        channelManager.requestQueue.send(true, EnterChannelCommand(url), ResultCallback { result ->
            when (result) {
                is Response.Success -> {
                    // The map keeps the latest instance for each url, so a later re-entry works on
                    // this object.
                    enteredChannels[url] = this
                    handler.runOnThreadOption { it.onResult(null) }
                }
                is Response.Failure -> handler.runOnThreadOption { it.onResult(result.e) }
            }
        })
    }

    /** Exits this channel. */
    fun exit(handler: CompletionHandler?) {
        channelManager.requestQueue.send(true, ExitChannelCommand(url), ResultCallback { result ->
            when (result) {
                is Response.Success -> {
                    // Only a successful exit removes the url. A failed exit leaves the channel to
                    // be entered again by tryToEnterEnteredOpenChannels.
                    enteredChannels.remove(url)
                    handler.runOnThreadOption { it.onResult(null) }
                }
                is Response.Failure -> handler.runOnThreadOption { it.onResult(result.e) }
            }
        })
    }

    companion object {
        private val enteredChannels = ConcurrentHashMap<String, OpenChannel>()

        /** Enters again the channels that the current user had entered before the socket dropped. */
        @JvmStatic
        internal fun tryToEnterEnteredOpenChannels() {
            if (SendbirdChat.sendbirdChatMainOrNull == null) return
            // Iterates over a copy of the values. Each enter is sent with no handler, and its
            // success stores the instance again under the same url while the map is changing.
            enteredChannels.values.toList().forEach { it.enter(null) }
        }

        @JvmStatic
        internal fun clearEnteredChannels() = enteredChannels.clear()
    }
}
