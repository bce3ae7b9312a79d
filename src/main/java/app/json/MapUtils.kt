package app.json

import app.callback.UserConnectedHandler
import app.connection.ConnectionManager
import app.message.payload.MessagePayloadFilter
import app.message.payload.MessagePayloadParams
import app.user.User
import com.sendbird.android.exception.SendbirdException

/**
 * Builds request parameter maps and answers connect handlers.
 */
internal object MapUtils {
    @JvmStatic
    fun <V> putIfNonNull(map: MutableMap<String, V>, key: String, value: V?) {
        if (value != null) map[key] = value
    }

    @JvmStatic
    fun <V> putIf(map: MutableMap<String, V>, key: String, value: V, predicate: () -> Boolean) {
        if (predicate()) map[key] = value
    }

    /** The payload flags of [filter] as request parameters. */
    @JvmStatic
    fun put(map: MutableMap<String, String>, filter: MessagePayloadFilter) {
        map["with_sorted_meta_array"] = filter.includeMetaArray.toString()
        map["include_reactions"] = filter.includeReactions.toString()
        map["include_parent_message_info"] = filter.includeParentMessageInfo.toString()
        map["include_thread_info"] = filter.includeThreadInfo.toString()
    }

    /** The payload flags of [params] that are set, as request parameters. */
    @JvmStatic
    fun put(map: MutableMap<String, String>, params: MessagePayloadParams) {
        params.includeMetaArray?.let { map["with_sorted_meta_array"] = it.toString() }
        params.includeReactions?.let { map["include_reactions"] = it.toString() }
        params.includeParentMessageInfo?.let { map["include_parent_message_info"] = it.toString() }
        params.includeThreadInfo?.let { map["include_thread_info"] = it.toString() }
    }

    /**
     * Answers every handler in [handlers] with [user] and [e] through the connection manager's
     * handler thread, and empties the list.
     */
    @JvmStatic
    fun flush(handlers: MutableList<UserConnectedHandler>, context: ConnectionManager, user: User?, e: SendbirdException?) {
        val toNotify = synchronized(handlers) { handlers.toList().also { handlers.clear() } }
        context.runHandler {
            toNotify.forEach { it.onConnected(user, e) }
        }
    }
}
