package app.json

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

/** The gzip-compressed bytes as UTF-8 text, or null when they are not gzip. */
internal fun ByteArray.gunzip(): String? = try {
    GZIPInputStream(ByteArrayInputStream(this)).use { String(it.readBytes(), Charsets.UTF_8) }
} catch (e: Exception) {
    null
}
