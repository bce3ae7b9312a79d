/*
 * Turns OkHttp requests and responses into multi-line text for logging; any failure while reading
 * a body is logged with Timber and leaves the body empty.
 */
package app.ui

import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import timber.log.Timber

fun Response.toLog(): String {
    val body = try {
        // peekBody copies the body without consuming it, so the real response stays readable;
        // Long.MAX_VALUE sets no size cap.
        val response = peekBody(Long.MAX_VALUE)
        val encodingHeader = header("Content-Encoding")
        if (encodingHeader.equals("gzip")) {
            val gzipSource = GzipSource(response.source())
            val bufferedBody = Buffer()
            bufferedBody.writeAll(gzipSource)
            bufferedBody.readString(Charsets.UTF_8)
        } else {
            response.string()
        }
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }

    return "CODE:$code\nHEADERS:$headers\nBODY:$body"
}

fun Request.toLog(): String {
    val body = try {
        val buffer = Buffer()
        body?.writeTo(buffer)
        buffer.readString(Charsets.UTF_8)
    } catch (e: Exception) {
        Timber.e(e)
        ""
    }

    return "URL:$url\nMETHOD:$method\nHEADERS:$headers\nBODY:$body"
}
