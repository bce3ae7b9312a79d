/*
 * Captures the request id and three byte counts of one progress event and replays them through a
 * FileMessageHandler's onProgress.
 */
package app.channel

import app.callback.FileMessageHandler

internal class ProgressForwardCallback(
    private val reqId: String,
    private val bytesSent: Int,
    private val totalBytesSent: Int,
    private val totalBytesToSend: Int
) : Function1<FileMessageHandler, Unit> {
    override fun invoke(it: FileMessageHandler) {
        it.onProgress(reqId, bytesSent, totalBytesSent, totalBytesToSend)
    }
}
