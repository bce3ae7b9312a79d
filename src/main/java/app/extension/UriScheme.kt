/*
 * A sealed set of URI schemes that the app recognises. fromUrl parses the URL with Android's Uri
 * and returns the object whose scheme string equals the parsed scheme.
 */
package app.extension

import android.net.Uri

sealed class UriScheme(val scheme: String) {
    companion object {
        // Returns the known scheme of the URL, or null if it is unknown or the URL cannot be parsed.
        fun fromUrl(url: String): UriScheme? {
            val scheme = try {
                Uri.parse(url).scheme
            } catch (exception: Exception) {
                return null
            }
            // A new subclass must also be listed here, or fromUrl never returns it. The match is
            // case-sensitive, so a scheme of "HTTP" gives null.
            return listOf(
                Http,
                Https,
                Intent,
                Telegram,
                Aba,
                Market,
                MailTo,
                Tel,
                Geo
            )
                .firstOrNull { it.scheme == scheme }
        }
    }

    data object Telegram : UriScheme("tg")

    data object Http : UriScheme("http")

    data object Https : UriScheme("https")

    data object Geo : UriScheme("geo")

    data object Tel : UriScheme("tel")

    data object Aba : UriScheme("abamobilebank")

    data object Intent : UriScheme("intent")

    data object Market : UriScheme("market")

    data object MailTo : UriScheme("mailto")
}
