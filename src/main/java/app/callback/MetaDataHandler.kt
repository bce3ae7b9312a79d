package app.callback

import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to retrieve metadata.
 */
fun interface MetaDataHandler {
    /**
     * Callback to receive the metadata.
     *
     * @param metaDataMap The map of metadata.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(metaDataMap: Map<String?, String?>?, e: SendbirdException?)
}
