/*
 * Streams an HTTP response body into a file under cacheDir on the IO dispatcher, emitting
 * percentages while copying, then the finished file or the caught exception; distinctUntilChanged
 * drops repeated percentages.
 */
@file:JvmName("DownloadStateKt")

package app.download

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

internal fun ResponseBody.saveFile(
    cacheDir: File,
    fileName: String
): Flow<DownloadState> = flow {

    emit(DownloadState.Downloading(0))

    val file = File(cacheDir, fileName)

    try {
        byteStream().use { inputStream ->
            file.outputStream().use { outputStream ->
                val totalBytes = contentLength()
                val data = ByteArray(8192)
                var progressBytes = 0L
                var bytes = inputStream.read(data)

                while (bytes >= 0) {
                    outputStream.write(data, 0, bytes)
                    progressBytes += bytes
                    bytes = inputStream.read(data)
                    // Content length is -1 when unknown, so progress stays at the first 0; with
                    // 20000 bytes, 8192 copied gives 819200 / 20000 = 40.
                    if (totalBytes > 0) {
                        emit(DownloadState.Downloading(((progressBytes * 100) / totalBytes).toInt()))
                    }
                }
            }
        }
        emit(DownloadState.Finished(file))
    } catch (exception: Exception) {
        // An exception while opening or copying ends the flow with Failed instead of reaching the
        // collector.
        emit(DownloadState.Failed(exception))
    }
}.flowOn(Dispatchers.IO).distinctUntilChanged()
