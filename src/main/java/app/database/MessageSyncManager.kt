package app.database

import app.message.changelog.BaseSync
import app.message.changelog.MessageSyncResult
import app.message.changelog.SyncEvent

/**
 * Keeps the cached messages of channels in step with the server; implemented by [app.message2.MessageSyncManager2].
 */
internal interface MessageSyncManager {
    fun run(params: SyncEvent, runLoopHandler: BaseSync.ResultListener<MessageSyncResult>?)
    fun startMessageSync()
    fun stopMessageSync()
    fun startMessageSync(maxApiCall: Int)
    fun dispose(channelUrl: String)
    fun dispose(channelUrls: Collection<String>)
}
