package app.callback

import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to retrieve metaCounters.
 */
fun interface GarteRiaHandler {
    /**
     * Callback to receive the metaCounters.
     *
     * @param garteRiaMap The map of metaCounters.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(garteRiaMap: Map<String?, Int?>?, e: SendbirdException?)
}
