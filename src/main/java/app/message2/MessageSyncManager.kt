/*
 * Declares message sync control: starting with or without a cap on API calls, stopping, running
 * one sync event with an optional result listener, and disposing per channel URL.
 */
package app.message2

import app.message.changelog.BaseSync
import app.message.changelog.MessageSyncResult
import app.message.changelog.SyncEvent

internal interface MessageSyncManager {

    fun startMessageSync()

    fun startMessageSync(maxApiCall: Int)

    fun stopMessageSync()

    fun run(
        params: SyncEvent,
        runLoopHandler: BaseSync.ResultListener<MessageSyncResult>? = null
    )

    fun dispose(channelUrl: String)

    fun dispose(channelUrls: Collection<String>)
}
