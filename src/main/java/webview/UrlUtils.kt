/*
 * Formats numbers for display and merges extra query parameters into URL strings.
 */
package webview

import app.ui.logException
import java.net.URI

object UrlUtils {

    /**
     * Whole numbers lose their decimal part: 3.0 gives "3", 3.5 gives "3.5" and null gives "-".
     */
    @JvmStatic
    fun cutPrecision(value: Double?): String {
        if (value == null) {
            return "-"
        }

        if (value - value.toInt() != 0.0) {
            return value.toString()
        }

        return value.toInt().toString()
    }
    
    fun appendQueries(uri: String, queries: String): String {
        return try {
            val url = URI(uri.trim().replace(" ", "%20").replace("\n", ""))
            val queryParams = url.rawQuery?.split("&")?.toMutableSet() ?: mutableSetOf()
            queryParams.addAll(URI(null, null, null, queries, null).rawQuery.split("&"))
            val base = URI(url.scheme, url.authority, url.path, null, null).toString()
            base + "?" + queryParams.joinToString("&") + (url.rawFragment?.let { "#$it" } ?: "")
        } catch (e: Exception) {
            e.logException()

            uri
        }
    }
}
