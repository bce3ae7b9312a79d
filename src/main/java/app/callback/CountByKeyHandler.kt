package app.callback

import chat.init.UnreadCountType
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to query with a unread item key. */
fun interface CountByKeyHandler {
    /**
     * Callback to receive the result of querying with an unread item key.
     *
     * @param result The result of querying.
     * @param e Any [SendbirdException] that occurred during the query.
     */
    fun onResult(result: Map<UnreadCountType?, Int?>?, e: SendbirdException?)
}
