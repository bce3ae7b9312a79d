package app.json

import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import java.io.File
import java.util.UUID

/**
 * Where the chat client's results reach the app (the main thread), request ids, the REST host of an
 * application, and small file facts.
 */
object ThreadUtils {
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs [block] with [handler] on the main thread: at once when called there, else posted to
     * it. A null handler runs nothing.
     */
    @JvmStatic
    fun <T> runOnThreadOption(handler: T?, block: (T) -> Unit) {
        if (handler == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block(handler)
        } else {
            mainHandler.post { block(handler) }
        }
    }

    /** A new id for a request or a pending message. */
    @JvmStatic
    fun generateRequestId(): String = UUID.randomUUID().toString()

    /**
     * The REST host of the application: the system property chat.api.host when set, else
     * https://api-{appId}.chat.example.
     */
    @JvmStatic
    fun getApiHostUrl(appId: String): String =
        System.getProperty("chat.api.host") ?: "https://api-$appId.chat.example"

    /** True when org.junit.Test can be loaded. */
    @JvmStatic
    fun isRunningOnTest(): Boolean = runCatching { Class.forName("org.junit.Test") }.isSuccess

    /** The mime type that the file's extension names, or null. */
    @JvmStatic
    fun extension(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())

    /** The file's length in bytes. */
    @JvmStatic
    fun size(file: File): Int = file.length().toInt()
}

/** Runs [block] with [handler] on the main thread; see [ThreadUtils.runOnThreadOption]. */
fun <T> runOnThreadOption(handler: T?, block: (T) -> Unit) = ThreadUtils.runOnThreadOption(handler, block)
