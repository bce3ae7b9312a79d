package app.callback

import app.message.BaseMessage
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to retrieve cached/API results of a list of messages.
 */
interface CacheResultHandler {
    /**
     * Called after reading from the local cache.
     *
     * @param cachedList The list of cached messages.
     * @param e Any [SendbirdException] that occurred during the reading of local cache.
     */
    fun onCacheResult(cachedList: List<BaseMessage>?, e: SendbirdException?)

    /**
     * Called after reading from the remote server.
     *
     * @param apiResultList The list of messages from the API.
     * @param e Any [SendbirdException] that occurred during the reading of API results.
     */
    fun onApiResult(apiResultList: List<BaseMessage>?, e: SendbirdException?)
}
