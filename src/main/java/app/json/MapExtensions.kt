package app.json

import app.callback.UserConnectedHandler
import app.connection.ConnectionManager
import app.message.payload.MessagePayloadFilter
import app.user.User
import com.sendbird.android.exception.SendbirdException

/** See [MapUtils.putIfNonNull]. */
internal fun <V> MutableMap<String, V>.putIfNonNull(key: String, value: V?) = MapUtils.putIfNonNull(this, key, value)

/** See [MapUtils.putIf]. */
internal fun <V> MutableMap<String, V>.putIf(key: String, value: V, predicate: () -> Boolean) =
    MapUtils.putIf(this, key, value, predicate)

/** See [MapUtils.put]. */
internal fun MutableMap<String, String>.put(filter: MessagePayloadFilter) = MapUtils.put(this, filter)

/** See [MapUtils.flush]. */
internal fun MutableList<UserConnectedHandler>.flush(context: ConnectionManager, user: User?, e: SendbirdException?) =
    MapUtils.flush(this, context, user, e)

/** The items of the list, which is left empty. */
internal fun <T> MutableList<T>.copyAndClear(): List<T> = synchronized(this) { toList().also { clear() } }

/** Appends what [block] makes of [value] when it is not null. */
internal fun <T> StringBuilder.appendIfNotNull(value: T?, block: (T) -> String): StringBuilder =
    if (value != null) append(block(value)) else this

/** A new request id; see [ThreadUtils.generateRequestId]. */
internal fun generateRequestId(): String = ThreadUtils.generateRequestId()

/** Call form of [putIf], for callers that pass the map first. */
@JvmName("putIfTo")
internal fun <V> putIf(map: MutableMap<String, V>, key: String, value: V, predicate: () -> Boolean) = map.putIf(key, value, predicate)
