/*
 * Builds a deep-link Uri from a JSON object of link properties, and turns a Uri into a
 * SchemeIntent through DeepLinkHost for the given activity. getDeepLinkUri takes its path from the
 * first string found among $android_deeplink_path, $deeplink_path and linkType. It then adds each
 * key that passes collectParams as a query parameter. Any exception is logged and gives null.
 */
package app.bank.display

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import logging.Logger
import app.ui.logException
import io.cyvenor.tada.driver.ui.scheme.DeepLinkHost
import io.cyvenor.tada.driver.ui.scheme.SchemeIntent
import org.json.JSONObject

class DeepLinkHandler(private val activity: AppCompatActivity) : DeepLinkDelegate {

    override fun getDeepLinkUri(linkProperties: JSONObject?): Uri? {
        Logger.i("__ handle deeplink : " + "linkProperties: $linkProperties")

        if (linkProperties == null) return null

        return try {
            val path =
                (linkProperties.opt("\$android_deeplink_path") as? String)
                    ?: (linkProperties.opt("\$deeplink_path") as? String)
                    ?: (linkProperties.opt("linkType") as? String)

            // A missing or blank path gives null even when other keys are present.
            if (path.isNullOrBlank()) {
                null
            } else {
                val params: List<Pair<String, String>> = collectParams(linkProperties)

                // A path without a scheme is treated as a path of the app's own scheme.
                val baseUri: Uri? =
                    Uri.parse(path)
                        .takeIf { it.scheme != null }
                        ?: Uri.parse("tada-driver://$path")

                baseUri?.let { appendQueryParams(it, params) }
            }
        } catch (e: Exception) {
            logException(e)
            null
        }.also {
            Logger.i("__ handle deeplink : " + "deepLinkUri: $it")
        }
    }

    // Keeps only keys without '~', '+', '$' or newlines, and only non-null values.
    private fun collectParams(jsonObject: JSONObject): List<Pair<String, String>> =
        jsonObject.keys()
            .asSequence()
            .filter { key: String ->
                Regex("^[^~+\$\\n]+").matches(key)
            }
            .toList()
            .mapNotNull { key: String ->
                jsonObject.opt(key)?.let { value -> key to value.toString() }
            }

    private fun appendQueryParams(
        uri: Uri,
        params: List<Pair<String, String>>
    ): Uri = uri.buildUpon()
        .apply {
            // buildUpon keeps any query already in the path, and these pairs are appended after
            // it; appendQueryParameter encodes each key and value.
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }
        .build()

    override fun getDeepLinkSealedIntent(uri: Uri?): SchemeIntent? {
        return uri?.let {
            // A new DeepLinkHost is made on each call, and a null uri gives null.
            DeepLinkHost(it).getSealedIntent(activity, it)
        }
    }
}
