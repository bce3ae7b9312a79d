/*
 * Contract for turning deep-link properties into a Uri, and a Uri into a SchemeIntent; either step
 * may return null.
 */
package app.bank.display

import android.net.Uri
import io.cyvenor.tada.driver.ui.scheme.SchemeIntent
import org.json.JSONObject

interface DeepLinkDelegate {
    fun getDeepLinkUri(linkProperties: JSONObject?): Uri?
    fun getDeepLinkSealedIntent(uri: Uri?): SchemeIntent?
}
